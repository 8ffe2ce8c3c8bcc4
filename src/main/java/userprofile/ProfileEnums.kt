package userprofile

/** The social links a profile holds; stored on the user document by constant name. */
enum class SocialField {
    Facebook,
    Instagram,
    Tiktok,
}

/** The profile's gender, stored on the user document by constant name. */
enum class ProfileFieldKind {
    Man,
    Woman,
}

/** What the error button does: load the profile again, or leave the screen after a failed save. */
enum class RetryAction {
    Reload,
    GoBack,
}
