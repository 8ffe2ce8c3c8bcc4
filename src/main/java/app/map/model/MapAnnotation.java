/*
 * Describes one marker to draw on a Mapbox map: a numeric id, the place, checkpoint and business
 * ids it stands for, its latitude and longitude, bitmaps for the normal and selected states, the
 * icon anchor and a relative icon size. The ids and the anchor are checked for null, while the
 * bitmaps may be null. A second constructor fills chosen arguments with defaults taken from a bit
 * mask and always sets the id to 0. equals and hashCode cover all ten fields in constructor order,
 * and toString builds its text with a plain StringBuilder.
 */
package app.map.model;

import kotlin.collections.CollectionsKt;

import android.graphics.Bitmap;

import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor;

import text.StringBuilderUtils;

import utils.CommonUtils;

import format.StringFormatter;

import java.util.ArrayList;
import java.util.List;

public final class MapAnnotation {
    public final long annotationId;
    public final String placeId;
    public final List checkpointIds;
    public final String businessPlaceId;
    public final double latitude;
    public final double longitude;
    public final Bitmap iconNormal;
    public final Bitmap iconSelected;
    public final IconAnchor iconAnchor;
    public final double iconRelativeSize;

    public MapAnnotation(long annotationId, String placeId, List checkpointIds, String businessPlaceId, double latitude, double longitude, Bitmap iconNormal, Bitmap iconSelected, IconAnchor iconAnchor, double iconRelativeSize) {
        // Only the three ids and the anchor are checked; a null bitmap is accepted and stored as
        // is.
        CommonUtils.checkParameterNotNull(placeId, "placeId");
        CommonUtils.checkParameterNotNull(checkpointIds, "checkpointIds");
        CommonUtils.checkParameterNotNull(businessPlaceId, "businessPlaceId");
        CommonUtils.checkParameterNotNull(iconAnchor, "iconAnchor");
        this.annotationId = annotationId;
        this.placeId = placeId;
        this.checkpointIds = checkpointIds;
        this.businessPlaceId = businessPlaceId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.iconNormal = iconNormal;
        this.iconSelected = iconSelected;
        this.iconAnchor = iconAnchor;
        this.iconRelativeSize = iconRelativeSize;
    }

    // Bits set in mask replace the matching argument with its default value.
    public MapAnnotation(String placeId, ArrayList checkpointIds, String businessPlaceId, double latitude, double longitude, Bitmap iconNormal, Bitmap iconSelected, IconAnchor iconAnchor, double iconRelativeSize, int mask) {
        // Here annotationId is always 0L. Only bits 0x2, 0x4, 0x8 and 0x100 are read, matching the
        // parameter positions of placeId, checkpointIds, businessPlaceId and iconAnchor in the
        // main constructor. Example: mask 0x10C keeps placeId and sets checkpointIds to
        // an empty list, businessPlaceId to "" and iconAnchor to CENTER. Any other bits have
        // no effect.
        this(0L, (mask & 2) != 0 ? "" : placeId, (mask & 4) != 0 ? CollectionsKt.emptyList() : checkpointIds, (mask & 8) != 0 ? "" : businessPlaceId, latitude, longitude, iconNormal, iconSelected, (mask & 0x100) != 0 ? IconAnchor.CENTER : iconAnchor, iconRelativeSize);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof MapAnnotation)) {
            return false;
        } else {
            MapAnnotation other = (MapAnnotation)obj;
            // The primitive id is compared first, before any object comparison runs.
            if (this.annotationId != other.annotationId) {
                return false;
            } else if (!CommonUtils.equalsNullSafe(this.placeId, other.placeId)) {
                return false;
            } else if (!CommonUtils.equalsNullSafe(this.checkpointIds, other.checkpointIds)) {
                return false;
            } else if (!CommonUtils.equalsNullSafe(this.businessPlaceId, other.businessPlaceId)) {
                return false;
            } else if (Double.compare(this.latitude, other.latitude) != 0) {
                return false;
            } else if (Double.compare(this.longitude, other.longitude) != 0) {
                return false;
            } else if (!CommonUtils.equalsNullSafe(this.iconNormal, other.iconNormal)) {
                return false;
            } else if (!CommonUtils.equalsNullSafe(this.iconSelected, other.iconSelected)) {
                return false;
            } else if (this.iconAnchor != other.iconAnchor) {
                return false;
            } else {
                return Double.compare(this.iconRelativeSize, other.iconRelativeSize) == 0;
            }
        }
    }

    public final int hashCode() {
        // Long.hashCode folds the high and low 32 bits of the id together with XOR. For an id of
        // 0, as set by the mask constructor, the seed is 0.
        int hash = Long.hashCode(this.annotationId) * 31;
        hash = StringBuilderUtils.combineHash(this.placeId, hash, 31);
        hash = StringFormatter.combineHash(this.checkpointIds, hash, 31);
        hash = StringBuilderUtils.combineHash(this.businessPlaceId, hash, 31);
        // Latitude and longitude each go through Double.hashCode before being added, followed by a
        // multiply by 31.
        hash = (Double.hashCode(this.latitude) + hash) * 31;
        hash = (Double.hashCode(this.longitude) + hash) * 31;
        // A null bitmap adds 0 here, just as equals treats two null bitmaps as equal.
        hash = (hash + (this.iconNormal == null ? 0 : iconNormal.hashCode())) * 31;
        hash = (hash + (this.iconSelected == null ? 0 : iconSelected.hashCode())) * 31;
        // An enum's hashCode is its identity hash, so the same marker can hash differently from
        // one process run to the next.
        hash = (this.iconAnchor.hashCode() + hash) * 31;
        return Double.hashCode(this.iconRelativeSize) + hash;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("MapAnnotation(id=");
        builder.append(this.annotationId);
        builder.append(", placeId=");
        builder.append(this.placeId);
        builder.append(", checkpointIds=");
        builder.append(this.checkpointIds);
        builder.append(", businessPlaceId=");
        builder.append(this.businessPlaceId);
        builder.append(", latitude=");
        builder.append(this.latitude);
        builder.append(", longitude=");
        builder.append(this.longitude);
        builder.append(", iconNormal=");
        builder.append(this.iconNormal);
        builder.append(", iconSelected=");
        builder.append(this.iconSelected);
        builder.append(", iconAnchor=");
        builder.append(this.iconAnchor);
        builder.append(", iconRelativeSize=");
        builder.append(this.iconRelativeSize);
        // The closing parenthesis is appended directly, with no helper involved.
        builder.append(')');
        return builder.toString();
    }
}
