package uistate

import app.renvovex.core.data.model.Place
import java.time.Duration

/**
 * A place the user reached on their own (automatic check-in): its name, type and elevation and
 * the time since the adventure started.
 */
data class PlaceSelection(
    val placeName: String,
    val placeType: Place.Type,
    val elevation: Int,
    val duration: Duration,
)
