package app.renvovex.core.data.model

import S6.Navigator
import androidx.annotation.Keep
import f8.k_2
import f8.v_2
import x7.m_2

@v_2
@Keep
data class User(
    @get:k_2
    val id: String = "",
    val fcmToken: String = "",
    val imageUrl: String = "",
    val gender: String = "",
    val socialMedia: Map<String, String> = emptyMap(),
    @JvmField
    val isVerified: Boolean = false,
    val premiumPlanStart: m_2? = null,
    val premiumPlanEnd: m_2? = null,
) {
    @Keep
    enum class Field {
        /**
         * Only these five properties have entries. id and the premium plan dates have none.
         */
        FcmToken, ImageUrl, Gender, SocialMedia, IsVerified;

        operator fun invoke(): String = Navigator.toFieldName(name)
    }
}
