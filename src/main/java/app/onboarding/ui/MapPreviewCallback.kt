/*
 * Runs one of several map preview reactions on the host MapPreviewFragment, chosen by caseIndex
 * and given one loosely typed argument that each branch casts to the type it expects. The branches
 * react to destination load state, close the preview, swap a detail panel into a child container,
 * install window insets handling, and fill a confirmation dialog. The dialog branch wires its
 * positive button to a new instance with case 5, so confirming that dialog runs the token refresh
 * branch.
 */
package app.onboarding.ui

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import app.renvovex.core.data.model.Destination
import app.renvovex.core.data.repository.MapTokenRepository
import app.renvovex.feature.onboardingv2.view.fragment.MapPreviewFragment
import app.renvovex.feature.onboardingv2.viewmodel.MapPreviewViewModel
import app.renvovex.insets.InsetsApplier
import app.ui3.CommonUi
import app.fragments.AnnotationDetailFragment as CheckpointsFragment
import androidx.core.os.bundleOf
import io.github.zenroria.lottie_dialog.DialogRegistry
import app.fragments.BusinessAnnotationDetailFragment as CustomDataDetailFragment
import databinding.MapPreviewBinding
import io.github.zenroria.lottie_dialog.LottieDialogBuilder as ConfirmationDialogConfig
import scope.ScopeWrapper
import kotlin.jvm.internal.Lambda
import app.flow2.ErrorState
import app.flow2.ErrorState2
import app.flow2.IdleState
import app.flow2.LoadingState
import app.flow2.MapState
import java.time.Instant

// One class serving several map preview callbacks; caseIndex picks the one this instance runs.
class MapPreviewCallback(val fragment: MapPreviewFragment, val caseIndex: Int) : Lambda<Unit>(1), (Any?) -> Unit {
    /**
     * The argument is cast separately in each branch, so passing a value of the wrong type for the
     * chosen case throws ClassCastException.
     */
    override fun invoke(instant: Any?) {
        when (caseIndex) {
            // Case 0 (never built) is in MapPreviewCallbackAside, outside the build.
            1 -> {
                val edgeToEdgeCallback = instant as MapState
                // Idle and loading states change nothing here, and any state other than the two
                // handled below also falls through with no effect.
                if (edgeToEdgeCallback != IdleState && edgeToEdgeCallback != LoadingState) {
                    if (edgeToEdgeCallback is ErrorState2) {
                        // This state carries a Destination in data: the pending load_destination
                        // dialog is dismissed and the title shows the destination name formatted
                        // into a string resource.
                        DialogRegistry.dismissDialog(fragment, "load_destination")
                        val fragmentBinding = fragment.binding!! as MapPreviewBinding
                        val destinationName = fragment.getString(2132017696, (edgeToEdgeCallback.data as Destination).name)
                        fragmentBinding.titleText.setText(destinationName)
                    } else if (edgeToEdgeCallback is ErrorState) {
                        // The current time in whole seconds, truncated to Int, is passed along
                        // with the error and the same load_destination tag the other branch
                        // dismisses.
                        val epochSecond = Instant.now().epochSecond.toInt()
                        val error = edgeToEdgeCallback.error
                        CommonUi.showErrorFor(
                            fragment,
                            error,
                            "load_destination",
                            epochSecond,
                            { androidx.lifecycle.a0_2(fragment, 22).invoke() },
                            24
                        )
                    }
                }
            }
            2 -> {
                instant as Unit
                fragment.closeMapPreview()
            }
            3 -> {
                // The triple is read as place id, checkpoint id list and adventure id, in that
                // order.
                val checkpointId = instant as Triple<String, List<*>, String>
                val placeId = checkpointId.first
                val checkpointIds = checkpointId.second
                val adventureId = checkpointId.third
                fragment.backPressedCallback.isEnabled = true
                // A non-blank adventure id from the triple picks the business detail panel, and a
                // blank or whitespace-only one picks the checkpoint panel. Example: ("p1", ["c1"],
                // "") builds the checkpoint panel with placeId p1 and checkpointIds [c1], then
                // checks the toggle.
                val hasExtra = !adventureId.isBlank()
                val target: Fragment = if (hasExtra) {
                    CustomDataDetailFragment.newInstance(fragment.argsDelegate.value.destinationId, adventureId)
                } else {
                    // In this branch the adventure id comes from the fragment's arguments, not
                    // from the triple.
                    val value = fragment.argsDelegate.value
                    val args = fragment.argsDelegate.value
                    val destinationId = value.destinationId
                    val adventureId2 = args.adventureId
                    val annotationFragment = CheckpointsFragment()
                    val arguments = bundleOf(
                        Pair("destinationId", destinationId),
                        Pair("adventureId", adventureId2),
                        Pair("placeId", placeId),
                        Pair("checkpointIds", checkpointIds)
                    )
                    annotationFragment.arguments = arguments
                    annotationFragment
                }
                val childManager = this.fragment.childFragmentManager
                val transaction = childManager.beginTransaction()
                // Replace removes whatever panel already sits in the container, so repeated calls
                // leave one panel there; commit schedules the change rather than running it at
                // once.
                transaction.replace(2131362209, target, null)
                transaction.commit()
                // The toggle is only ever checked here, never unchecked, and only for a non-empty
                // checkpoint list.
                if (!checkpointIds.isEmpty()) {
                    (this.fragment.binding as MapPreviewBinding).checkpointsToggle.isChecked = true
                }
            }
            4 -> {
                val fragmentMap = instant as MapPreviewBinding
                val root = fragmentMap.root
                // The listener goes on the binding root, and InsetsApplier case 8 receives both
                // the fragment and the binding.
                ScopeWrapper.setInsetsListener(root, InsetsApplier(8, this.fragment, fragmentMap))
            }
            5 -> {
                instant as DialogInterface
                // The token is refreshed before the task is closed; finishAffinity finishes this
                // activity and those below it in the same task, and is skipped when the fragment
                // has no activity.
                MapTokenRepository.refreshToken(
                    (this.fragment.mapPreviewViewModelDelegate.value as MapPreviewViewModel).tokenRepository
                )
                val activity = this.fragment.activity
                if (activity != null) {
                    activity.finishAffinity()
                }
            }
            else -> {
                // Fills the dialog from resources, sets the positive label to the platform OK
                // string and makes the positive click run case 5.
                val alertDialog = instant as ConfirmationDialogConfig
                alertDialog.setAnimation(2131951635)
                alertDialog.setTitle(2132017693)
                alertDialog.setMessage(2132017692)
                val string = fragment.getString(android.R.string.ok)
                alertDialog.positiveButton.text = string
                alertDialog.onPositiveClick(MapPreviewCallback(fragment, 5))
            }
        }
    }
}
