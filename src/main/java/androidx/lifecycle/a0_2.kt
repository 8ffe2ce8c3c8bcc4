/*
 * Packs several zero-argument lambda bodies into one class: the receiver and the integer field
 * chosen at construction pick a branch in invoke, which either builds a value itself or delegates
 * to runAction, checkCondition, resolveOwner or getAdventureId. Those helpers switch on the same
 * field again, so the receiver must have the type that branch casts to, or a ClassCastException
 * follows. Action branches return Unit so that every case fits the Any? result.
 */
package androidx.lifecycle

import android.view.View
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.DialogFragment
import app.renvovex.feature.adventurev2.view.AddCheckpointFragment
import app.renvovex.feature.adventurev2.view.LocationDetectionFragment
import app.renvovex.feature.adventurev2.view.MainFragment
import app.renvovex.feature.purchase.premium.successdialog.PurchaseSuccessDialog
import auth.LoginInput
import app.ui2.BaseActivity as HostActivity
import app.map.model.CheckpointDetail as CheckpointState
import databinding.ActivityBaseBinding as ActivityHostBinding
import app.calendar.DestinationAction as DestinationStep
import app.destination.DestinationStatusSummary as SearchState
import kotlin.jvm.internal.Lambda
import app.map.model.AnnotationDetail as ListState
import app.renvovex.config.AdventureStatus
import app.flow2.ErrorState2 as ReadyContent
import zenbera.AdventureSummary

// Several small lambda bodies, selected by `$switch_field`.
class a0_2(@JvmField val `$switch_receiver`: Any, @JvmField val `$switch_field`: Int) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        when (`$switch_field`) {
            5 -> {
                // Inflating with no parent and attachToRoot false makes the returned view the
                // layout's own root, which then becomes the binding's root.
                val binding: View = (`$switch_receiver` as HostActivity).layoutInflater.inflate(2131558428, null, false)
                        ?: throw NullPointerException("rootView")
                // The layout's root element must be a FragmentContainerView, otherwise this cast
                // throws.
                val view = binding as FragmentContainerView
                return ActivityHostBinding(view)
            }
            8 -> {
                runAction()
                return Unit
            }
            // Fields 9, 15, 16, 19, 21 and 28 share checkCondition, which switches on the field
            // again to pick the receiver type.
            9 -> return checkCondition()
            11 -> {
                runAction()
                return Unit
            }
            12 -> {
                runAction()
                return Unit
            }
            15 -> return checkCondition()
            16 -> return checkCondition()
            19 -> return checkCondition()
            21 -> return checkCondition()
            22 -> {
                runAction()
                return Unit
            }
            23 -> return resolveOwner()
            25 -> return getAdventureId()
            27 -> {
                runAction()
                return Unit
            }
            // Field 28 has no case of its own in checkCondition and lands in its else branch, the
            // nearby-places check.
            28 -> return checkCondition()
            else -> {
                // Any unlisted field, such as 3, reaches runAction's else branch and dismisses the
                // receiver as a DialogFragment.
                runAction()
                return Unit
            }
        }
    }

    /** Field 25 reads the adventure id from the PurchaseSuccessDialog view model. */
    fun getAdventureId(): String {
        // The cast fails unless the receiver is the dialog itself.
        val purchaseSuccessDialog: PurchaseSuccessDialog = `$switch_receiver` as PurchaseSuccessDialog;
        val adventureId =
            purchaseSuccessDialog.viewModel.value.adventureId
        return adventureId
    }

    fun runAction() {
        when (`$switch_field`) {
            8 -> {
                val fragment = `$switch_receiver` as AddCheckpointFragment
                // Once the sheet's destination is current again, the sheet closes (as the delete
                // sheet does after a failure).
                val closeSheet: () -> Unit = { fragment.c0() }
                fragment.runWhenActive(closeSheet)
            }
            11 -> {
                LocationDetectionFragment.startDetection(`$switch_receiver` as LocationDetectionFragment, true, true)
            }
            12 -> {
                val fragment = `$switch_receiver` as MainFragment
                // Retries the adventure's start screen (fetches the map token again).
                fragment.retry()
            }
            22 -> {
                val fragment = `$switch_receiver` as app.renvovex.feature.onboardingv2.view.fragment.MapPreviewFragment
                // Only continues once the preview content is ready.
                if (fragment.mapPreviewViewModelDelegate.value.mapState.value is ReadyContent) {
                    fragment.closeMapPreview()
                }
            }
            // Field 27 and every unmatched field dismiss the receiver the same way.
            27 -> {
                (`$switch_receiver` as DialogFragment).dismiss()
            }
            else -> {
                (`$switch_receiver` as DialogFragment).dismiss()
            }
        }
    }

    fun checkCondition(): Boolean {
        when (`$switch_field`) {
            9 -> return (`$switch_receiver` as CheckpointState).isAllowEdit
            15 -> {
                val input = `$switch_receiver` as LoginInput
                // Each of the two must hold a non-whitespace character; username "abc" with
                // password "  " gives false.
                return !input.username.isBlank() && !input.password.isBlank()
            }
            16 -> {
                val status = (`$switch_receiver` as AdventureSummary).status
                AdventureStatus.values()
                // Compares the raw string, so "Finished" or any other value gives false.
                return status == "finished"
            }
            // An empty or whitespace-only url gives false.
            19 -> return !(`$switch_receiver` as SearchState).url.isBlank()
            21 -> return (`$switch_receiver` as DestinationStep) == DestinationStep.SelectDestination
            else -> return !(`$switch_receiver` as ListState).nearByPlaces.isEmpty()
        }
    }

    /** Field 23: the review step's owner is its parent fragment. */
    fun resolveOwner(): androidx.lifecycle.ViewModelStoreOwner {
        // Throws IllegalStateException when the fragment is not nested in a parent fragment.
        return (`$switch_receiver` as app.onboarding.ui.ReviewFragment).requireParentFragment()
    }
}
