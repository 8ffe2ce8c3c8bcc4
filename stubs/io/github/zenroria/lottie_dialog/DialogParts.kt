// Stand-in for the Lottie dialog library (io.github.zenroria.lottie_dialog), for this rebuild: a small
// working replacement built on the served Lottie view and AppCompat/Material dialogs.
package io.github.zenroria.lottie_dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.color.MaterialColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Colour scheme of a dialog: the app's day/night setting, or always light, or always dark. */
enum class DialogTheme { DAY_NIGHT, DAY, NIGHT }

/** Dialog types (an int in the library's API): 1 shows the dialog in the middle, 2 as a bottom sheet. */
internal const val TYPE_DIALOG = 1
internal const val TYPE_SHEET = 2

/** A title or message: a text, else a string resource; with neither the view is hidden. */
class TextConfig @JvmOverloads constructor(
    @JvmField var textRes: Int? = null,
    @JvmField var text: CharSequence? = null,
) {
    fun applyTo(view: TextView) {
        val value = text ?: textRes?.let { view.context.getText(it) }
        view.text = value
        view.visibility = if (value == null) View.GONE else View.VISIBLE
    }
}

/** A dialog button: its text and what a click runs (in the dialog's scope) before the dialog closes. */
class DialogButton @JvmOverloads constructor(@JvmField var textRes: Int? = null) {
    @JvmField var text: CharSequence? = null
    @JvmField var onClick: ((Dialog) -> Any?)? = null

    fun bind(dialog: Dialog, button: Button, scope: CoroutineScope) {
        button.text = text ?: textRes?.let { button.context.getText(it) }
        button.visibility = View.VISIBLE
        button.setOnClickListener {
            val callback = onClick
            // With no callback nothing is launched, but the dialog is still dismissed.
            if (callback != null) scope.launch { callback(dialog) }
            dialog.dismiss()
        }
    }
}

/**
 * The animation at the top of a dialog: a raw Lottie resource played in a loop, with optional
 * padding and margin (dimension resources), a round backdrop of the given size and colour, and a
 * last look at the view (speed and the like).
 */
class AnimationBuilder {
    @JvmField var animationRes: Int? = null
    @JvmField var paddingRes: Int? = null
    @JvmField var marginRes: Int? = null
    @JvmField var backgroundSizeRes: Int? = null
    @JvmField var backgroundColorRes: Int? = null
    @JvmField var viewConfig: ((LottieAnimationView) -> Any?)? = null

    /** The icon button of the header is not used by these dialogs; the dialog and its type are the caller's. */
    fun bind(container: FrameLayout, view: LottieAnimationView, iconButton: ImageButton?, dialog: Dialog, type: Int) {
        val resources = container.resources
        container.visibility = View.VISIBLE
        view.visibility = View.VISIBLE
        iconButton?.visibility = View.GONE
        animationRes?.let { view.setAnimation(it) }
        view.repeatCount = LottieDrawable.INFINITE
        paddingRes?.let { val px = resources.getDimensionPixelSize(it); view.setPadding(px, px, px, px) }
        marginRes?.let {
            val px = resources.getDimensionPixelSize(it)
            (container.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(px, px, px, px)
        }
        val size = backgroundSizeRes?.let { resources.getDimensionPixelSize(it) }
        if (size != null || backgroundColorRes != null) {
            view.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(backgroundColorRes?.let { ContextCompat.getColor(container.context, it) } ?: Color.TRANSPARENT)
            }
            if (size != null) view.layoutParams = FrameLayout.LayoutParams(size, size, Gravity.CENTER)
        }
        viewConfig?.invoke(view)
        view.playAnimation()
    }
}

/** Whether back presses and taps outside close the dialog. */
class CancelOptions {
    @JvmField var cancelable: Boolean = true
    @JvmField var canceledOnTouchOutside: Boolean = true

    fun applyTo(dialog: Dialog) {
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
    }
}

/** Runs when the dialog is shown. */
class ShowOptions {
    @JvmField var onShow: ((DialogInterface) -> Any?)? = null

    fun applyTo(dialog: Dialog) {
        onShow?.let { callback -> dialog.setOnShowListener { callback(it) } }
    }
}

/** Runs when the user cancels the dialog (back press, tap outside). */
class CancelCallback {
    @JvmField var onCancel: ((DialogInterface) -> Any?)? = null

    fun applyTo(dialog: Dialog) {
        onCancel?.let { callback -> dialog.setOnCancelListener { callback(it) } }
    }
}

/** Runs when the dialog goes away, whichever way. */
class DismissOptions(@JvmField var onDismiss: ((DialogInterface) -> Any?)?)

/** On dismiss: cancels the dialog's jobs, then runs the dismiss callback. */
class DismissListener(private val jobs: MutableList<Job>, private val options: DismissOptions) :
    DialogInterface.OnDismissListener, (DialogInterface) -> Unit {
    override fun onDismiss(dialog: DialogInterface) = invoke(dialog)

    override fun invoke(dialog: DialogInterface) {
        jobs.forEach { it.cancel(null) }
        jobs.clear()
        options.onDismiss?.invoke(dialog)
    }
}

/** Colours the dialogs take from the theme of their views. */
object DialogColors {
    /** The surface colour: the dialog background and the navigation bar under a sheet. */
    @JvmStatic
    fun surface(context: Context): Int =
        MaterialColors.getColor(context, com.google.android.material.R.attr.colorSurface, Color.WHITE)
}
