/*
 * Coroutine body that syncs a fragment's option chip group with a list of ProductFilterOption
 * values. create stores the list in options, and invoke runs invokeSuspend once. invokeSuspend
 * first updates or adds one chip per option in sorted order, then removes chips whose tag matches
 * no option id.
 */
package productfilter;

import android.view.View;
import android.view.ViewGroup;

import app.renvovex.feature.homev2.productfilterdialog.ProductFilterOption;

import collections.CollectionsKt;
import com.google.android.material.chip.Chip;
import comparators.SwitchComparator;
import core.Unit;
import coroutines.Continuation;
import coroutines.internal.SuspendLambda;
import coroutines.intrinsics.CoroutineSingletons;
import databinding.ProductFilterOptionsBinding;
import functions.Function2;
import inflation.ViewInflation;
import intrinsics.Intrinsics;
import results.ResultKt;
import viewbinding.BindingRef;
import viewiterators.ViewChildIterator;

import java.util.Iterator;
import java.util.List;

/**
 * Renders the option list into the cgOption chip group, matching chips by tag so a re-emission
 * updates chips rather than duplicating them. Chips whose id is no longer in the list are removed
 * from the group.
 */
public final class ProductFilterOptionsRenderer extends SuspendLambda implements Function2 {
    /**
     * The list for this run, set only by create and cast to List in invokeSuspend.
     */
    public Object options;
    public final ProductFilterOptionFragment fragment;

    public ProductFilterOptionsRenderer(ProductFilterOptionFragment productFilterOptionFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = productFilterOptionFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ProductFilterOptionsRenderer productFilterOptionsRenderer = new ProductFilterOptionsRenderer(this.fragment, continuation);
        productFilterOptionsRenderer.options = value;
        return productFilterOptionsRenderer;
    }

    @Override // functions.Function2
    public final Object invoke(Object value, Object continuation) {
        // The body never suspends, so the result of invokeSuspend is discarded and Unit returned
        // directly.
        ProductFilterOptionsRenderer productFilterOptionsRenderer = (ProductFilterOptionsRenderer) create((List) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        productFilterOptionsRenderer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure.
        ResultKt.throwOnFailure(obj);
        List list = (List) this.options;
        int flag = ProductFilterOptionFragment.DEFAULT_FLAG;
        ProductFilterOptionFragment productFilterOptionFragment = this.fragment;
        BindingRef binding = productFilterOptionFragment.binding;
        // checkNotNull throws when the fragment holds no binding, so this must run only while the
        // binding is set.
        Intrinsics.checkNotNull(binding);
        ViewGroup viewGroup = ((ProductFilterOptionsBinding) binding).cgOption;
        Intrinsics.checkNotNullExpressionValue(viewGroup, "cgOption");
        // Reuse the chip whose tag matches the option id, otherwise inflate a new one
        for (final ProductFilterOption productFilterOption : (List<ProductFilterOption>) CollectionsKt.sortedWith((Iterable) list, new SwitchComparator(14))) {
            // A linear scan over the group per option, so one pass costs options times children
            // comparisons; the first child whose tag text equals the id wins.
            Iterator viewChildIterator = new ViewChildIterator(viewGroup, 1);
            Object child;
            while (true) {
                if (!viewChildIterator.hasNext()) {
                    child = null;
                    break;
                }
                child = viewChildIterator.next();
                if (Intrinsics.areEqual(((View) child).getTag().toString(), productFilterOption.getId())) {
                    break;
                }
            }
            Chip chip = null;
            // A matching child that is not a Chip counts as no match, so a new chip is inflated
            // for that option.
            if (child instanceof Chip) {
                chip = (Chip) child;
            }
            if (chip == null) {
                // inflateLayout may yield null, in which case this option gets no chip at all.
                chip = (Chip) ViewInflation.inflateLayout(productFilterOptionFragment, 2131558512);
                if (chip != null) {
                    chip.setTag(productFilterOption.getId());
                    chip.setText(productFilterOption.getTitle());
                    // The checked state is set before the OptionCheckedListener is attached, so
                    // that listener is not called for the initial state.
                    chip.setChecked(productFilterOption.isSelected());
                    chip.setOnCheckedChangeListener(new OptionCheckedListener(productFilterOptionFragment, productFilterOption));
                    // New chips are appended after all existing children.
                    viewGroup.addView(chip);
                }
            } else {
                chip.setTag(productFilterOption.getId());
                chip.setText(productFilterOption.getTitle());
                // The previous listener is detached before the checked state changes, so the
                // programmatic update does not fire it; a new listener is attached afterwards.
                chip.setOnCheckedChangeListener(null);
                chip.setChecked(productFilterOption.isSelected());
                chip.setOnCheckedChangeListener(new OptionCheckedListener(productFilterOptionFragment, productFilterOption));
            }
        }
        // Walks from the last child down, so removeViewAt never shifts an index still to be
        // visited; with children 0 to 2 and child 1 removed, the next step reads child 0
        // unaffected.
        for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
            View view = viewGroup.getChildAt(i);
            // Non-chip children are never removed.
            if (!(view instanceof Chip)) {
                continue;
            }
            boolean present = false;
            // Membership is checked against the unsorted list, since order does not matter here.
            for (Object option : list) {
                if (Intrinsics.areEqual(view.getTag().toString(), ((ProductFilterOption) option).getId())) {
                    present = true;
                    break;
                }
            }
            if (!present) {
                viewGroup.removeViewAt(i);
            }
        }
        return Unit.INSTANCE;
    }
}
