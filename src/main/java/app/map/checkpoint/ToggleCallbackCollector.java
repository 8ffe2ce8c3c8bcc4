/*
 * A suspend lambda fed Boolean values. invoke passes each value through create, which unboxes it
 * into enabled on a fresh instance sharing onToggle. invokeSuspend calls onToggle once for true
 * and does nothing for false, returning Unit either way.
 */
package app.map.checkpoint;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Runs the callback whenever a {@code true} value is collected.
 */
public final class ToggleCallbackCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;
    public final Function0 onToggle;

    public ToggleCallbackCollector(Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.onToggle = function0;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ToggleCallbackCollector toggleCallbackCollector = new ToggleCallbackCollector(this.onToggle, completion);
        // Unboxing means a null value throws NullPointerException here, before the callback can
        // run.
        toggleCallbackCollector.enabled = ((Boolean) value).booleanValue();
        return toggleCallbackCollector;
    }

    @Override
    public final Object invoke(Object t, Object t2) {
        return ((ToggleCallbackCollector) create((Boolean) t, (Continuation) t2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        if (this.enabled) {
            // Whatever the callback returns is discarded.
            this.onToggle.invoke();
        }
        return Unit.INSTANCE;
    }
}
