package deleteaccount

import app.renvovex.core.data.repository.AuthRepository

/** Deletes the account through [AuthRepository], wrapping any failure in a [Result]. */
class DeleteAccountUseCase(
    val authRepository: AuthRepository,
) {

    suspend fun runAuthCall(): Result<Unit> {
        // runCatching also catches CancellationException, so cancellation becomes a failure.
        val result = runCatching {
            authRepository.deleteAccount()
        }

        return result
    }

}
