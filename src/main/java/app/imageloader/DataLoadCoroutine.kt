package app.imageloader

import kotlinx.coroutines.CoroutineScope
import coil.ImageLoader
import coil.request.ImageRequest

class DataLoadCoroutine(
    val loader: ImageLoader,
    val request: ImageRequest
) {
    /**
     * scope is unused. The result is whatever loader.execute returns for this request.
     */
    suspend operator fun invoke(scope: CoroutineScope): Any {
        return loader.execute(request)
    }
}
