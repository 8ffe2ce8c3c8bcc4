// Stand-in for the Lottie dialog library (io.github.zenroria.lottie_dialog), for this rebuild: a small
// working replacement built on the served Lottie view and AppCompat/Material dialogs.
package io.github.zenroria.lottie_dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

/**
 * The window of a dialog: a centred alert dialog (type 1) or a bottom sheet (type 2). The context
 * is the views' context, which already carries the theme's light or dark colours.
 */
internal fun createWindow(context: Context, content: View, type: Int): Dialog {
    if (type == TYPE_DIALOG) {
        val dialog = AlertDialog.Builder(context, MaterialR.style.ThemeOverlay_MaterialComponents_Dialog_Alert)
            .setView(content)
            .create()
        dialog.window?.setBackgroundDrawable(GradientDrawable().apply {
            cornerRadius = 16f * context.resources.displayMetrics.density
            setColor(DialogColors.surface(context))
        })
        return dialog
    }
    return BottomSheetDialog(context, MaterialR.style.ThemeOverlay_MaterialComponents_BottomSheetDialog).apply {
        setContentView(content)
    }
}

/** The views every dialog has: an animated header, a title and a message, in a vertical column. */
internal class DialogViews(context: Context, theme: DialogTheme) {
    /** DAY_NIGHT keeps the app theme's colours; DAY and NIGHT force the light or dark ones. */
    val context: Context = when (theme) {
        DialogTheme.DAY_NIGHT -> context
        DialogTheme.DAY -> ContextThemeWrapper(context, MaterialR.style.ThemeOverlay_MaterialComponents_Light)
        DialogTheme.NIGHT -> ContextThemeWrapper(context, MaterialR.style.ThemeOverlay_MaterialComponents_Dark)
    }
    private val density = context.resources.displayMetrics.density
    val root = LinearLayout(this.context).apply {
        orientation = LinearLayout.VERTICAL
        val padding = dp(24)
        setPadding(padding, padding, padding, padding)
    }
    val header = FrameLayout(this.context)
    val animation = LottieAnimationView(this.context)
    val iconButton = ImageButton(this.context)
    val title = TextView(this.context).apply { gravity = Gravity.CENTER }
    val message = TextView(this.context).apply { gravity = Gravity.CENTER }

    init {
        textAppearance(title, MaterialR.attr.textAppearanceHeadline6)
        textAppearance(message, MaterialR.attr.textAppearanceBody2)
        header.addView(animation, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dp(140)))
        header.addView(iconButton, FrameLayout.LayoutParams(dp(48), dp(48), Gravity.TOP or Gravity.END))
        root.addView(header, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        root.addView(title, fullWidth(dp(16)))
        root.addView(message, fullWidth(dp(8)))
    }

    fun dp(value: Int): Int = (value * density).toInt()

    fun fullWidth(topMargin: Int) = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
    ).apply { this.topMargin = topMargin }

    /** A filled button, or a text button for the secondary action. */
    fun addButton(secondary: Boolean): MaterialButton {
        val button = if (secondary) {
            MaterialButton(context, null, MaterialR.attr.borderlessButtonStyle)
        } else {
            MaterialButton(context)
        }
        button.visibility = View.GONE
        root.addView(button, fullWidth(dp(if (secondary) 4 else 24)))
        return button
    }

    /** Hides the header when there is no animation. */
    fun hideHeader() {
        animation.visibility = View.GONE
        iconButton.visibility = View.GONE
        header.visibility = View.GONE
    }

    fun textAppearance(view: TextView, attr: Int) {
        val value = TypedValue()
        if (context.theme.resolveAttribute(attr, value, true)) view.setTextAppearance(value.resourceId)
    }
}
