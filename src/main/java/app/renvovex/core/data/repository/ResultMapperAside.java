// First-commit cases of ResultMapper.collect that can't compile, left out of the build
// (excluded-sources.txt, README): they call the minified androidx.fragment.app.p0_2.k, which exists
// in no served library (the compiled cases collect the source through PlaceFlowCollector). Nothing
// builds ResultMapper with these indices; the callers use 7, 14-20, 22-25 and 27-29.
package app.renvovex.core.data.repository;

import androidx.fragment.app.p0_2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

abstract class ResultMapperAside {
   public int caseIndex;
   public Flow source;

   public final Object collect(FlowCollector collector, Continuation continuation) {
      Object outcome = null;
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
      case 21:
         outcome = p0_2.k(collector, 21, this.source, continuation);
         break;
      case 26:
         outcome = p0_2.k(collector, 26, this.source, continuation);
         break;
      }
      return outcome;
   }
}
