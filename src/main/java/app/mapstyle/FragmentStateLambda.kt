package app.mapstyle

import app.flow2.ErrorDialogState
import app.flow2.ErrorState
import app.flow2.ErrorState2
import app.flow2.IdleState
import app.flow2.LoadingState
import app.flow2.MapState
import app.renvovex.R
import app.renvovex.feature.adventurev2.view.MainFragment
import navigation.NavigationArgs
import dialogs.ErrorDialogs
import fragmentext.FragmentExt
import messages.MessageUtils

/**
 * Variant 0 closes the fragment, and every other variant reacts to MapState values.
 */
class FragmentStateLambda(val fragment: MainFragment, val variant: Int) : Function1<Any?, Any> {
    override operator fun invoke(p1: Any?): Any = when (variant) {
        0 -> {
            // The Boolean value is only cast, and the fragment closes whatever it holds.
            p1 as Boolean
            FragmentExt.close(fragment)
            Unit
        }
        else -> {
            when (val state = p1 as MapState) {
                // Idle, loading and unlisted states leave the screen as it is.
                IdleState, LoadingState -> {}
                is ErrorState -> ErrorDialogs.show(fragment, ErrorDialogState(null, null), null, androidx.lifecycle.a0_2(fragment, 12), 30)
                is ErrorState2 -> {
                    // data must be a String. The message is shown before navigation leaves this
                    // fragment.
                    MessageUtils.show(fragment.V(), state.data as String)
                    fragment.navigate(NavigationArgs(R.id.unpackProcedureFragment))
                }
                else -> {}
            }
            Unit
        }
    }
}
