/*
 * Static view helpers that Java can call through @JvmStatic, plus a Kotlin extension that forwards
 * to gone; reveal and setTextRes only delegate to visible and setTextResource.
 */
package viewext

import android.view.View
import android.widget.TextView

/** Visibility and text helpers for views. */
object ViewExtensions {

    @JvmStatic
    fun gone(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun visible(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun reveal(view: View) = visible(view)

    // Shown when the condition answers true, else gone.
    @JvmStatic
    fun visibleIf(view: View, condition: () -> Any?) {
        // The comparison is with Boolean true, so a null or any non-Boolean result also gives
        // GONE.
        view.visibility = if (condition() == true) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setTextResource(view: TextView, textRes: Int) {
        view.setText(textRes)
    }

    @JvmStatic
    fun setTextRes(view: TextView, textRes: Int) = setTextResource(view, textRes)
}

fun View.gone() = ViewExtensions.gone(this)
