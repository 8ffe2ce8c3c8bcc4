/*
 * Download event that asks for an error dialog for a HomeErrorOperation and a Throwable; the
 * constructor rejects a null for either. equals compares the operation by identity and the error
 * with areEqual. hashCode is 31 × operation hash + error hash.
 */
package velvelor.downloadresource;

import app.renvovex.feature.homev2.errordialog.HomeErrorOperation;

import text.StringBuilderUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ShowErrorDialogEffect extends DownloadResourceEvent {
   public final Throwable error;
   public final HomeErrorOperation operation;

   public ShowErrorDialogEffect(HomeErrorOperation operation, Throwable error) {
      super();
      Intrinsics.checkNotNullParameter(operation, "operation");
      Intrinsics.checkNotNullParameter(error, "error");
      this.operation = operation;
      this.error = error;
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ShowErrorDialogEffect)) {
         return false;
      } else {
         ShowErrorDialogEffect effect = (ShowErrorDialogEffect)other;
         HomeErrorOperation ownOperation = this.operation;
         HomeErrorOperation otherOperation = effect.operation;
         if(ownOperation != otherOperation) {
            return false;
         } else if(!Intrinsics.areEqual(this.error, effect.error)) {
            return false;
         } else {
            return true;
         }
      }
   }

   public int hashCode() {
      return this.error.hashCode() + this.operation.hashCode() * 31;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ShowErrorDialog(operation=");
      builder.append(this.operation);
      builder.append(", error=");
      return StringBuilderUtils.appendClosing(builder, this.error, ')');
   }
}
