/*
 * Acts as a two-argument suspending function whose work is chosen by caseIndex. Case 0 takes a
 * FlowCollector and an array of results, asks profileStore to resolve one action from them and
 * emits it. Any other case takes two ConsumerRegistry values and returns the first one whose value
 * is non-null and still unclaimed, claiming it for profileStore, or returns null.
 */
package app.home.event

import app.flow.ConsumerRegistry
import app.renvovex.core.data.model.Adventure
import app.renvovex.feature.homev2.main.MainViewModel
import kotlinx.coroutines.flow.FlowCollector

class MainViewModelCollector(
    private val caseIndex: Int,
    private val viewModel: MainViewModel
) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(
        first: Any?,
        second: Any?
    ): Any? {
        return when (caseIndex) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val collector = first as FlowCollector<Any?>

                val relatedResults = second as Array<*>
                // Slots 0 to 3 hold Results and slot 4 holds a function, so the array must be
                // filled in this order.
                var invocationCount = 0
                val isVaccinationRequired: Result<Boolean> = relatedResults[invocationCount++] as Result<Boolean>
                val plannedAdventureResult: Result<Adventure?> = relatedResults[invocationCount++] as Result<Adventure?>
                val isTestAccount: Result<Boolean> = relatedResults[invocationCount++] as Result<Boolean>
                val hasExpiredAdventures: Result<Boolean> = relatedResults[invocationCount++] as Result<Boolean>
                val highlightResource = relatedResults[invocationCount] as () -> HighlightResource?
                collector.emit(
                    viewModel.profileStore.resolveAction(
                        isAuthenticated = isVaccinationRequired.getOrNull() ?: false,
                        adventure = if (viewModel.isInitialLoad) {
                            plannedAdventureResult.getOrNull()
                        } else {
                            null
                        },
                        error = plannedAdventureResult.exceptionOrNull(),
                        forcedUpdate = isTestAccount.getOrNull() ?: false,
                        openInAppReview = hasExpiredAdventures.getOrNull() ?: false,
                        highlightDestination = highlightResource()
                    )
                )
            }

            else -> {
                val result1 = first as ConsumerRegistry
                val result2 = second as ConsumerRegistry
                viewModel.profileStore.run {
                    val data1 = result1.value
                    val data2 = result2.value
                    // Registering profileStore with an empty callback marks the registry as
                    // consumed, so a later call skips it; for example, if result1 already has a
                    // consumer and result2 has a value and none, data2 is returned.
                    if (data1 != null && result1.consumerNames.isEmpty()) {
                        result1.registerConsumer(this) { }
                        data1
                    } else if (data2 != null && result2.consumerNames.isEmpty()) {
                        result2.registerConsumer(this) { }
                        data2
                    } else {
                        null
                    }
                }
            }
        }
    }
}
