package userprofile

import android.net.Uri

/** The profile with another picture or other social links; every other field is kept. */
fun UserProfile.copy(
    imageUri: Uri? = this.imageUri,
    socialMedia: Map<SocialField, String> = this.socialMedia,
): UserProfile = UserProfile(id, name, email, imageUri, gender, socialMedia, isVerified)
