/*
 * Handles the editor action of the search dialog's text field. It reads the typed text, posts it
 * under "search_keyword" as the "search_destinations" fragment result, and dismisses the dialog.
 */
package app.onboarding.ui

import android.view.KeyEvent
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.renvovex.feature.onboardingv2.view.fragment.SearchDestinationDialog
import databinding.SearchDestinationBinding as DialogSearchDestinationBinding

class SearchEditorActionListener(
    private val dialog: SearchDestinationDialog
) : TextView.OnEditorActionListener {

    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        val binding = dialog.binding!! as DialogSearchDestinationBinding
        val resultBundle = bundleOf("search_keyword" to binding.etSearch.text.toString())
        dialog.setFragmentResult("search_destinations", resultBundle)
        dialog.dismiss()
        // Returning true marks the action as consumed, and every action ID is treated the same
        // way.
        return true
    }
}
