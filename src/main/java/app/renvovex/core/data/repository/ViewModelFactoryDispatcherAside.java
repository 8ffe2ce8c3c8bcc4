// First-commit members of ViewModelFactoryDispatcher that can't compile, left out of the build
// (excluded-sources.local, README): case 8 wraps the collector for booking.BookingFlowCollector
// and case 14 in map.MapFlowCollector; neither class exists anywhere in the tree, and nothing
// builds the dispatcher with variant 8 or 14.
package app.renvovex.core.data.repository;

import app.renvovex.subfeature.map.viewmodel.MapViewModel;
import booking.BookingFlowCollector;
import map.MapFlowCollector;

abstract class ViewModelFactoryDispatcherAside {
   Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation completion, int variant, Object source, Object owner, Object unit) {
      switch(variant) {
      case 8: {
         Object outcome = ((kotlinx.coroutines.flow.Flow)source).collect(new ViewModelSuspendLambda(collector, (BookingFlowCollector)owner, 7), completion);
         return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 14: {
         Object outcome = ((kotlinx.coroutines.flow.Flow)source).collect(new MapFlowCollector(collector, (MapViewModel)owner), completion);
         return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : unit;
      }
      }
      return unit;
   }
}
