/*
 * Opens the destination search screen with the focus in its text field and the on-screen keyboard
 * shown. The editor action listener handles what the keyboard's action key does.
 */
package app.renvovex.feature.onboardingv2.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.onboarding.ui.SearchEditorActionListener
import app.ui2.NavigationFragment
import databinding.SearchDestinationBinding
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

class SearchDestinationDialog : NavigationFragment<SearchDestinationBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The listener gets this fragment, so it can act on it when the keyboard's action key is
        // pressed.
        binding.text.setOnEditorActionListener(SearchEditorActionListener(this))

        // The activity's window, because the controller is built on the window that holds the
        // field.
        val window: Window = requireActivity().window
        // The search field takes the focus and the keyboard opens for it (the insets controller
        // picks the platform's way of showing it).
        binding.text.requestFocus()
        // Bound to the text field, so the keyboard is requested for the view that just took the
        // focus.
        val keyboardController = WindowInsetsControllerCompat(window, binding.text)
        keyboardController.show(WindowInsetsCompat.Type.ime())
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ) = SearchDestinationBinding.inflate(inflater, parent, false)
}
