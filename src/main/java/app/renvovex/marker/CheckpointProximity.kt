package app.renvovex.marker

import android.location.Location
import app.renvovex.core.data.model.Checkpoint
import flow.FlowUtils

/** Whether this position lies inside the radius of one of [checkpoints]. */
fun Location.isWithinAnyCheckpoint(checkpoints: List<Checkpoint>): Boolean =
    checkpoints.any { FlowUtils.distanceBetween(it.location, this) <= it.radius }
