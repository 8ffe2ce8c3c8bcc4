package app.adventure.dialog;

import canceldialog.DialogEventNoArg;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import support.CoroutineHelpers;

import app.renvovex.feature.homev2.velvelor.expired.ExpiredVelveLor;

import scope.ScopeWrapper;

import com.google.android.material.button.MaterialButton;

import utils.CommonUtils;

import databinding.ExpiredAdventureDialogLayoutBinding;

/**
 * Reacts to events from the expired-adventure dialog. SUCCESS resets the action button and calls
 * dismisses the dialog. LOADING, IDLE and other events change nothing in the view.
 */
public final class ExpiredAdventureStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object event;

    public final ExpiredVelveLor dialog;

    public ExpiredAdventureStateCollector(ExpiredVelveLor dialog, Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call gets its own collector, with the incoming event stored in the event field that
        // invokeSuspend reads.
        ExpiredAdventureStateCollector collector = new ExpiredAdventureStateCollector(this.dialog, continuation);
        collector.event = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ExpiredAdventureStateCollector collector = (ExpiredAdventureStateCollector) create((DialogEventNoArg) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineHelpers.throwOnFailure(obj);
        DialogEventNoArg dialogEvent = (DialogEventNoArg) event;
        if (!CommonUtils.equalsNullSafe(dialogEvent, DialogEventNoArg.LOADING)) {
            if (CommonUtils.equalsNullSafe(dialogEvent, DialogEventNoArg.SUCCESS)) {
                ExpiredVelveLor expiredVelveLor = dialog;
                ExpiredAdventureDialogLayoutBinding binding = (ExpiredAdventureDialogLayoutBinding) expiredVelveLor.getBinding();
                // Throws when the dialog's binding is null, before any view is touched.
                CommonUtils.checkNotNullNoMessage(binding);
                MaterialButton actionButton = binding.actionButton;
                actionButton.setIcon(null);
                ScopeWrapper.restore(actionButton);
                ScopeWrapper.refresh(actionButton);
                expiredVelveLor.dismiss();
            } else if (!CommonUtils.equalsNullSafe(dialogEvent, DialogEventNoArg.IDLE)) {
                boolean isDeleteError = dialogEvent instanceof canceldialog.OnErrorInvalidDevice;
            }
        }
        return Unit.INSTANCE;
    }
}
