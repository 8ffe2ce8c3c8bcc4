package app.renvovex.core.data.repository;

public final class DelayedFlow implements kotlinx.coroutines.flow.Flow {
   public final int variant;
   public final kotlinx.coroutines.flow.Flow upstream;
   public final MapTokenRepository repository;

   /**
    * The argument order differs from the field order, with variant passed last.
    */
   public DelayedFlow(kotlinx.coroutines.flow.Flow upstream, MapTokenRepository repository, int variant) {
      this.variant = variant;
      this.upstream = upstream;
      this.repository = repository;
   }

   @Override
   public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation completion) {
      Object unit = kotlin.Unit.INSTANCE;
      int variant = this.variant;
      kotlinx.coroutines.flow.Flow upstream = this.upstream;
      MapTokenRepository repository = this.repository;
      // Only 0 is special; every other variant, negatives included, takes the default branch with
      // tag 3.
      switch(variant) {
      case 0: {
         Object outcome = upstream.collect(new BlankIdFilterFlow(collector, repository), completion);
         // The suspended marker is returned as is; any other outcome becomes unit, so the upstream
         // result is not exposed.
         return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : unit;
      }
      default: {
         Object outcome = upstream.collect(new ViewModelSuspendLambda(collector, repository, 3), completion);
         return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : unit;
      }
      }
   }
}
