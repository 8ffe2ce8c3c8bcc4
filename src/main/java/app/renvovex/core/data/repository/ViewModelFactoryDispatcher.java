/*
 * A Flow whose collect uses the variant number to choose how to feed the given collector. Variants
 * 1, 4 and 15 collect one source flow through a ViewModelSuspendLambda built from owner, with tags
 * 0, 4 and 12. Variant 5 and any unlisted number combine an array of source flows with
 * combineInternal. source and owner are plain Objects cast inside each branch, so a wrong pair
 * fails with ClassCastException only when collection starts.
 */
package app.renvovex.core.data.repository;

import app.renvovex.feature.homev2.main.MainViewModel;
import app.home.event.MainViewModelCollector;
import app.home.event.ResultArrayFactory;

// One flow implementation shared by many call sites; the variant picks the wrapping collector.
public final class ViewModelFactoryDispatcher implements kotlinx.coroutines.flow.Flow {
   public final int variant;
   public final Object source;
   public final Object owner;

   public ViewModelFactoryDispatcher(int variant, Object source, Object owner) {
      this.variant = variant;
      this.source = source;
      this.owner = owner;
   }

   @Override
   public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation completion) {
      // This factory returns null and is used only by the default branch; variant 5 instead
      // supplies a ResultArrayFactory over its flows.
      kotlin.jvm.functions.Function0 arrayFactory = () -> null;
      Object unit = kotlin.Unit.INSTANCE;
      int variant = this.variant;
      Object owner = this.owner;
      Object source = this.source;
      switch(variant) {
      case 1: {
         Object outcome = ((kotlinx.coroutines.flow.Flow)source).collect(new ViewModelSuspendLambda(collector, (AuthRepository)owner, 0), completion);
         // Every branch passes COROUTINE_SUSPENDED through and reports a finished collection as
         // Unit.
         return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 5: {
         kotlinx.coroutines.flow.Flow[] flows = (kotlinx.coroutines.flow.Flow[])source;
         // Here source must be a Flow array and owner a MainViewModel; a MainViewModelCollector
         // with tag 0 is passed as the Function3 transform.
         Object outcome = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(collector, flows, new ResultArrayFactory(flows, 0), (kotlin.jvm.functions.Function3) new MainViewModelCollector(0, (MainViewModel)owner), completion);
         return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 4: {
         // The survey view model's questions (ViewModelSuspendLambda tag 4).
         Object outcome = ((kotlinx.coroutines.flow.Flow)source).collect(new ViewModelSuspendLambda(collector, (app.renvovex.feature.adventurev2.viewmodel.SurveyViewModel)owner, 4), completion);
         return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 15: {
         // In this branch owner must be a Throwable, which goes into the ViewModelSuspendLambda
         // with tag 12.
         Object outcome = ((kotlinx.coroutines.flow.Flow)source).collect(new ViewModelSuspendLambda(collector, (Throwable)owner, 12), completion);
         return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 0: case 2: case 3: case 6: case 7: case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 16:
         // No caller in this build builds the dispatcher with these variants; their first-commit
         // text is in ViewModelFactoryDispatcherAside.
         throw new IllegalStateException("ViewModelFactoryDispatcher variant " + variant + " is left out of this build (ViewModelFactoryDispatcherAside)");
      default: {
         kotlinx.coroutines.flow.Flow[] flows = (kotlinx.coroutines.flow.Flow[])source;
         // The default branch casts owner to Function2 and wraps it in a CaseSuspendLambda whose
         // first argument is null.
         Object outcome = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(collector, flows, arrayFactory, new CaseSuspendLambda(null, (kotlin.jvm.functions.Function2) owner), completion);
         return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : unit;
      }
      }
   }
}
