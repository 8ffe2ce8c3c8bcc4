/*
 * Zero-argument predicate that returns true when the wrapped TextView's current text is not blank.
 * Both id branches run the same check, so id never changes the result.
 */
package app.ui

import android.widget.TextView
import strings.StringUtils
import kotlin.jvm.internal.Lambda

class TextNotBlankCheck(
    @JvmField val view: TextView,
    @JvmField val id: Int,
) : Lambda<Boolean>(0), Function0<Boolean> {

    public override fun invoke(): Boolean {
        return when (id) {
            0 -> {
                val titleText: CharSequence = view.text
                !StringUtils.isBlank(titleText)
            }
            else -> {
                val size: CharSequence = view.text
                !StringUtils.isBlank(size)
            }
        }
    }
}
