// First-commit branch of MultiTextWatcher that can't compile, left out of the build
// (excluded-sources.txt): for a TextInputLayout target it calls the layout's minified private
// members (u, O0, z, n, H_3, v). Nothing in the build constructs a MultiTextWatcher with a kind
// other than 0 (ticket booking MainFragment) or 1 (SuggestDestinationDialog).
package ticket.booking.ui

import android.text.Editable
import com.google.android.material.textfield.TextInputLayout

abstract class MultiTextWatcherAside(
    val target: Any,
    val kind: Int
) {

    fun afterTextChanged(editable: Editable?) {
        when (kind) {
            else -> {
                val textInputLayout = target as TextInputLayout
                textInputLayout.u(!textInputLayout.O0, false)
                if (textInputLayout.z) {
                    textInputLayout.n(editable)
                }
                if (textInputLayout.H_3) {
                    textInputLayout.v(editable)
                }
            }
        }
    }
}
