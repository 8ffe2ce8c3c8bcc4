/*
 * Describes navigation to the delete-checkpoint confirmation. It packs the adventure id, the
 * checkpoint id and the index into a Bundle under snake_case keys. The action id is fixed at
 * construction and is left out of equals and hashCode.
 */
package app.mapstyle;

import utils.CommonUtils;
import strings.StringUtils;
import android.os.Bundle;
import text.StringBuilderUtils;
import androidx.navigation.NavDirections;

public final class ConfirmDeleteCheckpointArgs implements NavDirections {

  public final String adventureId;

  public final String checkpointId;

  public final int checkpointIndex;

  public final int actionId;

  /**
   * The index comes first in the constructor even though it is stored last, so callers must pass
   * it as the first argument.
   */
  public ConfirmDeleteCheckpointArgs(int i, String str, String str2) {

    this.adventureId = str;

    this.checkpointId = str2;

    this.checkpointIndex = i;

    this.actionId = 2131362035;
  }

  @Override
  public final int getActionId() {

    return this.actionId;
  }

  @Override
  public final boolean equals(Object obj) {

    if (this == obj) {

      return true;
    }

    if (!(obj instanceof ConfirmDeleteCheckpointArgs)) {

      return false;
    }

    ConfirmDeleteCheckpointArgs confirmDeleteCheckpointArgs = (ConfirmDeleteCheckpointArgs) obj;

    // Compares both ids and the index. actionId is skipped because every instance sets the same
    // value.
    return CommonUtils.equalsNullSafe(this.adventureId, confirmDeleteCheckpointArgs.adventureId) && CommonUtils.equalsNullSafe(this.checkpointId, confirmDeleteCheckpointArgs.checkpointId) && this.checkpointIndex == confirmDeleteCheckpointArgs.checkpointIndex;
  }

  @Override
  public final Bundle getArguments() {

    Bundle bundle = new Bundle();

    // These key names must match the ones the receiving screen reads.
    bundle.putString("adventure_id", this.adventureId);

    bundle.putString("checkpoint_id", this.checkpointId);

    bundle.putInt("checkpoint_index", this.checkpointIndex);

    return bundle;
  }

  @Override
  public final int hashCode() {

    // Starts from adventureId's hash times 31, folds in checkpointId through hashStep with
    // multiplier 31, then adds the index's hash. These are the same fields equals compares.
    return Integer.hashCode(this.checkpointIndex) + StringBuilderUtils.hashStep(this.checkpointId, this.adventureId.hashCode() * 31, 31);
  }

  @Override
  public final String toString() {

    StringBuilder sb = new StringBuilder("ConfirmDeleteCheckpoint(adventureId=");

    sb.append(this.adventureId);

    sb.append(", checkpointId=");

    sb.append(this.checkpointId);

    sb.append(", checkpointIndex=");

    return StringUtils.endWithInt(sb, this.checkpointIndex, ')');
  }
}
