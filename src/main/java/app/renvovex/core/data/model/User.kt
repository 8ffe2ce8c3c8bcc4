package app.renvovex.core.data.model

import util.toFieldName
import androidx.annotation.Keep
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.Timestamp

@IgnoreExtraProperties
@Keep
data class User(
    @get:Exclude
    val id: String = "",
    val fcmToken: String = "",
    val imageUrl: String = "",
    val gender: String = "",
    val socialMedia: Map<String, String> = emptyMap(),
    @JvmField
    val isVerified: Boolean = false,
    val premiumPlanStart: Timestamp? = null,
    val premiumPlanEnd: Timestamp? = null,
) {
    /**
     * The profile fields as the profile screen saves them: the avatar URL is stored as imageUrl and
     * the social media profiles as socialMedia.
     */
    constructor(
        id: String = "",
        avatarUrl: String,
        gender: String = "",
        socialMediaProfiles: Map<String, String>,
        isVerified: Boolean = false,
    ) : this(id = id, imageUrl = avatarUrl, gender = gender, socialMedia = socialMediaProfiles, isVerified = isVerified)

    @Keep
    enum class Field {
        /**
         * Only these five properties have entries. id and the premium plan dates have none.
         */
        FcmToken, ImageUrl, Gender, SocialMedia, IsVerified;

        operator fun invoke(): String = name.toFieldName()
    }
}
