package app.mapstyle

import app.dialog.LottieInputDialogBuilder
import app.dialog.spec.InputSpecBuilder
import app.dialog.spec.LottieConfig
import app.flow2.ErrorState
import app.flow2.IdleState
import app.flow2.LoadingState
import app.flow2.MapState
import app.flow2.SuccessState
import app.map.checkpoint.DeleteAnnotationAction
import app.renvovex.feature.adventurev2.viewmodel.AnnotationDetailViewModel
import app.ui3.CommonUi

/**
 * One class serves several callbacks. The mode picks the branch, and each branch casts its
 * argument to the type that branch expects.
 */
class AnnotationDetailLambda(private val fragment: AnnotationDetailFragment, private val mode: Int) : Function1<Any?, Any> {

    override fun invoke(any: Any?): Any {
        when (mode) {
            0 -> {
                val mapState = any as MapState
                when (mapState) {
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

                // The minimum is tested on the trimmed name and the maximum on the raw name, so
                // surrounding spaces count only toward the upper bound. With min 3 and max 20, "
                // ab " is rejected, and so is a 20-character name because the upper bound is
                // exclusive.
                if (
                    name.trim().length < fragment.minNameLength ||
                    name.length >= fragment.maxNameLength
                ) return false

                return true
            }

            2 -> {
                (any as InputSpecBuilder).apply {
                    hintResource = 1
                    descriptionText = ""
                    validator = AnnotationDetailLambda(fragment, 1)
                }
            }

            3 -> {
                val name = any as String
                val value: AnnotationDetailViewModel = fragment.viewModel
                val action = DeleteAnnotationAction(value, name, null)
                value.launchAction(value.mutableUiState, true, action)
            }

            else -> {
                (any as LottieInputDialogBuilder).apply {
                    title.titleRes = 2132017206
                    description = description ?: LottieConfig()
                    description!!.textRes = 2132017205
                    // Mode 2 fills in the input spec and installs mode 1 as its validator.
                    AnnotationDetailLambda(fragment, 2).invoke(inputSpec)
                    // Confirming deletes the annotation, passing the text that was entered.
                    positiveButton.onClick = AnnotationDetailLambda(fragment, 3)
                }
            }
        }
        return Unit
    }
}
