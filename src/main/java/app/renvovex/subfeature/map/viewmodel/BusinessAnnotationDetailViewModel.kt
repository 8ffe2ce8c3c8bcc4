package app.renvovex.subfeature.map.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.renvovex.core.data.repository.BusinessPlaceFlowAction
import app.renvovex.core.data.repository.BusinessPlaceRepository
import app.renvovex.core.data.repository.FlowAction
import app.renvovex.core.data.repository.MappedFlow
import app.renvovex.core.data.repository.TransformedFlow
import app.ui2.BaseViewModel
import flowops.callbackFlowOf
import flows.ActionFlow
import flows.StartActionFlow
import flowutil.sharedIn
import mapping.ResultFlow
import savedstate.savedStateLazy
import snapshots.DocumentSnapshotProducer
import stateflow.asState
import stateflow.flowIfBlank
import uistate.InitialAction
import uistate.InitialBusinessAction

class BusinessAnnotationDetailViewModel(
    state: SavedStateHandle,
    repository: BusinessPlaceRepository
) : BaseViewModel() {

    val businessPlaceState = run {
        val destinationIdArg = state.savedStateLazy<String>("destinationId")
        val businessPlaceIdArg = state.savedStateLazy<String>("businessPlaceId")
        // Both ids are read once at construction. Later changes to the saved state are not seen.
        val destinationId = destinationIdArg.value
        val businessPlaceId = businessPlaceIdArg.value

        // Blank ids get their own flow, the rest is shared through the repository cache.
        val businessPlace = flowIfBlank(destinationId, InitialAction(null, null))
            ?: flowIfBlank(businessPlaceId, InitialAction(null, null))
            ?: repository.cache.getOrPut(destinationId + businessPlaceId) {
                // The cache key is the two ids joined with no separator; for example "d1" and "p2"
                // give "d1p2". The document path is
                // Destination/{destinationId}/BusinessPlace/{businessPlaceId}.
                val document = repository.firestore.collection("Destination").document(destinationId)
                    .collection("BusinessPlace").document(businessPlaceId)
                // A callback flow over this one document's snapshots.
                val snapshots = callbackFlowOf(DocumentSnapshotProducer(document, null))
                val businessPlaces = ActionFlow(
                    TransformedFlow(TransformedFlow(snapshots, 2), 3),
                    BusinessPlaceFlowAction(repository, destinationId, businessPlaceId, null, 1)
                )
                // Shared in repository.scope, not the ViewModel's scope. The cached entry can
                // therefore still be used after this ViewModel is gone.
                sharedIn(StartActionFlow(FlowAction(2, null), businessPlaces), repository.scope)
            }

        // Both the blank-id flow and the cached flow go through the same mapping into one state.
        stateInScope(
            ResultFlow(MappedFlow(15, businessPlace.asState(), InitialBusinessAction(null, null)), 3)
        )
    }
}
