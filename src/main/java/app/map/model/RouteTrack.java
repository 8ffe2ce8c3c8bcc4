/*
 * Holds one route track as an id, a display label, GeoJSON text and a flag for whether it is
 * custom. Only the id and label are checked for null, and equals, hashCode and toString each cover
 * all four fields in order.
 */
package app.map.model;

import text.StringBuilderUtils;

import utils.CommonUtils;

import format.StringFormatter;

public final class RouteTrack {
    public final String trackId;
    public final String label;
    public final String geoJson;
    public final boolean isCustomTrack;

    public RouteTrack(String id, String label, String geoJson, boolean isCustomTrack) {
        // geoJson is not checked and may be stored as null.
        CommonUtils.checkParameterNotNull(id, "id");
        CommonUtils.checkParameterNotNull(label, "label");
        this.trackId = id;
        this.label = label;
        this.geoJson = geoJson;
        this.isCustomTrack = isCustomTrack;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof RouteTrack)) {
            return false;
        } else {
            RouteTrack other = (RouteTrack)obj;
            if (!CommonUtils.equalsNullSafe(this.trackId, other.trackId)) {
                return false;
            } else if (!CommonUtils.equalsNullSafe(this.label, other.label)) {
                return false;
            } else if (!CommonUtils.equalsNullSafe(this.geoJson, other.geoJson)) {
                return false;
            } else {
                return this.isCustomTrack == other.isCustomTrack;
            }
        }
    }

    public final int hashCode() {
        // The track id's hash seeds the result; label and geoJson are then folded in with
        // multiplier 31.
        int hash = this.trackId.hashCode() * 31;
        hash = StringBuilderUtils.combineHash(this.label, hash, 31);
        hash = StringBuilderUtils.combineHash(this.geoJson, hash, 31);
        // The flag adds 1231 for true or 1237 for false, with no multiply after it.
        return Boolean.hashCode(this.isCustomTrack) + hash;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("RouteTrack(id=");
        builder.append(this.trackId);
        builder.append(", label=");
        builder.append(this.label);
        builder.append(", geoJson=");
        builder.append(this.geoJson);
        builder.append(", isCustomTrack=");
        // The flag and the closing parenthesis are appended by the helper, whose result is the
        // finished string.
        return StringFormatter.finishWithBoolean(builder, this.isCustomTrack, ')');
    }
}
