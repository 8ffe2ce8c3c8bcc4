package app.renvovex.config;

import android.location.Location;

import app.renvovex.core.data.model.Checkpoint;
import app.renvovex.core.data.model.Place;

import com.google.firebase.Timestamp;

import kotlin.jvm.internal.Intrinsics;

import flow.FlowUtils;

public final class CheckpointFactory {
    public static Checkpoint createCheckpoint(String adventureId, String destinationId, Place place, boolean isVisited) {
        Intrinsics.checkNotNullParameter(adventureId, "adventureId");
        Intrinsics.checkNotNullParameter(destinationId, "destinationId");
        Intrinsics.checkNotNullParameter(place, "place");
        // The checkpoint is flagged as a peak only when the place type equals Peak, and a null
        // type never matches.
        Checkpoint checkpoint = new Checkpoint("", adventureId, destinationId, place.getId(), place.getName(), place.getElevation(), place.getLocation(), place.getRadius(), isVisited, Intrinsics.areEqual(place.getType(), Place.Type.Peak.invoke()), false, 0L, Timestamp.now());
        return checkpoint;
    }

    // Bits of mask select the defaults for name (8) and the two flags (16, 32)
    public static Checkpoint createCheckpointAt(Checkpoint.Companion checkpointFactory, String adventureId, String destinationId, Location location, String name, boolean isVisited, boolean isManual, int mask) {
        // The mask defaults are applied before the null checks, so a null name with bit 8 set
        // becomes empty and passes.
        if ((mask & 8) != 0) {
            name = "";
        }
        String checkpointName = name;
        if ((mask & 16) != 0) {
            isVisited = false;
        }
        boolean visited = isVisited;
        if ((mask & 32) != 0) {
            isManual = false;
        }
        boolean manual = isManual;
        // This fails with NullPointerException when no factory instance is passed.
        checkpointFactory.getClass();
        Intrinsics.checkNotNullParameter(adventureId, "adventureId");
        Intrinsics.checkNotNullParameter(destinationId, "destinationId");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(checkpointName, "name");
        // The id holds only the current millisecond, so two checkpoints created in the same
        // millisecond share an id. Elevation is 0, the radius is the default 50, and the peak flag
        // is always false.
        Checkpoint checkpoint = new Checkpoint("", adventureId, destinationId, "checkpoint_" + System.currentTimeMillis(), checkpointName, 0, FlowUtils.fromLocation(location), 50, visited, false, manual, 0L, Timestamp.now());
        return checkpoint;
    }
}
