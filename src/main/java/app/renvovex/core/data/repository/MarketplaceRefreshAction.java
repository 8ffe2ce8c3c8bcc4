/*
 * Suspend lambda of two arguments that starts a background load on a ProgressRepository. invoke
 * builds a fresh copy through create and runs its body at once, and the body launches a
 * LoadDataCoroutine in the repository's external scope and returns Unit without waiting for it.
 */
package app.renvovex.core.data.repository;

import app.flow2.MapState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MarketplaceRefreshAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ProgressRepository repository;

   public MarketplaceRefreshAction(ProgressRepository repository, Continuation completion) {
      super(2, completion);
      this.repository = repository;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The value argument is dropped; only the repository and the completion carry over to the
      // copy.
      return new MarketplaceRefreshAction(this.repository, completion);
   }

   @Override
   public final Object invoke(Object state, Object completion) {
      // The state is cast and never stored, so a value that is not a MapState fails here with
      // ClassCastException, while null passes the cast.
      MarketplaceRefreshAction action = (MarketplaceRefreshAction)this.create((MapState)state, (Continuation)completion);
      action.invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      ProgressRepository progressRepository = this.repository;
      LoadDataCoroutine loadData = new LoadDataCoroutine(progressRepository, null);
      // The launched job is not joined, so invoke returns before the load finishes and the job's
      // lifetime follows externalScope rather than the caller.
      kotlinx.coroutines.BuildersKt.launch(progressRepository.externalScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, loadData);
      return Unit.INSTANCE;
   }
}
