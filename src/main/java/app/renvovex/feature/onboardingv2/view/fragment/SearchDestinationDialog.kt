package app.renvovex.feature.onboardingv2.view.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.onboarding.ui.SearchEditorActionListener
import app.ui2.NavigationFragment
import databinding.SearchDestinationBinding
import keyboard.SoftKeyboardController
import viewcompat.InsetsControllerApi30
import viewcompat.MarketplaceRefreshAction

/**
 * Search field whose keyboard action is handled by SearchEditorActionListener.
 */
class SearchDestinationDialog : NavigationFragment<SearchDestinationBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.text.setOnEditorActionListener(SearchEditorActionListener(this))

        val window: Window = requireActivity().window
        val c = SoftKeyboardController(binding.text, 8)
        // The insets controller implementation depends on the platform version
        val keyboardController =
            when {
                // Window.insetsController exists only from API 30 (R). Older versions fall back to
                // the window-based controller.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    InsetsControllerApi30(window.insetsController, c).apply {
                        // The R branch also keeps a reference to the host window; the older branch
                        // receives the window through its constructor.
                        hostWindow = window
                    }
                }

                else -> {
                    MarketplaceRefreshAction(window, c)
                }
            }
        keyboardController.onDetached()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ) = SearchDestinationBinding.inflate(inflater, parent, false)
}
