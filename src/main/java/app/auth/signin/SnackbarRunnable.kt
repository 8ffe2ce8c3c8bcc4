package app.auth.signin

import android.content.Intent
import android.net.Uri
import android.view.View
import app.renvovex.feature.auth.signin.SignInFragment

/**
 * The sign-in screen's two link actions as one class (kind 0: the terms link, any other kind: the
 * privacy link). The messages are Markdown's two URLs, which SignInFragment's links open the same
 * way.
 */
class SnackbarRunnable(
    private val fragment: SignInFragment,
    private val text: Markdown,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        // kind 0 shows the primary message and any other the secondary one; requireView throws
        // when the fragment has no view.
        when (kind) {
            0 -> fragment.requireView().showSnackbarMessage(text.termsUrl)
            else -> fragment.requireView().showSnackbarMessage(text.privacyUrl)
        }
    }

    /** Opens the link in the browser, as the sign-in screen's link spans do. */
    private fun View.showSnackbarMessage(url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
