package app.renvovex.core.data.repository;

import androidx.fragment.app.p0_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow whose collect passes its source and a case index fixed at construction to p0_2.k.
 */
public final class ResultMapper implements Flow {
   public final int caseIndex;
   public final Flow source;

   /**
    * The case index never changes after construction. PlaceRepository passes 18 for the flow of
    * active places.
    */
   public ResultMapper(Flow source, int caseIndex) {
      super();
      this.caseIndex = caseIndex;
      this.source = source;
   }

   // The case index selects which collecting variant is applied to the source flow.
   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      Object outcome;
      // Each case passes its own index, so for indices 0 to 28 the switch behaves the same as
      // passing caseIndex directly.
      switch(this.caseIndex) {
      case 0:
         outcome = p0_2.k(collector, 0, this.source, continuation);
         break;
      case 1:
         outcome = p0_2.k(collector, 1, this.source, continuation);
         break;
      case 2:
         outcome = p0_2.k(collector, 2, this.source, continuation);
         break;
      case 3:
         outcome = p0_2.k(collector, 3, this.source, continuation);
         break;
      case 4:
         outcome = p0_2.k(collector, 4, this.source, continuation);
         break;
      case 5:
         outcome = p0_2.k(collector, 5, this.source, continuation);
         break;
      case 6:
         outcome = p0_2.k(collector, 6, this.source, continuation);
         break;
      case 7:
         outcome = p0_2.k(collector, 7, this.source, continuation);
         break;
      case 8:
         outcome = p0_2.k(collector, 8, this.source, continuation);
         break;
      case 9:
         outcome = p0_2.k(collector, 9, this.source, continuation);
         break;
      case 10:
         outcome = p0_2.k(collector, 10, this.source, continuation);
         break;
      case 11:
         outcome = p0_2.k(collector, 11, this.source, continuation);
         break;
      case 12:
         outcome = p0_2.k(collector, 12, this.source, continuation);
         break;
      case 13:
         outcome = p0_2.k(collector, 13, this.source, continuation);
         break;
      case 14:
         outcome = p0_2.k(collector, 14, this.source, continuation);
         break;
      case 15:
         outcome = p0_2.k(collector, 15, this.source, continuation);
         break;
      case 16:
         outcome = p0_2.k(collector, 16, this.source, continuation);
         break;
      case 17:
         outcome = p0_2.k(collector, 17, this.source, continuation);
         break;
      case 18:
         outcome = p0_2.k(collector, 18, this.source, continuation);
         break;
      case 19:
         outcome = p0_2.k(collector, 19, this.source, continuation);
         break;
      case 20:
         outcome = p0_2.k(collector, 20, this.source, continuation);
         break;
      case 21:
         outcome = p0_2.k(collector, 21, this.source, continuation);
         break;
      case 22:
         outcome = p0_2.k(collector, 22, this.source, continuation);
         break;
      case 23:
         outcome = p0_2.k(collector, 23, this.source, continuation);
         break;
      case 24:
         outcome = p0_2.k(collector, 24, this.source, continuation);
         break;
      case 25:
         outcome = p0_2.k(collector, 25, this.source, continuation);
         break;
      case 26:
         outcome = p0_2.k(collector, 26, this.source, continuation);
         break;
      case 27:
         outcome = p0_2.k(collector, 27, this.source, continuation);
         break;
      case 28:
         outcome = p0_2.k(collector, 28, this.source, continuation);
         break;
      // Any index outside 0..28, including a negative one, is collected as case 29. For example,
      // 35 and -1 both run case 29.
      default:
         outcome = p0_2.k(collector, 29, this.source, continuation);
      }

      // The suspension marker must be returned unchanged so the caller suspends. Any other
      // completed result becomes Unit.
      return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
   }
}
