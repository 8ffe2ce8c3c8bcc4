package app.renvovex.core.data.repository;

import app.renvovex.feature.adventurev2.viewmodel.SurveyViewModel;
import app.renvovex.feature.homev2.main.MainViewModel;
import app.renvovex.feature.homev2.telravo.TelraVoViewModel;
import app.renvovex.feature.onboardingv2.viewmodel.SelectDateViewModel;
import app.renvovex.subfeature.map.viewmodel.AnnotationDetailViewModel;
import app.renvovex.subfeature.map.viewmodel.CheckpointDetailViewModel;
import app.home.event.MainViewModelCollector;
import app.home.event.ResultArrayFactory;
import ticket.booking.ui.MainViewModelLoadCollector;

// One flow implementation shared by many call sites; the variant picks the wrapping collector.
public final class ViewModelFactoryDispatcher implements kotlinx.coroutines.flow.Flow {
   /**
    * Values 0 to 16 each have a case; any other value, negatives included, goes to default and
    * expects an array source.
    */
   public final int variant;
   /**
    * source and owner are untyped; each case casts them, so a mismatched pair throws
    * ClassCastException when b runs, not when it is built.
    */
   public final Object source;
   public final Object owner;

   public ViewModelFactoryDispatcher(int variant, Object source, Object owner) {
      this.variant = variant;
      this.source = source;
      this.owner = owner;
   }

   @Override
   public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation completion) {
      // Only case 16 and default use this shared factory; cases 5 and 11 build a
      // ResultArrayFactory tagged 0 or 1.
      kotlin.jvm.functions.Function0 arrayFactory = () -> null;
      Object unit = kotlin.Unit.INSTANCE;
      int variant = this.variant;
      Object owner = this.owner;
      Object source = this.source;
      switch(variant) {
      case 0: {
         Object outcome = ((kotlinx.coroutines.flow.Flow)source).collect(new AdventureImageResolver(collector, (AdventureRepository)owner), completion);
         // The suspended marker is passed up so the caller suspends too; any other outcome becomes
         // unit and its value is not returned.
         return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 1: {
         // The tag passed to ViewModelSuspendLambda must stay paired with its owner type: 0 to 2
         // and 4 to 12 here, while DelayedFlow uses 3.
         Object outcome = ((kotlinx.coroutines.flow.Flow)source).collect(new ViewModelSuspendLambda(collector, (AuthRepository)owner, 0), completion);
         return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 2: {
         Object outcome = ((kotlinx.coroutines.flow.Flow)source).collect(new ViewModelSuspendLambda(collector, (PurchaseHistoryRepository)owner, 1), completion);
         return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 3: {
         Object outcome = ((kotlinx.coroutines.flow.Flow)source).collect(new ViewModelSuspendLambda(collector, (RealtimeConfigRepository)owner, 2), completion);
         return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 4: {
         Object outcome = ((kotlinx.coroutines.flow.Flow)source).collect(new ViewModelSuspendLambda(collector, (SurveyViewModel)owner, 4), completion);
         return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 5: {
         // Cases 5, 11, 16 and default need source to be a flow array; the same array goes both to
         // the factory and as the last argument.
         kotlinx.coroutines.flow.Flow[] flows = (kotlinx.coroutines.flow.Flow[])source;
         Object outcome = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(collector, flows, new ResultArrayFactory(flows, 0), (kotlin.jvm.functions.Function3) new MainViewModelCollector(0, (MainViewModel)owner), completion);
         return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 6: {
         Object outcome = ((kotlinx.coroutines.flow.Flow)source).collect(new ViewModelSuspendLambda(collector, owner, 5), completion);
         return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 7: {
         Object outcome = ((kotlinx.coroutines.flow.Flow)source).collect(new ViewModelSuspendLambda(collector, owner, 6), completion);
         return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 8: {
         throw new IllegalStateException("ViewModelFactoryDispatcher case 8 is left out of this build: booking.BookingFlowCollector exists nowhere in the tree (README)");
      }
      case 9: {
         Object outcome = ((kotlinx.coroutines.flow.Flow)source).collect(new ViewModelSuspendLambda(collector, (TelraVoViewModel)owner, 8), completion);
         return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 10: {
         Object outcome = ((kotlinx.coroutines.flow.Flow)source).collect(new ViewModelSuspendLambda(collector, (SelectDateViewModel)owner, 9), completion);
         return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 11: {
         kotlinx.coroutines.flow.Flow[] flows = (kotlinx.coroutines.flow.Flow[])source;
         Object outcome = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(collector, flows, new ResultArrayFactory(flows, 1),
               (kotlin.jvm.functions.Function3) new MainViewModelLoadCollector((app.renvovex.feature.ticket.booking.main.MainViewModel)owner, 1), completion);
         return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 12: {
         Object outcome = ((kotlinx.coroutines.flow.Flow)source).collect(new ViewModelSuspendLambda(collector, (AnnotationDetailViewModel)owner, 10), completion);
         return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 13: {
         Object outcome = ((kotlinx.coroutines.flow.Flow)source).collect(new ViewModelSuspendLambda(collector, (CheckpointDetailViewModel)owner, 11), completion);
         return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 14: {
         throw new IllegalStateException("ViewModelFactoryDispatcher case 14 is left out of this build: map.MapFlowCollector exists nowhere in the tree (README)");
      }
      case 15: {
         // Here owner is a Throwable rather than a repository or view model.
         Object outcome = ((kotlinx.coroutines.flow.Flow)source).collect(new ViewModelSuspendLambda(collector, (Throwable)owner, 12), completion);
         return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 16: {
         kotlinx.coroutines.flow.Flow[] flows = (kotlinx.coroutines.flow.Flow[])source;
         // Case 16 and default both need the owner to be the combine transform.
         Object outcome = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(collector, flows, arrayFactory, new CaseSuspendLambda(null, (kotlin.jvm.functions.Function2) owner), completion);
         return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : unit;
      }
      default: {
         kotlinx.coroutines.flow.Flow[] flows = (kotlinx.coroutines.flow.Flow[])source;
         Object outcome = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(collector, flows, arrayFactory, new CaseSuspendLambda(null, (kotlin.jvm.functions.Function2) owner), completion);
         return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : unit;
      }
      }
   }
}
