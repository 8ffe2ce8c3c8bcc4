/*
 * Navigation arguments for the map preview: two required, non-null strings read from a Bundle,
 * compared and hashed by value. fromBundle checks destinationId first and then mapToken. It throws
 * IllegalArgumentException with different messages for a missing key and for a key that maps to
 * null.
 */
package f2;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

import strings.StringUtils;

public final class MapPreviewFragmentArgs implements NavArgs {
    public final String destinationId;
    public final String mapToken;

    public MapPreviewFragmentArgs(String destinationId, String mapToken) {
        this.destinationId = destinationId;
        this.mapToken = mapToken;
    }

    public static final MapPreviewFragmentArgs fromBundle(Bundle bundle) {
        String string;
        // The class loader is set before any get call, so the bundle's contents are read with this
        // class's loader.
        bundle.setClassLoader(MapPreviewFragmentArgs.class.getClassLoader());
        // A key that is present with a null value passes this test and is rejected by the null
        // check that follows.
        if (!bundle.containsKey("destinationId")) {
            throw new IllegalArgumentException("Required argument \"destinationId\" is missing and does not have an android:defaultValue");
        } else if ((string = bundle.getString("destinationId")) != null) {
            String string2 = string;
            if (!bundle.containsKey("mapToken")) {
                throw new IllegalArgumentException("Required argument \"mapToken\" is missing and does not have an android:defaultValue");
            } else if ((string = bundle.getString("mapToken")) != null) {
                // For example, destinationId "d1" and mapToken "t1" give args holding exactly
                // those two strings.
                return new MapPreviewFragmentArgs(string2, string);
            } else {
                throw new IllegalArgumentException("Argument \"mapToken\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Argument \"destinationId\" is marked as non-null but was passed a null value.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MapPreviewFragmentArgs)) {
            return false;
        }
        MapPreviewFragmentArgs other = (MapPreviewFragmentArgs) obj;
        // Intrinsics.areEqual tolerates null fields, which hashCode does not.
        if (!Intrinsics.areEqual(this.destinationId, other.destinationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mapToken, other.mapToken)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null. fromBundle guarantees this, but the constructor does not
        // check it. Example: hashes 97 and 98 give 98 + 31 * 97 = 3105.
        int hashCode = this.destinationId.hashCode();
        return this.mapToken.hashCode() + hashCode * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MapPreviewFragmentArgs(destinationId=");
        sb.append(this.destinationId);
        sb.append(", mapToken=");
        return StringUtils.appendAndClose(sb, this.mapToken, ')');
    }
}
