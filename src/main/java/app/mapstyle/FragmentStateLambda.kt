package app.mapstyle

import app.flow2.ErrorState
import app.flow2.ErrorState2
import app.flow2.IdleState
import app.flow2.LoadingState
import app.flow2.MapState
import app.renvovex.R
import app.renvovex.feature.adventurev2.view.MainFragment
import androidx.navigation.ActionOnlyNavDirections as NavigationArgs
import androidx.navigation.fragment.findNavController
import app.offline.setAccessToken
import app.ui3.CommonUi

/**
 * Variant 0 closes the fragment, and every other variant reacts to MapState values.
 * Variant 0 is in FragmentStateLambdaAside, outside the build: nothing builds it.
 */
class FragmentStateLambda(val fragment: MainFragment, val variant: Int) : Function1<Any?, Any> {
    override operator fun invoke(p1: Any?): Any = when (variant) {
        else -> {
            when (val state = p1 as MapState) {
                // Idle, loading and unlisted states leave the screen as it is.
                IdleState, LoadingState -> {}
                is ErrorState -> CommonUi.showErrorFor(fragment, state.error, null, 0, { androidx.lifecycle.a0_2(fragment, 12).invoke() }, 6)
                is ErrorState2 -> {
                    // data must be a String: the map token, handed to the map SDK before navigation
                    // leaves this fragment.
                    setAccessToken(fragment.requireContext(), state.data as String)
                    fragment.findNavController().navigate(NavigationArgs(R.id.unpackProcedureFragment))
                }
                else -> {}
            }
            Unit
        }
    }
}
