// First-commit case 0 of MapPreviewCallback, left out of the build (excluded-sources.txt): it hands
// the fragment to helpers.ScopeWrapper.handleFragment, which exists nowhere in the tree. Nothing in
// the build constructs a MapPreviewCallback with case 0 (the built cases are 1 to 5).
package app.onboarding.ui

import app.renvovex.feature.onboardingv2.view.fragment.MapPreviewFragment
import helpers.ScopeWrapper

abstract class MapPreviewCallbackAside(val fragment: MapPreviewFragment, val caseIndex: Int) {
    fun invoke(instant: Any?) {
        when (caseIndex) {
            0 -> {
                val bool = instant as Boolean
                ScopeWrapper.handleFragment(fragment)
            }
        }
    }
}
