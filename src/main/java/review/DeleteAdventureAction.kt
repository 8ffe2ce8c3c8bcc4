package review

import app.renvovex.feature.adventure.review.viewmodel.MainViewModel
import app.flow2.ErrorResult
import java.util.Collections
import l8.e_2
import l8.m_2
import o8.l_2
import o8.r_2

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
        path.b.i.c(Collections.singletonList(e_2(path.a, m_2.c)))
            .continueWith(l_2.b, r_2.b)
        // Checkpoint deletion starts after the adventure write is submitted and uses the same user
        // id.
        val adventureId2 = viewModel.lazyAuthToken.value as String
        viewModel.checkpointRepository.deleteCheckpoints(userId, adventureId2)
    }
}
