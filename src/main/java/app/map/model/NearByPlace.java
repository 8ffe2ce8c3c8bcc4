/*
 * Describes a place near the selected one: its id, its name, an icon, a pair of durations and an
 * integer distance. The constructor checks id and name for null, while durations is stored without
 * a check. equals, hashCode and toString each cover the five fields in constructor order.
 */
package app.map.model;

import kotlin.Pair;

import text.StringBuilderUtils;

import utils.CommonUtils;

import strings.StringUtils;

public final class NearByPlace {
    public final String placeId;
    public final String name;
    public final int iconRes;
    public final Pair<java.time.Duration, java.time.Duration> durations;
    public final int distance;

    public NearByPlace(String id, String name, int iconRes, Pair<java.time.Duration, java.time.Duration> durations, int distance) {
        // The id parameter is stored as placeId; durations and distance are not checked.
        CommonUtils.checkParameterNotNull(id, "id");
        CommonUtils.checkParameterNotNull(name, "name");
        this.placeId = id;
        this.name = name;
        this.iconRes = iconRes;
        this.durations = durations;
        this.distance = distance;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof NearByPlace)) {
            return false;
        } else {
            NearByPlace other = (NearByPlace)obj;
            if (!CommonUtils.equalsNullSafe(this.placeId, other.placeId)) {
                return false;
            } else if (!CommonUtils.equalsNullSafe(this.name, other.name)) {
                return false;
            } else if (this.iconRes != other.iconRes) {
                return false;
            } else if (!CommonUtils.equalsNullSafe(this.durations, other.durations)) {
                return false;
            } else {
                return this.distance == other.distance;
            }
        }
    }

    public final int hashCode() {
        int hash = this.placeId.hashCode() * 31;
        hash = StringBuilderUtils.combineHash(this.name, hash, 31);
        hash = StringUtils.combineHash(this.iconRes, hash, 31);
        // The hash of a kotlin.Pair combines both of its durations, so swapping the two durations
        // usually changes the result.
        hash = (this.durations.hashCode() + hash) * 31;
        // Integer.hashCode of an int is the value itself; for example, a distance of 850 adds
        // exactly 850.
        return Integer.hashCode(this.distance) + hash;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("NearByPlace(id=");
        builder.append(this.placeId);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", iconRes=");
        builder.append(this.iconRes);
        builder.append(", durations=");
        builder.append(this.durations);
        builder.append(", distance=");
        return StringUtils.finishWithInt(builder, this.distance, ')');
    }
}
