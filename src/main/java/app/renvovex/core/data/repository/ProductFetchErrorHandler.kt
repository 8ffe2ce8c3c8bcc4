/*
 * Handles a failed product or category fetch. It clears the matching error field on the
 * repository, wraps the cause with a fixed message, logs it through errorLogger and emits the
 * logged result to the collector as an ErrorState.
 */
package app.renvovex.core.data.repository

import app.flow2.ErrorState
import kotlinx.coroutines.flow.FlowCollector

internal class ProductFetchErrorHandler(
    private val repository: ProgressRepository,
    private val kind: Int
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    // 0 -> categories error handler
    // 1 -> products error handler
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        // Any kind other than 0 takes the products branch, not just 1.
        when (this.kind) {
            0 -> {

                // The stored error is reset before the new failure is emitted.
                repository.categoriesError = null

                val createFailure = repository
                    .exceptionFactory
                    .createFailure(
                        "Error fetching all product categories",
                        cause
                    )
                // The emitted value is whatever errorLogger.log returns for the wrapped failure,
                // not the raw cause.
                val resultEmit = ErrorState(repository.errorLogger.log(createFailure))

                collector.emit(value = resultEmit)
            }

            else -> {

                repository.productsError = null

                val createFailure = repository
                    .exceptionFactory
                    .createFailure(
                        "Error fetching all products",
                        cause
                    )
                val resultEmit = ErrorState(repository.errorLogger.log(createFailure))

                collector.emit(resultEmit)
            }
        }
    }
}
