/*
 * Makes a span of text underlined and clickable, and a click runs the function held as the pair's
 * second value.
 */
package app.ui.tasks

import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Clickable span that underlines text and triggers action
 */
class UnderlineClickSpan(private val actionPair: Pair<*, *>) : ClickableSpan() {
    override fun onClick(widget: View) {
        val tv = widget as TextView
        val s = tv.text as Spannable
        // Collapses any selection to position 0 before the action runs, and invalidate redraws the
        // text.
        Selection.setSelection(s, 0)
        tv.invalidate()
        (actionPair.second as () -> Any?).invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
    }
}
