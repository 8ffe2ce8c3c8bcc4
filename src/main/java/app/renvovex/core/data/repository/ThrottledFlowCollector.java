package app.renvovex.core.data.repository;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow that collects upstream through DataConversionPredicates.collectWithMapping, with size
 * choosing which variant index the helper gets.
 */
public final class ThrottledFlowCollector implements Flow {
    public final int size;
    public final Flow upstream;

    /**
     * size is only a variant selector, not a count. Values 0 to 28 pass through unchanged, and any
     * other value maps to 29.
     */
    public ThrottledFlowCollector(Flow upstream, int size) {
        this.size = size;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation completion) {
        // Holds the helper's return value, which the final line checks only for the suspended
        // marker.
        Object dataFlow;
        Unit unit = Unit.INSTANCE;
        // Forwards the variant index to the shared collect helper
        switch (this.size) {
            case 0:
                dataFlow = this.upstream.collect(new FlowMappingCollector(collector, 0), completion);
                break;
            case 1:
                dataFlow = this.upstream.collect(new FlowMappingCollector(collector, 1), completion);
                break;
            case 2:
                dataFlow = this.upstream.collect(new FlowMappingCollector(collector, 2), completion);
                break;
            case 3:
                dataFlow = this.upstream.collect(new FlowMappingCollector(collector, 3), completion);
                break;
            case 4:
                dataFlow = this.upstream.collect(new FlowMappingCollector(collector, 4), completion);
                break;
            case 5:
                dataFlow = this.upstream.collect(new FlowMappingCollector(collector, 5), completion);
                break;
            case 6:
                dataFlow = this.upstream.collect(new FlowMappingCollector(collector, 6), completion);
                break;
            case 7:
                dataFlow = this.upstream.collect(new FlowMappingCollector(collector, 7), completion);
                break;
            case 8:
                dataFlow = this.upstream.collect(new FlowMappingCollector(collector, 8), completion);
                break;
            case 9:
                dataFlow = this.upstream.collect(new FlowMappingCollector(collector, 9), completion);
                break;
            case 10:
                dataFlow = this.upstream.collect(new FlowMappingCollector(collector, 10), completion);
                break;
            case 11:
                dataFlow = this.upstream.collect(new FlowMappingCollector(collector, 11), completion);
                break;
            case 12:
                dataFlow = this.upstream.collect(new FlowMappingCollector(collector, 12), completion);
                break;
            case 13:
                dataFlow = this.upstream.collect(new FlowMappingCollector(collector, 13), completion);
                break;
            case 14:
                dataFlow = this.upstream.collect(new FlowMappingCollector(collector, 14), completion);
                break;
            case 15:
                dataFlow = this.upstream.collect(new FlowMappingCollector(collector, 15), completion);
                break;
            case 16:
                dataFlow = this.upstream.collect(new FlowMappingCollector(collector, 16), completion);
                break;
            case 17:
                dataFlow = this.upstream.collect(new FlowMappingCollector(collector, 17), completion);
                break;
            case 18:
                dataFlow = this.upstream.collect(new FlowMappingCollector(collector, 18), completion);
                break;
            case 19:
                dataFlow = this.upstream.collect(new FlowMappingCollector(collector, 19), completion);
                break;
            case 20:
                dataFlow = this.upstream.collect(new FlowMappingCollector(collector, 20), completion);
                break;
            case 21:
                dataFlow = this.upstream.collect(new FlowMappingCollector(collector, 21), completion);
                break;
            case 22:
                dataFlow = this.upstream.collect(new FlowMappingCollector(collector, 22), completion);
                break;
            case 23:
                dataFlow = this.upstream.collect(new FlowMappingCollector(collector, 23), completion);
                break;
            case 24:
                dataFlow = this.upstream.collect(new FlowMappingCollector(collector, 24), completion);
                break;
            case 25:
                dataFlow = this.upstream.collect(new FlowMappingCollector(collector, 25), completion);
                break;
            case 26:
                dataFlow = this.upstream.collect(new FlowMappingCollector(collector, 26), completion);
                break;
            case 27:
                dataFlow = this.upstream.collect(new FlowMappingCollector(collector, 27), completion);
                break;
            case 28:
                dataFlow = this.upstream.collect(new FlowMappingCollector(collector, 28), completion);
                break;
            // Every value outside 0 to 28, negatives included, goes to variant 29. For example,
            // size 40 and size -1 both collect as 29.
            default:
                dataFlow = this.upstream.collect(new FlowMappingCollector(collector, 29), completion);
                break;
        }
        // The suspended marker is returned unchanged so the caller suspends too. Any other helper
        // result is dropped and replaced by Unit.
        return dataFlow == CoroutineSingletons.COROUTINE_SUSPENDED ? dataFlow : unit;
    }
}
