package velvelor.downloadresource;

import app.renvovex.feature.homev2.velvelor.downloadresource.DownloadResourceViewModel;
import app.renvovex.feature.homev2.errordialog.HomeErrorOperation;

import flow.FlowUtils;
import kb.x0_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import offline.OfflineDownloadCompleted;
import offline.OfflineDownloadFailed;
import offline.OfflineDownloadIdle;
import offline.OfflineDownloadProgress;
import offline.OfflineDownloadState;

/**
 * Maps each OfflineDownloadState either to a new view-model state or to a one-shot event.
 */
public final class DownloadResourceCollector extends SuspendLambda implements Function2 {
   public Object state;
   public final DownloadResourceViewModel viewModel;

   public DownloadResourceCollector(DownloadResourceViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   public final Continuation create(Object value, Continuation continuation) {
      DownloadResourceCollector collector = new DownloadResourceCollector(this.viewModel, continuation);
      collector.state = value;
      return (Continuation)collector;
   }

   public Object invoke(Object value, Object continuation) {
      DownloadResourceCollector collector = (DownloadResourceCollector)this.create((OfflineDownloadState)value, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      collector.invokeSuspend(unit);
      return unit;
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      n6.f_2.J(result);
      OfflineDownloadState downloadState = (OfflineDownloadState)this.state;
      // Idle produces nothing, and unmatched state types are ignored too.
      if(!Intrinsics.areEqual(downloadState, OfflineDownloadIdle.INSTANCE)) {
         DownloadEffect nextEffect;
         if(downloadState instanceof OfflineDownloadProgress) {
            // Compare-and-set loop: retries until the new effect replaces the value just read, so
            // a concurrent write only causes another attempt.
            while(true) {
               x0_2 stateFlow = this.viewModel.mutableState;
               Object current = stateFlow.getValue();
               DownloadEffect currentEffect = (DownloadEffect)current;
               double progress = ((OfflineDownloadProgress)downloadState).progress;
               // Exactly 0.0 means starting; other values become a truncated percentage, e.g.
               // 0.999 gives 99, not 100.
               if(progress == 0.0D) {
                  nextEffect = DownloadStatus.STARTING;
               } else {
                  nextEffect = new DownloadProgressState((int)(progress * 100.0D));
               }

               if(stateFlow.k(current, nextEffect)) {
                  break;
               }
            }
         } else if(Intrinsics.areEqual(downloadState, OfflineDownloadCompleted.INSTANCE)) {
            // Completion leaves the state unchanged and asks the dialog to go back with resources
            // downloaded.
            FlowUtils.sendEvent(this.viewModel.mutableEvents, new GoBackEffect(true));
         } else if(downloadState instanceof OfflineDownloadFailed) {
            // Failure leaves the state unchanged and sends the error tagged with the offline
            // download operation.
            FlowUtils.sendEvent(this.viewModel.mutableEvents, new ShowErrorDialogEffect(HomeErrorOperation.DownloadOfflineResources, ((OfflineDownloadFailed)downloadState).error));
         }
      }

      return Unit.INSTANCE;
   }
}
