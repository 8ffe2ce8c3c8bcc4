/*
 * Publishes each ProductListUiState it receives into the view model's mutableProductState through
 * CommonUtils.updateUiState. invoke builds a new instance per value via create, runs its body to
 * completion at once and returns Unit; the body never suspends.
 */
package marketplace;

import app.renvovex.feature.homev2.main.marketplace.ProductListViewModel;
import utils.CommonUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ProductListUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The state passed to this call, set by create and read once in invokeSuspend.
     */
    public Object value;
    public final ProductListViewModel viewModel;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object state, Object continuation) {
        // A new instance per call keeps values from different calls out of each other's value
        // field.
        ProductListUpdater productListUpdater = (ProductListUpdater) create((ProductListUiState) state, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        productListUpdater.invokeSuspend(unit);
        return unit;
    }

    public ProductListUpdater(ProductListViewModel productListViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = productListViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        ProductListUpdater productListUpdater = new ProductListUpdater(this.viewModel, continuation);
        productListUpdater.value = obj;
        return productListUpdater;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the state is written.
        ResultKt.throwOnFailure(result);
        ProductListUiState productListState = (ProductListUiState) this.value;
        CommonUtils.updateUiState(this.viewModel.mutableProductState, productListState);
        return Unit.INSTANCE;
    }
}
