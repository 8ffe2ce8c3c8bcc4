// First-commit members of CommonUtils that can't compile, left out of the build
// (excluded-sources.txt): they call minified library names that exist nowhere in the tree
// (Y9.*, u7.*, P5.*, G.d_2, O4.w0_2, k3.*, z3.*, M5.t_2, navigation.Q_2, J5.f_2, E.k_2, hb.*, mb.*,
// n6.f_2, app.archive.S_2, A9.a_2, u.h_2, lb.a_2, kb.*, G.j_2, Ra.a_2, Qa.a_2, O5.*, ja.d_2, Gb.*,
// na.c_2, Aa.*, pa.b_2, X0.f_2, w2.c_2, Y.*, v5.*, O3.h_2, androidx.fragment.app.w_2), on
// classes that exist nowhere (CombinedFlow, OptionsBuilder, ConfigOptions, StateFlowSwitchBlock),
// or on play-billing members the served library no longer has. Nothing in the build calls any of
// them, and CommonUtils has no subclass, so the abstract members have no implementation to keep.
package utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.util.Base64
import android.util.TypedValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.renvovex.core.data.repository.CombinedFlow
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzhy
import com.google.android.gms.internal.play_billing.zzic
import com.google.android.gms.internal.play_billing.zzii
import config.OptionsBuilder
import configoptions.ConfigOptions
import extensions.LifecycleCollectBlock
import extensions.StateFlowSwitchBlock
import polling.ViewPollingBlock
import java.util.UUID
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Declares abstract hooks that a subclass supplies, and a companion of static helpers for flows,
 * pssh and Vorbis parsing, image loading, styles, coroutine resumption, badges, Rx subscription
 * and billing logs.
 */
abstract class CommonUtilsAside {

    abstract fun create(request: Y9.G_2): Y9.Y_2

    abstract fun putNext(waiter: u7.i_2, newValue: u7.i_2?)

    abstract fun putThread(waiter: u7.i_2, newValue: Thread?)

    /**
     * Has an empty body, so a subclass that does not override it ignores the call.
     */
    open fun streamClosed(status: Y9.A0_2) {}

    abstract fun gasListeners(future: u7.j_2<*>, update: u7.c_2): u7.c_2

    abstract fun gasWaiters(future: u7.j_2<*>, update: u7.i_2): u7.i_2

    abstract fun casListeners(future: u7.j_2<*>, expect: u7.c_2?, update: u7.c_2?): Boolean

    abstract fun casValue(future: u7.j_2<*>, expect: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: u7.j_2<*>, expect: u7.i_2?, update: u7.i_2?): Boolean

    companion object {

        @JvmStatic
        fun switchToStateFlow(flow: kb.f_2<*>, stateFlow: kb.f0_2<*>): app.flow2.G_2 {
            return X0.f_2.Q(StateFlowSwitchBlock(stateFlow, null), flow)
        }

        /**
         * Returns null instead of throwing whenever a check fails: fewer than 32 bytes, a size
         * field that does not match, a box type other than pssh, a version above 1, or a data size
         * that differs from atomData.a(). The result carries the UUID, the version and a copy of
         * the data bytes. parseSchemeSpecificData relies on it carrying them as its c and d
         * fields.
         */
        @JvmStatic
        fun parsePsshAtom(atom: ByteArray): G.d_2? {
            val atomData = P5.y_2(atom)
            if (atomData.c < 32) {
                return null
            }
            atomData.G(0)
            if (atomData.h() != atomData.a() + 4) {
                return null
            }
            // Box type 'pssh'
            if (atomData.h() != 1886614376) {
                return null
            }
            val version = S4.a_2.h(atomData.h())
            // Versions 0 and 1 are the only ones accepted. Any higher value is logged under the
            // PsshAtomUtil tag and gives null.
            if (version > 1) {
                e9.h_2.r("Unsupported pssh version: ", version, "PsshAtomUtil")
                return null
            }
            // Kotlin evaluates arguments left to right, so the first read becomes the UUID's most
            // significant half and the second its least significant half.
            val uuid = UUID(atomData.p(), atomData.p())
            // Each key id is 16 bytes, so the count read here times 16 is skipped. The data size
            // read next then comes from the right place. Version 0 has no such list and skips
            // nothing.
            if (version == 1) {
                // Skip the key ids
                atomData.H(atomData.y() * 16)
            }
            val dataSize = atomData.y()
            if (dataSize != atomData.a()) {
                return null
            }
            val data = ByteArray(dataSize)
            atomData.f(0, dataSize, data)
            return G.d_2(uuid, version, data, 5)
        }

        /**
         * Gives the pssh data only when the atom parses and names the requested UUID. A mismatch
         * is logged under PsshAtomUtil and returns null, as does any parse failure. It casts c of
         * the parsed result to UUID and d to ByteArray, matching what parsePsshAtom passes in.
         */
        @JvmStatic
        fun parseSchemeSpecificData(uuid: UUID, atom: ByteArray): ByteArray? {
            val parsedAtom = parsePsshAtom(atom) ?: return null
            if (uuid != parsedAtom.c as UUID) {
                P5.p_2.f("PsshAtomUtil", "UUID mismatch. Expected: " + uuid + ", got: " + (parsedAtom.c as UUID) + ".")
                return null
            }
            return parsedAtom.d as ByteArray
        }

        /**
         * Reads fragment.viewLifecycleOwner, which Fragment throws on before the view is created
         * or after it is destroyed. It must therefore be called only while the view exists. The
         * collect block gets STARTED as its minimum state, the flow, the action, the collectLatest
         * choice and a null completion.
         */
        @JvmStatic
        fun launchFlowCollection(
            flow: kb.f_2<*>,
            fragment: Fragment,
            collectLatest: Boolean,
            action: (Any?, Any?) -> Any?
        ) {
            val minActiveState = Lifecycle.State.STARTED
            n6.f_2.w(
                app.archive.S_2.k(fragment.viewLifecycleOwner),
                null,
                0,
                LifecycleCollectBlock(collectLatest, fragment, minActiveState, flow, action, null),
                3
            )
        }

        /**
         * Splits each comment at its first '=' only, so "ARTIST=A=B" gives the key "ARTIST" and
         * the value "A=B". A comment with no '=' is logged and skipped. Any other entry that fails
         * is also skipped. It returns null when no entry was added, so an empty or entirely bad
         * list gives null, not an empty result.
         */
        @JvmStatic
        fun parseVorbisComments(vorbisComments: List<String>): h5.b_2? {
            val metadataEntries = ArrayList<Any>()
            for (i in vorbisComments.indices) {
                val vorbisComment = vorbisComments[i]
                val keyAndValue = vorbisComment.split("=", limit = 2)
                if (keyAndValue.size != 2) {
                    P5.p_2.f("VorbisUtil", "Failed to parse Vorbis comment: $vorbisComment")
                } else if (keyAndValue[0] == "METADATA_BLOCK_PICTURE") {
                    try {
                        // Android's Base64.decode throws IllegalArgumentException, a
                        // RuntimeException, on malformed input. The catch below handles that case
                        // along with any failure from k5.a_2.a, and drops only that one picture.
                        val decoded = Base64.decode(keyAndValue[1], Base64.DEFAULT)
                        metadataEntries.add(k5.a_2.a(P5.y_2(decoded)))
                    } catch (e: RuntimeException) {
                        P5.p_2.g("VorbisUtil", "Failed to parse vorbis picture", e)
                    }
                } else {
                    metadataEntries.add(p5.a_2(keyAndValue[0], keyAndValue[1]))
                }
            }
            return if (metadataEntries.isEmpty()) null else h5.b_2(metadataEntries)
        }

        /**
         * Counts the length as the vendor string's length plus 15, plus 4 and the text length for
         * each comment, plus 1 at the end. Example: vendor "abc" with comments "A=1" and "BB=2"
         * gives 3+15=18, then 18+4+3=25, then 25+4+4=33, then 34.
         */
        @JvmStatic
        @Throws(O4.w0_2::class)
        fun readVorbisCommentHeader(headerData: P5.y_2, hasMetadataHeader: Boolean, hasFramingBit: Boolean): G.d_2 {
            // When hasMetadataHeader is set, the type and capture pattern are checked first with
            // quiet false, so a mismatch throws. The reads below then continue after the pattern.
            if (hasMetadataHeader) {
                verifyVorbisHeaderCapturePattern(3, headerData, false)
            }
            val vendor = headerData.t(headerData.m().toInt(), p7.f_2.c)
            var length = vendor.length + 15
            val commentListLength = headerData.m()
            val comments = arrayOfNulls<String>(commentListLength.toInt())
            var i = 0
            while (i < commentListLength) {
                val commentLength = headerData.m().toInt()
                length += 4
                val comment = headerData.t(commentLength, p7.f_2.c)
                comments[i] = comment
                length += comment.length
                i++
            }
            // When hasFramingBit is set, the low bit of the next value must be 1, or the read
            // fails with O4.w0_2. Without the flag nothing is read here, but the length below
            // still gets its final increment.
            if (hasFramingBit && (headerData.v() and 1) == 0) {
                throw O4.w0_2.a("framing bit expected to be set", null)
            }
            length++
            return G.d_2(vendor, comments, length, 3)
        }

        /**
         * Holds the application context rather than the given one, so the loader does not keep an
         * activity alive. c, d, e, u_3, v and x are all set to null just above, so every fallback
         * below is taken. The caches and call factory become lazies created on first use, and the
         * components hold five empty lists.
         */
        @JvmStatic
        fun createImageLoader(context: Context): k3.o_2 {
            val builder = k3.i_2()
            builder.a = context.applicationContext
            builder.b = z3.c_2.a
            builder.c = null
            builder.d = null
            builder.e = null
            builder.u_3 = null
            builder.v = null
            builder.w = z3.i_2()
            builder.x = null
            val applicationContext = builder.a as Context
            val defaults = builder.b as u3.b_2
            val memoryCache = builder.c as Lazy<*>? ?: lazy(k3.g_2(builder, 0))
            val diskCache = builder.d as Lazy<*>? ?: lazy(k3.g_2(builder, 1))
            val callFactory = builder.e as Lazy<*>? ?: lazy(k3.h_2.a)
            val eventListenerFactory = builder.u_3 as k3.e_2? ?: k3.e_2.p
            var components = builder.v as k3.c_2?
            if (components == null) {
                val empty = emptyList<Any>()
                components = k3.c_2(empty, empty, empty, empty, empty)
            }
            val options = builder.w as z3.i_2
            S3.c_2.v(builder.x)
            return k3.o_2(
                applicationContext,
                defaults,
                memoryCache,
                diskCache,
                callFactory,
                eventListenerFactory,
                components,
                options
            )
        }

        /**
         * Takes one clock reading, so every track is checked against the same time. The result
         * gets the track count and then the number of tracks for which a(i, nowMs) is true.
         * Example: 4 tracks with two passing give Q_2(1, 0, 4, 2).
         */
        @JvmStatic
        fun createFallbackOptions(trackSelection: M5.t_2): navigation.Q_2 {
            val nowMs = SystemClock.elapsedRealtime()
            val numberOfTracks = trackSelection.length()
            var numberOfExcludedTracks = 0
            for (i in 0 until numberOfTracks) {
                if (trackSelection.a(i, nowMs)) {
                    numberOfExcludedTracks++
                }
            }
            return navigation.Q_2(1, 0, numberOfTracks, numberOfExcludedTracks)
        }

        /**
         * Uses value.data when the theme resolves attr, following references because of the true
         * flag. Only when resolution fails does it fall back to E.k_2.getColor with the same id.
         */
        @JvmStatic
        fun getThemeColor(context: Context, attr: Int): Int {
            val value = TypedValue()
            return if (context.theme.resolveAttribute(attr, value, true)) value.data else E.k_2.getColor(context, attr)
        }

        /**
         * With no style, it returns null when styleIds is null or empty. One id returns the map's
         * own entry, which may be null and is not a copy. Several ids build a new J5.f_2 and pass
         * it each global style via a() in array order. A given style is passed the same entries in
         * the same order and is itself returned. Example: style null with ids ["x","y"] gives a
         * new style after a(map["x"]) and then a(map["y"]).
         */
        @JvmStatic
        fun resolveStyle(style: J5.f_2?, styleIds: Array<String>?, globalStyles: Map<String, J5.f_2?>): J5.f_2? {
            if (style == null) {
                if (styleIds == null) {
                    return null
                }
                if (styleIds.size == 1) {
                    return globalStyles[styleIds[0]]
                }
                if (styleIds.size > 1) {
                    val chainedStyle = J5.f_2()
                    for (styleId in styleIds) {
                        chainedStyle.a(globalStyles[styleId])
                    }
                    return chainedStyle
                }
            } else {
                if (styleIds != null && styleIds.size == 1) {
                    style.a(globalStyles[styleIds[0]])
                    return style
                }
                if (styleIds != null && styleIds.size > 1) {
                    for (styleId in styleIds) {
                        style.a(globalStyles[styleId])
                    }
                }
            }
            return style
        }

        /**
         * Reads the task state once, so the exception check and the value read agree. An exception
         * gives a failed Result, and otherwise g(state) is wrapped as a success. Without
         * undispatched, the delegate is simply resumed with that Result.
         */
        @JvmStatic
        fun resume(task: hb.H_2<Any?>, delegate: Continuation<Any?>, undispatched: Boolean) {
            val state = task.k()
            val exception = task.e(state)
            val result: Result<Any?> = if (exception != null) {
                Result.failure(exception)
            } else {
                Result.success(task.g(state))
            }
            if (undispatched) {
                val dispatchedContinuation = delegate as mb.h_2<Any?>
                val continuation = dispatchedContinuation.e
                val context = continuation.context
                val oldValue = mb.a_2.e(context, dispatchedContinuation.v)
                // When mb.a_2.e returns mb.a_2.f itself, no completion is created and the finally
                // block below always runs the restore.
                val undispatchedCompletion: hb.C0_2? = if (oldValue !== mb.a_2.f) {
                    n6.f_2.L(continuation, context, oldValue)
                } else {
                    null
                }
                try {
                    continuation.resumeWith(result)
                } finally {
                    // Runs even if resumeWith throws. The old value is put back unless a
                    // completion was created and its j0() returns false.
                    if (undispatchedCompletion == null || undispatchedCompletion.j0()) {
                        mb.a_2.b(context, oldValue)
                    }
                }
            } else {
                delegate.resumeWith(result)
            }
        }

        /**
         * Launches the same way as launchFlowCollection and has the same view-lifecycle
         * precondition, with a ViewPollingBlock in place of the collect block.
         */
        @JvmStatic
        fun launchViewPolling(fragment: Fragment, id: Int, immediate: Boolean, action: (Any?, Any?) -> Any?) {
            n6.f_2.w(
                app.archive.S_2.k(fragment.viewLifecycleOwner),
                null,
                0,
                ViewPollingBlock(3000L, fragment, id, action, immediate, 50L, null),
                3
            )
        }

        /**
         * Values 0 to 5 from u.h_2.d pass through unchanged, and any other value throws. The when
         * therefore serves only as a range check.
         */
        @JvmStatic
        fun stateToInt(state: Int): Int {
            A9.a_2.v(state, "state")
            return when (u.h_2.d(state)) {
                0 -> 0
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                else -> throw androidx.fragment.app.w_2(12)
            }
        }

        @JvmStatic
        fun createJob(): hb.p_2 {
            val job = hb.p_2(true)
            job.R(null)
            return job
        }

        /**
         * Never returns normally. After the collector receives value, an lb.a_2 carrying that
         * collector is always thrown, so the caller's code after this call does not run.
         */
        @JvmStatic
        suspend fun emitAbort(collector: kb.g_2<Any?>, value: Any?) {
            collector.e(value)
            throw lb.a_2(collector)
        }

        /**
         * requireNotNull throws IllegalArgumentException if the drawable lookup returns null. The
         * bitmap takes the drawable's intrinsic size, and the text size comes from a dimension
         * resource.
         */
        @JvmStatic
        fun createBadgeBitmap(resources: Resources, number: Int, selected: Boolean): Bitmap {
            val drawableRes = if (selected) 2131230908 else 2131230906
            val drawable = requireNotNull(G.j_2.a(resources, drawableRes, null))
            val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val width = canvas.width
            val height = canvas.height
            drawable.setBounds(0, 0, width, height)
            drawable.draw(canvas)
            val text = number.toString()
            val paint = Paint()
            paint.color = -1
            paint.textSize = resources.getDimension(2131166055)
            // Draw the number centered on the drawable
            canvas.drawText(
                text,
                (width - paint.measureText(text, 0, text.length)) / 2.0f,
                ((paint.descent() - paint.ascent()) / 2.0f + height) / 2.0f,
                paint
            )
            return bitmap
        }

        /**
         * Skips the case where both are the same object, since Throwable.addSuppressed rejects
         * self-suppression. When the value read into sdkVersion is below 19, the call goes through
         * Qa.a_2.a if that is non-null and is dropped otherwise. A null sdkVersion takes the
         * direct call.
         */
        @JvmStatic
        fun addSuppressedCompat(throwable: Throwable, exception: Throwable) {
            if (throwable !== exception) {
                val sdkVersion = Ra.a_2.a
                if (sdkVersion != null && sdkVersion < 19) {
                    val addSuppressedMethod = Qa.a_2.a
                    addSuppressedMethod?.invoke(throwable, exception)
                } else {
                    throwable.addSuppressed(exception)
                }
            }
        }

        @JvmStatic
        fun createRtpDataSpec(port: Int): O5.q_2 {
            val uri = Uri.parse("rtp://0.0.0.0:$port")
            return O5.q_2(uri)
        }

        /**
         * Returns false only when source is not Callable, leaving the caller to subscribe the
         * usual way. Every other path returns true after it has handled the subscriber itself. A
         * failure goes to X0.f_2.a0 and then to Aa.d_2.b with the subscriber. A null value or
         * scalar goes to Aa.d_2.a. A Callable publisher has its scalar wrapped in Aa.e_2 and
         * handed to subscriber.g, and any other publisher is given the subscriber through a().
         */
        @JvmStatic
        fun tryScalarXMapSubscribe(source: ja.d_2<*>, subscriber: Gb.b_2<Any?>, mapper: na.c_2<Any?, Any?>): Boolean {
            if (source is Callable<*>) {
                val value: Any?
                try {
                    value = source.call()
                } catch (e: Throwable) {
                    X0.f_2.a0(e)
                    Aa.d_2.b(e, subscriber)
                    return true
                }
                if (value == null) {
                    Aa.d_2.a(subscriber)
                    return true
                }
                val publisher: Gb.a_2<Any?>
                try {
                    val mapped = mapper.apply(value)
                    // Anything pa.b_2.a throws here lands in the catch below, just like a failure
                    // of the mapper itself, and reaches the subscriber by the same route.
                    pa.b_2.a(mapped, "The mapper returned a null Publisher")
                    @Suppress("UNCHECKED_CAST")
                    publisher = mapped as Gb.a_2<Any?>
                } catch (e: Throwable) {
                    X0.f_2.a0(e)
                    Aa.d_2.b(e, subscriber)
                    return true
                }
                if (publisher is Callable<*>) {
                    val scalar: Any?
                    try {
                        scalar = publisher.call()
                    } catch (e: Throwable) {
                        X0.f_2.a0(e)
                        Aa.d_2.b(e, subscriber)
                        return true
                    }
                    if (scalar == null) {
                        Aa.d_2.a(subscriber)
                        return true
                    }
                    subscriber.g(Aa.e_2(scalar, subscriber))
                } else {
                    publisher.a(subscriber)
                }
                return true
            }
            return false
        }

        /**
         * When quiet is true, every failed check returns false instead of throwing. The type read
         * consumes one value even when it does not match. Because && stops at the first mismatch,
         * a wrong pattern consumes only the characters up to and including the first bad one. The
         * hex message shows, for example, type 3 as "3".
         */
        @JvmStatic
        @Throws(O4.w0_2::class)
        fun verifyVorbisHeaderCapturePattern(headerType: Int, header: P5.y_2, quiet: Boolean): Boolean {
            if (header.a() < 7) {
                if (!quiet) {
                    throw O4.w0_2.a("too short header: " + header.a(), null)
                }
                return false
            }
            if (header.v() != headerType) {
                if (!quiet) {
                    throw O4.w0_2.a("expected header type " + Integer.toHexString(headerType), null)
                }
                return false
            }
            // Capture pattern "vorbis"
            if (header.v() == 118 && header.v() == 111 && header.v() == 114 && header.v() == 98 &&
                header.v() == 105 && header.v() == 115
            ) {
                return true
            }
            if (!quiet) {
                throw O4.w0_2.a("expected characters 'vorbis'", null)
            }
            return false
        }

        @JvmStatic
        fun combineWithState(flow: kb.f_2<*>, stateFlow: kb.x0_2<*>): CombinedFlow {
            return X0.f_2.C(flow, w2.c_2(stateFlow, 5), Y.g0_2(4, null))
        }

        /**
         * Creates the options only on the first call. Later calls hand the same instance to block,
         * so the changes from successive calls build up.
         */
        @JvmStatic
        fun configureOptions(builder: OptionsBuilder, block: (ConfigOptions) -> Unit) {
            if (builder.options == null) {
                builder.options = ConfigOptions(null, 2047)
            }
            block(builder.options!!)
        }

        @JvmStatic
        fun undeliveredElementHandler(
            onUndeliveredElement: (Any?) -> Unit,
            element: Any?,
            context: CoroutineContext
        ): Y.Y_2 {
            return Y.Y_2(onUndeliveredElement, element, context, 6)
        }

        /**
         * Uses representation.b() as the cache key when it is non-null. Otherwise the key is the
         * string of rangedUri.b applied to the a field of representation.b's first entry, so that
         * list needs at least one entry. The flags and c() are applied before a() builds the
         * result.
         */
        @JvmStatic
        fun buildDataSpec(representation: v5.m_2, baseUrl: String?, rangedUri: v5.j_2, flags: Int): O5.q_2 {
            val builder = O5.p_2()
            builder.a = resolveToUri(baseUrl, rangedUri.c)
            builder.f = rangedUri.a
            builder.g = rangedUri.b
            val cacheKey = representation.b()
            builder.d(cacheKey ?: rangedUri.b((representation.b.get(0) as v5.b_2).a).toString())
            builder.b(flags)
            builder.c()
            return builder.a()
        }

        /**
         * Returns null instead of throwing when building the payload fails, logging under
         * BillingLogger, so callers must handle null. The billing result's a and b fields and
         * failureReason go into the inner result, and eventType goes onto the outer log.
         */
        @JvmStatic
        fun createBillingResultLog(failureReason: Int, eventType: Int, billingResult: O3.h_2): zzhy? {
            return try {
                val logBuilder = zzhy.zzv()
                val resultBuilder = zzii.zzv()
                resultBuilder.zzk(billingResult.a)
                resultBuilder.zzj(billingResult.b)
                resultBuilder.zzl(failureReason)
                logBuilder.zzi(resultBuilder)
                logBuilder.zzk(eventType)
                logBuilder.zzc() as zzhy
            } catch (e: Exception) {
                zzb.zzl("BillingLogger", "Unable to create logging payload", e)
                null
            }
        }

        /**
         * Follows the same null-on-failure rule as createBillingResultLog, with only the event
         * type recorded.
         */
        @JvmStatic
        fun createBillingEventLog(eventType: Int): zzic? {
            return try {
                val logBuilder = zzic.zzv()
                logBuilder.zzj(eventType)
                logBuilder.zzc() as zzic
            } catch (e: Exception) {
                zzb.zzl("BillingLogger", "Unable to create logging payload", e)
                null
            }
        }

        /**
         * A throw from the handler never propagates. With no earlier exception, a new one with e
         * as its cause is returned. With an earlier one, e is added to it as suppressed, unless
         * its cause is that same e, in which case a fresh exception replaces it. Without a throw,
         * the passed value, possibly null, comes back unchanged, so it can be passed in again for
         * the next element.
         */
        @JvmStatic
        fun callUndeliveredElementCatchingException(
            onUndeliveredElement: (Any?) -> Unit,
            element: Any?,
            undeliveredElementException: androidx.fragment.app.w_2?
        ): androidx.fragment.app.w_2? {
            try {
                onUndeliveredElement(element)
            } catch (e: Throwable) {
                if (undeliveredElementException == null || undeliveredElementException.cause === e) {
                    return androidx.fragment.app.w_2(14, "Exception in undelivered element handler for $element", e)
                }
                addSuppressedCompat(undeliveredElementException, e)
            }
            return undeliveredElementException
        }

        @JvmStatic
        @Throws(O4.w0_2::class)
        fun checkContainerInput(message: String?, expression: Boolean) {
            if (!expression) {
                throw O4.w0_2.a(message, null)
            }
        }

        /**
         * Values 0 to 4 from u.h_2.d pass through unchanged. Any other value maps to 5 only when
         * the SDK is 30 or later and the raw networkType is exactly 6. For example, 6 on SDK 29
         * throws, with A9.a_2.E's text in the message.
         */
        @JvmStatic
        fun networkTypeToInt(networkType: Int): Int {
            A9.a_2.v(networkType, "networkType")
            return when (u.h_2.d(networkType)) {
                0 -> 0
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                else -> {
                    if (Build.VERSION.SDK_INT < 30 || networkType != 6) {
                        throw IllegalArgumentException("Could not convert " + A9.a_2.E(networkType) + " to int")
                    }
                    5
                }
            }
        }
    }
}
