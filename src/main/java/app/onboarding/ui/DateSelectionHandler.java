/*
 * Coroutine block that takes a (shown flag, selected date) pair and writes the date into the
 * review view model's date state, then refreshes the fragment's filter item, toolbar subtitle and
 * back callback. create makes a new instance holding the pair, and invoke runs it once without
 * suspending. Nothing happens when the flag is false. The state update is a compare-and-set retry
 * loop on a MutableStateFlow, so the write is retried until it lands on the value just read.
 */
package app.onboarding.ui;

import app.renvovex.feature.onboardingv2.view.fragment.MainFragment;
import app.renvovex.feature.onboardingv2.viewmodel.ReviewViewModel;
import utils.CommonUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.ResultKt;

import java.time.LocalDate;

public final class DateSelectionHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object argument;
    public final MainFragment fragment;

    public DateSelectionHandler(MainFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DateSelectionHandler dateSelectionHandler = new DateSelectionHandler(this.fragment, continuation);
        dateSelectionHandler.argument = obj;
        return dateSelectionHandler;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((DateSelectionHandler) create((Pair) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        Pair pair = (Pair) this.argument;
        // Unboxing throws if the first element is null.
        boolean isDateSelectionShown = (Boolean) pair.getFirst();
        LocalDate selectedDate = (LocalDate) pair.getSecond();
        if (isDateSelectionShown) {
            MainFragment mainFragment = this.fragment;
            ReviewViewModel reviewViewModel = mainFragment.getReviewViewModel();
            MutableStateFlow dateState;
            Object value;
            LocalDate newDate;

            // Store the selected date, falling back to today
            do {
                dateState = reviewViewModel.dateState;
                value = dateState.getValue();
                LocalDate currentDate = (LocalDate) value;
                // Example: with no date picked, the value stored is whatever now() returns at this
                // moment.
                if (selectedDate == null) {
                    newDate = LocalDate.now();
                    CommonUtils.checkNotNullWithMessage(newDate, "now()");
                } else {
                    newDate = selectedDate;
                }
            } while (!dateState.compareAndSet(value, newDate));

            // The filter item shows only when a real date was picked, even though a date was
            // stored for null too.
            mainFragment.setFilterItemVisible(selectedDate != null);
            mainFragment.setToolbarSubtitle("");
            // Back press goes to the fragment's callback from here on.
            mainFragment.backPressedCallback.setEnabled(true);
        }

        return Unit.INSTANCE;
    }
}
