package androidx.fragment.app;

import app.renvovex.core.data.repository.FlowMappingCollector;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** The shared collect helper of ThrottledFlowCollector. */
public final class DataConversionPredicates {
    private DataConversionPredicates() {}

    /** Collects upstream into collector through the FlowMappingCollector case variant. */
    public static Object collectWithMapping(FlowCollector collector, int variant, Flow upstream, Continuation completion) {
        return upstream.collect(new FlowMappingCollector(collector, variant), completion);
    }
}
