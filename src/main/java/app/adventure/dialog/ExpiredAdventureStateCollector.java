/*
 * Reacts to each DialogEvent emitted for an expired-adventure dialog by updating that dialog's
 * action button. For each event, create builds a fresh collector holding the event, invoke casts
 * its arguments and runs invokeSuspend at once, and invokeSuspend branches on the stored event.
 * Only the OPTION_B (SUCCESS) branch uses the dialog: it clears the button icon, then restores and
 * refreshes the button. OPTION_A and OPTION_C leave the dialog as it is.
 */
package app.adventure.dialog;

import Ia.q_2;

import Ua.p_2;

import app.renvovex.feature.homev2.velvelor.expired.ExpiredVelveLor;

import buttons.ScopeWrapper;

import com.google.android.material.button.MaterialButton;

import utils.CommonUtils;

import flow.FlowUtils;

import layouts.ExpiredAdventureDialogBinding;

public final class ExpiredAdventureStateCollector extends Oa.i_2 implements p_2 {

    /**
     * Set by create before invokeSuspend reads it; null on an instance built by the constructor
     * alone.
     */
    public Object event;

    public final ExpiredVelveLor dialog;

    public ExpiredAdventureStateCollector(ExpiredVelveLor dialog, Ma.e_2 continuation) {
        super(2, continuation);
        this.dialog = dialog;
    }

    @Override
    public final Ma.e_2 create(Object obj, Ma.e_2 continuation) {
        ExpiredAdventureStateCollector collector = new ExpiredAdventureStateCollector(this.dialog, continuation);
        collector.event = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new collector per call, so the receiver's own event field is never overwritten.
        ExpiredAdventureStateCollector collector = (ExpiredAdventureStateCollector) create((DialogEvent) obj, (Ma.e_2) obj2);
        q_2 unit = q_2.a;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Na.a_2 suspendMarker = Na.a_2.COROUTINE_SUSPENDED;
        n6.f_2.J(obj);
        DialogEvent dialogEvent = (DialogEvent) event;
        // LOADING (OPTION_C) skips both branches and returns straight away.
        if (!CommonUtils.equalsNullSafe(dialogEvent, DialogEventNoArg.OPTION_C)) {
            if (CommonUtils.equalsNullSafe(dialogEvent, DialogEventNoArg.OPTION_B)) {
                int min = ExpiredVelveLor.INITIAL_VALUE;
                ExpiredVelveLor expiredVelveLor = dialog;
                ExpiredAdventureDialogBinding binding = (ExpiredAdventureDialogBinding) expiredVelveLor.binding;
                CommonUtils.checkNotNullNoMessage(binding);
                MaterialButton actionButton = binding.actionButton;
                actionButton.setIcon(null);
                ScopeWrapper.restore(actionButton);
                FlowUtils.refresh(actionButton);
                X0.f_2.S(expiredVelveLor);
            } else if (!CommonUtils.equalsNullSafe(dialogEvent, DialogEventNoArg.OPTION_A)) {
                boolean isDeleteError = dialogEvent instanceof OnErrorDeletingAdventure;
            }
        }
        return q_2.a;
    }
}
