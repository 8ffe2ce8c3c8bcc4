/*
 * Wraps an upstream flow so that each collection routes values through an IdMatchCollector holding
 * the stored key and one of two variants. The kind given at construction picks the variant: 0
 * selects variant 0, and any other value selects variant 1.
 */
package app.onboarding;

import app.flow2.TransformFlow;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SwitchFlow implements Flow {

    public final int kind;
    public final Flow source;
    public final String key;

    /**
     * The source must be a TransformFlow, though it is held as a plain Flow.
     */
    public SwitchFlow(TransformFlow sourceFlow, String idText, int selection) {
        this.kind = selection;
        this.source = sourceFlow;
        this.key = idText;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object object;
        // kind selects the collector variant that wraps the downstream collector
        switch (kind) {
            case 0:
                Object objCollect = source.collect(new IdMatchCollector(flowCollector, key, 0), continuation);
                object = Unit.INSTANCE;
                // A suspended upstream collect is passed up as is; otherwise collection ends with
                // Unit.
                return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : object;
            default:
                Object objCollect2 = source.collect(new IdMatchCollector(flowCollector, key, 1), continuation);
                object = Unit.INSTANCE;
                return objCollect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect2 : object;
        }
    }
}
