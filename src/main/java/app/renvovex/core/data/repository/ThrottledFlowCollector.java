/*
 * A Flow wrapper whose collect delegates to DataConversionPredicates.collectWithMapping, passing
 * the collector, the upstream flow and a variant index chosen from size. One class thus covers 30
 * variants, indices 0 to 29, picked by the int given at construction. Collecting reports either
 * the suspension marker or Unit, so callers never see any other value the helper returns.
 */
package app.renvovex.core.data.repository;

import androidx.fragment.app.DataConversionPredicates;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import app.coroutines.context.Continuation2;

public final class ThrottledFlowCollector implements Flow {
    /**
     * Chooses the variant index passed to the helper; 0 to 28 go through unchanged and any other
     * value, including negatives, maps to 29.
     */
    public final int size;
    /**
     * The flow handed to the helper on every collect; this wrapper keeps no other state.
     */
    public final Flow upstream;

    public ThrottledFlowCollector(Flow upstream, int size) {
        this.size = size;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation completion) {
        Object dataFlow;
        Unit unit = Unit.INSTANCE;
        // Forwards the variant index to the shared collect helper
        switch (this.size) {
            // Each case from 0 to 28 passes its own value, so a size of 27 calls the helper with
            // 27.
            case 0:
                dataFlow = DataConversionPredicates.collectWithMapping(collector, 0, this.upstream, completion);
                break;
            case 1:
                dataFlow = DataConversionPredicates.collectWithMapping(collector, 1, this.upstream, completion);
                break;
            case 2:
                dataFlow = DataConversionPredicates.collectWithMapping(collector, 2, this.upstream, completion);
                break;
            case 3:
                dataFlow = DataConversionPredicates.collectWithMapping(collector, 3, this.upstream, completion);
                break;
            case 4:
                dataFlow = DataConversionPredicates.collectWithMapping(collector, 4, this.upstream, completion);
                break;
            case 5:
                dataFlow = DataConversionPredicates.collectWithMapping(collector, 5, this.upstream, completion);
                break;
            case 6:
                dataFlow = DataConversionPredicates.collectWithMapping(collector, 6, this.upstream, completion);
                break;
            case 7:
                dataFlow = DataConversionPredicates.collectWithMapping(collector, 7, this.upstream, completion);
                break;
            case 8:
                dataFlow = DataConversionPredicates.collectWithMapping(collector, 8, this.upstream, completion);
                break;
            case 9:
                dataFlow = DataConversionPredicates.collectWithMapping(collector, 9, this.upstream, completion);
                break;
            case 10:
                dataFlow = DataConversionPredicates.collectWithMapping(collector, 10, this.upstream, completion);
                break;
            case 11:
                dataFlow = DataConversionPredicates.collectWithMapping(collector, 11, this.upstream, completion);
                break;
            case 12:
                dataFlow = DataConversionPredicates.collectWithMapping(collector, 12, this.upstream, completion);
                break;
            case 13:
                dataFlow = DataConversionPredicates.collectWithMapping(collector, 13, this.upstream, completion);
                break;
            case 14:
                dataFlow = DataConversionPredicates.collectWithMapping(collector, 14, this.upstream, completion);
                break;
            case 15:
                dataFlow = DataConversionPredicates.collectWithMapping(collector, 15, this.upstream, completion);
                break;
            case 16:
                dataFlow = DataConversionPredicates.collectWithMapping(collector, 16, this.upstream, completion);
                break;
            case 17:
                dataFlow = DataConversionPredicates.collectWithMapping(collector, 17, this.upstream, completion);
                break;
            case 18:
                dataFlow = DataConversionPredicates.collectWithMapping(collector, 18, this.upstream, completion);
                break;
            case 19:
                dataFlow = DataConversionPredicates.collectWithMapping(collector, 19, this.upstream, completion);
                break;
            case 20:
                dataFlow = DataConversionPredicates.collectWithMapping(collector, 20, this.upstream, completion);
                break;
            case 21:
                dataFlow = DataConversionPredicates.collectWithMapping(collector, 21, this.upstream, completion);
                break;
            case 22:
                dataFlow = DataConversionPredicates.collectWithMapping(collector, 22, this.upstream, completion);
                break;
            case 23:
                dataFlow = DataConversionPredicates.collectWithMapping(collector, 23, this.upstream, completion);
                break;
            case 24:
                dataFlow = DataConversionPredicates.collectWithMapping(collector, 24, this.upstream, completion);
                break;
            case 25:
                dataFlow = DataConversionPredicates.collectWithMapping(collector, 25, this.upstream, completion);
                break;
            case 26:
                dataFlow = DataConversionPredicates.collectWithMapping(collector, 26, this.upstream, completion);
                break;
            case 27:
                dataFlow = DataConversionPredicates.collectWithMapping(collector, 27, this.upstream, completion);
                break;
            case 28:
                dataFlow = DataConversionPredicates.collectWithMapping(collector, 28, this.upstream, completion);
                break;
            // Every size outside 0 to 28 lands here: a size of 35 or of -1 both call the helper
            // with 29.
            default:
                dataFlow = DataConversionPredicates.collectWithMapping(collector, 29, this.upstream, completion);
                break;
        }
        // If the helper suspended, its marker is passed up so the caller suspends too; any other
        // result is replaced by Unit.
        return dataFlow == CoroutineSingletons.COROUTINE_SUSPENDED ? dataFlow : unit;
    }
}
