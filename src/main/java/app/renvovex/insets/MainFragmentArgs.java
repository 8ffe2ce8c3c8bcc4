/*
 * Holds the two string navigation arguments for MainFragment, destinationId and adventureId, with
 * equality based on both values. fromBundle is the way in from a Bundle: it checks that each key
 * is present and non-null before building the object, so instances made by it never carry a null
 * field.
 */
package app.renvovex.insets;

import android.os.Bundle;

import strings.StringUtils;

public final class MainFragmentArgs implements androidx.navigation.NavArgs {

  public final String adventureId;
  public final String destinationId;

  public MainFragmentArgs(String destinationId, String adventureId) {
    this.destinationId = destinationId;
    this.adventureId = adventureId;
  }

  /**
   * Keys are checked in order, destinationId first, so a bundle missing both keys reports
   * destinationId; a key that is present but holds null fails with its own message.
   */
  public static final MainFragmentArgs fromBundle(Bundle bundle) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "bundle");

    // The class loader is set before any read so the bundle can unparcel its contents with this
    // app's classes.
    bundle.setClassLoader(MainFragmentArgs.class.getClassLoader());
    if (!bundle.containsKey("destinationId")) {
      throw new IllegalArgumentException("Required argument \"destinationId\" is missing and does not have an android:defaultValue");
    }
    String destinationId = bundle.getString("destinationId");
    if (destinationId == null) throw new IllegalArgumentException("Argument \"destinationId\" is marked as non-null but was passed a null value.");

    if (!bundle.containsKey("adventureId")) throw new IllegalArgumentException("Required argument \"adventureId\" is missing and does not have an android:defaultValue");
    String adventureId = bundle.getString("adventureId");
    if (adventureId == null) throw new IllegalArgumentException("Argument \"adventureId\" is marked as non-null but was passed a null value.");

    return new MainFragmentArgs(destinationId, adventureId);
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;

    if (!(other instanceof MainFragmentArgs)) return false;

    MainFragmentArgs mainFragmentArgs = (MainFragmentArgs) other;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.destinationId, mainFragmentArgs.destinationId)) return false;

    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.adventureId, mainFragmentArgs.adventureId)) return false;

    return true;
  }

  @Override
  public final int hashCode() {
    // The hash is adventureId's hash plus 31 times destinationId's hash; for destinationId "a"
    // (97) and adventureId "b" (98) that gives 98 + 3007 = 3105.
    return this.adventureId.hashCode() + (this.destinationId.hashCode() * 31);
  }

  @Override
  public final String toString() {
    return StringUtils.appendToString(new StringBuilder("MainFragmentArgs(destinationId=").append(this.destinationId).append(", adventureId="), this.adventureId, ')');
  }
}
