package kotlin.jvm.internal

import android.content.Context
import android.content.res.Resources
import android.os.Process
import android.os.StrictMode
import android.os.Trace
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.renvovex.core.data.model.Checkpoint
import app.renvovex.core.data.model.Place
import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import app.flow2.ErrorState
import app.flow2.IdleState
import app.flow2.MapState as LoadState
import app.flow2.ErrorState2 as LoadedState
import app.flow2.LoadingState
import app.flow.StateWrapper
import kotlinx.coroutines.flow.map
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.reflect.KClass

/**
 * Cached value of Trace.TRACE_TAG_APP.
 */
var traceTagApp: Long = 0

/**
 * Cached Trace.isTagEnabled(long) method.
 */
var isTagEnabledMethod: Method? = null

/**
 * Shared empty array returned for empty collections.
 */
val EMPTY_OBJECT_ARRAY: Array<Any?> = arrayOfNulls(0)

/**
 * Safely closes an [Closeable].
 * Any IOException will be ignored.
 */
fun Closeable?.closeQuietly() {
    // Only IOException is swallowed. A null receiver does nothing.
    try {
        this?.close()
    } catch (e: IOException) {
        // ignore
    }
}

/**
 * Load and copy the resource contents to temporary file.
 */
fun File.copyResourceToFile(res: Resources, id: Int): Boolean {
    var inputStream: InputStream? = null
    try {
        // openRawResource failures other than IOException propagate to the caller. The stream is
        // still closed in finally if it was opened.
        inputStream = res.openRawResource(id)
        return copyStreamToFile(inputStream)
    } finally {
        inputStream.closeQuietly()
    }
}

/**
 * Load and copy the InputStream contents to temporary file.
 */
fun File.copyStreamToFile(inputStream: InputStream): Boolean {
    val bufferSize = 1024
    val buffer = ByteArray(bufferSize)
    var out: FileOutputStream? = null

    // Disk writes on this thread are allowed only for the copy. The old policy is restored in
    // finally, even when the copy fails.
    val oldPolicy = StrictMode.allowThreadDiskWrites()
    try {
        try {
            // false truncates any existing file contents instead of appending.
            out = FileOutputStream(this, false)
            var readLen: Int
            while (inputStream.read(buffer).also { readLen = it } != -1) {
                out.write(buffer, 0, readLen)
            }
        } catch (e: IOException) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: ${e.message}")
            // On failure the file may be left partly written. Callers get false and must not use
            // it.
            return false
        }
    } finally {
        out.closeQuietly()
        StrictMode.setThreadPolicy(oldPolicy)
    }
    return true
}

/**
 * Create a viewModel delegate.
 */
fun <VM : ViewModel> Fragment.createViewModel(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    extrasProducer: () -> CreationExtras,
    factoryProducer: () -> ViewModelProvider.Factory
) = ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer)

/**
 * Update the state flow based on loading state.
 * Idle, loading and error states are only set when the flow is not already in that state.
 */
fun MutableStateFlow<StateWrapper>.updateLoadState(state: LoadState) {
    // Idle, loading and error are deduplicated by kind. A second ErrorState with different content
    // is therefore dropped while an error is showing.
    if (state == IdleState) {
        if (value.state != IdleState) {
            update { StateWrapper(state) }
        }
    } else if (state == LoadingState) {
        if (value.state != LoadingState) {
            update { StateWrapper(state) }
        }
    } else if (state is LoadedState) {
        // Loaded states are always emitted so each new data value reaches collectors. A state of
        // any other kind is ignored.
        update { StateWrapper(state) }
    } else if (state is ErrorState) {
        if (value.state !is ErrorState) {
            update { StateWrapper(state) }
        }
    }
}

/**
 * Get a list of checkpoints from the state flow.
 */
@Suppress("UNCHECKED_CAST")
fun StateFlow<StateWrapper>.listOrEmpty(): List<Checkpoint> {
    val state = value.state
    // The elements are not checked by this cast.
    return if (state is LoadedState) state.data as List<Checkpoint> else emptyList()
}

/**
 * Get the value or null from the state flow.
 */
fun StateFlow<StateWrapper>.valueOrNull(): Any? {
    // A loaded state with null data and a state that is not loaded both return null, so callers
    // cannot tell them apart.
    val state = value.state
    if (state is LoadedState) {
        val data = state.data
        if (data != null) {
            return data
        }
    }
    return null
}

/**
 * Extension to get the title of a checkpoint for display.
 */
fun Checkpoint.getTitle(res: Resources): String {
    return when {
        // isStart is checked first, so a checkpoint flagged both start and end shows the start
        // title. When neither is set, a null name throws.
        isStart -> res.getString(2132017336)
        isEnd -> res.getString(2132017335)
        else -> name
    }!!
}

/**
 * Create a temporary font file in the cache directory.
 */
fun createTempFontFile(context: Context): File? {
    val cacheDir = context.cacheDir ?: return null
    // Process and thread ids in the name keep concurrent callers from picking the same file.
    // createNewFile returns false for an existing file, so the next index is tried, up to 100
    // names.
    val prefix = ".font${Process.myPid()}-${Process.myTid()}-"
    for (i in 0 until 100) {
        val tempFile = File(cacheDir, prefix + i)
        try {
            if (tempFile.createNewFile()) {
                return tempFile
            }
        } catch (e: IOException) {
            // ignore
        }
    }
    return null
}

/**
 * [Trace.isEnabled]を実行し、利用できない場合はリフレクションで isTagEnabled を呼び出す。
 */
fun isTraceEnabled(): Boolean {
    try {
        // The direct API is used only until the reflective method is cached. After that, every
        // call goes straight to reflection.
        if (isTagEnabledMethod == null) {
            return Trace.isEnabled()
        }
    } catch (e: NoSuchMethodError) {
        // リフレクションにフォールバックする
    } catch (e: NoClassDefFoundError) {
        // リフレクションにフォールバックする
    }

    return try {
        if (isTagEnabledMethod == null) {
            val traceClass = Trace::class.java

            val traceTagField = traceClass.getField("TRACE_TAG_APP")
            traceTagApp = traceTagField.getLong(null)

            isTagEnabledMethod =
                Trace::class.java.getMethod(
                    "isTagEnabled",
                    Long::class.javaPrimitiveType
                )
        }
        isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
    } catch (e: Exception) {
        // An exception thrown by isTagEnabled itself is unwrapped and rethrown. Only a failure to
        // find or call the method is logged and reported as false.
        if (e is InvocationTargetException) {
            val cause = e.cause
            if (cause is RuntimeException) throw cause else throw RuntimeException(cause)
        }
        Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
        false
    }
}

/**
 * Create a LoadState flow for UI state management.
 */
fun createLoadState(): MutableStateFlow<StateWrapper> {
    // Starting in IdleState makes an initial updateLoadState(IdleState) a no-op.
    return MutableStateFlow(StateWrapper(IdleState))
}

/**
 * Set the loaded state to a value.
 */
fun <T> MutableStateFlow<StateWrapper>.setLoadedValue(value: T) {
    updateLoadState(LoadedState(value))
}

/**
 * Convert a collection to an object array.
 */
fun toObjectArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    // An empty collection, or one whose iterator yields nothing, returns the shared
    // EMPTY_OBJECT_ARRAY instance rather than a new array.
    var result: Array<Any?> = EMPTY_OBJECT_ARRAY
    if (size != 0) {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            result = arrayOfNulls(size)
            var i = 0
            while (true) {
                // The loop trusts the iterator over the reported size. A short collection is
                // trimmed with copyOf and a longer one grows the array, so the result always holds
                // exactly the elements iterated.
                val next = i + 1
                result[i] = iterator.next()
                if (next >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // grow by about half, capped near the maximum array size
                    var newSize = (next * 3 + 1) ushr 1
                    // When the growth step gives no larger size, the size is capped at 2147483645.
                    // A result already at that cap cannot grow, so the call fails with
                    // OutOfMemoryError.
                    if (newSize <= next) {
                        newSize = 2147483645
                        if (next >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    return result.copyOf(next)
                }
                i = next
            }
        }
    }
    return result
}

/**
 * Copy the collection into [array], or into a new array of its component type when [array] is too small.
 */
fun toTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    var i = 0
    // With no elements, a null at index 0 marks the end of the data in the caller's array.
    if (size == 0) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
    } else {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            @Suppress("UNCHECKED_CAST")
            var result: Array<Any?> = if (size <= array.size) {
                array
            } else {
                // A new array keeps the component type of [array], so a typed array passed in
                // yields an array of the same type.
                java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            }
            while (true) {
                val next = i + 1
                result[i] = iterator.next()
                if (next >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // grow by about half, capped near the maximum array size
                    var newSize = (next * 3 + 1) ushr 1
                    if (newSize <= next) {
                        newSize = 2147483645
                        if (next >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // If the caller's array had room, a null right after the last element marks
                    // where the copied data ends. The caller's array is then returned rather than
                    // a trimmed copy.
                    if (result === array) {
                        array[next] = null
                        return array
                    }
                    return result.copyOf(next)
                }
                i = next
            }
        }
        if (array.isNotEmpty()) {
            array[0] = null
        }
    }
    return array
}

/**
 * Convert an existing document snapshot to a Checkpoint that carries the document id.
 */
fun DocumentSnapshot.toCheckpoint(): Checkpoint? {
    if (this.exists()) {
        val match = this.toObject(Checkpoint::class.java)
        if (match != null) {
            // The document id replaces whatever id the mapped object carried.
            return match.copy(id = this.id)
        }
    }
    return null
}

/**
 * Convert the existing snapshots to checkpoints.
 */
fun List<DocumentSnapshot>.filterToCheckpoints(): List<Checkpoint> {
    return this.
        filter { it.exists() }. // remove missing documents
        map { it.toCheckpoint() }.  // map to checkpoints
        filterNotNull()
}

/**
 * Number of checkpoints whose placeId equals the id of [place]. Returns 0 for an empty list.
 */
fun countCheckpointsForPlace(place: Place, checkpoints: List<Checkpoint>): Int {
    return checkpoints.filter { it.placeId == place.id }.size
}
