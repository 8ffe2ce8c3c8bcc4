/*
 * Home effect asking for an error dialog by pairing a HomeErrorOperation with an
 * ErrorDialogV2.Type; both are required, and equality and hashing depend on both.
 */
package app.home.event;

import app.renvovex.feature.homev2.errordialog.HomeErrorOperation;
import app.renvovex.subfeature.dialog.ErrorDialogV2;
import format.ToStringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ShowErrorDialog extends HomeEffect {
  public final ErrorDialogV2.Type type;

  public final HomeErrorOperation operation;

  /**
   * The parameter order is operation then type, which matches the field order used by equals,
   * hashCode and toString.
   */
  public ShowErrorDialog(HomeErrorOperation homeErrorOperation, ErrorDialogV2.Type type2) {
    Intrinsics.checkNotNullParameter(homeErrorOperation, "operation");
    Intrinsics.checkNotNullParameter(type2, "type");
    this.operation = homeErrorOperation;
    this.type = type2;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ShowErrorDialog)) {
      return false;
    }
    ShowErrorDialog showErrorDialog = (ShowErrorDialog) obj;
    // Both fields are compared by reference (!=), not with equals.
    if (this.operation != showErrorDialog.operation) {
      return false;
    }
    if (this.type != showErrorDialog.type) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    // The operation's hash is multiplied by 31 and the type's hash is added.
    return this.type.hashCode() + (this.operation.hashCode() * 31);
  }

  public final String toString() {
    StringBuilder sb = new StringBuilder("ShowErrorDialog(operation=");
    sb.append(this.operation);
    sb.append(", type=");
    return ToStringHelper.appendAndClose(sb, this.type, ')');
  }
}
