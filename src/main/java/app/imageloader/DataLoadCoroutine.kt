/*
 * Runs the given request on the image loader, suspending until it finishes, and returns whatever
 * execute yields.
 */
package app.imageloader

import coil.ImageLoader as ImageLoaderCore
import coil.request.ImageRequest as LoadRequest
import kotlinx.coroutines.CoroutineScope

class DataLoadCoroutine(
    val loader: ImageLoaderCore,
    val request: LoadRequest
) {
    suspend operator fun invoke(scope: CoroutineScope): Any {
        return loader.execute(request)
    }
}
