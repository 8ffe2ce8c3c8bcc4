// First-commit functions of AppUtilsKt left out of the build (excluded-sources.txt, README).
// Nothing in the build calls them (no compiled file imports them from kotlin.jvm.internal), and
// they name classes and members that exist nowhere in the tree or in a served library
// (kb.y_2 / kb.w_2, X0.f_2, l6.a_2, M.c_2 / M.d_2, H.p_2, x7.m_2, flowmap.MappingFlow,
// flowtransform.TransformingFlow, flowaction.*, stateflow.*, textinput.setTextValue, and the
// Checkpoint fields timestamp and completedAt).
package kotlin.jvm.internal

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import app.renvovex.core.data.model.Checkpoint
import app.renvovex.core.data.repository.ThrottledFlowCollector
import com.google.android.material.textfield.TextInputEditText
import flowaction.CollectIntoAction
import flowaction.EmitDelayAction
import flowmap.MappingFlow
import flowtransform.TransformingFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.flow.DelayedStateReset
import app.flow.FlowEmitter
import stateflow.StateCompletionAction
import stateflow.StateEachAction
import app.flow.StateWrapper
import textinput.setTextValue
import app.ui.state.InputUiState
import java.io.FileInputStream
import java.io.IOException
import java.io.Serializable
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel

/**
 * Wrap the flow with [delayMillis] and return it as a [ThrottledFlowCollector].
 */
fun retryWithDelay(
    collector: kb.y_2,
    delayMillis: Long
): ThrottledFlowCollector {
    val mapped = MappingFlow(collector, 8)
    val delayed = X0.f_2.Q(EmitDelayAction(delayMillis, null), mapped)
    return ThrottledFlowCollector(delayed, 10)
}

/**
 * Attach updates of [mutableStateFlow] to the values of [source].
 */
fun observeStateFlow(
    source: Flow<*>,
    mutableStateFlow: MutableStateFlow<StateWrapper>,
    timeout: Long
): kb.y_2 {
    val emitting = X0.f_2.Q(FlowEmitter(mutableStateFlow, null), source)
    val reset = DelayedStateReset(mutableStateFlow, timeout, null)
    val started = kb.w_2(reset, emitting)
    val completion = StateCompletionAction(mutableStateFlow, null)
    return kb.y_2(started, completion)
}

/**
 * Bind a TextInputEditText to its UI state.
 */
fun TextInputEditText.bindUiState(uiState: InputUiState) {
    isEnabled = uiState.isEnabled
    setTextValue(uiState.text)
}

/**
 * Collect a Flow and push results into a MutableStateFlow.
 */
suspend fun <T> kb.w_2.collectInto(target: MutableStateFlow<T>) {
    X0.f_2.n(this, CollectIntoAction(target, null))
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
            is IBinder -> M.c_2.a(bundle, key, value)
            is Size -> M.d_2.a(bundle, key, value)
            is SizeF -> M.d_2.b(bundle, key, value)
            else -> throw IllegalArgumentException("Illegal value type ${value.javaClass.canonicalName} for key \"$key\"")
        }
    }
    return bundle
}

/**
 * Copy of this checkpoint with an empty id, a zero [Checkpoint.timestamp] and a new [Checkpoint.completedAt].
 */
fun Checkpoint.emptyCheckpoint() = copy(
    id = "",
    timestamp = 0L,
    completedAt = x7.m_2.b()
)

/**
 * Map the state flow values.
 */
fun StateFlow<StateWrapper>.mapToStateFlow(): Flow<*> {
    val mapped = TransformingFlow(this, 3)
    return l6.a_2.T(TransformingFlow(mapped, 4))
}

/**
 * Transform the state flow emissions.
 */
fun StateFlow<StateWrapper>.throttleState(): Flow<*> {
    val each = X0.f_2.Q(StateEachAction(2, null), this)
    val mapped = TransformingFlow(each, 5)
    return l6.a_2.T(TransformingFlow(mapped, 6))
}

/**
 * [Uri]から[MappedByteBuffer]を取得する。
 */
fun mapUriToBuffer(context: Context, uri: Uri): MappedByteBuffer? {
    val contentResolver = context.contentResolver
    try {
        // A null descriptor from the resolver is reported as null, the same as an IOException.
        val descriptor = H.p_2.a(contentResolver, uri, "r", null) ?: return null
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
