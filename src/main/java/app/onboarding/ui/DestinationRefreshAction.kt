/*
 * Restarts destination loading. Case 0 puts the list screen back into its placeholder state
 * through SelectDestinationCallback case 0. Any other case is the error retry: it runs a
 * connection check and then reloads, but only while the current state is still an error.
 */
package app.onboarding.ui

import app.flow2.ErrorState

class DestinationRefreshAction(
    private val caseIndex: Int,
    private val fragment: SelectDestinationFragment
) : () -> Unit {
    override fun invoke() {
        val f = fragment
        when (caseIndex) {
            0 -> {
                SelectDestinationCallback(0, f).invoke(f.binding!!)
            }
            else -> {
                if (f.viewModel.destinations.value.state is ErrorState) {
                    f.checkConnection(SelectDestinationCallback(1, f))
                }
            }
        }
    }
}
