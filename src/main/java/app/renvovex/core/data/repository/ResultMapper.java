/*
 * Flow wrapper that, on each collect, wraps the downstream collector in a PlaceFlowCollector
 * tagged with a case number and collects the source into it. The tag equals caseIndex for 7, 14 to
 * 20, 22 to 25, 27 and 28, and is 29 for every other value, so 21, 26 and 0 behave exactly like
 * 29. PlaceRepository builds one with 18.
 */
package app.renvovex.core.data.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ResultMapper implements Flow {
   /**
    * Fixed at construction and read on every collect, so every collection of one instance uses the
    * same variant.
    */
   public final int caseIndex;
   public final Flow source;

   public ResultMapper(Flow source, int caseIndex) {
      super();
      this.caseIndex = caseIndex;
      this.source = source;
   }

   // The case index selects which collecting variant is applied to the source flow.
   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      Object outcome;
      // Example: caseIndex 18 takes the 18 branch, while caseIndex 21 matches no case and falls to
      // the default, building PlaceFlowCollector(collector, 29).
      switch(this.caseIndex) {
      case 7:
         // A new PlaceFlowCollector is built for each collect call, so two collections of this
         // flow never share a wrapper.
         outcome = this.source.collect(new PlaceFlowCollector(collector, 7), continuation);
         break;
      case 14:
         outcome = this.source.collect(new PlaceFlowCollector(collector, 14), continuation);
         break;
      case 15:
         outcome = this.source.collect(new PlaceFlowCollector(collector, 15), continuation);
         break;
      case 16:
         outcome = this.source.collect(new PlaceFlowCollector(collector, 16), continuation);
         break;
      case 17:
         outcome = this.source.collect(new PlaceFlowCollector(collector, 17), continuation);
         break;
      case 18:
         outcome = this.source.collect(new PlaceFlowCollector(collector, 18), continuation);
         break;
      case 19:
         outcome = this.source.collect(new PlaceFlowCollector(collector, 19), continuation);
         break;
      case 20:
         outcome = this.source.collect(new PlaceFlowCollector(collector, 20), continuation);
         break;
      case 22:
         outcome = this.source.collect(new PlaceFlowCollector(collector, 22), continuation);
         break;
      case 23:
         outcome = this.source.collect(new PlaceFlowCollector(collector, 23), continuation);
         break;
      case 24:
         outcome = this.source.collect(new PlaceFlowCollector(collector, 24), continuation);
         break;
      case 25:
         outcome = this.source.collect(new PlaceFlowCollector(collector, 25), continuation);
         break;
      case 27:
         outcome = this.source.collect(new PlaceFlowCollector(collector, 27), continuation);
         break;
      case 28:
         outcome = this.source.collect(new PlaceFlowCollector(collector, 28), continuation);
         break;
      // Covers 29 and any unlisted value, such as 21, 26, 0 or a negative number.
      default:
         outcome = this.source.collect(new PlaceFlowCollector(collector, 29), continuation);
      }

      // A suspension marker is passed up unchanged so the caller resumes later; any other return
      // from the source is replaced by Unit.
      return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
   }
}
