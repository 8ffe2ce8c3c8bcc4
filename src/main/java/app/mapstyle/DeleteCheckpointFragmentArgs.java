/*
 * Holds the three navigation arguments of the delete-checkpoint screen, rebuilds them from a
 * Bundle, and gives them value-style equality, hashing and text. fromBundle requires all three
 * keys and rejects null strings with IllegalArgumentException. All fields are final, so equals and
 * hashCode give the same answer for the object's whole lifetime.
 */
package app.mapstyle;

import android.os.Bundle;

import text.StringBuilderUtils;
import androidx.navigation.NavArgs;
import strings.StringUtils;
import utils.CommonUtils;

public final class DeleteCheckpointFragmentArgs implements NavArgs {
    public final String adventureId;
    public final int checkpointIndex;
    public final String checkpointId;

    /**
     * The parameter order differs from the order toString and equals use: the index comes first,
     * then the two ids.
     */
    public DeleteCheckpointFragmentArgs(int checkpointIndex, String adventureId, String checkpointId) {
        this.adventureId = adventureId;
        this.checkpointId = checkpointId;
        this.checkpointIndex = checkpointIndex;
    }

    public static final DeleteCheckpointFragmentArgs fromBundle(Bundle bundle) {
        String adventureId;
        String checkpointId;
        int checkpointIndex;
        // The class loader is set before any read so the Bundle unparcels its contents with this
        // class's loader.
        bundle.setClassLoader(DeleteCheckpointFragmentArgs.class.getClassLoader());
        // Keys are checked in a fixed order: adventure_id, then checkpoint_id, then
        // checkpoint_index. The first problem found is the one reported, so a bundle lacking both
        // ids fails on adventure_id.
        if (bundle.containsKey("adventure_id")) {
            adventureId = bundle.getString("adventure_id");
            if (adventureId == null) {
                throw new IllegalArgumentException("Argument \"adventure_id\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"adventure_id\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("checkpoint_id")) {
            checkpointId = bundle.getString("checkpoint_id");
            if (checkpointId == null) {
                throw new IllegalArgumentException("Argument \"checkpoint_id\" is marked as non-null but was passed a null value.");
            }
            // An int cannot be null, so checkpoint_index needs only a presence check. Without it,
            // getInt would quietly return 0 for a missing key.
            if (bundle.containsKey("checkpoint_index")) {
                checkpointIndex = bundle.getInt("checkpoint_index");
            } else {
                throw new IllegalArgumentException("Required argument \"checkpoint_index\" is missing and does not have an android:defaultValue");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"checkpoint_id\" is missing and does not have an android:defaultValue");
        }
        return new DeleteCheckpointFragmentArgs(checkpointIndex, adventureId, checkpointId);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteCheckpointFragmentArgs)) {
            return false;
        }
        DeleteCheckpointFragmentArgs deleteCheckpointFragmentArgs = (DeleteCheckpointFragmentArgs) obj;
        // Two args are equal only when both ids match and the index matches. For example, the same
        // ids with indexes 2 and 3 are not equal.
        if (!CommonUtils.equalsNullSafe(this.adventureId, deleteCheckpointFragmentArgs.adventureId) || !CommonUtils.equalsNullSafe(this.checkpointId, deleteCheckpointFragmentArgs.checkpointId) || this.checkpointIndex != deleteCheckpointFragmentArgs.checkpointIndex) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes adventureId, checkpointId and checkpointIndex, passing 31 as the multiplier. These
        // are exactly the fields equals compares, so equal args hash alike.
        return Integer.hashCode(this.checkpointIndex) + StringBuilderUtils.addHash(this.checkpointId, this.adventureId.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DeleteCheckpointFragmentArgs(adventureId=");
        sb.append(this.adventureId);
        sb.append(", checkpointId=");
        sb.append(this.checkpointId);
        sb.append(", checkpointIndex=");
        // The index and a closing ')' come last, giving text such as
        // DeleteCheckpointFragmentArgs(adventureId=a1, checkpointId=c2, checkpointIndex=3).
        return StringUtils.appendWithSuffix(sb, this.checkpointIndex, ')');
    }
}
