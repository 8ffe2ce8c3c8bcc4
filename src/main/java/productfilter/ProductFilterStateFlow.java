/*
 * Flow wrapper over a view model MutableStateFlow. Each collect subscribes to the upstream and
 * routes every value through a new FilterCountCollector, which gets the downstream collector and
 * the view model. The kind chosen at construction picks the collector variant: 0 and 1 pass
 * through, and every other value maps to 2.
 */
package productfilter;

import app.renvovex.feature.homev2.productfilterdialog.ProductFilterViewModel;

import core.Unit;
import coroutines.Continuation;
import coroutines.intrinsics.CoroutineSingletons;
import flow.Flow;
import flow.FlowCollector;
import flow.MutableStateFlow;

public final class ProductFilterStateFlow implements Flow {
    public final int kind;
    /**
     * Held as a plain Flow; only collect reads it.
     */
    public final Flow upstream;
    public final ProductFilterViewModel viewModel;

    public ProductFilterStateFlow(MutableStateFlow mutableStateFlow, ProductFilterViewModel productFilterViewModel, int kind) {
        this.kind = kind;
        this.upstream = mutableStateFlow;
        this.viewModel = productFilterViewModel;
    }

    // Collects the upstream flow through a FilterCountCollector of the same kind
    @Override // flow.Flow
    public final Object collect(final FlowCollector flowCollector, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Flow flow = this.upstream;
        ProductFilterViewModel productFilterViewModel = this.viewModel;
        switch (kind) {
            case 0:
                Object collect = flow.collect(new FilterCountCollector(flowCollector, productFilterViewModel, 0), continuation);
                // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends too; any
                // other completion is reported as Unit.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : unit;
            case 1:
                Object collect2 = flow.collect(new FilterCountCollector(flowCollector, productFilterViewModel, 1), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : unit;
            default:
                Object collect3 = flow.collect(new FilterCountCollector(flowCollector, productFilterViewModel, 2), continuation);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : unit;
        }
    }
}
