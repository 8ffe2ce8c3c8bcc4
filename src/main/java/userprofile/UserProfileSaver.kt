/*
 * Persists a user profile. An avatar given as a local content or file URI is uploaded first, and
 * the result replaces it. The saver then builds a User whose avatarUrl is kept only for http-style
 * schemes and is otherwise empty. Finally it hands that User to UpdateUserProfile on the IO
 * dispatcher.
 */
package userprofile

import app.renvovex.core.data.model.User
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.UpdateUserProfile
import app.renvovex.core.data.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UserProfileSaver(
    val authRepository: AuthRepository,
    val userRepository: UserRepository
) {

    suspend fun saveUserProfile(profileState: UserProfile) {
        profileState.let { profile ->
            var finalUri = profile.imageUri
            // A null URI, or one with no scheme, skips the upload and is kept as is.
            if (finalUri != null && (finalUri.scheme?.startsWith("content") == true || finalUri.scheme?.startsWith("file") == true)) {
                finalUri = userRepository.uploadAvatar(profile.id, finalUri)
            }

            // The caller's profile object is left unchanged; only this copy gets the new URI.
            val profileToSave = profile.copy(imageUri = finalUri)

            // A URI that still has no http-style scheme, for example "android.resource", is stored
            // as an empty string.
            val safeAvatarUrl = (finalUri?.let {
                if (it.scheme?.startsWith("http") == true || it.scheme?.startsWith("https") == true) {
                    it.toString()
                } else {
                    ""
                }
            }) ?: ""

            val dataToUpdate = User(
                id = profileToSave.id,
                avatarUrl = safeAvatarUrl,
                gender = profileToSave.gender?.name ?: "",
                socialMediaProfiles = profileToSave.socialMedia.mapKeys { it.key.name },
                isVerified = profileToSave.isVerified,
            )

            // Only the UpdateUserProfile call is wrapped in Dispatchers.IO here. The upload above
            // runs in the caller's context.
            withContext(Dispatchers.IO) {
                UpdateUserProfile(userRepository, dataToUpdate)
            }
        }

    }
}
