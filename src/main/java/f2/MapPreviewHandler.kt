/*
 * Routes map preview events by a fixed kind: 0 closes the map, 1 refreshes the token and emits an
 * error event, 2 opens a detail pane, 3 shows the error dialog, and any other kind retries the
 * download. The payload p1 is cast to a type that depends on kind, so each instance must get the
 * payload type for its kind.
 */
package f2

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import app.renvovex.feature.homev2.errordialog.HomeErrorOperation
import app.renvovex.feature.homev2.mappreview.MapPreviewFragment
import app.renvovex.subfeature.dialog.ErrorDialogV2
import app.renvovex.subfeature.dialog.ErrorDialogTypeMapper

import databinding.FragmentMapPreviewBinding as MapPreviewBinding

import flow.FlowUtils

import app.fragments.BusinessAnnotationDetailFragment as CustomDataDetailFragment
import app.fragments.AnnotationDetailFragment as PlaceDetailFragment

// One callback shape shared by several MapPreviewFragment listeners; [kind] selects the behaviour.
class MapPreviewHandler(
    private val fragment: MapPreviewFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> fragment.closeMap()

            1 -> {
                val viewModel = fragment.mapViewModel
                viewModel.tokenRepository.refreshToken()
                // The error is emitted as an event rather than shown here, so the dialog opens
                // only through whatever observes navigationEvents.
                FlowUtils.emitEvent(viewModel.navigationEvents, ShowErrorDialog(ErrorDialogV2.Type.Custom))
            }

            2 -> {
                val (layerId, checkpointIds, customDataId) = p1 as Triple<String, List<String>, String>
                // Turns on the back callback whenever a detail pane is shown.
                fragment.backCallback.isEnabled = true
                // A non-blank customDataId picks the business detail. Otherwise the place detail
                // gets layerId as placeId and an empty adventureId.
                val detailFragment: Fragment = if (customDataId.isNotBlank()) {
                    CustomDataDetailFragment.newInstance(fragment.navArgs.destinationId, customDataId)
                } else {
                    val destinationId = fragment.navArgs.destinationId
                    PlaceDetailFragment().apply {
                        arguments = bundleOf(
                            "destinationId" to destinationId,
                            "adventureId" to "",
                            "placeId" to layerId,
                            "checkpointIds" to checkpointIds,
                        )
                    }
                }
                val transaction = fragment.childFragmentManager.beginTransaction()
                // replace swaps out any earlier detail in the same container, so only one detail
                // stays shown.
                transaction.replace(2131362209, detailFragment, null)
                transaction.commit()
                // Expands the bound view only when checkpoints exist. An empty list leaves its
                // state unchanged.
                if (checkpointIds.isNotEmpty()) {
                    (fragment.binding as MapPreviewBinding).navigateToExpedia.setExpanded(true)
                }
            }

            3 -> {
                val navigation = p1 as MapPreviewNavigation
                if (navigation is ShowErrorDialog) {
                    ErrorDialogTypeMapper.showErrorDialog(fragment, ErrorArgsFactory(navigation))
                }
            }

            else -> {
                val operation = p1 as HomeErrorOperation?
                if (operation == HomeErrorOperation.MapPreview) {
                    // The retry is deferred through runWhenActive. A null or any other operation
                    // does nothing.
                    fragment.runWhenActive { fragment.mapViewModel.retryDownload() }
                }
            }
        }
    }
}
