package geo

import android.location.Location

/** Accuracy a fix needs to count as the user's true position, in metres. */
private const val VALID_ACCURACY_METERS = 20f

/** True for a fix accurate to within 20 m; a fix without an accuracy never counts. */
val Location.isValidLocation: Boolean
    get() = hasAccuracy() && accuracy <= VALID_ACCURACY_METERS

fun Location.isValid(): Boolean = isValidLocation
