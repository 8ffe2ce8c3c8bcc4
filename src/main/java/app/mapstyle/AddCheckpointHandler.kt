/*
 * One callback class serves three jobs for the add-checkpoint screen, picked by the kind given at
 * construction. Kind 0 takes a Boolean signal, kind 1 reacts to each MapState of the save, and any
 * other kind sets up the view binding. The binding kind must run before a loading state arrives.
 */
package app.mapstyle

import androidx.lifecycle.a0_2
import databinding.AddCheckpointBinding as FragmentAddCheckpointBinding
import app.flow2.ErrorState
import app.flow2.ErrorState2
import app.flow2.IdleState
import app.flow2.LoadingState
import app.flow2.MapState
import app.renvovex.feature.adventurev2.view.AddCheckpointFragment
import app.ui3.CommonUi
import com.github.razir.progressbutton.bindProgressButton
import flow.FlowUtils

/**
 * Handles the close signal, the save state and the binding setup of [AddCheckpointFragment],
 * chosen by [kind].
 *
 * @param fragment The [AddCheckpointFragment] instance.
 */
class AddCheckpointHandler(
    private val fragment: AddCheckpointFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if this kind is paired with a value of
                // another type; the Boolean's value itself is never read.
                p1 as Boolean
                fragment.c0()
            }
            1 -> {
                p1 as MapState
                when (p1) {
                    IdleState -> {}
                    is ErrorState -> CommonUi.showErrorFor(
                        fragment,
                        p1.error,
                        null,
                        0,
                        { a0_2(fragment, 8).invoke() },
                        6
                    )
                    is ErrorState2 -> fragment.c0()
                    // The save button's progress look depends on bindProgressButton having already
                    // run for this same button in the binding branch below.
                    LoadingState -> FlowUtils.showProgress(fragment.binding.btnSave) {}
                }
            }
            else -> {
                p1 as FragmentAddCheckpointBinding
                fragment.viewLifecycleOwner.bindProgressButton(p1.btnSave)
                p1.edtName.addTextChangedListener(NameFieldWatcher(p1, fragment))
            }
        }
    }
}
