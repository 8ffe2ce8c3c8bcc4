// First-commit members of CommonUi that can't compile against the served libraries, left out of
// the build (excluded-sources.txt): the reCAPTCHA / Firebase Auth token path (runWithRecaptcha,
// runWithToken; reCAPTCHA and firebase-auth are not served, the stand-in has no recaptcha helper),
// process/onSizeChanged (payload.Payload, outcome.Outcome, support.PathTarget exist nowhere),
// postIntResult/postTypeface (callback.IntResultRunnable, fonts.TypefaceResultRunnable exist
// nowhere), getOrientation/getImageType (image.decode.MarkableStream, glide's
// RecyclableBufferedInputStream under another name), computeSampleSize (layout.LayoutState,
// values.IntPair), isPerfLogcatEnabled (Firebase Performance's logger; firebase-perf is not in the
// offline repository), and four Lottie decoders over animatable.*, parsing.*, reader.* and
// util.DisplayScale (KeyframesParser.parse, which they stand for, is package-private). Nothing
// calls or implements any of them (CommonUi has no subclass).
package app.ui3

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import animatable.AnimatableValue
import animatable.ScaledAnimatableValue
import animation.Composition
import callback.IntResultRunnable
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.google.android.gms.internal.firebase_auth_api.zzadt
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import components.RecaptchaHelper
import errors.ValueParseException
import fallback.FallbackContinuation
import fonts.TypefaceResultRunnable
import image.decode.MarkableStream
import java.io.IOException
import java.io.InputStream
import layout.LayoutState
import outcome.Outcome
import parsing.AnimatableParser
import parsing.PrimaryValueParser
import parsing.ScaledValueParser
import parsing.SecondaryValueParser
import parsing.TypedValueParser
import payload.Payload
import perf.PerfLog
import reader.ValueReader
import reader.ValueStreamReader
import retry.RetryContinuation
import support.PathTarget
import tokens.TokenContinuation
import util.DisplayScale
import values.IntPair

/**
 * Subclasses supply onSizeChanged, process and runWithToken, and runWithRecaptcha builds on
 * runWithToken; the companion helpers use only their arguments and the cached logcatEnabled value.
 */
abstract class CommonUiAside {

    abstract fun onSizeChanged(width: Float, height: Float, target: PathTarget)

    abstract fun process(payload: Payload): Outcome

    fun postIntResult(status: Int) {
        // A new main-looper Handler is made on each call, so the IntResultRunnable built from this
        // and status runs later on the main thread, never inline in the caller.
        Handler(Looper.getMainLooper()).post(IntResultRunnable(this, status, 0))
    }

    fun postTypeface(typeface: Typeface?) {
        // Same hand-off as postIntResult; typeface may be null and is passed on unchanged.
        Handler(Looper.getMainLooper()).post(TypefaceResultRunnable(1, this, typeface))
    }

    abstract fun runWithToken(token: String?): Task<Any?>

    /**
     * The verification path is taken only when auth has a helper and its config's zzc() returns
     * true; in every other case, including a missing helper or config, the call goes through
     * runWithToken(null) and FallbackContinuation.
     */
    fun runWithRecaptcha(auth: FirebaseAuth, identifier: String?, action: RecaptchaAction?): Task<Any?> {
        val tokenContinuation = TokenContinuation(this, 19)
        // Reads auth.j while holding auth's monitor, so the read is ordered with other code that
        // locks auth.
        val helper: RecaptchaHelper? = synchronized(auth) { auth.j }
        if (helper != null) {
            val config = helper.config as zzadt?
            if (config != null && config.zzc()) {
                val task = helper.verify(identifier, false, action)
                val retry = RetryContinuation(identifier, helper, action, tokenContinuation)
                // Order matters: tokenContinuation handles the verify result first, and retry then
                // receives that outcome together with the same identifier, helper, action and
                // tokenContinuation.
                return task.continueWithTask(tokenContinuation).continueWithTask(retry)
            }
        }
        return runWithToken(null).continueWithTask(FallbackContinuation(action, auth, identifier, tokenContinuation))
    }

    companion object {
        @JvmStatic
        fun isPerfLogcatEnabled(context: Context): Boolean {
            // A cached result is returned as is; only a miss reads the manifest meta-data flag,
            // which defaults to false when absent and is then cached.
            return logcatEnabled?.let {
                it
            } ?: try {
                context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                ).metaData.getBoolean("firebase_performance_logcat_enabled", false).also { result ->
                    logcatEnabled = result
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // A missing package or a null metaData bundle logs and returns false without
                // caching, so the next call reads the manifest again.
                PerfLog.getInstance().log("No perf logcat meta data found " + e.message)
                false
            } catch (e: NullPointerException) {
                PerfLog.getInstance().log("No perf logcat meta data found " + e.message)
                false
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getOrientation(pool: ArrayPool, stream: InputStream?, parsers: List<ImageHeaderParser>): Int {
            // -1 is the "no orientation" result, for a null stream as for parsers that all fail.
            stream ?: return -1
            // A stream without mark support is wrapped, so that mark and reset below work for
            // every parser.
            val bufferedInputStream = if (stream.markSupported()) stream else MarkableStream(stream, pool)

            // Every parser reads from the same start position.
            bufferedInputStream.mark(5 * 1024 * 1024)
            // The sequence is lazy: parsers run in list order and stop at the first result other
            // than -1. With parsers returning -1, then 6, the third is never called and 6 is
            // returned.
            return parsers.asSequence().map { parser ->
                try {
                    parser.getOrientation(bufferedInputStream, pool)
                } finally {
                    // The stream is rewound after each parser, also when one throws, and the
                    // exception then propagates to the caller.
                    bufferedInputStream.reset()
                }
            }.firstOrNull { orientation ->
                orientation != -1
            } ?: -1
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getImageType(pool: ArrayPool, stream: InputStream?, parsers: List<ImageHeaderParser>): ImageType {
            stream ?: return ImageType.UNKNOWN
            val bufferedInputStream = if (stream.markSupported()) stream else MarkableStream(stream, pool)
            bufferedInputStream.mark(5 * 1024 * 1024)
            // Walks parsers by index in list order, one parser per next() call.
            return object : Iterator<ImageHeaderParser> {
                var index = 0
                override fun hasNext(): Boolean {
                    return index < parsers.size
                }

                override fun next(): ImageHeaderParser {
                    return parsers[index++]
                }
            }.asSequence().map {
                try {
                    it.getType(bufferedInputStream)
                } finally {
                    bufferedInputStream.reset()
                }
            }.firstOrNull {
                it != ImageType.UNKNOWN
            } ?: ImageType.UNKNOWN
        }

        @JvmStatic
        fun computeSampleSize(state: LayoutState, mode: Int, invert: Boolean): IntPair {
            // For mode 1: first is 2 when currentMode() is 1, and second is 2 when invert is set.
            // For other modes, first is 2 when (currentMode() == 1) xor invert, and second is
            // always 1. Example: mode 3, currentMode() 0, invert true gives true, so IntPair(2,
            // 1); mode 1, currentMode() 1, invert true gives IntPair(2, 2).
            return (mode == 1).let { isModeOne ->
                (if (isModeOne) {
                    state.currentMode() == 1
                } else {
                    (state.currentMode() == 1).xor(invert)
                }).let { matches ->
                    (if (matches) {
                        2
                    } else {
                        1
                    }).let { first ->
                        (if (isModeOne && invert) {
                            2
                        } else {
                            1
                        }).let { second ->
                            IntPair(
                                first, second
                            )
                        }
                    }
                }
            }
        }

        @JvmStatic
        @Throws(ValueParseException::class)
        fun createBitmapDecoder(reader: ValueStreamReader, composition: Composition): AnimatableValue {
            // The four decoders differ only in reader type, scale, parser, final flag and the int
            // passed to the wrapper; this one parses at scale 1 with PrimaryValueParser and wraps
            // with 0.
            return AnimatableValue(0, AnimatableParser.parse(reader, composition, 1f, PrimaryValueParser.INSTANCE, false))
        }

        @JvmStatic
        @Throws(ValueParseException::class)
        fun createScaledDecoder(reader: ValueReader, composition: Composition, useHwBitmaps: Boolean): ScaledAnimatableValue {
            // The scale is DisplayScale.get() only when useHwBitmaps is set, otherwise 1.
            return ScaledAnimatableValue(AnimatableParser.parse(reader, composition, if (useHwBitmaps) DisplayScale.get() else 1F, ScaledValueParser.INSTANCE, false), 4)
        }

        @JvmStatic
        @Throws(ValueParseException::class)
        fun createSecondaryDecoder(reader: ValueStreamReader, composition: Composition): AnimatableValue {
            return AnimatableValue(2, AnimatableParser.parse(reader, composition, 1f, SecondaryValueParser.INSTANCE, false))
        }

        @JvmStatic
        @Throws(ValueParseException::class)
        fun createTypedDecoder(reader: ValueStreamReader, composition: Composition): AnimatableValue {
            // This is the only decoder that always scales by DisplayScale.get() and passes true as
            // the final flag.
            return AnimatableValue(3, AnimatableParser.parse(reader, composition, DisplayScale.get(), TypedValueParser.INSTANCE, true))
        }

    }
}
