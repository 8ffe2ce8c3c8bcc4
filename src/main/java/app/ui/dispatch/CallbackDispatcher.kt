@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.dispatch

import android.app.Dialog
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState

import app.renvovex.core.data.model.Checkpoint
import app.renvovex.core.data.model.Place
import app.renvovex.feature.adventurev2.viewmodel.MapViewModel

import flow.FlowUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import java.security.cert.Certificate
import java.security.cert.X509Certificate

import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake

import io.github.zenroria.lottie_dialog.DialogButton

/**
 * Runs one of several actions on the captured values, chosen by [mode].
 * Modes 0 to 2 return [Unit], the others return a certificate list.
 */
class CallbackDispatcher(
    private val handler: Any,
    private val data: Any,
    private val extra: Any,
    private val mode: Int
) : Function0<Any> {
    
    /**
     * The casts below match each mode's expected types; a captured value of another type throws
     * ClassCastException.
     */
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                val navigator = data as NavigatorState
                val fragment = extra as Fragment
                (navigator.transitionsInProgress.value as Iterable<NavBackStackEntry>).forEach { entry ->
                    if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                        Log.v("FragmentNavigator", "Marking transition complete for entry $entry due to fragment $fragment viewmodel being cleared")
                    }
                    navigator.markTransitionComplete(entry)
                }
                Unit
            }
            1 -> {
                val viewModel = handler as MapViewModel
                val checkpoint = data as Checkpoint
                val place = extra as Place
                FlowUtils.sendEvent(viewModel.descentConfirmation as MutableStateFlow<Any?>, Pair(checkpoint, place))
                Unit
            }
            2 -> {
                val dialog = data as Dialog
                val owner = handler as DialogButton
                val callback = owner.onClick
                // With no callback nothing is launched, but the dialog is still dismissed.
                if (callback != null) {
                    val scope = extra as CoroutineScope
                    scope.launch { callback(dialog) }
                }
                dialog.dismiss()
                Unit
            }
            3 -> {
                val resources = data as List<Certificate>
                val locale = extra as String
                // The handler is cast before b is read, so a wrong handler type throws even when b
                // would be null.
                val scopes = (handler as CertificatePinner).certificateChainCleaner
                // Falls back to the given certificates when no handler is set
                val resolved = scopes?.clean(resources, locale) ?: resources
                // Every resolved element must be an X509Certificate or the cast throws.
                resolved.map { it as X509Certificate }
            }
            else -> {
                val context = handler as CertificatePinner
                val fields = data as Handshake
                val declarations = extra as Address
                // Unlike mode 3 there is no fallback; a null cleaner throws here.
                val scopes = context.certificateChainCleaner!!
                val value = fields.peerCertificates
                scopes.clean(value, declarations.url.host)
            }
        }
    }
}
