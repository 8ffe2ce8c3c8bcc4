package app.mapstyle;

import app.map.model.CheckpointDetail;
import app.selection.SelectionState;

import androidx.viewbinding.ViewBinding;
import java.util.Iterator;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import navigation.BindingLambda;

/**
 * For each emitted SelectionState, this finds the item the fragment has selected and binds it to
 * the fragment's view.
 */
public final class CheckInItemLookup extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;

    public final AnnotationDetailFragment owner;

    public CheckInItemLookup(AnnotationDetailFragment annotationDetailFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = annotationDetailFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        CheckInItemLookup checkInItemLookup = new CheckInItemLookup(this.owner, continuation);
        // The incoming value is kept in state, and invokeSuspend reads it back as a
        // SelectionState.
        checkInItemLookup.state = value;
        return checkInItemLookup;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        CheckInItemLookup checkInItemLookup = (CheckInItemLookup) create((SelectionState) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its return value is dropped and unit is returned.
        checkInItemLookup.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Object match = null;
        Iterator it = ((Iterable) ((SelectionState) this.state).getCheckpointItems()).iterator();
        AnnotationDetailFragment annotationDetailFragment;
        // Find the item whose id matches the fragment's selected id
        while (true) {
            boolean hasNext = it.hasNext();
            annotationDetailFragment = this.owner;
            if (hasNext) {
                Object next = it.next();
                // The first item whose id equals the fragment's selected id wins, and later
                // duplicates are ignored.
                if (Intrinsics.areEqual(((CheckpointDetail) next).checkpointId, (String) annotationDetailFragment.getViewModel().checkpointId.getValue())) {
                    match = next;
                    break;
                }
            } else {
                break;
            }
        }
        CheckpointDetail selectedItem = (CheckpointDetail) match;
        // When the list is empty or no id matches, nothing is bound.
        if (selectedItem != null) {
            annotationDetailFragment.getClass();
            BindingLambda bindingAction = new BindingLambda(10, selectedItem, annotationDetailFragment);
            ViewBinding binding = annotationDetailFragment.getBinding();
            Intrinsics.checkNotNull(binding);
            bindingAction.invoke(binding);
        }
        return Unit.INSTANCE;
    }
}
