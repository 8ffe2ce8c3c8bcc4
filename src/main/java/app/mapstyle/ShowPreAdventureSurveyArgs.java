/*
 * Describes navigation to the pre-adventure survey. It carries the destination and adventure ids
 * in a Bundle under fixed keys, with a fixed action id.
 */
package app.mapstyle;

import utils.CommonUtils;
import text.StringUtils;
import android.os.Bundle;
import navigation.ActionArgs;

public final class ShowPreAdventureSurveyArgs implements ActionArgs {

  public final String destinationId;

  public final String adventureId;

  public final int actionId;

  /**
   * The destination id comes first and the adventure id second. Both are strings, so swapped
   * arguments would still compile.
   */
  public ShowPreAdventureSurveyArgs(String str, String str2) {

    this.destinationId = str;

    this.adventureId = str2;

    this.actionId = 2131362613;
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

    if (!(obj instanceof ShowPreAdventureSurveyArgs)) {

      return false;
    }

    ShowPreAdventureSurveyArgs showPreAdventureSurveyArgs = (ShowPreAdventureSurveyArgs) obj;

    // Both ids must match. actionId is the same constant in every instance and is ignored.
    return CommonUtils.equalsNullSafe(this.destinationId, showPreAdventureSurveyArgs.destinationId) && CommonUtils.equalsNullSafe(this.adventureId, showPreAdventureSurveyArgs.adventureId);
  }

  @Override
  public final Bundle getArguments() {

    Bundle bundle = new Bundle();

    bundle.putString("destination_id", this.destinationId);

    bundle.putString("adventure_id", this.adventureId);

    return bundle;
  }

  @Override
  public final int hashCode() {

    // Uses the same fields as equals: destinationId's hash times 31 plus adventureId's hash. For
    // example, hashes 2 and 5 give 2*31+5 = 67.
    return this.adventureId.hashCode() + (this.destinationId.hashCode() * 31);
  }

  @Override
  public final String toString() {

    StringBuilder sb = new StringBuilder("ShowPreAdventureSurvey(destinationId=");

    sb.append(this.destinationId);

    sb.append(", adventureId=");

    return StringUtils.endWithString(sb, this.adventureId, ')');
  }
}
