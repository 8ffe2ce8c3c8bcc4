// coil.util.SingletonDiskCache is internal to coil; this copy of the image loader builder's cache
// lambdas uses it as coil does.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.imageloader

import android.content.Context
import coil.memory.MemoryCache
import coil.util.SingletonDiskCache
import android.app.ActivityManager

/**
 * type 0 builds a new memory cache on every call. Any other value returns the process-wide disk
 * cache.
 */
class CacheProviderLambda(
    val provider: ImageLoaderProvider,
    val type: Int
) : Function0<Any> {
    override fun invoke(): Any = when (type) {
        0 -> {
            val context: Context = provider.context
            // The builder's defaults: weak and strong references on, the strong store sized to a
            // share of the app's memory class (256 MB when it can't be read); a size of 0 keeps
            // only the weak store. (The copy had inlined build(), which reads the builder's
            // private fields.)
            MemoryCache.Builder(context).build()
        }
        else -> {
            val context: Context = provider.context
            // Synchronized, so concurrent first calls build only one disk cache (2% of the disk,
            // 10 MiB to 250 MiB, in the cache dir's image_cache); later calls return the stored
            // instance.
            SingletonDiskCache.get(context)
        }
    }
}
