/*
 * Coroutine body that maps each DownloadState onto the download view model. A Progress state
 * replaces the effect held in the MutableStateFlow. Completed sends a GoBackEffect(true) event,
 * and Failed sends a ShowErrorDialogEffect tagged DownloadOfflineResources. Idle, and any other
 * state, is ignored. create copies the incoming state into a fresh instance, and invoke runs it
 * straight through invokeSuspend; the body never suspends.
 */
package velvelor.downloadresource;

import app.renvovex.feature.homev2.velvelor.downloadresource.DownloadResourceViewModel;
import app.renvovex.feature.homev2.errordialog.HomeErrorOperation;

import flow.FlowUtils;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.offline.DownloadState;

public final class DownloadResourceCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * The DownloadState for this run; create sets it before invokeSuspend reads it.
    */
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
      DownloadResourceCollector collector = (DownloadResourceCollector)this.create((DownloadState)value, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      // The return value of invokeSuspend is dropped and Unit is returned. That is sound only
      // because the body never returns COROUTINE_SUSPENDED.
      collector.invokeSuspend(unit);
      return unit;
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the coroutine was resumed with a failure.
      ResultKt.throwOnFailure(result);
      DownloadState downloadState = (DownloadState)this.state;
      if(!Intrinsics.areEqual(downloadState, DownloadState.Idle.INSTANCE)) {
         DownloadEffect nextEffect;
         if(downloadState instanceof DownloadState.Progress) {
            while(true) {
               MutableStateFlow stateFlow = this.viewModel.getMutableState();
               Object current = stateFlow.getValue();
               DownloadEffect currentEffect = (DownloadEffect)current;
               double progress = ((DownloadState.Progress)downloadState).getFraction();
               // A fraction of exactly 0.0 maps to STARTING. Any other fraction is scaled to a
               // percent and truncated toward zero, so 0.999 gives 99 and 1.0 gives 100.
               if(progress == 0.0D) {
                  nextEffect = DownloadStatus.STARTING;
               } else {
                  nextEffect = new DownloadProgressState((int)(progress * 100.0D));
               }

               // The new effect is computed without using the current one, so a retry happens only
               // when another writer changed the flow between the read and this write.
               if(stateFlow.compareAndSet(current, nextEffect)) {
                  break;
               }
            }
         } else if(Intrinsics.areEqual(downloadState, DownloadState.Completed.INSTANCE)) {
            // true records that the resources finished downloading.
            FlowUtils.sendEvent(this.viewModel.getMutableEvents(), new GoBackEffect(true));
         } else if(downloadState instanceof DownloadState.Failed) {
            // Passes on the failure's Throwable; the ShowErrorDialogEffect constructor throws if
            // that error is null.
            FlowUtils.sendEvent(this.viewModel.getMutableEvents(), new ShowErrorDialogEffect(HomeErrorOperation.DownloadOfflineResources, ((DownloadState.Failed)downloadState).getError()));
         }
      }

      return Unit.INSTANCE;
   }
}
