package app.imageloader

import kotlinx.coroutines.CoroutineScope
import request.LoadRequest

class DataLoadCoroutine(
    val loader: ImageLoaderCore,
    val request: LoadRequest
) {
    /**
     * scope is unused. The result is whatever loader.execute returns for this request.
     */
    suspend operator fun invoke(scope: CoroutineScope): Any {
        return loader.execute(request)
    }
}
