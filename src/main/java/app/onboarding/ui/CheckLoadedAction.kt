/*
 * Retry callback for the route-selection screen: kinds 0 and 1 re-run a check only while the
 * places or routes state holds an ErrorState, then return Unit, and other kinds return the parent
 * fragment.
 */
package app.onboarding.ui

import app.flow2.ErrorState

/**
 * kind 0 re-checks places and 1 re-checks routes. Any other value returns the fragment's parent
 * (the steps host).
 */
class CheckLoadedAction(
    private val kind: Int,
    private val fragment: SelectRouteFragment,
) : () -> Any? {

    override fun invoke(): Any? {
        if (kind != 0) {
            if (kind != 1) return fragment.requireParentFragment()
            else {
                checkLoaded()
            }
        } else {
            checkLoaded()
        }
        return Unit
    }

    fun checkLoaded() {
        if (kind != 0) {
            if (fragment.viewModel.routesEvents.value.state is ErrorState) {
                // RouteOptionsObserver kinds 0 and 2 both end in onOptionsChanged.
                fragment.runCheck(RouteOptionsObserver(2, fragment))
            }
        } else if (fragment.viewModel.placesEvents.value.state is ErrorState) {
            fragment.runCheck(RouteOptionsObserver(0, fragment))
        }
    }
}
