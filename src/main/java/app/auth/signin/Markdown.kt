package app.auth.signin

/** The terms and privacy links shown under the sign-in button. */
data class Markdown(val termsUrl: String, val privacyUrl: String)
