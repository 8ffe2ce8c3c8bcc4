/*
 * Writes four profile fields of a User into User/{id} by merge within 45 seconds and logs an event
 * on success; on failure the error is wrapped and reported.
 */
package app.renvovex.core.data.repository

import app.renvovex.core.data.model.User
import kotlinx.coroutines.withTimeout

@JvmName("updateUserProfileOf") // the extension form below has the same JVM signature
internal suspend fun UpdateUserProfile(repository: UserRepository, user: User): Result<String> =
    repository.UpdateUserProfile(user)

internal suspend fun UserRepository.UpdateUserProfile(
    user: User
): Result<String> = runCatching {
    val documentRef = firestore.collection("User").document(user.id)
    val updateData = mapOf(
        User.Field.ImageUrl() to user.imageUrl,
        User.Field.Gender() to user.gender,
        User.Field.SocialMedia() to user.socialMedia,
        User.Field.IsVerified() to user.isVerified
    )
    withTimeout(45_000) {
        SaveUserDocument(documentRef, updateData)
    }
}.onSuccess {
    errorReporter.logEvent(null, "update user profile")
}.onFailure { error ->
    val exception = exceptionFactory.newError("Can not save user profile with id ${user.id}", error)
    errorLogger.report(exception)
    // Rethrowing means the caller gets this exception instead of a failed Result, so the returned
    // Result only ever holds the document id.
    throw exception
}
