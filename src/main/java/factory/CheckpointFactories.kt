package factory

import android.location.Location
import app.renvovex.config.CheckpointFactory
import app.renvovex.core.data.model.Checkpoint
import app.renvovex.core.data.model.Place

/** A checkpoint at a place of the destination; a peak place gives a peak checkpoint. */
fun Checkpoint.Companion.fromPlace(adventureId: String, destinationId: String, place: Place, isStart: Boolean): Checkpoint =
    CheckpointFactory.createCheckpoint(adventureId, destinationId, place, isStart)

/** A checkpoint at a raw location, not at a known place; a missing name is empty. */
fun Checkpoint.Companion.fromLocation(
    adventureId: String,
    destinationId: String,
    location: Location,
    name: String?,
    isStart: Boolean,
    isEnd: Boolean,
): Checkpoint = CheckpointFactory.createCheckpointAt(this, adventureId, destinationId, location, name ?: "", isStart, isEnd, 0)
