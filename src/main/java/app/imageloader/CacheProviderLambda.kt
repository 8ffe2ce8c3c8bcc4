/*
 * Produces one of two image-loader caches on demand: type 0 builds a fresh memory cache from
 * MemoryCacheBuilder settings, and any other type returns a shared disk cache, building it only on
 * first use. The memory cache always pairs a strong store with the weak store, and each store
 * falls back to an empty implementation when it is disabled or, for the strong store, sized zero.
 */
package app.imageloader

import android.app.ActivityManager
import android.content.Context
import androidx.core.content.ContextCompat
import diskcache.DiskCacheBuilder
import files.FileResolver
import java.io.File
import kotlinx.coroutines.Dispatchers
import memory.EmptyStrongMemoryStore
import memory.MemoryCacheBuilder
import memory.RealMemoryStore
import memory.RealStrongMemoryStore
import memory.RealWeakMemoryStore
import memory.StrongMemoryStore
import memory.WeakMemoryStore
import paths.PathConverter
import storage.FileSystems
import support.EmptyWeakMemoryStore
import utils.ContextDirs
import utils.SingletonDiskCache

class CacheProviderLambda(
    val provider: ImageLoaderProvider,
    val type: Int
) : Function0<Any> {
    override fun invoke(): Any = when (type) {
        0 -> {
            val context: Context = provider.context
            val builder = MemoryCacheBuilder(context)
            val weakStore: WeakMemoryStore = if (builder.weakReferencesEnabled) {
                RealWeakMemoryStore()
            } else {
                EmptyWeakMemoryStore()
            }
            val strongStore: StrongMemoryStore = if (builder.strongReferencesEnabled) {
                val percent = builder.maxSizePercent
                val maxSize = if (percent > 0.0) {
                    // Memory class in MB; 256 when it can't be read.
                    var memoryClass = 256
                    try {
                        val manager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                        // 0x100000 is ApplicationInfo.FLAG_LARGE_HEAP.
                        memoryClass = if ((context.applicationInfo.flags and 0x100000) != 0) manager.largeMemoryClass
                        else manager.memoryClass
                    } catch (e: Exception) {
                    }
                    // Worked example: percent 0.25 with memory class 256 gives 0.25 × 256 × 1024 ×
                    // 1024 = 67,108,864 bytes.
                    val kilo = 1024.0
                    (percent * memoryClass * kilo * kilo).toInt()
                } else {
                    0
                }
                // A non-positive size yields an empty strong store, still wired to the weak store.
                if (maxSize > 0) RealStrongMemoryStore(maxSize, weakStore) else EmptyStrongMemoryStore(weakStore)
            } else {
                EmptyStrongMemoryStore(weakStore)
            }
            RealMemoryStore(strongStore, weakStore)
        }
        else -> {
            val lock = SingletonDiskCache.INSTANCE
            val context: Context = provider.context
            // Locking on the singleton holder makes the null check and the assignment one step, so
            // concurrent callers get a single disk cache instead of building several.
            synchronized(lock) {
                var cache = SingletonDiskCache.instance
                if (cache == null) {
                    val builder = DiskCacheBuilder()
                    builder.fileSystem = FileSystems.system
                    // The size rule is 2% with bounds of 10 MiB (10485760 bytes) and 250 MiB
                    // (262144000 bytes), using Dispatchers.IO and a directory under the context's
                    // cache dir.
                    builder.maxSizePercent = 0.02
                    builder.minimumMaxSizeBytes = 10485760L
                    builder.maximumMaxSizeBytes = 262144000L
                    builder.dispatcher = Dispatchers.IO
                    val file: File = FileResolver.resolveChild(ContextDirs.cacheDir(context))
                    builder.directory = PathConverter.fromFile(file)
                    cache = builder.build()
                    SingletonDiskCache.instance = cache
                }
                cache
            }
        }
    }
}
