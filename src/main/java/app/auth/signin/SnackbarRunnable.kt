/*
 * Shows a snackbar on the fragment's view, using the primary message for kind 0 and the secondary
 * message for any other kind. requireView throws if the fragment has no view.
 */
package app.auth.signin

import app.renvovex.feature.auth.signin.SignInFragment
import messages.showSnackbarMessage

class SnackbarRunnable(
    private val fragment: SignInFragment,
    private val text: FlagsFetchContinuation,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> fragment.requireView().showSnackbarMessage(text.primaryMessage)
            else -> fragment.requireView().showSnackbarMessage(text.secondaryMessage)
        }
    }
}
