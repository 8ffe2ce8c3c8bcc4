package text

import android.widget.TextView
import viewext.ViewExtensions

/** Sets the view's text from a string resource. */
fun TextView.setTextRes(textRes: Int) = ViewExtensions.setTextRes(this, textRes)
