package app.onboarding.ui

import androidx.core.view.updatePadding
import androidx.viewbinding.ViewBinding
import databinding.ViewBindingHolder as OnboardingBinding

/**
 * Applies the system bar insets (top, bottom) to a screen root: kind 9 (the steps host) pads its
 * app bar by the top inset and its root by the bottom one; other kinds (sheets) pad their root's
 * bottom.
 */
class RootInsetsHandler(
    private val binding: ViewBinding,
    private val kind: Int,
) : (Int, Int) -> Unit {
    override fun invoke(top: Int, bottom: Int) {
        when (kind) {
            9 -> {
                val host = binding as OnboardingBinding
                host.elevatedView.updatePadding(top = top)
                host.root.updatePadding(bottom = bottom)
            }
            else -> binding.root.updatePadding(bottom = bottom)
        }
    }
}
