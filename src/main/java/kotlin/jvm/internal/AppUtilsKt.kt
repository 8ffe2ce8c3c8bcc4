package kotlin.jvm.internal

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.os.Process
import android.os.StrictMode
import android.os.Trace
import android.util.Log
import android.util.Size
import android.util.SizeF
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.renvovex.core.data.model.Checkpoint
import app.renvovex.core.data.model.Place
import app.renvovex.core.data.repository.ThrottledFlowCollector
import app.renvovex.feature.homev2.main.MainFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import launcher.openActivity
import app.flow2.ErrorState
import app.flow2.IdleState
import app.flow2.MapState as LoadState
import app.flow2.ErrorState2 as LoadedState
import app.flow2.LoadingState
import navigation.AdventureArgs
import app.flow.DelayedStateReset
import app.flow.FlowEmitter
import app.flow.StateErrorLambda
import app.flow.StateWrapper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.withIndex
import kotlin.coroutines.cancellation.CancellationException
import app.ui.state.InputUiState
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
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
 * Wrap the flow with [delayMillis] and return it as a [ThrottledFlowCollector].
 */
fun retryWithDelay(
    collector: Flow<*>,
    delayMillis: Long
): ThrottledFlowCollector {
    // Each value is numbered, waits delayMillis, and ThrottledFlowCollector kind 10 unwraps it.
    val mapped = collector.withIndex()
    val delayed = mapped.onEach { delay(delayMillis) }
    return ThrottledFlowCollector(delayed, 10)
}

/**
 * Attach updates of [mutableStateFlow] to the values of [source].
 */
fun observeStateFlow(
    source: Flow<*>,
    mutableStateFlow: MutableStateFlow<StateWrapper>,
    timeout: Long
): Flow<*> {
    val emitting = source.onEach { FlowEmitter(mutableStateFlow, it) }
    val started = emitting.onStart { DelayedStateReset(mutableStateFlow, timeout) }
    // A failure that ends the source is published as an ErrorState.
    return started.onCompletion { cause ->
        if (cause != null && cause !is CancellationException) mutableStateFlow.value = StateWrapper(ErrorState(cause))
    }
}

/**
 * Bind a TextInputEditText to its UI state.
 */
fun TextInputEditText.bindUiState(uiState: InputUiState) {
    isEnabled = uiState.isEnabled
    // The text is set only when it differs, so the cursor is not moved while the user types.
    if (text.toString() != uiState.text.toString()) setText(uiState.text)
}

/**
 * Collect a Flow and push results into a MutableStateFlow.
 */
suspend fun <T> Flow<T>.collectInto(target: MutableStateFlow<T>) {
    collectLatest { target.value = it }
}

/**
 * Factory for creating a Bundle from key-value pairs.
 */
fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle {
    val bundle = Bundle(pairs.size)
    // Branch order matters because later types overlap earlier ones. Bundle is Parcelable, String
    // is both CharSequence and Serializable, and every array is Serializable. Moving a general
    // type up would change how a value is stored.
    pairs.forEach { (key, value) ->
        when (value) {
            // A null value is stored as a null String under the key.
            null -> bundle.putString(key, null)
            is Boolean -> bundle.putBoolean(key, value)
            is Byte -> bundle.putByte(key, value)
            is Char -> bundle.putChar(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Short -> bundle.putShort(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is BooleanArray -> bundle.putBooleanArray(key, value)
            is ByteArray -> bundle.putByteArray(key, value)
            is CharArray -> bundle.putCharArray(key, value)
            is DoubleArray -> bundle.putDoubleArray(key, value)
            is FloatArray -> bundle.putFloatArray(key, value)
            is IntArray -> bundle.putIntArray(key, value)
            is LongArray -> bundle.putLongArray(key, value)
            is ShortArray -> bundle.putShortArray(key, value)
            is Array<*> -> {
                // Object arrays are routed by their runtime component type, not by the type of
                // their elements. An Array<Any?> holding only Strings reaches the Serializable
                // branch.
                val componentType = value.javaClass.componentType!!
                when {
                    Parcelable::class.java.isAssignableFrom(componentType) -> {
                        @Suppress("UNCHECKED_CAST")
                        bundle.putParcelableArray(key, value as Array<Parcelable>)
                    }
                    String::class.java.isAssignableFrom(componentType) -> {
                        @Suppress("UNCHECKED_CAST")
                        bundle.putStringArray(key, value as Array<String>)
                    }
                    CharSequence::class.java.isAssignableFrom(componentType) -> {
                        @Suppress("UNCHECKED_CAST")
                        bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                    }
                    // Java arrays are Serializable, so this is the fallback for any other
                    // reference component type.
                    Serializable::class.java.isAssignableFrom(componentType) -> {
                        bundle.putSerializable(key, value as Serializable)
                    }
                    else -> throw IllegalArgumentException("Illegal value array type ${componentType.canonicalName} for key \"$key\"")
                }
            }
            is Serializable -> bundle.putSerializable(key, value)
            is IBinder -> bundle.putBinder(key, value)
            is Size -> bundle.putSize(key, value)
            is SizeF -> bundle.putSizeF(key, value)
            else -> throw IllegalArgumentException("Illegal value type ${value.javaClass.canonicalName} for key \"$key\"")
        }
    }
    return bundle
}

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
 * Copy of this checkpoint with an empty id, a zero [Checkpoint.restDuration] and a new [Checkpoint.createdTimestamp].
 */
fun Checkpoint.emptyCheckpoint() = copy(
    id = "",
    restDuration = 0L,
    createdTimestamp = com.google.firebase.Timestamp.now()
)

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
 * Map the state flow values.
 */
fun StateFlow<StateWrapper>.mapToStateFlow(): Flow<*> {
    // The state of each wrapper, then the data of a loaded state (null otherwise), without repeats.
    val mapped = map { it.state }
    return mapped.map { (it as? LoadedState)?.data }.distinctUntilChanged()
}

/**
 * Transform the state flow emissions.
 */
fun StateFlow<StateWrapper>.throttleState(): Flow<*> {
    // An error state ends the flow with its error (StateErrorLambda); otherwise as mapToStateFlow.
    @Suppress("UNCHECKED_CAST")
    val each = onEach(StateErrorLambda(2, null) as suspend (StateWrapper) -> Unit)
    val mapped = each.map { it.state }
    return mapped.map { (it as? LoadedState)?.data }.distinctUntilChanged()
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
 * [Uri]から[MappedByteBuffer]を取得する。
 */
fun mapUriToBuffer(context: Context, uri: Uri): MappedByteBuffer? {
    val contentResolver = context.contentResolver
    try {
        // A null descriptor from the resolver is reported as null, the same as an IOException.
        val descriptor = contentResolver.openFileDescriptor(uri, "r", null) ?: return null
        descriptor.use { parcelFileDescriptor ->
            FileInputStream(parcelFileDescriptor.fileDescriptor).use { fileInputStream ->
                val fileChannel = fileInputStream.channel
                val startOffset = 0L
                val declaredLength = fileChannel.size()
                // Maps the whole file, from offset 0 to the channel size. A mapping stays valid
                // after its channel and descriptor are closed by use.
                return fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength)
            }
        }
    } catch (e: IOException) {
        return null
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
 * Navigate to the adventure activity from a fragment.
 */
fun MainFragment.navigateToAdventure(
    destinationId: String,
    adventureId: String,
    peakId: String = "",
    startRouteId: String = ""
) {
    // The activity is named by a string, so renaming that class breaks this only at runtime.
    openActivity(
        "app.renvovex.feature.adventurev2.AdventureActivityV2",
        false,
        AdventureArgs(destinationId, adventureId, peakId, startRouteId, 1)
    )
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
