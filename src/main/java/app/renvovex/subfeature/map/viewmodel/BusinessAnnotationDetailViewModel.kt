package app.renvovex.subfeature.map.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.renvovex.core.data.model.BusinessPlace
import app.renvovex.core.data.repository.BusinessPlaceRepository
import app.onboarding.StepFlow
import app.ui2.BaseViewModel
import com.google.firebase.firestore.snapshots
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import app.renvovex.core.data.repository.BusinessPlaceFlowAction
import app.renvovex.core.data.repository.FlowAction

class BusinessAnnotationDetailViewModel(
    state: SavedStateHandle,
    repository: BusinessPlaceRepository
) : BaseViewModel() {

    /**
     * The business place's detail (BusinessAnnotationDetail) as a load state (loading, the
     * detail, or the failure).
     */
    val businessPlaceState = run {
        // Both ids are read once at construction. Later changes to the saved state are not seen.
        val destinationId = state.get<String>("destinationId") ?: ""
        val businessPlaceId = state.get<String>("businessPlaceId") ?: ""

        // Blank ids get their own flow, the rest is shared through the repository cache.
        @Suppress("UNCHECKED_CAST")
        val businessPlace = if (destinationId.isBlank() || businessPlaceId.isBlank()) {
            flowOf<BusinessPlace?>(null)
        } else {
            (repository.cache as HashMap<String, Any?>).getOrPut(destinationId + businessPlaceId) {
                // The cache key is the two ids joined with no separator; for example "d1" and "p2"
                // give "d1p2". The document path is
                // Destination/{destinationId}/BusinessPlace/{businessPlaceId}.
                val document = repository.firestore.collection("Destination").document(destinationId)
                    .collection("BusinessPlace").document(businessPlaceId)
                // Shared in repository.scope, not the ViewModel's scope. The cached entry can
                // therefore still be used after this ViewModel is gone.
                // A callback flow over this one document's snapshots.
                document.snapshots().map { it.toObject(BusinessPlace::class.java) }
                    .shareIn(repository.scope, SharingStarted.WhileSubscribed(5000L), 1)
            } as kotlinx.coroutines.flow.Flow<BusinessPlace?>
        }

        // Both the blank-id flow and the cached flow go through the same mapping into one state.
        // StepFlow 3 turns the place into its detail (with the map link).
        BaseViewModel.stateFlowOf(this, StepFlow(businessPlace.filterNotNull(), 3))
    }
}
