package review

import app.renvovex.feature.adventure.review.viewmodel.MainViewModel
import app.flow2.ErrorResult

/**
 * Deletes the current adventure of the signed-in user together with its checkpoints.
 */
class DeleteAdventureAction(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        // Without a signed-in user, ErrorResult is thrown before anything is deleted.
        val userId = viewModel.authRepository.currentUserId() ?: throw ErrorResult(null, null)
        val adventureRepository = viewModel.adventureRepository
        // The cast throws if lazyAuthToken does not hold a String.
        val adventureId = viewModel.lazyAuthToken.value as String
        adventureRepository.logger.log(null, "adventure deleted")
        val path = adventureRepository
            .adventureDocument(userId, adventureId)
        // Submits a single delete write for the adventure document
        path.delete()
        // Checkpoint deletion starts after the adventure write is submitted and uses the same user
        // id.
        val adventureId2 = viewModel.lazyAuthToken.value as String
        viewModel.checkpointRepository.deleteCheckpoints(userId, adventureId2)
    }
}
