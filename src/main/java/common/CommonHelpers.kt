/*
 * Gathers static helpers for index checks, array growth and turning title, button and text protos
 * into content models, plus a themed dialog builder and interface overrides whose behaviour
 * switches on the kind field. The proto helpers share one flow: createContentBuilder seeds a
 * ContentBuilder from the title, and buildButtonModel adds a button only when the button proto
 * differs from its default instance, throwing IllegalArgumentException when a required colour or
 * text is missing. showDialog applies the caller's lambdas to one DialogBuilder, creates the
 * dialog, then binds or hides each view and gathers coroutine jobs in the builder's jobs list,
 * which the dismiss listener also receives. Each override reads kind, fixed by a constructor, to
 * choose a cast or an executor, so objects passed in must match the kind chosen at construction.
 */
package common

import collectors.SwitchLambda

import elements.ElementAccessor
import elements.PrimaryElement
import elements.SecondaryElement

import grpc.GrpcUtil
import grpc.ReadOperation
import grpc.ReadableBuffer
import grpc.ResourceCloser
import grpc.ResourceFactory

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleCoroutineScopeImpl

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.progressindicator.LinearProgressIndicator

import content.ContentBuilder

import dialogbuilder.DialogBuilder
import dialogfactory.createDialog
import dismiss.OnDismissLambda
import features.FeatureFlagData
import filter.ItemFilter
import model.ButtonModel
import model.ContentModel
import model.TextModel
import progress.IndicatorLambda
import session.SessionData
import settings.Settings
import settings.SettingsJsonTransform
import theme.ThemeColors
import viewext.configure
import viewext.gone

import java.io.OutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject

import proto.ButtonProto
import proto.TextProto
import proto.TitleProto

class CommonHelpers : SettingsJsonTransform, ElementAccessor, ResourceFactory, ResourceCloser, ReadOperation, ItemFilter {
    companion object {
        /**
         * Accepts indexes from 0 up to size, with size excluded: index 3 with size 3 throws
         * IndexOutOfBoundsException, and so does any index when size is 0.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Unlike checkElementIndex, size itself passes, since a position may point just past the
         * last element: index 3 with size 3 is accepted, but 4 throws.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Bounds are checked before order, so start 2, end 5, size 4 throws
         * IndexOutOfBoundsException, while start 3, end 2, size 4 throws IllegalArgumentException.
         * An empty range where start equals end passes.
         */
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end > size) {
                throw IndexOutOfBoundsException("fromIndex: $start, toIndex: $end, size: $size")
            }
            if (start > end) {
                throw IllegalArgumentException("fromIndex: $start > toIndex: $end")
            }
        }

        /**
         * Returns a model holding only the title when buttonProto equals its default instance.
         * Otherwise the button's own colour becomes the ButtonModel's second argument, and its
         * text proto becomes the TextModel.
         */
        @JvmStatic
        fun buildButtonModel(title: TitleProto, buttonProto: ButtonProto): ContentModel {
            val contentBuilder = createContentBuilder(title)
            if (!buttonProto.equals(ButtonProto.getDefaultInstance())) {
                var buttonText: String? =
                    if (TextUtils.isEmpty(buttonProto.color)) null else buttonProto.color

                var textModel: TextModel? = null
                if (buttonProto.hasText()) {
                    val text = buttonProto.text
                    val string: String? =
                        if (TextUtils.isEmpty(text.text)) null
                        else text.text

                    var color: String? = null
                    if (!TextUtils.isEmpty(text.color)) {
                        color = text.color
                    }

                    // The text colour is checked before the button colour, so a button whose text
                    // has no colour fails with the text message even when the button colour is
                    // also empty.
                    if (TextUtils.isEmpty(color)) {
                        throw IllegalArgumentException("Text model must have a color")
                    }
                    textModel = TextModel(string, color)
                }

                // A non-default button that has a colour but no text passes this check and then
                // throws, because textModel is still null.
                if (TextUtils.isEmpty(buttonText)) {
                    throw IllegalArgumentException("Button model must have a color")
                }
                if (textModel == null) {
                    throw IllegalArgumentException("Button model must have text")
                }
                contentBuilder.button = ButtonModel(textModel, buttonText)
            }
            return contentBuilder.build()
        }

        /**
         * Empty text turns into null rather than an empty string, but an empty colour throws
         * IllegalArgumentException, so a proto with text and no colour is rejected.
         */
        @JvmStatic
        fun buildTextModel(textProto: TextProto): TextModel {
            val color: String? = if (TextUtils.isEmpty(textProto.color)) null else textProto.color
            var text: String? = null
            if (!TextUtils.isEmpty(textProto.text)) {
                text = textProto.text
            }
            if (TextUtils.isEmpty(color)) {
                throw IllegalArgumentException("Text model must have a color")
            }
            return TextModel(text, color)
        }

        /**
         * An empty title leaves the builder's title unset. The builder's other two arguments are
         * 15 and 0 on every call.
         */
        @JvmStatic
        fun createContentBuilder(title: TitleProto): ContentBuilder {
            val contentBuilder = ContentBuilder(15, 0)

            if (!TextUtils.isEmpty(title.text)) {
                val titleContent = title.text
                if (!TextUtils.isEmpty(titleContent)) {
                    contentBuilder.title = titleContent
                }
            }

            return contentBuilder
        }

        /**
         * Every call returns the same fixed Settings values except the expiry, which is the
         * current wall-clock time in millis plus 3,600,000.
         */
        @JvmStatic
        fun createBackoffPolicy(currentTimeProvider: CommonHelpers): Settings {
            val retryWithoutAttached = SessionData(8, 4, 0)
            val byLocalRole = FeatureFlagData(true, false, false)
            // Expires one hour from now.
            val serverTimeoutFinishMillis = System.currentTimeMillis() + 3600000
            return Settings(serverTimeoutFinishMillis, retryWithoutAttached, byLocalRole, 10.0, 1.2, 60)
        }

        // Grows by half, at least to growMinimum, capped just below Integer.MAX_VALUE.
        @JvmStatic
        fun growCapacity(originalCapacity: Int, growMinimum: Int): Int {
            // shr 1 halves by shifting, so 10 grows to 15 and an odd 7 grows to 10.
            var newCapacity = originalCapacity + (originalCapacity shr 1)
            // Comparing by subtraction is the overflow-aware idiom. With original 10 and minimum
            // 20, 15 minus 20 is negative, so 20 is used. A sum that wrapped negative, such as
            // 2,000,000,000 growing to -1,294,967,296, still gives a positive difference against
            // 2147483639 below and is capped.
            if (newCapacity - growMinimum < 0) {
                newCapacity = growMinimum
            }
            // Results above 2147483639 are cut back to that value. Integer.MAX_VALUE is returned
            // only when growMinimum itself exceeds 2147483639.
            if (newCapacity - 2147483639 > 0) {
                newCapacity = if (growMinimum > 2147483639) Integer.MAX_VALUE else 2147483639
            }
            return newCapacity
        }
    }

    /**
     * The builder lambdas run in order on one shared DialogBuilder, so a later lambda can
     * overwrite what an earlier one set. Returns the dialog paired with a SwitchLambda holding
     * that same builder.
     */
    fun showDialog(
        context: Context,
        inflater: LayoutInflater,
        coroutineScope: LifecycleCoroutineScopeImpl,
        vararg builders: (DialogBuilder) -> Unit
    ): Pair<Dialog, SwitchLambda> {
        val dialogSuperBuilderUi = DialogBuilder()
        for (builder in builders) {
            builder.invoke(dialogSuperBuilderUi)
        }

        // Type and style are read only after every lambda has run, so the last value set wins.
        val (dialog, view) = createDialog(
            context,
            inflater,
            2131558531,
            dialogSuperBuilderUi.type,
            dialogSuperBuilderUi.style
        )
        val containerImageView = view.findViewById<FrameLayout>(R.id.containerImageView)
        val lottieView = view.findViewById<LottieAnimationView>(R.id.lottieView)
        val imageView = view.findViewById<ImageView>(R.id.imageView)
        val titleTextView = view.findViewById<TextView>(R.id.titleTextView)
        val messageTextView = view.findViewById<TextView>(R.id.messageTextView)
        val progressBar = view.findViewById<LinearProgressIndicator>(R.id.progressBar)

        // With a progressBarUi the image area is bound to it. Without one, the animation view, the
        // image and their container are all hidden.
        dialogSuperBuilderUi.progressBarUi?.apply {

            bind(containerImageView, lottieView, imageView, dialog, dialogSuperBuilderUi.type)

        } ?: run {
            lottieView.gone()
            imageView.gone()
            containerImageView.gone()
        }

        val type = dialogSuperBuilderUi.type
        // Only type 2 gets this handling. If the real display size is larger than the visible size
        // in either dimension, the window may draw without layout limits.
        if (type == 2) {
            val dm = DisplayMetrics()
            val wm = (dialog.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            val display = wm.defaultDisplay
            display.getRealMetrics(dm)
            val dmAfterImmersiveMode = DisplayMetrics()
            display.getMetrics(dmAfterImmersiveMode)
            val realW = dm.widthPixels
            val realH = dm.heightPixels
            val visibleW = dmAfterImmersiveMode.widthPixels
            val visibleH = dmAfterImmersiveMode.heightPixels
            val isImmersive = realW > visibleW || realH > visibleH
            // The title is padded only when no message animation exists. Otherwise the message
            // branch below pads the message instead, so at most one of the two text views gets the
            // navigation bar height added.
            if (isImmersive && dialogSuperBuilderUi.messageTextViewFadeInAnimationBuilderUi == null) {
                dialog.window?.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
                // Keep the text above the navigation bar.
                val paddingContext = titleTextView.context
                // getIdentifier returns 0 when the dimension does not exist, and
                // getDimensionPixelSize then throws. runCatching turns that into null, so the
                // padding is skipped rather than crashing.
                runCatching {
                    val identifier = paddingContext.resources.getIdentifier("navigation_bar_height", "dimen", "android")
                    paddingContext.resources.getDimensionPixelSize(identifier)
                }.getOrNull()?.let { navigationBarHeight ->
                    titleTextView.setPadding(
                        titleTextView.paddingLeft,
                        titleTextView.paddingTop,
                        titleTextView.paddingRight,
                        titleTextView.paddingBottom + navigationBarHeight
                    )
                }
            }
        }

        // The title is bound on every path. The message view is hidden when there is no message
        // animation.
        dialogSuperBuilderUi.titleTextViewFadeInAnimationBuilderUi.bind(titleTextView)

        dialogSuperBuilderUi.messageTextViewFadeInAnimationBuilderUi?.apply {

            if (type == 2) {
                val dm = DisplayMetrics()
                val wm =
                    (dialog.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                val display = wm.defaultDisplay
                display.getRealMetrics(dm)
                val dmAfterImmersiveMode = DisplayMetrics()
                display.getMetrics(dmAfterImmersiveMode)
                val realW = dm.widthPixels
                val realH = dm.heightPixels
                val visibleW = dmAfterImmersiveMode.widthPixels
                val visibleH = dmAfterImmersiveMode.heightPixels
                val isImmersive = realW > visibleW || realH > visibleH
                if (isImmersive) {
                    dialog.window?.setFlags(
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    )
                    val paddingContext = messageTextView.context
                    runCatching {
                        val identifier = paddingContext.resources.getIdentifier("navigation_bar_height", "dimen", "android")
                        paddingContext.resources.getDimensionPixelSize(identifier)
                    }.getOrNull()?.let { navigationBarHeight ->
                        messageTextView.setPadding(
                            messageTextView.paddingLeft,
                            messageTextView.paddingTop,
                            messageTextView.paddingRight,
                            messageTextView.paddingBottom + navigationBarHeight
                        )
                    }
                }
            }

            bind(messageTextView)
        } ?: run {
            messageTextView.gone()
        }

        dialog.setCancelable(dialogSuperBuilderUi.cancelableUi.cancelable)
        dialog.setCanceledOnTouchOutside(dialogSuperBuilderUi.cancelableUi.canceledOnTouchOutside)

        dialogSuperBuilderUi.onDialogStartedUiBuilderUi.bind(dialog)

        // The started coroutine's Job goes into the builder's jobs list, the same list that is
        // later given to the dismiss listener.
        val onDialogStartedListener = dialogSuperBuilderUi.onDialogStartedListenerCoroutine
        val jobs = dialogSuperBuilderUi.jobs

        onDialogStartedListener?.let {
            jobs.add(
                it.invoke(
                    dialog,
                    coroutineScope
                )
            )
        }

        // A null or non-positive total skips the countdown and leaves the progress bar
        // unconfigured. Otherwise max is the total in millis and each tick adds 1000. A 2500 ms
        // total ticks three times, sets progress to 1000, 2000 and 3000, and binds delayItem after
        // about 3 seconds.
        dialogSuperBuilderUi.totalProgressBar?.let { totalProgressBar ->
            val totalMillis = totalProgressBar.toLong()
            if (totalMillis <= 0L) return@let

            progressBar.configure(IndicatorLambda(dialogSuperBuilderUi, 4))

            val delayItem = dialogSuperBuilderUi.delayMillisCountDownProgressBarItemUi

            progressBar.max = totalMillis.toInt()
            progressBar.progress = 0

            jobs.add(coroutineScope.launch {
                var elapsedMillis = 0L
                while (elapsedMillis < totalMillis) {
                    delay(1000L)
                    elapsedMillis += 1000L
                    progressBar.progress = elapsedMillis.toInt()
                }
                delayItem.bind(dialog)
            })
        }

        val cancelListener = dialogSuperBuilderUi.cancelListenerBuilderUi
        // The dismiss listener receives the jobs list together with the builder's cancel listener.
        dialog.setOnDismissListener(OnDismissLambda(1, jobs, cancelListener))

        dialogSuperBuilderUi.onDialogCancelListenerBuilderUi.bind(dialog)

        dialog.window?.setNavigationBarColor(
            ThemeColors.resolve(
            4,
            view.context
        )
        )

        return dialog to SwitchLambda(dialogSuperBuilderUi, 27)
    }

    /**
     * Every override branches on this value. The no-arg constructor leaves it at 21, which falls
     * into the else branch of every when block.
     */
    var kind: Int = 21

    constructor() {

    }

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Only 11, 17, 18, 19, 28 and 29 are kept, and every other value becomes 10. This constructor
     * can therefore never produce 20, 22 or 24, so its instances always take the else branches.
     */
    constructor(kind: Int, ignored: Int) {
        this.kind = when (kind) {
            11 -> 11
            28 -> 28
            29 -> 29
            17 -> 17
            18 -> 18
            19 -> 19
            else -> 10
        }
    }
    /**
     * Kind 24 expects a ScheduledExecutorService and any other kind an ExecutorService; a
     * mismatched instance throws ClassCastException. shutdown lets queued tasks finish but refuses
     * new ones.
     */
    override fun close(instance: Any) {
        when (kind) {
            24 -> (instance as ScheduledExecutorService).shutdown()
            else -> (instance as ExecutorService).shutdown()
        }
    }
    /**
     * Kind 24 makes a one-thread scheduled pool named by the grpc-timer pattern. Any other kind
     * makes a cached pool named by the grpc-okhttp pattern.
     */
    override fun create(): Any {
        when (kind) {
            24 -> {
                val executor = Executors.newScheduledThreadPool(1, GrpcUtil.threadFactory("grpc-timer-%d"))
                try {
                    // Reflection turns on removal of cancelled tasks from the queue when the
                    // executor class offers setRemoveOnCancelPolicy. A missing method is ignored
                    // and the pool is used without it. Other reflective failures are rethrown, and
                    // checked ones are wrapped in RuntimeException.
                    val method = executor.javaClass.getMethod(
                        "setRemoveOnCancelPolicy", Boolean::class.javaPrimitiveType
                    )
                    method.invoke(executor, java.lang.Boolean.TRUE)
                } catch (ignored: NoSuchMethodException) {
                } catch (e: RuntimeException) {
                    throw e
                } catch (e: Exception) {
                    throw RuntimeException(e)
                }
                // The wrapper hides the concrete executor, so callers cannot cast it back to
                // change its settings.
                return Executors.unconfigurableScheduledExecutorService(executor)
            }
            else -> return Executors.newCachedThreadPool(GrpcUtil.threadFactory("grpc-okhttp-%d"))
        }
    }
    /**
     * Kind 20 treats the element as a PrimaryElement and any other kind as a SecondaryElement.
     * count follows the same rule.
     */
    override fun flag(element: Any): Boolean {
        return when (kind) {
            20 -> (element as PrimaryElement).flag()
            else -> (element as SecondaryElement).flag()
        }
    }
    /**
     * Kind 22 discards length bytes from the buffer. Any other kind copies them to destination,
     * which must then be an OutputStream. Both branches return 0.
     */
    override fun read(buffer: ReadableBuffer, length: Int, destination: Any?, offset: Int): Int {
        return when (kind) {
            22 -> {
                buffer.skipBytes(length)
                0
            }
            else -> {
                buffer.readBytes(destination as OutputStream, length)
                0
            }
        }
    }
    override fun count(element: Any): Int {
        return when (kind) {
            20 -> (element as PrimaryElement).count()
            else -> (element as SecondaryElement).count()
        }
    }
    override fun buildFromJson(currentTimeProvider: CommonHelpers, json: JSONObject): Settings {
        return createBackoffPolicy(currentTimeProvider)
    }
    /**
     * Rejects every item, whatever the kind.
     */
    override fun matches(item: Any): Boolean {
        return false
    }
}
