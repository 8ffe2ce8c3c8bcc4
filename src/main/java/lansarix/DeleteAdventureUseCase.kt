/*
 * Deletes one adventure for the signed-in user: it gets the current user id, syncs that
 * adventure's checkpoints, logs an analytics event, then deletes the adventure's document, in that
 * order.
 */
package lansarix

import app.flow2.TokenException
import app.renvovex.core.data.repository.AdventureRepository
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.CheckpointRepository

class DeleteAdventureUseCase constructor(
    private val authRepository: AuthRepository,
    private val adventureRepository: AdventureRepository,
    private val checkpointRepository: CheckpointRepository
) {

    @Throws(TokenException::class)
    suspend fun deleteAdventure(adventureId: String) {
        // With no signed-in user this throws TokenException before any repository call, so nothing
        // is synced, logged or deleted.
        val userId = authRepository.getCurrentUserId() ?: throw TokenException(null, null)

        checkpointRepository.syncCheckpoints(userId, adventureId)

        adventureRepository.analyticsDispatcher.log(null, "adventure deleted")

        adventureRepository.adventureDocument(userId, adventureId).delete()
    }
}
