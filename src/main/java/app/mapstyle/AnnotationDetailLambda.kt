/*
 * Handles the checkpoint detail screen's callbacks, with mode choosing the job: 0 reacts to UI
 * state, 1 validates a name, 2 sets up the name input, 3 starts the action for a new name and any
 * other mode builds the rename dialog. The dialog ties them together: its OK button runs mode 1 on
 * the entered text and calls mode 3 only when that returns true. Only mode 1 returns a Boolean;
 * all other modes return Unit.
 */
package app.mapstyle

import android.widget.EditText
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.flow2.ErrorState
import app.flow2.IdleState
import app.flow2.LoadingState
import app.flow2.MapState
import app.flow2.SuccessState
import app.map.checkpoint.DeleteAnnotationAction
import app.renvovex.feature.adventurev2.viewmodel.AnnotationDetailViewModel
import app.ui3.CommonUi

class AnnotationDetailLambda(private val fragment: AnnotationDetailFragment, private val mode: Int) : Function1<Any?, Any> {

    override fun invoke(any: Any?): Any {
        when (mode) {
            0 -> {
                val mapState = any as MapState
                when (mapState) {
                    // Idle, loading and success leave the screen unchanged; only an error is
                    // shown.
                    IdleState -> Unit
                    LoadingState -> Unit
                    is SuccessState -> Unit

                    is ErrorState -> {
                        CommonUi.showErrorFor(
                            fragment = fragment,
                            error = mapState.error
                        )
                    }
                }
            }

            1 -> {
                val name = any as String

                // The lower bound uses the trimmed length and the upper bound the raw length: with
                // limits 3 and 20, "  ab  " fails, a 20-character name fails and a 19-character
                // one passes.
                if (
                    name.trim().length < fragment.minNameLength ||
                    name.length >= fragment.maxNameLength
                ) return false

                return true
            }

            2 -> {
                // The name input: one line, prefilled by the caller; mode 1 validates it.
                (any as EditText).apply {
                    setSingleLine(true)
                    hint = ""
                }
            }

            3 -> {
                val name = any as String
                val value: AnnotationDetailViewModel = fragment.viewModel
                // The entered name and the view model go into a DeleteAnnotationAction, which
                // launchAction runs as a suspend function with the view model's mutableUiState.
                val action = DeleteAnnotationAction(value, name, null)
                @Suppress("UNCHECKED_CAST")
                value.launchAction(value.mutableUiState, true, action as suspend () -> Any?)
            }

            else -> {
                (any as MaterialAlertDialogBuilder).apply {
                    setTitle(2132017206)
                    setMessage(2132017205)
                    // Mode 2 sets up the input; confirming renames with the text entered when it
                    // passes mode 1.
                    val input = EditText(context)
                    input.setText(fragment.viewModel.annotation.value?.name.orEmpty())
                    AnnotationDetailLambda(fragment, 2).invoke(input)
                    setView(input)
                    // An invalid name is dropped without notice, since an AlertDialog button
                    // dismisses the dialog after its listener runs.
                    setPositiveButton(android.R.string.ok) { _, _ ->
                        val name = input.text.toString()
                        if (AnnotationDetailLambda(fragment, 1).invoke(name) == true) {
                            AnnotationDetailLambda(fragment, 3).invoke(name)
                        }
                    }
                    setNegativeButton(android.R.string.cancel, null)
                }
            }
        }
        return Unit
    }
}
