/*
 * Handles clicks for many screens with one listener. onClick switches on kind, casts target to the
 * type that kind expects, and then does one of these: dismisses, triggers a view-model event,
 * posts a fragment result, or starts view-model work. A kind paired with a target of another type
 * throws ClassCastException only when the click happens. Kinds 11, 18 and 22 call isConnected
 * first and report TokenException (imported as NoConnectionException) when offline. The class
 * keeps no state besides target and kind.
 */
package app.mapstyle

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.viewModelScope
import app.actions.DispatchLambda
import app.auth.signin.SignInCommands
import app.auth.signin.SignInState
import deleteaccount.DeleteAccountErrorProvider as DeleteAccountErrorState
import deleteaccount.DeleteAccountTask
import flow.FlowUtils
import app.flow2.TokenException as NoConnectionException
import app.flow2.TokenException
import app.renvovex.feature.adventurev2.view.AdventureFinishedFragment
import app.renvovex.feature.adventurev2.view.AutoCheckInFragment
import app.renvovex.feature.adventurev2.view.LocationAccessRationaleFragment
import app.renvovex.feature.adventurev2.view.StartAdventureFragment
import app.renvovex.feature.auth.signin.SignInFragment
import app.renvovex.feature.homev2.velvelor.expired.ExpiredVelveLor
import app.renvovex.feature.homev2.velvelor.invaliddevice.InvalidDeviceDialog
import app.renvovex.feature.homev2.velvelor.planned.PlannedVelveLor
import app.renvovex.feature.homev2.comingsoondialog.ComingSoonDialog
import app.renvovex.feature.homev2.deleteaccountdialog.DeleteAccountDialog
import app.renvovex.feature.homev2.main.MainFragment
import app.renvovex.feature.homev2.main.adventure.ZenbeRaFragment
import app.renvovex.feature.homev2.main.marketplace.ProductListFragment
import app.renvovex.feature.homev2.main.story.StoryListFragment
import app.renvovex.feature.homev2.mappreview.MapPreviewFragment
import app.renvovex.feature.homev2.premiumdialog.PremiumUserDialog
import app.renvovex.feature.onboardingv2.view.fragment.FilterDestinationFragment
import app.renvovex.feature.purchase.premium.successdialog.PurchaseSuccessDialog
import app.renvovex.feature.ticket.booking.bookingsuccess.BookingSuccessDialog
import app.renvovex.feature.ticket.booking.suggestdestination.SuggestDestinationDialog
import app.renvovex.feature.ticket.booking.suggestionreceived.SuggestionReceivedDialog
import app.offline.createTileStore
import app.offline.hasAccessToken
import app.onboarding.ui.DownloadResourceFragment
import app.onboarding.ui.ReviewFragment
import app.onboarding.ui.SelectDestinationFragment
import app.onboarding.DownloadRegionAction as DownloadRegionTask
import app.onboarding.EmitDefaultLambda as DownloadLambda
import app.onboarding.ReviewSubmitLambda as SubmitReviewTask
import app.onboarding.StateFlowUpdater as DownloadResultTask
import app.onboarding.StepFlow as DownloadFlow
import app.onboarding.firstLoaded
import app.ui2.collectTask
import app.ui2.launchWithState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onStart
import state.ErrorState as DownloadErrorState
import utils.CommonUtils
import homeerror.ConfirmPlannedAdventure as DeletePlannedAdventureTask
import ticketbooking2.LoadSuggestionsJob as SubmitSuggestionTask
import app.ui3.CommonUi
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.OfflineManager
import kotlinx.coroutines.launch
import app.renvovex.feature.onboardingv2.view.fragment.MapPreviewFragment as OnboardingMapPreviewFragment
import app.renvovex.feature.onboardingv2.view.fragment.MainFragment as OnboardingMainFragment
import app.renvovex.feature.purchase.premium.main.MainFragment as PremiumMainFragment
import app.renvovex.core.data.repository.ResultFlow

// Each kind is the click action of one screen; the target is that screen or callback.
class ClickHandler2(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as AdventureFinishedFragment).navigateBack()
            1 -> {
                val model = (target as AdventureMapFragment).getAnnotationDetailViewModel()
                // Annotation loading runs through launchAction, so its state reflects its
                // progress.
                model.launchAction(model.uiState, true, app.map.checkpoint.AnnotationCheckpointLoader(model, false))
            }
            2 -> {
                val fragment = target as AutoCheckInFragment
                // The event is fired on takePictureViewModel before dismiss, so the check-in
                // request goes out while this dialog closes.
                flow.FlowUtils.trigger(fragment.takePictureViewModel.autoCheckInEvent)
                fragment.dismiss()
            }
            3 -> (target as AnnotationDetailFragment).popupMenu.show()
            4 -> {
                val fragment = target as LocationAccessRationaleFragment
                // setFragmentResult delivers is_confirm=true to the listener registered under the
                // request key location_access_rationale on the same FragmentManager.
                fragment.setFragmentResult("location_access_rationale", bundleOf("is_confirm" to true))
                fragment.dismiss()
            }
            5 -> (target as StartAdventureFragment).dismiss()
            6 -> {
                val viewModel = (target as SignInFragment).viewModel
                // uiState becomes LOADING before SIGN_IN is posted, so progress shows before the
                // command is handled.
                CommonUtils.updateUiState(viewModel.uiState, SignInState.LOADING)
                FlowUtils.post(viewModel.commands, SignInCommands.SIGN_IN)
            }
            7 -> {
                val viewModel = (target as ExpiredVelveLor).viewModel
                viewModel.delete()
            }
            8 -> {
                val viewModel = (target as InvalidDeviceDialog).viewModel
                viewModel.delete()
            }
            9 -> {
                val viewModel = (target as PlannedVelveLor).viewModel
                // The planned-adventure deletion runs in viewModelScope, so it is cancelled if
                // that view model is cleared.
                viewModel.viewModelScope.launch { DeletePlannedAdventureTask(viewModel)() }
            }
            10 -> (target as ComingSoonDialog).dismiss()
            11 -> {
                val dialog = target as DeleteAccountDialog
                val context = dialog.requireContext()
                // When offline, the delete task never starts.
                if (isConnected(context)) {
                    val viewModel = dialog.viewModel
                    // launchTask runs DeleteAccountTask under the name "delete account".
                    viewModel.launchTask("delete account", DeleteAccountTask(viewModel))
                } else {
                    // The no-connection error is wrapped in DeleteAccountErrorProvider and handed
                    // back through DispatchLambda kind 10 via postAction.
                    val error = NoConnectionException(null, null)
                    val state = DeleteAccountErrorState(error)
                    dialog.postAction(DispatchLambda(10, dialog, state))
                }
            }
            12 -> FlowUtils.trigger((target as MainFragment).eventViewModel.openMenuEvent)
            13 -> (target as ZenbeRaFragment).viewModel.loadAdventures(false)
            14 -> (target as ProductListFragment).viewModel.loadProducts()
            15 -> (target as StoryListFragment).viewModel.loadStories()
            16 -> FlowUtils.trigger((target as MapPreviewFragment).mapEventViewModel.backEvent)
            17 -> (target as PremiumUserDialog).dismiss()
            18 -> {
                val fragment = target as DownloadResourceFragment
                val context = fragment.requireContext()
                // Download needs both a connection and a map access token. If either is missing,
                // only the error dialog appears.
                if (isConnected(context) && hasAccessToken(context)) {
                    val viewModel = fragment.viewModel
                    // The OfflineManager and tile store are created on every click, before
                    // regionId is checked.
                    val manager = OfflineManager(MapInitOptions.getDefaultResourceOptions(context))
                    val store = createTileStore(context)
                    // A blank regionId makes the click do nothing at all: no download and no error
                    // dialog.
                    if (!viewModel.regionId.isBlank()) {
                        val resources = viewModel.repository.getDestination(viewModel.regionId)
                        // firstLoaded narrows the repository's destination results. flatMapConcat
                        // runs one region download per emitted value and finishes each before the
                        // next starts.
                        val source = firstLoaded(resources)
                        @Suppress("UNCHECKED_CAST")
                        val download = source.flatMapConcat(DownloadRegionTask(manager, viewModel, store, null) as suspend (Any?) -> Flow<Any?>)
                        // onStart emits through EmitDefaultLambda before any download value. catch
                        // turns upstream exceptions into an ErrorState emission, so collectTask
                        // under "download_resource" receives failures as values for
                        // StateFlowUpdater.
                        val progress = DownloadFlow(download, 0)
                        val started = progress.onStart(DownloadLambda())
                        viewModel.collectTask(started.catch { emit(DownloadErrorState(it)) }, "download_resource", DownloadResultTask(viewModel, null))
                    }
                } else {
                    CommonUi.showErrorDialogWithDefaults(fragment, NoConnectionException(null, null), null, null, 0x30)
                }
            }
            19 -> {
                val fragment = target as FilterDestinationFragment
                // selectedOptions is read at click time and sent under filter_options with request
                // key filter_destinations.
                fragment.setFragmentResult("filter_destinations", bundleOf("filter_options" to fragment.selectedOptions()))
                fragment.dismiss()
            }
            20 -> {
                val fragment = target as OnboardingMainFragment
                // Back is ignored while the adventure is being created, so a running step cannot be
                // left.
                if (fragment.reviewViewModel.submitState.value != uistate.Loading) {
                    // Going through the activity's dispatcher lets registered back callbacks
                    // handle the press, as with a system back.
                    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
            21 -> flow.FlowUtils.trigger((target as OnboardingMapPreviewFragment).mapEventViewModel.backEvent)
            22 -> {
                val fragment = target as ReviewFragment
                val context = fragment.requireContext()
                if (isConnected(context)) {
                    val viewModel = fragment.viewModel
                    val destination = viewModel.destination.value
                    // If destination or place is still null, the click does nothing and shows no
                    // error.
                    if (destination != null) {
                        val place = viewModel.place.value
                        if (place != null) {
                            // The destination and place captured here are the ones submitted, even
                            // if those values change later.
                            viewModel.launchWithState(viewModel.submitState, false, SubmitReviewTask(viewModel, destination, place))
                        }
                    }
                } else {
                    CommonUi.showErrorDialogWithDefaults(fragment, NoConnectionException(null, null), null, null, 0x30)
                }
            }
            23 -> {
                val fragment = target as SelectDestinationFragment
                // lazyInteger's value is cast to Number and widened to Long as the selected
                // destination id. Any non-Number value throws ClassCastException.
                fragment.viewModel.selectDestination((CommonUtils.lazyInteger(2131427408, fragment).value as Number).toLong())
            }
            // Any no-argument function can serve as the click; its result is discarded.
            24 -> (target as Function0<*>).invoke()
            25 -> (target as PremiumMainFragment).viewModel.purchase()
            26 -> (target as PurchaseSuccessDialog).dismiss()
            27 -> (target as BookingSuccessDialog).dismiss()
            28 -> {
                val viewModel = (target as SuggestDestinationDialog).viewModel
                // The suggestion submission lives in the view model's scope, not the click's.
                viewModel.viewModelScope.launch(block = SubmitSuggestionTask(viewModel))
            }
            else -> (target as SuggestionReceivedDialog).dismiss()
        }
    }

    // True when the active network has internet capability (12); any failure counts as offline.
    private fun isConnected(context: Context): Boolean =
        runCatching {
            val manager = context.getSystemService("connectivity") as ConnectivityManager
            // This warning is logged on every call, before any network lookup.
            Log.w("Context", "Please use `ConnectivityManagerCompat` instead")
            // With no active network or no capabilities, requireNotNull throws, and getOrDefault
            // turns that into false.
            val activeNetwork = requireNotNull(manager.activeNetwork)
            val capabilities = requireNotNull(manager.getNetworkCapabilities(activeNetwork))
            capabilities.hasCapability(12)
        }.getOrDefault(false)
}
