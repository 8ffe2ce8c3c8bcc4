/*
 * Carries the duration string for the adventure-finished screen and rebuilds it from a Bundle.
 * Only fromBundle checks that the key is present and that its value is non-null; the constructor
 * accepts any value.
 */
package app.mapstyle;

import utils.CommonUtils;
import strings.StringUtils;
import android.os.Bundle;
import androidx.navigation.NavArgs;

public final class AdventureFinishedArgs implements NavArgs {

  public final String duration;

  public AdventureFinishedArgs(String str) {

    this.duration = str;
  }

  public static final AdventureFinishedArgs fromBundle(Bundle bundle) {

    CommonUtils.checkParameterNotNull(bundle, "bundle");

    // The class loader is set before any read so the bundle can unparcel its contents with this
    // app's classes.
    bundle.setClassLoader(AdventureFinishedArgs.class.getClassLoader());

    // A missing key and a key holding null fail with different messages. An absent key throws
    // here; a present but null value reaches the throw below.
    if (!bundle.containsKey("duration")) {

      throw new IllegalArgumentException("Required argument \"duration\" is missing and does not have an android:defaultValue");
    }

    String string = bundle.getString("duration");

    if (string != null) {

      return new AdventureFinishedArgs(string);
    }

    throw new IllegalArgumentException("Argument \"duration\" is marked as non-null but was passed a null value.");
  }

  @Override
  public final boolean equals(Object obj) {

    if (this == obj) {

      return true;
    }

    if (!(obj instanceof AdventureFinishedArgs)) {

      return false;
    }

    if (!CommonUtils.equalsNullSafe(this.duration, ((AdventureFinishedArgs) obj).duration)) {

      return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {

    // Hashes only duration, the one field equals compares, so equal instances hash alike.
    return this.duration.hashCode();
  }

  @Override
  public final String toString() {

    return StringUtils.endWithString(new StringBuilder("AdventureFinishedFragmentArgs(duration="), this.duration, ')');
  }
}
