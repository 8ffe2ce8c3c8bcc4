/*
 * Bundles several zero-argument callbacks into one Function0: invoke branches on mode and casts
 * handler, data and extra to that branch's types, so one field holds different kinds of value per
 * mode (data is a Dialog in mode 2 and a certificate list in mode 3). Values that don't match the
 * mode throw ClassCastException at the first cast, and any mode other than 0 to 3 returns whatever
 * b.s returns.
 */
package app.ui.dispatch

import android.app.Dialog
import android.util.Log

import androidx.fragment.app.A_2

import app.renvovex.core.data.model.Checkpoint
import app.renvovex.core.data.model.Place
import app.renvovex.feature.adventurev2.viewmodel.MapViewModel

import bb.L_2

import hb.z_2

import java.security.cert.Certificate
import java.security.cert.X509Certificate

import navigation.o_2
import navigation.s_2

import rb.u_2
import rb.g_2
import rb.a_2

import U9.d_2
import U9.c_2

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
    
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                val navigator = data as s_2
                val fragment = extra as A_2
                (navigator.f.a.value as Iterable<o_2>).forEach { entry ->
                    if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                        // Logs under the FragmentNavigator tag, but only when the FragmentManager
                        // tag is loggable at VERBOSE.
                        Log.v("FragmentNavigator", "Marking transition complete for entry $entry due to fragment $fragment viewmodel being cleared")
                    }
                    // navigator.b runs for every entry whether or not logging is on.
                    navigator.b(entry)
                }
                Unit
            }
            1 -> {
                val viewModel = handler as MapViewModel
                val checkpoint = data as Checkpoint
                val place = extra as Place
                L_2.K(viewModel.G, Pair(checkpoint, place))
                Unit
            }
            2 -> {
                val dialog = data as Dialog
                val owner = handler as d_2
                val callback = owner.g
                if (callback != null) {
                    val scope = extra as z_2
                    n6.f_2.w(scope, null, 0, c_2(owner, callback, dialog, null), 3)
                }
                // dismiss runs even when g is null, so the dialog closes whether or not anything
                // was passed to n6.f_2.w.
                dialog.dismiss()
                Unit
            }
            3 -> {
                val resources = data as List<Certificate>
                val locale = extra as String
                val scopes = (handler as g_2).b
                // Falls back to the given certificates when no handler is set
                val resolved = scopes?.s(locale, resources) ?: resources
                // Each certificate is cast to X509Certificate, so a list holding any other
                // Certificate type throws ClassCastException.
                resolved.map { it as X509Certificate }
            }
            else -> {
                val context = handler as g_2
                val fields = data as u_2
                val declarations = extra as a_2
                // Unlike mode 3, this branch has no fallback: a null b throws
                // NullPointerException.
                val scopes = context.b!!
                val value = fields.a()
                scopes.s(declarations.i.d, value)
            }
        }
    }
}
