/*
 * Loads the checkpoint the annotation view model shows and stores it through the checkpoint
 * repository for the signed-in user. The single checkpoint is fetched on the IO dispatcher and,
 * with removeOnly, written at once. Otherwise every checkpoint of the adventure is fetched first,
 * and the write is refused with the view model's missing-peak exception if no checkpoint is a peak
 * and no place id repeats.
 */
package app.map.checkpoint

import app.renvovex.core.data.model.Checkpoint
import app.renvovex.core.data.repository.CheckpointFetchTask
import app.renvovex.core.data.repository.CheckpointListFetchTask
import app.renvovex.feature.adventurev2.viewmodel.AnnotationDetailViewModel
import errors.CheckpointNotFoundException
import errors.MissingUserException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AnnotationCheckpointLoader(
    private val viewModel: AnnotationDetailViewModel,
    private val removeOnly: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Needs a signed-in user and the shown checkpoint's id before anything is fetched.
        val userId = viewModel.accountProvider.currentUserId() ?: throw MissingUserException(null, null)
        // A null id and a blank id both end in CheckpointNotFoundException, so the fetch below
        // always gets a non-empty id.
        val routeId = (viewModel.checkpointId.value as String?)?.takeIf { it.isNotBlank() }
            ?: throw CheckpointNotFoundException(null, null)
        // The cast throws if the adventure id is null; unlike the checkpoint id, it gets no blank
        // check.
        val adventureId = viewModel.adventureId.value as String
        // A null result from the fetch task is handled the same way as a missing id.
        val checkpoint: Checkpoint = withContext(
            Dispatchers.IO,
            CheckpointFetchTask(viewModel.checkpointRepository, userId, adventureId, routeId),
        ) ?: throw CheckpointNotFoundException(null, null)
        if (removeOnly) {
            viewModel.checkpointRepository.setCheckpoints(userId, listOf(checkpoint))
            return
        }
        val checkpoints: List<Checkpoint> = withContext(
            Dispatchers.IO,
            CheckpointListFetchTask(viewModel.checkpointRepository, userId, adventureId),
        )
        val peaks = checkpoints.filter { it.isPeak }
        // Without a peak, the list is only accepted if some place appears more than once
        if (peaks.isEmpty()) {
            val placeIds = checkpoints.map { it.placeId }
            val size = placeIds.size
            val distinctCandidates = checkpoints.map { it.placeId }
            // Example: place ids a, b, a give 3 against 2 distinct, so the write goes ahead; a, b,
            // c give 3 against 3 and throw. An empty list also throws, since 0 <= 0.
            if (size <= distinctCandidates.toSet().size) {
                throw AnnotationDetailViewModel.missingPeakException
            }
        }
        viewModel.checkpointRepository.setCheckpoints(userId, listOf(checkpoint))
    }
}
