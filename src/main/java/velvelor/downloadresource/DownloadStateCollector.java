/*
 * Coroutine body that draws each DownloadEffect onto the download dialog. IDLE does nothing.
 * COMPLETED calls Collections2.sync on the dialog and refreshes the download button, then clears
 * the cancel button's icon and refreshes and resets that button. STARTING syncs, refreshes the
 * cancel button and binds progress 0. A DownloadProgressState binds its percentage. Any other
 * effect, such as CANCELLING, changes nothing.
 */
package velvelor.downloadresource;

import app.renvovex.feature.homev2.velvelor.downloadresource.DownloadResourceDialog;

import com.google.android.material.button.MaterialButton;
import app.data.Collections2;
import databinding.DialogDownloadResourceBinding;
import flow.FlowUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import scope.ScopeWrapper;
import databinding.DownloadResourceBinding;

public final class DownloadStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * The DownloadEffect for this run; create sets it before invokeSuspend reads it.
    */
   public Object state;
   public final DownloadResourceDialog dialog;

   public DownloadStateCollector(DownloadResourceDialog dialog, Continuation continuation) {
      super(2, continuation);
      this.dialog = dialog;
   }

   public final Continuation create(Object value, Continuation continuation) {
      DownloadStateCollector collector = new DownloadStateCollector(this.dialog, continuation);
      collector.state = value;
      return (Continuation)collector;
   }

   public Object invoke(Object value, Object continuation) {
      DownloadStateCollector collector = (DownloadStateCollector)this.create((DownloadEffect)value, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      collector.invokeSuspend(unit);
      return unit;
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the coroutine was resumed with a failure.
      kotlin.ResultKt.throwOnFailure(result);
      DownloadEffect effect = (DownloadEffect)this.state;
      // DownloadStatus has no equals of its own, so these checks match only the shared singleton
      // instances.
      if(!Intrinsics.areEqual(effect, DownloadStatus.IDLE)) {
         if(Intrinsics.areEqual(effect, DownloadStatus.COMPLETED)) {
            DownloadResourceDialog completedDialog = this.dialog;
            Collections2.sync(completedDialog);
            completedDialog = this.dialog;
            int defaultValue = DownloadResourceDialog.DEFAULT;
            androidx.viewbinding.ViewBinding binding = completedDialog.getBinding();
            // Throws NullPointerException if the dialog has no view binding when the effect
            // arrives; the later binding reads are checked in the same way.
            Intrinsics.checkNotNull(binding);
            MaterialButton button = ((DialogDownloadResourceBinding)binding).btnDownload;
            Intrinsics.checkNotNullExpressionValue(button, "btnDownload");
            ScopeWrapper.refresh(button);
            completedDialog = this.dialog;
            defaultValue = DownloadResourceDialog.DEFAULT;
            binding = completedDialog.getBinding();
            Intrinsics.checkNotNull(binding);
            button = ((DialogDownloadResourceBinding)binding).btnCancel;
            // The icon is cleared first, so refresh and reset run on a cancel button without an
            // icon.
            button.setIcon(null);
            ScopeWrapper.refresh(button);
            FlowUtils.reset(button);
         } else if(Intrinsics.areEqual(effect, DownloadStatus.STARTING)) {
            DownloadResourceDialog startingDialog = this.dialog;
            Collections2.sync(startingDialog);
            startingDialog = this.dialog;
            int defaultValue = DownloadResourceDialog.DEFAULT;
            androidx.viewbinding.ViewBinding binding = startingDialog.getBinding();
            Intrinsics.checkNotNull(binding);
            MaterialButton cancelButton = ((DialogDownloadResourceBinding)binding).btnCancel;
            Intrinsics.checkNotNullExpressionValue(cancelButton, "btnCancel");
            ScopeWrapper.refresh(cancelButton);
            // STARTING always shows 0, which matches the 0.0 fraction that
            // DownloadResourceCollector turns into STARTING.
            DownloadResourceDialog.bindProgress(this.dialog, 0);
         } else if(effect instanceof DownloadProgressState) {
            DownloadResourceDialog progressDialog = this.dialog;
            // progress is already a whole percent, for example 25 for a fraction of 0.257.
            DownloadResourceDialog.bindProgress(progressDialog, ((DownloadProgressState)effect).progress);
         }
      }

      return Unit.INSTANCE;
   }
}
