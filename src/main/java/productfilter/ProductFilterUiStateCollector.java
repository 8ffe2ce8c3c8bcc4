/*
 * Coroutine body that receives each ProductFilterUiState and hands it to the dialog. create stores
 * the state in uiState, and invoke runs invokeSuspend once and returns Unit. invokeSuspend wraps
 * the state in a SwitchLambda and passes it to the dialog's runWhenActive. There is no suspension
 * point, so each state is handled within the call itself.
 */
package productfilter;

import app.renvovex.feature.homev2.productfilterdialog.ProductFilterDialog;

import core.Unit;
import coroutines.Continuation;
import coroutines.internal.SuspendLambda;
import coroutines.intrinsics.CoroutineSingletons;
import functions.Function2;
import collectors.SwitchLambda;
import results.ResultKt;

public final class ProductFilterUiStateCollector extends SuspendLambda implements Function2 {
    /**
     * Set only through create and read as a ProductFilterUiState in invokeSuspend.
     */
    public Object uiState;
    public final ProductFilterDialog dialog;

    public ProductFilterUiStateCollector(ProductFilterDialog productFilterDialog, Continuation continuation) {
        super(2, continuation);
        this.dialog = productFilterDialog;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ProductFilterUiStateCollector productFilterUiStateCollector = new ProductFilterUiStateCollector(this.dialog, continuation);
        productFilterUiStateCollector.uiState = value;
        return productFilterUiStateCollector;
    }

    @Override // functions.Function2
    public final Object invoke(Object value, Object continuation) {
        ProductFilterUiStateCollector productFilterUiStateCollector = (ProductFilterUiStateCollector) create((ProductFilterUiState) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        productFilterUiStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the resume value.
        ResultKt.throwOnFailure(obj);
        final ProductFilterUiState productFilterUiState = (ProductFilterUiState) this.uiState;
        // The state is captured in a SwitchLambda with selector 19 rather than applied here.
        SwitchLambda switchLambda = new SwitchLambda(productFilterUiState, 19);
        int requestCode = ProductFilterDialog.DEFAULT_REQUEST_CODE;
        ProductFilterDialog productFilterDialog = this.dialog;
        // Whether and when the captured state is applied is left to runWhenActive.
        productFilterDialog.runWhenActive(switchLambda);
        return Unit.INSTANCE;
    }
}
