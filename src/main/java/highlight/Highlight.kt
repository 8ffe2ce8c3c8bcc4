/*
 * Draws a one-off highlight over an activity. HighlightTarget holds the target view, its two texts
 * and style settings. HighlightView.show reads them, builds a tinted full-screen FrameLayout
 * holding a vertical title and description column, and appends it to the window's decor view. A
 * tap removes it and calls onDismissed when cancelable.
 */
package highlight

import android.app.Activity
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils

/** What a highlight shows: the view it points at, its texts and how it is drawn. */
class HighlightTarget(
    val view: View,
    val title: CharSequence,
    val description: CharSequence,
) {
    /**
     * Colors, alpha and sizes are read only while show builds the overlay, but cancelable is read
     * again on every tap.
     */
    var outerColor: Int = Color.BLACK
    var outerAlpha: Float = 0.95f
    var targetColor: Int = Color.WHITE
    var titleColor: Int = Color.WHITE
    var descriptionColor: Int = Color.WHITE
    var titleSize: Int = 18
    var descriptionSize: Int = 16
    var drawShadow: Boolean = false
    var cancelable: Boolean = true
    var tintTarget: Boolean = false
    var transparentTarget: Boolean = false
    var radius: Int = 60
}

/**
 * Shows a highlight over the activity: a dimmed layer with the title and description next to the
 * target view. A tap anywhere removes it (when cancelable).
 */
object HighlightView {
    fun show(activity: Activity, target: HighlightTarget, onDismissed: () -> Unit = {}) {
        // Without a decor ViewGroup nothing is shown and onDismissed is never called.
        val decor = activity.window?.decorView as? ViewGroup ?: return
        val overlay = FrameLayout(activity)
        // outerAlpha is a 0–1 fraction scaled to a 0–255 alpha and truncated: the default 0.95
        // gives 242.
        overlay.setBackgroundColor(ColorUtils.setAlphaComponent(target.outerColor, (target.outerAlpha * 255).toInt()))
        val texts = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        texts.addView(TextView(activity).apply {
            text = target.title
            setTextColor(target.titleColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, target.titleSize.toFloat())
        })
        texts.addView(TextView(activity).apply {
            text = target.description
            setTextColor(target.descriptionColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, target.descriptionSize.toFloat())
        })
        // The texts sit above the target view.
        val location = IntArray(2)
        target.view.getLocationInWindow(location)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        // The distance from the decor's bottom edge to the target's top, plus radius as a gap.
        // With a decor height of 2000 and a target top of 1500, this gives 500 + 60 = 560. A
        // negative distance is clamped to 0.
        params.bottomMargin = (decor.height - location[1]).coerceAtLeast(0) + target.radius
        overlay.addView(texts, params)
        // Setting the listener makes the overlay clickable, so taps don't reach the views beneath
        // it. When cancelable is false, the overlay stays.
        overlay.setOnClickListener {
            if (target.cancelable) {
                decor.removeView(overlay)
                onDismissed()
            }
        }
        decor.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
