/*
 * Describes the navigation that finishes an adventure. It sends the duration string under the key
 * "duration" with a fixed action id.
 */
package app.mapstyle;

import utils.CommonUtils;
import strings.StringUtils;
import android.os.Bundle;
import androidx.navigation.NavDirections;

public final class FinishAdventureArgs implements NavDirections {

  public final String duration;

  public final int actionId;

  public FinishAdventureArgs(String str) {

    this.duration = str;

    this.actionId = 2131362193;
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

    if (!(obj instanceof FinishAdventureArgs)) {

      return false;
    }

    if (!CommonUtils.equalsNullSafe(this.duration, ((FinishAdventureArgs) obj).duration)) {

      return false;
    }

    return true;
  }

  @Override
  public final Bundle getArguments() {

    Bundle bundle = new Bundle();

    // The key matches what AdventureFinishedArgs.fromBundle requires, so a bundle built here
    // passes that check whenever duration is non-null.
    bundle.putString("duration", this.duration);

    return bundle;
  }

  @Override
  public final int hashCode() {

    // Uses only duration, the same field equals compares.
    return this.duration.hashCode();
  }

  @Override
  public final String toString() {

    return StringUtils.endWithString(new StringBuilder("FinishAdventure(duration="), this.duration, ')');
  }
}
