/*
 * Static helpers live in the companion object and are mostly independent. They cover null, state
 * and argument checks, reference-URI resolution, Flow combining and sharing, lazy Fragment
 * resource lookups, view binding from UI state objects, and byte-level encoders. Some helpers work
 * in chains: resolve splits both strings with getUriIndices and then normalizes the result in
 * place with removeDotSegments. The throwing checks build their messages with
 * createParameterIsNullExceptionMessage and trim their traces with sanitizeStackTrace, so the
 * trace starts past this class's own frames. The abstract class adds message hooks with empty
 * bodies and one abstract factory, withValue; there is no shared mutable state.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzhy
import com.google.android.gms.internal.play_billing.zzic
import com.google.android.gms.internal.play_billing.zzii
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import extensions.FragmentLazyInitializer
import extensions.LifecycleCollectBlock
import app.home.event.FabResource as FabUiState
import polling.ViewPollingBlock
import app.ui.state2.TextUiState
import app.ui.state.ButtonUiState
import viewext.ViewExtensions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.flow.PlaceCoroutine
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.UUID
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Base type whose hooks all default to no-ops, so a subclass overrides only the callbacks it
 * needs; withValue is the only member a subclass must implement.
 */
abstract class CommonUtils {

    /**
     * Outbound hooks: outboundMessage receives a sequence number, and outboundMessageSent repeats
     * it together with the two sizes; outboundWireSize and outboundUncompressedSize receive a byte
     * count alone.
     */
    open fun outboundMessage(seqNo: Int) {}

    open fun outboundMessageSent(seqNo: Int, optionalWireSize: Long, optionalUncompressedSize: Long) {}

    open fun outboundWireSize(bytes: Long) {}

    open fun outboundUncompressedSize(bytes: Long) {}

    /**
     * Abstract, so every concrete subclass decides what CommonUtils instance to return for the
     * given value, which may be null.
     */
    abstract fun withValue(value: Any?): CommonUtils

    /**
     * Inbound mirror of the outbound hooks; inboundMessageRead carries a single size next to the
     * sequence number.
     */
    open fun inboundMessage(seqNo: Int) {}

    open fun inboundMessageRead(seqNo: Int, optionalWireSize: Long) {}

    open fun inboundWireSize(bytes: Long) {}

    open fun inboundUncompressedSize(bytes: Long) {}

    companion object {

        // The names several callers use for members below.
        @JvmStatic
        fun checkParameterNotNull(value: Any?, paramName: String) = checkNotNullParameter(value, paramName)

        /**
         * Same result as areEqual: null equals only null, otherwise the first value's equals
         * decides.
         */
        @JvmStatic
        fun equalsNullSafe(first: Any?, second: Any?): Boolean = areEqual(first, second)

        @JvmStatic
        fun isFragmentContextFixDisabled(context: Context): Boolean = isFragmentGetContextFixDisabled(context)

        @JvmStatic
        fun checkNotNull(value: Any?) = checkNotNullValue(value)

        /**
         * Identical to checkNotNull; both reach checkNotNullValue and throw a NullPointerException
         * without a message.
         */
        @JvmStatic
        fun checkNotNullNoMessage(value: Any?) = checkNotNullValue(value)

        @JvmStatic
        fun throwUninitializedProperty(propertyName: String) = throwUninitializedPropertyAccessException(propertyName)

        /**
         * Returns a ResolvableApiException when the status carries a resolution, otherwise a plain
         * ApiException.
         */
        @JvmStatic
        fun toApiException(status: Status): ApiException = fromStatus(status)

        /**
         * Forwards to lazyDimension, so the same single-thread lazy rules apply.
         */
        @JvmStatic
        fun dimensionLazy(resId: Int, fragment: Fragment): Lazy<Any?> = lazyDimension(resId, fragment)

        /**
         * anchor must be 1 to 7 as mapped in setConstraintMargin; any other value throws
         * IllegalArgumentException there.
         */
        @JvmStatic
        fun setConstraintValue(layout: ConstraintLayout, viewId: Int, anchor: Int, value: Int) = setConstraintMargin(layout, viewId, anchor, value)

        /**
         * Starts collecting at once in scope and begins with app.flow2.IdleState; see toStateFlow.
         */
        @JvmStatic
        fun <T> stateInScope(flow: kotlinx.coroutines.flow.Flow<T>, scope: kotlinx.coroutines.CoroutineScope): kotlinx.coroutines.flow.StateFlow<Any?> = toStateFlow(flow, scope)

        /**
         * These two combine chains emit nothing until both source flows have emitted at least
         * once; after that, each new value from either side produces a new combined value.
         */
        @JvmStatic
        fun combineFlowPair(flow: kotlinx.coroutines.flow.Flow<*>, otherFlow: kotlinx.coroutines.flow.Flow<*>): Flow<Any?> = combineWith(flow, otherFlow)

        @JvmStatic
        fun combineFlowWithSecond(flow: Flow<Any?>, otherFlow: kotlinx.coroutines.flow.Flow<*>): Flow<Any?> = combineWithThird(flow, otherFlow)

        /**
         * The !! operator throws a Kotlin NullPointerException on null; unlike the other checks,
         * its stack trace is not trimmed.
         */
        @JvmStatic
        fun ensureNotNull(value: Any?) {
            value!!.javaClass
        }

        /**
         * Throws NullPointerException with the message "<expression> must not be null", after
         * sanitizeStackTrace has cut this class's frames from the top of the trace.
         */
        @JvmStatic
        fun checkNotNullExpressionValue(value: Any?, expression: String) {
            if (value == null) {
                val exception = NullPointerException("$expression must not be null")
                sanitizeStackTrace(CommonUtils::class.java.name, exception)
                throw exception
            }
        }

        /**
         * Fixed message and untrimmed trace; checkNotNullFromComponent behaves the same way.
         */
        @JvmStatic
        fun checkNotNullFromProvides(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        /**
         * The message names the first caller outside this class, found by walking the current
         * thread's stack; see createParameterIsNullExceptionMessage.
         */
        @JvmStatic
        fun checkNotNullParameter(value: Any?, paramName: String) {
            if (value == null) {
                val exception = NullPointerException(createParameterIsNullExceptionMessage(paramName))
                sanitizeStackTrace(CommonUtils::class.java.name, exception)
                throw exception
            }
        }

        /**
         * Same check as checkNotNullParameter but throws IllegalArgumentException instead of
         * NullPointerException.
         */
        @JvmStatic
        fun checkParameterIsNotNull(value: Any?, paramName: String) {
            if (value == null) {
                val exception = IllegalArgumentException(createParameterIsNullExceptionMessage(paramName))
                sanitizeStackTrace(CommonUtils::class.java.name, exception)
                throw exception
            }
        }

        @JvmStatic
        fun checkState(expression: Boolean) {
            if (!expression) {
                throw IllegalStateException()
            }
        }

        /**
         * Throws a message-less IllegalStateException on null; the trace is not trimmed.
         */
        @JvmStatic
        fun checkStateNotNull(reference: Any?) {
            if (reference == null) {
                throw IllegalStateException()
            }
        }

        /**
         * A null errorMessage becomes the text "null", because toString on a null String? returns
         * that word.
         */
        @JvmStatic
        fun checkStateNotNullWithMessage(reference: Any?, errorMessage: String?) {
            if (reference == null) {
                throw IllegalStateException(errorMessage.toString())
            }
        }

        /**
         * LazyThreadSafetyMode.NONE adds no locking, so the first read must not race between
         * threads. FragmentLazyInitializer receives mode 0; its other lazies differ only in that
         * mode number.
         */
        @JvmStatic
        fun lazyDimension(resId: Int, fragment: Fragment): Lazy<Any?> {
            return lazy(LazyThreadSafetyMode.NONE, FragmentLazyInitializer(fragment, resId, 0))
        }

        /**
         * Adds a zero-change ValueAnimator at index 0 of the caller's list, which mutates that
         * list. The filler's duration is the longest duration plus start delay. Example: children
         * of 300 ms with 100 ms delay and 200 ms with 250 ms delay give max(400, 450) = 450 ms. An
         * empty list gives a 0 ms filler.
         */
        @JvmStatic
        fun playTogether(animatorSet: AnimatorSet, animators: ArrayList<Animator>) {
            val size = animators.size
            var totalDuration = 0L
            for (i in 0 until size) {
                val animator = animators[i]
                val startDelay = animator.startDelay
                totalDuration = Math.max(totalDuration, animator.duration + startDelay)
            }
            // An empty animator keeps the set running until the longest child has finished
            val fakeAnimator: Animator = ValueAnimator.ofInt(0, 0)
            fakeAnimator.duration = totalDuration
            animators.add(0, fakeAnimator)
            animatorSet.playTogether(animators)
        }

        @JvmStatic
        fun combineWith(flow: Flow<*>, otherFlow: Flow<*>): Flow<Any?> {
            // A pair of the latest values.
            return combine(flow, otherFlow) { a, b -> PlaceCoroutine(12).invoke(a, b) }
        }

        /**
         * combine first waits for both inputs, then uses the latest value of each on every later
         * emission.
         */
        @JvmStatic
        fun combineWithThird(flow: Flow<Any?>, otherFlow: Flow<*>): Flow<Any?> {
            // The pair and the third value as one Triple.
            return combine(flow, otherFlow) { a, b -> PlaceCoroutine(14).invoke(a, b) }
        }

        @JvmStatic
        fun combineWithFourth(flow: Flow<Any?>, otherFlow: Flow<*>): Flow<Any?> {
            // The triple and the fourth value as a pair of pairs.
            return combine(flow, otherFlow) { a, b -> PlaceCoroutine(13).invoke(a, b) }
        }

        /**
         * Returns -1, 0 or 1 by plain int comparison, for example compare(3, 5) = -1 and
         * compare(5, 5) = 0.
         */
        @JvmStatic
        fun compare(first: Int, second: Int): Int {
            return if (first < second) -1 else if (first == second) 0 else 1
        }

        /**
         * Always throws; it has no normal return path.
         */
        @JvmStatic
        fun throwUndefinedForReified() {
            throw UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.")
        }

        /**
         * Edits uri in place between offset and limit and returns the whole string. A leading '/'
         * is stepped over, so it is never deleted. "." segments are removed, and each ".." is
         * removed together with the segment before it. Example: "/a/b/../c" with range 0 to 9
         * becomes "/a/c". An empty range returns the text unchanged.
         */
        @JvmStatic
        fun removeDotSegments(uri: StringBuilder, offset: Int, limit: Int): String {
            var start = offset
            var end = limit
            if (start >= end) {
                return uri.toString()
            }
            if (uri[start] == '/') {
                start++
            }
            var segmentEnd = start
            var segmentStart = segmentEnd
            // The loop uses <= so that a last segment without a trailing slash is still examined
            // when segmentEnd reaches end.
            while (segmentEnd <= end) {
                val nextSegmentStart: Int
                if (segmentEnd == end) {
                    nextSegmentStart = segmentEnd
                } else {
                    if (uri[segmentEnd] != '/') {
                        segmentEnd++
                        continue
                    }
                    nextSegmentStart = segmentEnd + 1
                }
                // At this point segmentStart to segmentEnd spans one segment, and nextSegmentStart
                // is just past its slash (or equals end).
                if (segmentEnd == segmentStart + 1 && uri[segmentStart] == '.') {
                    // "." segment
                    uri.delete(segmentStart, nextSegmentStart)
                    // end shrinks by the number of deleted characters, so it still marks the same
                    // logical limit in the shortened builder.
                    end -= nextSegmentStart - segmentStart
                } else {
                    if (segmentEnd == segmentStart + 2 && uri[segmentStart] == '.' && uri[segmentStart + 1] == '.') {
                        // ".." segment removes the preceding one
                        segmentStart -= 2
                        // Stepping back two characters lands inside the previous segment, so
                        // lastIndexOf finds the slash before that segment. In "/a/b/../c" the ".."
                        // starts at 5, the search begins at 3 and finds the slash at 2, and
                        // deletion starts at 3.
                        segmentEnd = uri.lastIndexOf("/", segmentStart) + 1
                        // Clamping to start keeps a ".." at the top of the path from deleting the
                        // leading slash or anything before the path.
                        val removeFrom = if (segmentEnd > start) segmentEnd else start
                        uri.delete(removeFrom, nextSegmentStart)
                        end -= nextSegmentStart - removeFrom
                    } else {
                        segmentEnd++
                    }
                    segmentStart = segmentEnd
                }
                segmentEnd = segmentStart
            }
            return uri.toString()
        }

        /**
         * Both strings are split into [scheme colon, path start, query start, fragment start]
         * indices. Null is treated as empty. The cases then run in order: reference with a scheme,
         * empty or fragment-only reference, query-only reference, reference starting with "//",
         * absolute path, and relative path.
         */
        @JvmStatic
        fun resolve(baseUri: String?, referenceUri: String?): String {
            val uri = StringBuilder()
            val base = baseUri ?: ""
            val reference = referenceUri ?: ""
            val refIndices = getUriIndices(reference)
            // With a scheme present, only dot segments in the reference's own path are normalized,
            // and the base is ignored.
            if (refIndices[0] != -1) {
                // The reference is absolute
                uri.append(reference)
                removeDotSegments(uri, refIndices[1], refIndices[2])
                return uri.toString()
            }
            val baseIndices = getUriIndices(base)
            if (refIndices[3] == 0) {
                return uri.append(base, 0, baseIndices[3]).append(reference).toString()
            }
            if (refIndices[2] == 0) {
                return uri.append(base, 0, baseIndices[2]).append(reference).toString()
            }
            val refPathIndex = refIndices[1]
            // A non-zero path start without a scheme means the reference begins with "//". Only
            // the base scheme and its colon are kept, and the dot-segment range is shifted by that
            // prefix length.
            if (refPathIndex != 0) {
                val baseLimit = baseIndices[0] + 1
                return removeDotSegments(
                    uri.append(base, 0, baseLimit).append(reference),
                    refIndices[1] + baseLimit,
                    baseLimit + refIndices[2]
                )
            }
            // An absolute path keeps the base's scheme and authority and replaces the rest of the
            // base.
            if (reference[refPathIndex] == '/') {
                val builder = uri.append(base, 0, baseIndices[1]).append(reference)
                val basePathIndex = baseIndices[1]
                return removeDotSegments(builder, basePathIndex, refIndices[2] + basePathIndex)
            }
            val authorityEnd = baseIndices[0] + 2
            val basePathIndex = baseIndices[1]
            if (authorityEnd < basePathIndex && basePathIndex == baseIndices[2]) {
                val builder = uri.append(base, 0, basePathIndex).append('/').append(reference)
                val pathStart = baseIndices[1]
                return removeDotSegments(builder, pathStart, refIndices[2] + pathStart + 1)
            }
            val lastSlashIndex = base.lastIndexOf('/', baseIndices[2] - 1)
            val baseLimit = if (lastSlashIndex == -1) baseIndices[1] else lastSlashIndex + 1
            return removeDotSegments(uri.append(base, 0, baseLimit).append(reference), baseIndices[1], baseLimit + refIndices[2])
        }

        /**
         * Skips frames until the first one from this class, then skips every consecutive frame
         * from this class. The next frame is the caller named in the message "... method
         * <class>.<method>, parameter <name>".
         */
        @JvmStatic
        fun createParameterIsNullExceptionMessage(paramName: String): String {
            val stackTrace = Thread.currentThread().stackTrace
            val className = CommonUtils::class.java.name
            var i = 0
            while (stackTrace[i].className != className) {
                i++
            }
            while (stackTrace[i].className == className) {
                i++
            }
            val caller = stackTrace[i]
            return "Parameter specified as non-null is null: method " + caller.className + "." +
                caller.methodName + ", parameter " + paramName
        }

        /**
         * The tag is prefixed with "TRuntime.", and the message is formatted with the single arg
         * only if DEBUG is loggable for that tag, so no formatting cost is paid otherwise.
         */
        @JvmStatic
        fun logDebug(arg: Any?, tag: String, message: String) {
            val loggerTag = "TRuntime.$tag"
            if (Log.isLoggable(loggerTag, Log.DEBUG)) {
                Log.d(loggerTag, String.format(message, arg))
            }
        }

        /**
         * Same as lazyDimension but passes mode 1.
         */
        @JvmStatic
        fun lazyDimensionPixelSize(resId: Int, fragment: Fragment): Lazy<Any?> {
            return lazy(LazyThreadSafetyMode.NONE, FragmentLazyInitializer(fragment, resId, 1))
        }

        /**
         * Resolves as in resolve first, then lets Uri.parse handle the combined string.
         */
        @JvmStatic
        fun resolveToUri(baseUri: String?, referenceUri: String?): Uri {
            return Uri.parse(resolve(baseUri, referenceUri))
        }

        /**
         * Same as lazyDimension but passes mode 2.
         */
        @JvmStatic
        fun lazyColor(resId: Int, fragment: Fragment): Lazy<Any?> {
            return lazy(LazyThreadSafetyMode.NONE, FragmentLazyInitializer(fragment, resId, 2))
        }

        /**
         * Same as lazyDimension but passes mode 3.
         */
        @JvmStatic
        fun lazyString(resId: Int, fragment: Fragment): Lazy<Any?> {
            return lazy(LazyThreadSafetyMode.NONE, FragmentLazyInitializer(fragment, resId, 3))
        }

        /**
         * Finds the last frame whose class name equals className exactly and keeps only the frames
         * after it. If no frame matches, lastIntrinsic becomes 0 and the full trace is kept.
         */
        @JvmStatic
        fun sanitizeStackTrace(className: String, throwable: RuntimeException) {
            val stackTrace = throwable.stackTrace
            val size = stackTrace.size
            var lastIntrinsic = -1
            for (i in 0 until size) {
                if (className == stackTrace[i].className) {
                    lastIntrinsic = i
                }
            }
            lastIntrinsic++
            throwable.stackTrace = Arrays.copyOfRange(stackTrace, lastIntrinsic, size)
        }

        /**
         * Logs with the same "TRuntime." prefix as logDebug, at ERROR level with the exception
         * attached; nothing is logged if that level is off for the tag.
         */
        @JvmStatic
        fun logError(tag: String, message: String, exception: Exception?) {
            val loggerTag = "TRuntime.$tag"
            if (Log.isLoggable(loggerTag, Log.ERROR)) {
                Log.e(loggerTag, message, exception)
            }
        }

        /**
         * Works on a clone of the layout's current constraints and changes a single margin before
         * applying. Anchors 1 to 7 map to left, right, top, bottom, baseline, start and end in
         * that order.
         */
        @JvmStatic
        fun setConstraintMargin(layout: ConstraintLayout, viewId: Int, anchor: Int, value: Int) {
            val constraintSet = androidx.constraintlayout.widget.ConstraintSet()
            constraintSet.clone(layout)
            val constraint = constraintSet.getConstraint(viewId)
            when (anchor) {
                1 -> constraint.layout.leftMargin = value
                2 -> constraint.layout.rightMargin = value
                3 -> constraint.layout.topMargin = value
                4 -> constraint.layout.bottomMargin = value
                5 -> constraint.layout.baselineMargin = value
                6 -> constraint.layout.startMargin = value
                7 -> constraint.layout.endMargin = value
                else -> throw IllegalArgumentException("unknown constraint")
            }
            // Applying writes the edited constraints back to the children; requestLayout then
            // schedules a pass so the new margin takes effect.
            constraintSet.applyTo(layout)
            layout.setConstraintSet(null)
            layout.requestLayout()
        }

        /**
         * Output format: an int count, then for each element the UTF string of its a value
         * followed by its b boolean. An empty set yields a zero-length array with no stream
         * header, which byteArrayToSetOfTriggers reads back as an empty set.
         */
        @JvmStatic
        fun setOfTriggersToByteArray(triggers: Set<O0.e_2>): ByteArray {
            if (triggers.isEmpty()) {
                return ByteArray(0)
            }
            val outputStream = ByteArrayOutputStream()
            outputStream.use {
                ObjectOutputStream(outputStream).use { objectOutputStream ->
                    objectOutputStream.writeInt(triggers.size)
                    for (trigger in triggers) {
                        objectOutputStream.writeUTF(trigger.a.toString())
                        objectOutputStream.writeBoolean(trigger.b)
                    }
                }
            }
            // Reading the bytes only after both use blocks close means the ObjectOutputStream has
            // flushed its buffered block data.
            return outputStream.toByteArray()
        }

        /**
         * Grows by half plus one; if that is still short, jumps to a power of two of at least
         * minCapacity. Example: old 4, min 20 gives 7, then highestOneBit(19) = 16 shifted to 32.
         * Old 10, min 12 gives 16. A negative minCapacity signals an int overflow in the caller's
         * sum.
         */
        @JvmStatic
        fun expandedCapacity(oldCapacity: Int, minCapacity: Int): Int {
            if (minCapacity < 0) {
                throw AssertionError("cannot store more than MAX_VALUE elements")
            }
            var newCapacity = oldCapacity + (oldCapacity shr 1) + 1
            if (newCapacity < minCapacity) {
                newCapacity = Integer.highestOneBit(minCapacity - 1) shl 1
            }
            // Doubling past 2^30 wraps negative, so the result is capped at Int.MAX_VALUE.
            return if (newCapacity < 0) Int.MAX_VALUE else newCapacity
        }

        @JvmStatic
        fun fromStatus(status: Status): ApiException {
            if (status.hasResolution()) {
                return ResolvableApiException(status)
            }
            return ApiException(status)
        }

        /**
         * String concatenation turns a null value into the text "null" after the prefix.
         */
        @JvmStatic
        fun withPrefix(value: Any?, prefix: String): String {
            return prefix + value
        }

        /**
         * Same as lazyDimension but passes mode 7.
         */
        @JvmStatic
        fun lazyDrawable(resId: Int, fragment: Fragment): Lazy<Any?> {
            return lazy(LazyThreadSafetyMode.NONE, FragmentLazyInitializer(fragment, resId, 7))
        }

        /**
         * A recycled bitmap throws. If allocationByteCount itself throws, the size is estimated as
         * width times height times bytes per pixel: 1 for ALPHA_8, 2 for RGB_565 or ARGB_4444, 8
         * for RGBA_F16, and 4 for any other or null config. Example: 100 x 50 ARGB_8888 gives
         * 20000.
         */
        @JvmStatic
        fun getAllocationByteCount(bitmap: Bitmap): Int {
            val recycled = bitmap.isRecycled
            var bytesPerPixel = 1
            if (recycled) {
                val message = "Cannot obtain size for recycled bitmap: " + bitmap + " [" + bitmap.width + " x " +
                    bitmap.height + "] + " + bitmap.config
                throw IllegalStateException(message)
            }
            return try {
                bitmap.allocationByteCount
            } catch (e: Exception) {
                val width = bitmap.width
                val pixelCount = bitmap.height * width
                val config = bitmap.config
                if (config != Bitmap.Config.ALPHA_8) {
                    bytesPerPixel = 2
                    if (config != Bitmap.Config.RGB_565 && config != Bitmap.Config.ARGB_4444) {
                        bytesPerPixel = if (config == Bitmap.Config.RGBA_F16) 8 else 4
                    }
                }
                pixelCount * bytesPerPixel
            }
        }

        /**
         * Always throws, with frames from this class trimmed off the top of the trace.
         */
        @JvmStatic
        fun throwKotlinNothingValueException() {
            val exception = KotlinNothingValueException()
            sanitizeStackTrace(CommonUtils::class.java.name, exception)
            throw exception
        }

        @JvmStatic
        fun throwUninitializedPropertyAccessException(propertyName: String) {
            val exception = UninitializedPropertyAccessException("lateinit property $propertyName has not been initialized")
            sanitizeStackTrace(CommonUtils::class.java.name, exception)
            throw exception
        }

        /**
         * Copies the first entry the iterator yields into an immutable one-entry map; any further
         * entries are dropped, and an empty map makes next() throw NoSuchElementException.
         */
        @JvmStatic
        fun <K, V> toSingletonMap(map: Map<K, V>): Map<K, V> {
            val entry = map.entries.iterator().next()
            return Collections.singletonMap(entry.key, entry.value)
        }

        @JvmStatic
        fun areEqual(first: Any?, second: Any?): Boolean {
            return if (first == null) second == null else first.equals(second)
        }

        /**
         * Returns null both when the view has no layout params and when they are not margin
         * params.
         */
        @JvmStatic
        fun getMarginLayoutParams(view: View): ViewGroup.MarginLayoutParams? {
            val layoutParams = view.layoutParams
            return if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else null
        }

        /**
         * SharingStarted.Eagerly starts upstream collection immediately and keeps it running until
         * scope is cancelled. Readers see IdleState until the first upstream value arrives.
         */
        @JvmStatic
        fun toStateFlow(flow: kotlinx.coroutines.flow.Flow<*>, scope: kotlinx.coroutines.CoroutineScope): kotlinx.coroutines.flow.StateFlow<Any?> {
            return flow.stateIn(scope, kotlinx.coroutines.flow.SharingStarted.Eagerly, app.flow2.IdleState)
        }

        /**
         * Finds the last value a start..end progression with this step actually reaches. Kotlin's
         * % keeps the dividend's sign, hence each "+ step" correction. Examples: 0 to 10 step 3
         * gives 9; 1 to 10 step 3 gives 10; 10 down to 1 step -4 gives 2. An empty range returns
         * end unchanged, and a zero step throws.
         */
        @JvmStatic
        fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
            var last = end
            if (step > 0) {
                if (start < end) {
                    val endMod = end % step
                    val normalizedEnd = if (endMod < 0) endMod + step else endMod
                    val startMod = start % step
                    val difference = (normalizedEnd - (if (startMod < 0) startMod + step else startMod)) % step
                    last -= if (difference < 0) difference + step else difference
                }
            } else {
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                if (start > end) {
                    val negatedStep = -step
                    val startMod = start % negatedStep
                    val normalizedStart = if (startMod < 0) startMod + negatedStep else startMod
                    val endMod = end % negatedStep
                    val difference = (normalizedStart - (if (endMod < 0) endMod + negatedStep else endMod)) % negatedStep
                    last += if (difference < 0) difference + negatedStep else difference
                }
            }
            return last
        }

        /**
         * Hidden state uses GONE, so the view gives up its space. A literal text wins over
         * textRes; with neither, the text is cleared.
         */
        @JvmStatic
        fun bindTextState(view: TextView, uiState: TextUiState) {
            view.visibility = if (uiState.isVisible) View.VISIBLE else View.GONE
            view.isEnabled = uiState.isEnabled
            view.text = uiState.textState.let { it.text ?: it.textRes?.let { res -> view.context.getText(res) } }
            val theme = view.context.theme
            val textColor = uiState.textColorState
            val colorRes = textColor.colorRes
            var colorStateList: ColorStateList? = null
            // A color resource wins over a raw color int. If neither is set, setTextColor is
            // skipped and the view keeps its current color.
            if (colorRes != null) {
                colorStateList = view.resources.getColorStateList(colorRes.toInt(), theme)
            }
            if (colorStateList == null) {
                val color = textColor.color
                colorStateList = if (color != null) ColorStateList.valueOf(color.toInt()) else null
            }
            if (colorStateList != null) {
                view.setTextColor(colorStateList)
            }
        }

        /**
         * Codes not listed here, such as 1, 9, 11 and 12, fall through to the "unknown status
         * code" text.
         */
        @JvmStatic
        fun getStatusCodeString(statusCode: Int): String {
            return when (statusCode) {
                -1 -> "SUCCESS_CACHE"
                0 -> "SUCCESS"
                2 -> "SERVICE_VERSION_UPDATE_REQUIRED"
                3 -> "SERVICE_DISABLED"
                4 -> "SIGN_IN_REQUIRED"
                5 -> "INVALID_ACCOUNT"
                6 -> "RESOLUTION_REQUIRED"
                7 -> "NETWORK_ERROR"
                8 -> "INTERNAL_ERROR"
                10 -> "DEVELOPER_ERROR"
                13 -> "ERROR"
                14 -> "INTERRUPTED"
                15 -> "TIMEOUT"
                16 -> "CANCELED"
                17 -> "API_NOT_CONNECTED"
                18 -> "DEAD_CLIENT"
                19 -> "REMOTE_EXCEPTION"
                20 -> "CONNECTION_SUSPENDED_DURING_CALL"
                21 -> "RECONNECTION_TIMED_OUT_DURING_UPDATE"
                22 -> "RECONNECTION_TIMED_OUT"
                else -> "unknown status code: $statusCode"
            }
        }

        /**
         * Unlike bindFabState, a null iconRes actively clears any icon already on the button.
         */
        @JvmStatic
        fun bindButtonState(button: MaterialButton, uiState: ButtonUiState) {
            button.visibility = if (uiState.isVisible) View.VISIBLE else View.GONE
            button.isEnabled = uiState.isEnabled
            button.text = uiState.text
            uiState.iconRes?.let { iconRes ->
                button.setIconResource(iconRes.toInt())
            } ?: run {
                button.icon = null
            }
        }

        @JvmStatic
        fun getUriIndices(uriString: String?): IntArray {
            val indices = IntArray(4)
            if (uriString.isNullOrEmpty()) {
                indices[0] = -1
                return indices
            }
            var length = uriString.length
            val fragmentIndex = uriString.indexOf('#')
            if (fragmentIndex != -1) {
                length = fragmentIndex
            }
            var queryIndex = uriString.indexOf('?')
            // A '?' that only appears inside the fragment is not a query, so the query start falls
            // back to the fragment start.
            if (queryIndex == -1 || queryIndex > length) {
                queryIndex = length
            }
            val firstSlashIndex = uriString.indexOf('/')
            val schemeIndexLimit = if (firstSlashIndex == -1 || firstSlashIndex > queryIndex) queryIndex else firstSlashIndex
            var schemeColonIndex = uriString.indexOf(':')
            // A colon after the first slash or after the query start cannot end a scheme, as in
            // "a/b:c", so the string is treated as having no scheme.
            if (schemeColonIndex > schemeIndexLimit) {
                schemeColonIndex = -1
            }
            val authorityStart = schemeColonIndex + 2
            var pathIndex: Int
            // The bound check runs first so the two character reads stay inside the string. Only a
            // "//" right after the scheme (or at the start when there is no scheme) marks an
            // authority.
            if (authorityStart < queryIndex && uriString[schemeColonIndex + 1] == '/' && uriString[authorityStart] == '/') {
                pathIndex = uriString.indexOf('/', schemeColonIndex + 3)
                if (pathIndex == -1 || pathIndex > queryIndex) {
                    pathIndex = queryIndex
                }
            } else {
                pathIndex = schemeColonIndex + 1
            }
            indices[0] = schemeColonIndex
            indices[1] = pathIndex
            indices[2] = queryIndex
            indices[3] = length
            return indices
        }

        /**
         * Only values that are set are applied: a null title with titleRes 0 leaves the text as it
         * is, and iconRes 0 leaves the icon. Enabled is always written, and visibility is never
         * touched.
         */
        @JvmStatic
        fun bindFabState(state: FabUiState, button: ExtendedFloatingActionButton) {
            val text = state.title
            if (text != null) {
                button.text = text
            } else {
                val textRes = state.titleRes
                if (textRes != 0) {
                    ViewExtensions.setTextResource(button, textRes)
                }
            }
            val iconRes = state.iconRes
            if (iconRes != 0) {
                button.setIconResource(iconRes)
            }
            button.isEnabled = state.isEnable
        }

        /**
         * Counts how many right shifts it takes to reach zero, which is the position of the
         * highest set bit. Example: 5 (binary 101) gives 3. Zero and negative inputs skip the loop
         * and return 0.
         */
        @JvmStatic
        fun bitLength(value: Int): Int {
            var remaining = value
            var count = 0
            while (remaining > 0) {
                count++
                remaining = remaining ushr 1
            }
            return count
        }

        /**
         * Retries compareAndSet until it succeeds, so uiState is stored whatever other writers did
         * in between. A value equal to the current one does not re-emit, because StateFlow
         * compares by equals.
         */
        @JvmStatic
        fun <T> updateUiState(stateFlow: MutableStateFlow<T>, uiState: T) {
            do {
                val current = stateFlow.value
            } while (!stateFlow.compareAndSet(current, uiState))
        }

        /**
         * Only backslash and double quote are escaped, and backslashes first, so the backslashes
         * added for quotes are not doubled again. Example: a"b becomes a\"b. A null value is
         * written as an unquoted null; HashMap gives no fixed key order.
         */
        @JvmStatic
        fun appendJson(builder: StringBuilder, map: HashMap<String?, String?>) {
            builder.append("{")
            var first = true
            for (key in map.keys) {
                if (!first) {
                    builder.append(",")
                }
                val value = map[key]
                builder.append("\"")
                builder.append(key?.replace("\\", "\\\\")?.replace("\"", "\\\""))
                builder.append("\":")
                if (value == null) {
                    builder.append("null")
                } else {
                    builder.append("\"")
                    builder.append(value.replace("\\", "\\\\").replace("\"", "\\\""))
                    builder.append("\"")
                }
                first = false
            }
            builder.append("}")
        }

        /**
         * Size is 32 bytes plus the data length, plus 4 + 16 per key id when keyIds is given. The
         * 32 cover the size, type and version fields, the 16-byte system id and the data length
         * field. Example: two key ids and 10 data bytes give 10 + 32 + 36 = 78.
         */
        @JvmStatic
        fun buildPsshAtom(systemId: UUID, keyIds: Array<UUID>?, data: ByteArray?): ByteArray {
            var psshBoxLength = data?.size ?: 0
            psshBoxLength += 32
            if (keyIds != null) {
                psshBoxLength += keyIds.size * 16 + 4
            }
            val psshBox = ByteBuffer.allocate(psshBoxLength)
            psshBox.putInt(psshBoxLength)
            // Box type 'pssh'
            psshBox.putInt(1886614376)
            // Version 1 when key ids are present, otherwise version 0
            psshBox.putInt(if (keyIds != null) 16777216 else 0)
            // Each UUID is written as its high then low 64 bits, big-endian, which is ByteBuffer's
            // default order.
            psshBox.putLong(systemId.mostSignificantBits)
            psshBox.putLong(systemId.leastSignificantBits)
            if (keyIds != null) {
                psshBox.putInt(keyIds.size)
                for (keyId in keyIds) {
                    psshBox.putLong(keyId.mostSignificantBits)
                    psshBox.putLong(keyId.leastSignificantBits)
                }
            }
            // ByteBuffer.allocate zero-fills, so with null or empty data the reserved last four
            // bytes stay 0 and read as a zero data length.
            if (data != null && data.size != 0) {
                psshBox.putInt(data.size)
                psshBox.put(data)
            }
            return psshBox.array()
        }

        /**
         * Identical references, including two nulls, are equal. A null first value with a non-null
         * second is not. Otherwise the first value's equals decides.
         */
        @JvmStatic
        fun objectsEqual(first: Any?, second: Any?): Boolean {
            var equal = true
            if (first !== second) {
                if (first != null) {
                    if (!first.equals(second)) {
                        return false
                    }
                } else {
                    equal = false
                }
            }
            return equal
        }

        /**
         * Reads the layout written by setOfTriggersToByteArray. The constructor takes the boolean
         * before the Uri, the reverse of the write order. An IOException partway through is
         * printed and the elements read so far are returned. The LinkedHashSet keeps read order
         * and merges elements that are equal.
         */
        @JvmStatic
        fun byteArrayToSetOfTriggers(bytes: ByteArray): LinkedHashSet<O0.e_2> {
            val triggers = LinkedHashSet<O0.e_2>()
            if (bytes.isEmpty()) {
                return triggers
            }
            val inputStream = ByteArrayInputStream(bytes)
            inputStream.use {
                try {
                    ObjectInputStream(inputStream).use { objectInputStream ->
                        val count = objectInputStream.readInt()
                        for (i in 0 until count) {
                            val uri = Uri.parse(objectInputStream.readUTF())
                            val isTriggeredForDescendants = objectInputStream.readBoolean()
                            triggers.add(O0.e_2(isTriggeredForDescendants, uri))
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return triggers
        }

        @JvmStatic
        fun lazyInteger(resId: Int, fragment: Fragment): Lazy<Any?> {
            return lazy(LazyThreadSafetyMode.NONE, FragmentLazyInitializer(fragment, resId, 4))
        }

        /**
         * Accepts only 0, 1 and 2; any other value throws IllegalArgumentException with no
         * message.
         */
        @JvmStatic
        fun granularityToString(granularity: Int): String {
            if (granularity != 0) {
                if (granularity != 1) {
                    if (granularity != 2) {
                        throw IllegalArgumentException()
                    }
                    return "GRANULARITY_FINE"
                }
                return "GRANULARITY_COARSE"
            }
            return "GRANULARITY_PERMISSION_LEVEL"
        }

        /**
         * Maps 0 to 1 and 1 to 2; every other input throws.
         */
        @JvmStatic
        fun intToBackoffPolicy(value: Int): Int {
            var policy = 1
            if (value != 0) {
                if (value != 1) {
                    throw IllegalArgumentException("Could not convert $value to BackoffPolicy")
                }
                policy = 2
            }
            return policy
        }

        /**
         * Inputs 0 to 4 map to 1 to 5. Input 5 maps to 6 only on API 30 or later; on older devices
         * it throws like any other value.
         */
        @JvmStatic
        fun intToNetworkType(value: Int): Int {
            return when (value) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                else -> {
                    if (Build.VERSION.SDK_INT < 30 || value != 5) {
                        throw IllegalArgumentException("Could not convert $value to NetworkType")
                    }
                    6
                }
            }
        }

        /**
         * Same shape as intToBackoffPolicy: 0 to 1, 1 to 2, anything else throws.
         */
        @JvmStatic
        fun intToOutOfQuotaPolicy(value: Int): Int {
            var policy = 1
            if (value != 0) {
                if (value != 1) {
                    throw IllegalArgumentException("Could not convert $value to OutOfQuotaPolicy")
                }
                policy = 2
            }
            return policy
        }

        /**
         * The message comes first and the condition second, the reverse of the usual check order.
         * A null message becomes "null".
         */
        @JvmStatic
        fun checkArgumentWithMessage(errorMessage: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage.toString())
            }
        }

        /**
         * Inputs 0 to 5 map to 1 to 6, one higher each; everything else throws.
         */
        @JvmStatic
        fun intToState(value: Int): Int {
            return when (value) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                else -> throw IllegalArgumentException("Could not convert $value to State")
            }
        }

        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun isOneOrTwo(value: Int): Boolean {
            return value == 1 || value == 2
        }

        /**
         * An inputType of 0 is InputType.TYPE_NULL, so this is false exactly when the field has no
         * input type set.
         */
        @JvmStatic
        fun hasInputType(editText: EditText): Boolean {
            return editText.inputType != 0
        }

        /**
         * Same check as checkNotNullExpressionValue, but throws IllegalStateException instead of
         * NullPointerException.
         */
        @JvmStatic
        fun checkExpressionValueIsNotNull(value: Any?, expression: String) {
            if (value == null) {
                val exception = IllegalStateException("$expression must not be null")
                sanitizeStackTrace(CommonUtils::class.java.name, exception)
                throw exception
            }
        }

        /**
         * Reads the Boolean multibinding set through the Hilt entry point. More than one binding
         * fails the check. An empty set returns true; otherwise the single bound value is
         * returned.
         */
        @JvmStatic
        fun isFragmentGetContextFixDisabled(context: Context): Boolean {
            val flags = dagger.hilt.EntryPoints.get(context.applicationContext, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint::class.java).disableFragmentGetContextFix
            dagger.hilt.internal.Preconditions.checkState(flags.size <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.")
            if (flags.isEmpty()) {
                return true
            }
            return flags.iterator().next() as Boolean
        }

        /**
         * Valid indexes are 0 to size - 1; a size of 0 rejects every index.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException()
            }
        }

        @JvmStatic
        fun lazyBoolean(resId: Int, fragment: Fragment): Lazy<Any?> {
            return lazy(LazyThreadSafetyMode.NONE, FragmentLazyInitializer(fragment, resId, 5))
        }

        @JvmStatic
        fun checkNotNullFromComponent(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        /**
         * Sizes a hash map for HashMap's 0.75 load factor so expectedSize entries fit without a
         * rehash. Examples: 2 gives 3, and 12 gives 12 / 0.75 + 1 = 17. Values of 2^30 or more
         * give Int.MAX_VALUE; negative input is returned unchanged.
         */
        @JvmStatic
        fun mapCapacity(expectedSize: Int): Int {
            var capacity = expectedSize
            if (capacity >= 0) {
                if (capacity < 3) {
                    capacity++
                } else if (capacity < 1073741824) {
                    capacity = (capacity / 0.75f + 1.0f).toInt()
                } else {
                    capacity = Int.MAX_VALUE
                }
            }
            return capacity
        }

        /**
         * A null message yields a NullPointerException without a message; frames from this class
         * are trimmed from the trace.
         */
        @JvmStatic
        fun checkNotNullWithMessage(value: Any?, message: String?) {
            if (value == null) {
                val exception = NullPointerException(message)
                sanitizeStackTrace(CommonUtils::class.java.name, exception)
                throw exception
            }
        }

        /**
         * Returns an immutable map holding exactly the pair's key and value.
         */
        @JvmStatic
        fun <K, V> singletonMapOf(pair: Pair<K, V>): Map<K, V> {
            return Collections.singletonMap(pair.first, pair.second)
        }

        /**
         * Target of checkNotNull and checkNotNullNoMessage; throws with no message but with a
         * trimmed trace.
         */
        @JvmStatic
        fun checkNotNullValue(value: Any?) {
            if (value == null) {
                val exception = NullPointerException()
                sanitizeStackTrace(CommonUtils::class.java.name, exception)
                throw exception
            }
        }

        /**
         * first must be the same length as second or exactly one character longer, otherwise it
         * throws. Characters alternate starting with first. Example: "ace" and "bd" give "abcde".
         */
        @JvmStatic
        fun interleave(first: String, second: String): String {
            val lengthDifference = first.length - second.length
            if (lengthDifference < 0 || lengthDifference > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val length = first.length
            val capacity = second.length + length
            val builder = StringBuilder(capacity)
            for (i in 0 until first.length) {
                builder.append(first[i])
                if (second.length > i) {
                    builder.append(second[i])
                }
            }
            return builder.toString()
        }

        /**
         * Like checkNotNullWithMessage but leaves the stack trace untouched.
         */
        @JvmStatic
        fun requireNonNullWithMessage(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }
    }
}
