/*
 * Coroutine block that renders a destination UI state onto the fragment's floating button and
 * filter button, then applies a binding lambda built from the same state. The fab icon depends on
 * whether active filter text is set. The filter button's icon and label depend on how many filter
 * options are selected. Each step re-reads the binding from the fragment and checks that it is
 * non-null, so the view must exist when the block runs.
 */
package app.onboarding.ui;

import app.renvovex.feature.onboardingv2.model.DestinationFilterOption;
import app.renvovex.feature.onboardingv2.view.fragment.MainFragment;
import androidx.viewbinding.ViewBinding;
import utils.CommonUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import databinding.ViewBindingHolder;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import navigation.BindingLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import state.DestinationUiState;
import strings.StringUtils;

import com.google.android.material.button.MaterialButton;

import java.util.Collection;

public final class FilterButtonUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object argument;
    public final MainFragment fragment;

    public FilterButtonUpdater(MainFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FilterButtonUpdater filterButtonUpdater = new FilterButtonUpdater(this.fragment, continuation);
        filterButtonUpdater.argument = obj;
        return filterButtonUpdater;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((FilterButtonUpdater) create((DestinationUiState) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        DestinationUiState config = (DestinationUiState) this.argument;
        String activeFilter = config.activeFilter;
        MainFragment mainFragment = this.fragment;

        ViewBinding bindingRef = mainFragment.getBinding();
        CommonUtils.checkNotNull(bindingRef);
        ViewBindingHolder viewBinding = (ViewBindingHolder) bindingRef;
        // Null or blank active filter text picks the first icon; any non-blank text picks the
        // second.
        viewBinding.fab.setIconResource(StringUtils.isNullOrBlank(activeFilter) ? 2131231081 : 2131231082);

        // Count the selected filter options
        Iterable filterOptions = (Iterable) config.filterOptions;
        int filterCount = 0;
        // An empty collection skips iteration, while an iterable that is not a Collection is
        // always walked.
        if (!(filterOptions instanceof Collection) || !((Collection) filterOptions).isEmpty()) {
            for (DestinationFilterOption option : (Iterable<DestinationFilterOption>) filterOptions) {
                // Only selected options are counted. The increment happens before the check, so
                // wrapping past Integer.MAX_VALUE throws instead of giving a negative count.
                // Example: options [selected, unselected, selected] give 2.
                if (option.isSelected() && ++filterCount < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }

        ViewBinding filterBindingRef = mainFragment.getBinding();
        CommonUtils.checkNotNull(filterBindingRef);
        ViewBindingHolder filterViewBinding = (ViewBindingHolder) filterBindingRef;
        MaterialButton filterButton = filterViewBinding.filterButton;
        filterButton.setIconResource(filterCount == 0 ? 2131231060 : 2131231073);
        // With no selection the plain label is used; otherwise the formatted label receives the
        // count, for example 2.
        filterButton.setText(filterCount == 0 ? mainFragment.getString(2132017733) : mainFragment.getString(2132017734, Integer.valueOf(filterCount)));

        // The lambda is built with the fragment and this state and is applied to the current
        // binding after both buttons are updated.
        BindingLambda bindingLambda = new BindingLambda(14, mainFragment, config);
        ViewBinding lambdaBindingRef = mainFragment.getBinding();
        CommonUtils.checkNotNull(lambdaBindingRef);
        bindingLambda.invoke(lambdaBindingRef);

        return Unit.INSTANCE;
    }
}
