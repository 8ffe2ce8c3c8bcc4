/*
 * Coroutine body that runs once for each SelectionState it receives. It looks for the first item
 * whose id equals the string held in the owning AnnotationDetailFragment's lazyBinding. If it
 * finds one, it builds an action from that item and the fragment and applies it to the fragment's
 * binding. If no item matches, nothing happens and the body still returns the unit value.
 */
package app.mapstyle;

import app.selection.SelectionItem;
import app.selection.SelectionState;

import java.util.Iterator;

public final class CheckInItemLookup extends Oa.i_2 implements Ua.p_2 {
    public Object state;

    public final AnnotationDetailFragment owner;

    public CheckInItemLookup(AnnotationDetailFragment annotationDetailFragment, Ma.e_2 continuation) {
        super(2, continuation);
        this.owner = annotationDetailFragment;
    }

    @Override
    public final Ma.e_2 create(Object value, Ma.e_2 continuation) {
        CheckInItemLookup checkInItemLookup = new CheckInItemLookup(this.owner, continuation);
        // invokeSuspend reads this field, so it must be set before the body runs. invoke goes
        // through create, so each call works on a fresh instance with its own state.
        checkInItemLookup.state = value;
        return checkInItemLookup;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        CheckInItemLookup checkInItemLookup = (CheckInItemLookup) create((SelectionState) value, (Ma.e_2) continuation);
        Ia.q_2 unit = Ia.q_2.a;
        checkInItemLookup.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Na.a_2 coroutineSingletons = Na.a_2.COROUTINE_SUSPENDED;
        n6.f_2.J(result);
        Object match = null;
        // The state's items must be iterable SelectionItem objects; any other element type fails
        // at the cast below.
        Iterator it = ((Iterable) ((SelectionState) this.state).items).iterator();
        AnnotationDetailFragment annotationDetailFragment;
        // Find the item whose id matches the fragment's selected id
        while (true) {
            boolean hasNext = it.hasNext();
            annotationDetailFragment = this.owner;
            if (hasNext) {
                Object next = it.next();
                // The loop stops at the first match, so later items with the same id are ignored.
                // When the list is empty or nothing matches, match stays null.
                if (L9.b_2.e(((SelectionItem) next).id, (String) annotationDetailFragment.lazyBinding.getValue())) {
                    match = next;
                    break;
                }
            } else {
                break;
            }
        }
        SelectionItem selectedItem = (SelectionItem) match;
        // The binding is touched only when an item matched.
        if (selectedItem != null) {
            int i = AnnotationDetailFragment.defaultValue;
            annotationDetailFragment.getClass();
            q0.x_2 bindingAction = new q0.x_2(10, selectedItem, annotationDetailFragment);
            L0.a_2 binding = annotationDetailFragment.binding;
            L9.b_2.y(binding);
            bindingAction.invoke(binding);
        }
        return Ia.q_2.a;
    }
}
