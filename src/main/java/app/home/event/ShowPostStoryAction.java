/*
 * Navigation directions for posting a story: a fixed action id, a user name and an array of
 * description strings, which getArguments puts into a Bundle.
 */
package app.home.event;

import android.os.Bundle;
import androidx.navigation.NavDirections;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import strings.StringUtils;

public final class ShowPostStoryAction implements NavDirections {
  public final int actionId = 2131362612;

  public final String[] descriptions;

  public final String userName;

  public ShowPostStoryAction(String str, String[] strArr) {
    this.userName = str;
    // The array reference is stored as passed, so any later change the caller makes to the array
    // changes this object's hash code and printed form.
    this.descriptions = strArr;
  }

  public final int getActionId() {
    return this.actionId;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ShowPostStoryAction)) {
      return false;
    }
    ShowPostStoryAction showPostStoryAction = (ShowPostStoryAction) obj;
    if (!Intrinsics.areEqual((Object) this.userName, (Object) showPostStoryAction.userName)) {
      return false;
    }
    if (!Intrinsics.areEqual((Object) this.descriptions, (Object) showPostStoryAction.descriptions)) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    // Arrays.hashCode hashes the array contents, and the user name's hash, multiplied by 31, is
    // added to it.
    return Arrays.hashCode((Object[]) this.descriptions) + (this.userName.hashCode() * 31);
  }

  public final String toString() {
    return StringUtils.appendValueAndClose(new StringBuilder("ShowPostStory(userName=").append(this.userName).append(", descriptions="), Arrays.toString(this.descriptions), ')');
  }

  public final Bundle getArguments() {
    Bundle bundle = new Bundle();
    bundle.putString("userName", this.userName);
    // The destination reads these values under the keys "userName" and "descriptions".
    bundle.putStringArray("descriptions", this.descriptions);
    return bundle;
  }
}
