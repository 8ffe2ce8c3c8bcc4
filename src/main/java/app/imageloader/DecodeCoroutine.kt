/*
 * Starts interceptor processing for one request: a chain over the owner's interceptors begins at
 * index 0, gets the request twice, the target size, the listener and whether a bitmap was given,
 * then proceeds.
 */
package app.imageloader

import android.graphics.Bitmap
import chain.InterceptorChain
import kotlinx.coroutines.CoroutineScope
import request.LoadRequest
import sizing.TargetSize

class DecodeCoroutine(
    val request: LoadRequest,
    val owner: ImageLoaderCore,
    val target: TargetSize,
    val transform: LoadListener,
    val bitmap: Bitmap?
) {
    suspend operator fun invoke(scope: CoroutineScope): Any {
        return owner.interceptors.let { items ->
            InterceptorChain(
                request, items, 0, request, target, transform,
                bitmap != null
            ).proceed(request)
        }
    }
}
