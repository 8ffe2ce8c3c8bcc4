// Stand-in for the Lottie dialog library (io.github.zenroria.lottie_dialog), for this rebuild: a small
// working replacement built on the served Lottie view and AppCompat/Material dialogs.
package io.github.zenroria.lottie_dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * What a message dialog shows: an optional animation, a title, an optional message, a positive
 * button (OK unless set) and an optional negative one. Builder blocks fill it in order.
 */
class LottieDialogBuilder {
    /** 1: a dialog in the middle of the screen; 2: a bottom sheet. */
    @JvmField var type: Int = TYPE_SHEET
    @JvmField var theme: DialogTheme = DialogTheme.DAY_NIGHT
    @JvmField var animation: AnimationBuilder? = null
    @JvmField var title: TextConfig = TextConfig()
    @JvmField var message: TextConfig? = null
    @JvmField var positiveButton: DialogButton = DialogButton(android.R.string.ok)
    @JvmField var negativeButton: DialogButton? = null
    @JvmField var cancelOptions: CancelOptions = CancelOptions()
    @JvmField var showOptions: ShowOptions = ShowOptions()
    @JvmField var dismissOptions: DismissOptions = DismissOptions(null)
    @JvmField var cancelCallback: CancelCallback = CancelCallback()

    fun setAnimation(animationRes: Int) {
        animation = AnimationBuilder().apply { this.animationRes = animationRes }
    }

    fun withAnimation(block: (AnimationBuilder) -> Any?) {
        animation = AnimationBuilder().also { block(it) }
    }

    fun setTitle(textRes: Int) {
        title = TextConfig(textRes)
    }

    fun setMessage(textRes: Int) {
        message = TextConfig(textRes)
    }

    fun withPositiveButton(block: (DialogButton) -> Any?) {
        block(positiveButton)
    }

    fun onPositiveClick(onClick: (Dialog) -> Any?) {
        positiveButton.onClick = onClick
    }

    fun withNegativeButton(block: (DialogButton) -> Any?) {
        negativeButton = DialogButton().also { block(it) }
    }

    /** A negative button with this text that only closes the dialog. */
    fun withNegativeButton(textRes: Int) {
        negativeButton = DialogButton(textRes)
    }
}

/** The message dialog. */
object LottieDialog {
    @JvmField val factory = Factory()

    class Factory {
        /**
         * Builds the dialog (not shown yet) and returns it with its dismiss callback, which
         * [DialogPresenter.show] runs when the dialog goes away.
         */
        fun create(
            context: Context,
            inflater: LayoutInflater,
            scope: CoroutineScope,
            vararg builders: (LottieDialogBuilder) -> Any?,
        ): Pair<Dialog, (DialogInterface) -> Unit> {
            val spec = LottieDialogBuilder()
            for (builder in builders) builder(spec)
            val views = DialogViews(context, spec.theme)
            val positive = views.addButton(false)
            val negative = views.addButton(true)
            val dialog = createWindow(views.context, views.root, spec.type)
            val animation = spec.animation
            if (animation != null) {
                animation.bind(views.header, views.animation, views.iconButton, dialog, spec.type)
            } else {
                views.hideHeader()
            }
            spec.title.applyTo(views.title)
            spec.message?.applyTo(views.message) ?: run { views.message.visibility = android.view.View.GONE }
            spec.positiveButton.bind(dialog, positive, scope)
            spec.negativeButton?.bind(dialog, negative, scope)
            spec.cancelOptions.applyTo(dialog)
            spec.showOptions.applyTo(dialog)
            val onDismiss = DismissListener(ArrayList<Job>(), spec.dismissOptions)
            dialog.setOnDismissListener(onDismiss)
            spec.cancelCallback.applyTo(dialog)
            return dialog to onDismiss
        }
    }
}

/**
 * Builds a message dialog with the builder blocks and shows it for this fragment under the given
 * id; a dialog with the same id that is still showing is not shown twice.
 */
fun Fragment.lottieConfirmationDialog(
    id: Int,
    vararg builders: (LottieDialogBuilder) -> Any?,
    builder: (LottieDialogBuilder) -> Any?,
) {
    val (dialog, onDismiss) = LottieDialog.factory.create(
        requireContext(),
        layoutInflater,
        viewLifecycleOwner.lifecycleScope,
        *builders,
        builder,
    )
    DialogPresenter.show(this, dialog, "", onDismiss, id)
}
