// Stand-in for the Lottie dialog library (io.github.zenroria.lottie_dialog), for this rebuild: a small
// working replacement built on the served Lottie view and AppCompat/Material dialogs.
package io.github.zenroria.lottie_dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.progressindicator.LinearProgressIndicator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * What a loading dialog shows: an animation, a title and a message, and with a timeout a bar that
 * fills up second by second. When the time is up the timeout callback runs, and with autoDismiss
 * the dialog closes.
 */
class LottieLoadingDialogBuilder {
    /** 1: a dialog in the middle of the screen; 2: a bottom sheet. */
    @JvmField var type: Int = TYPE_SHEET
    @JvmField var theme: DialogTheme = DialogTheme.DAY_NIGHT
    @JvmField var animation: AnimationBuilder? = null
    @JvmField var title: TextConfig = TextConfig()
    @JvmField var message: TextConfig? = null
    @JvmField var cancelOptions: CancelOptions = CancelOptions()
    @JvmField var showOptions: ShowOptions = ShowOptions()
    /** Started with the dialog in its scope; its job is cancelled when the dialog goes away. */
    @JvmField var onStart: ((Dialog, CoroutineScope) -> Job)? = null
    @JvmField val jobs: MutableList<Job> = ArrayList()
    /** In milliseconds; none, zero or less shows no bar and never times out. */
    @JvmField var timeout: Long? = null
    @JvmField var autoDismiss: Boolean = false
    @JvmField var timeoutCallback: ((Dialog) -> Any?)? = null
    @JvmField var dismissOptions: DismissOptions = DismissOptions(null)
    @JvmField var cancelCallback: CancelCallback = CancelCallback()

    fun withAnimation(block: (AnimationBuilder) -> Any?) {
        animation = AnimationBuilder().also { block(it) }
    }

    /** The time is up: closes the dialog if it should, then runs the timeout callback. */
    fun onTimeout(dialog: Dialog) {
        if (autoDismiss) dialog.dismiss()
        timeoutCallback?.invoke(dialog)
    }
}

/** The loading dialog. */
object LottieLoadingDialog {
    @JvmField val factory = Factory()

    class Factory {
        /** Builds the dialog (not shown yet) and returns it with its dismiss callback. */
        fun create(
            context: Context,
            inflater: LayoutInflater,
            scope: CoroutineScope,
            vararg builders: (LottieLoadingDialogBuilder) -> Any?,
        ): Pair<Dialog, (DialogInterface) -> Unit> {
            val spec = LottieLoadingDialogBuilder()
            for (builder in builders) builder(spec)
            val views = DialogViews(context, spec.theme)
            val progress = LinearProgressIndicator(views.context)
            progress.visibility = View.GONE
            views.root.addView(progress, views.fullWidth(views.dp(16)))
            val dialog = createWindow(views.context, views.root, spec.type)
            val animation = spec.animation
            if (animation != null) {
                animation.bind(views.header, views.animation, null, dialog, spec.type)
            } else {
                views.hideHeader()
            }
            spec.title.applyTo(views.title)
            spec.message?.applyTo(views.message) ?: run { views.message.visibility = View.GONE }
            spec.cancelOptions.applyTo(dialog)
            spec.showOptions.applyTo(dialog)
            spec.onStart?.let { spec.jobs.add(it(dialog, scope)) }
            val total = spec.timeout ?: 0L
            if (total > 0L) {
                progress.visibility = View.VISIBLE
                progress.isIndeterminate = false
                progress.max = total.toInt()
                progress.progress = 0
                spec.jobs.add(scope.launch {
                    var elapsed = 0L
                    while (elapsed < total) {
                        delay(1000L)
                        elapsed += 1000L
                        progress.progress = elapsed.toInt()
                    }
                    spec.onTimeout(dialog)
                })
            }
            val onDismiss = DismissListener(spec.jobs, spec.dismissOptions)
            dialog.setOnDismissListener(onDismiss)
            spec.cancelCallback.applyTo(dialog)
            return dialog to onDismiss
        }
    }
}
