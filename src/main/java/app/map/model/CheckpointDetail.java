/*
 * Records one checkpoint on a route: its id, its position index, an icon, durations measured from
 * the start, from the previous checkpoint and from the peak, the check-in time, and whether it may
 * be edited. Only the id is checked for null; the three durations and checkInTime may be null, and
 * equals and hashCode accept null for each of them. The accessors at the end expose the same
 * fields under other names and return them as stored.
 */
package app.map.model;

import java.time.Duration;
import java.time.LocalDateTime;

import utils.CommonUtils;

import strings.StringUtils;

import format.StringFormatter;

public final class CheckpointDetail {
    public final String checkpointId;
    public final int index;
    public final int iconRes;
    public final Duration durationFromStart;
    public final Duration durationFromPrev;
    public final Duration durationFromPeak;
    public final LocalDateTime checkInTime;
    public final boolean isAllowEdit;

    public CheckpointDetail(String id, int index, int iconRes, Duration durationFromStart, Duration durationFromPrev, Duration durationFromPeak, LocalDateTime checkInTime, boolean isAllowEdit) {
        // Only id is checked here; the Duration and LocalDateTime arguments may be null.
        CommonUtils.checkParameterNotNull(id, "id");
        this.checkpointId = id;
        this.index = index;
        this.iconRes = iconRes;
        this.durationFromStart = durationFromStart;
        this.durationFromPrev = durationFromPrev;
        this.durationFromPeak = durationFromPeak;
        this.checkInTime = checkInTime;
        this.isAllowEdit = isAllowEdit;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof CheckpointDetail)) {
            return false;
        } else {
            CheckpointDetail other = (CheckpointDetail)obj;
            // Fields are compared in constructor order, and the final step returns the isAllowEdit
            // comparison itself.
            if (!CommonUtils.equalsNullSafe(this.checkpointId, other.checkpointId)) {
                return false;
            } else if (this.index != other.index) {
                return false;
            } else if (this.iconRes != other.iconRes) {
                return false;
            } else if (!CommonUtils.equalsNullSafe(this.durationFromStart, other.durationFromStart)) {
                return false;
            } else if (!CommonUtils.equalsNullSafe(this.durationFromPrev, other.durationFromPrev)) {
                return false;
            } else if (!CommonUtils.equalsNullSafe(this.durationFromPeak, other.durationFromPeak)) {
                return false;
            } else if (!CommonUtils.equalsNullSafe(this.checkInTime, other.checkInTime)) {
                return false;
            } else {
                return this.isAllowEdit == other.isAllowEdit;
            }
        }
    }

    /**
     * A null duration or a null checkInTime adds 0.
     */
    public final int hashCode() {
        // The id's hash seeds the result, and index and iconRes are then folded in with multiplier
        // 31. When all four nullable fields are null, the next four lines only multiply the
        // running hash by 31 four times.
        int hash = this.checkpointId.hashCode() * 31;
        hash = StringUtils.combineHash(this.index, hash, 31);
        hash = StringUtils.combineHash(this.iconRes, hash, 31);
        hash = (hash + (this.durationFromStart == null ? 0 : durationFromStart.hashCode())) * 31;
        hash = (hash + (this.durationFromPrev == null ? 0 : durationFromPrev.hashCode())) * 31;
        hash = (hash + (this.durationFromPeak == null ? 0 : durationFromPeak.hashCode())) * 31;
        hash = ((this.checkInTime == null ? 0 : checkInTime.hashCode()) + hash) * 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so two instances that differ
        // only in isAllowEdit hash exactly 6 apart.
        return Boolean.hashCode(this.isAllowEdit) + hash;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("CheckpointDetail(id=");
        builder.append(this.checkpointId);
        builder.append(", index=");
        builder.append(this.index);
        builder.append(", iconRes=");
        builder.append(this.iconRes);
        builder.append(", durationFromStart=");
        builder.append(this.durationFromStart);
        builder.append(", durationFromPrev=");
        builder.append(this.durationFromPrev);
        builder.append(", durationFromPeak=");
        builder.append(this.durationFromPeak);
        builder.append(", checkInTime=");
        builder.append(this.checkInTime);
        builder.append(", isAllowEdit=");
        // The boolean and the closing parenthesis are appended by the helper, whose result is the
        // finished string.
        return StringFormatter.finishWithBoolean(builder, this.isAllowEdit, ')');
    }

    // The same values under the names the checkpoint rows (BindingLambda 8/10/20/23) read them by.
    public final String getId() {
        return this.checkpointId;
    }

    public final Duration getElapsedFromStart() {
        return this.durationFromStart;
    }

    public final Duration getElapsedFromPrevious() {
        return this.durationFromPrev;
    }

    /**
     * getDuration returns the duration from the peak, not either of the other two durations.
     */
    public final Duration getDuration() {
        return this.durationFromPeak;
    }

    public final LocalDateTime getCreatedAt() {
        return this.checkInTime;
    }
}
