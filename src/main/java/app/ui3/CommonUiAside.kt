// First-commit members of CommonUi that can't compile against the served libraries, left out of
// the build (excluded-sources.local, README): the reCAPTCHA / Firebase Auth token path
// (runWithRecaptcha, runWithToken; reCAPTCHA and firebase-auth are not served, the stand-in has no
// recaptcha helper), process/onSizeChanged (payload.Payload, outcome.Outcome, support.PathTarget
// exist nowhere), isPerfLogcatEnabled (Firebase Performance's logger; firebase-perf is not in the
// offline repository), and three Lottie decoders that call the package-private
// KeyframesParser.parse. Nothing calls or implements any of them (CommonUi has no subclass).
package app.ui3

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.internal.firebase_auth_api.zzadt
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import com.airbnb.lottie.model.animatable.AnimatableColorValue
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue
import com.airbnb.lottie.model.animatable.AnimatablePointValue
import com.airbnb.lottie.model.animatable.AnimatableValue
import com.airbnb.lottie.parser.ColorParser
import com.airbnb.lottie.parser.IntegerParser
import com.airbnb.lottie.parser.KeyframesParser
import com.airbnb.lottie.parser.PointFParser
import com.airbnb.lottie.utils.Utils
import components.RecaptchaHelper
import fallback.FallbackContinuation
import outcome.Outcome
import payload.Payload
import perf.PerfLog
import retry.RetryContinuation
import support.PathTarget
import tokens.TokenContinuation

abstract class CommonUiAside {

    abstract fun onSizeChanged(width: Float, height: Float, target: PathTarget)

    abstract fun process(payload: Payload): Outcome

    abstract fun runWithToken(token: String?): Task<Any?>

    /**
     * With a helper present and its config's zzc() true, helper.verify runs first, then
     * tokenContinuation, then RetryContinuation. Otherwise runWithToken(null) runs and
     * FallbackContinuation handles its result.
     */
    fun runWithRecaptcha(auth: FirebaseAuth, identifier: String?, action: RecaptchaAction?): Task<Any?> {
        val tokenContinuation = TokenContinuation(this, 19)
        // The helper is read while holding the monitor of auth.
        val helper: RecaptchaHelper? = synchronized(auth) { auth.j }
        if (helper != null) {
            val config = helper.config as zzadt?
            if (config != null && config.zzc()) {
                val task = helper.verify(identifier, false, action)
                val retry = RetryContinuation(identifier, helper, action, tokenContinuation)
                return task.continueWithTask(tokenContinuation).continueWithTask(retry)
            }
        }
        return runWithToken(null).continueWithTask(FallbackContinuation(action, auth, identifier, tokenContinuation))
    }

    companion object {
        @JvmStatic
        fun isPerfLogcatEnabled(context: Context): Boolean {
            // Only a successful lookup is stored in logcatEnabled, so a failed lookup repeats on
            // the next call. A value set beforehand skips the manifest read.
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
                PerfLog.getInstance().log("No perf logcat meta data found " + e.message)
                false
            } catch (e: NullPointerException) {
                // metaData is null when the application declares no meta-data, which shows up here
                // as NullPointerException.
                PerfLog.getInstance().log("No perf logcat meta data found " + e.message)
                false
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createBitmapDecoder(reader: JsonReader, composition: LottieComposition): AnimatableValue<*, *> {
            return AnimatableColorValue(KeyframesParser.parse(reader, composition, 1f, ColorParser.INSTANCE, false))
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createSecondaryDecoder(reader: JsonReader, composition: LottieComposition): AnimatableValue<*, *> {
            return AnimatableIntegerValue(KeyframesParser.parse(reader, composition, 1f, IntegerParser.INSTANCE, false))
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createTypedDecoder(reader: JsonReader, composition: LottieComposition): AnimatableValue<*, *> {
            // Unlike the other decoders, this one always uses DisplayScale.get() and passes true
            // as the last parse flag.
            return AnimatablePointValue(KeyframesParser.parse(reader, composition, Utils.dpScale(), PointFParser.INSTANCE, true))
        }

    }
}
