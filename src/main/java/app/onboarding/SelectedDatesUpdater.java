/*
 * Recomputes which calendar days are unavailable in the date picker from a list of destination
 * status summaries. Inactive summaries are skipped. Each remaining summary contributes every day
 * from its start through its end date inclusive, and the merged days become the view model's
 * disabledDates. If the currently selected date is among them, the selection is cleared.
 */
package app.onboarding;

import app.renvovex.feature.onboardingv2.viewmodel.SelectDateViewModel;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.destination.DestinationStatusSummary;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SelectedDatesUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object input;
    public final SelectDateViewModel viewModel;

    public SelectedDatesUpdater(SelectDateViewModel selectDateViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = selectDateViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SelectedDatesUpdater updater = new SelectedDatesUpdater(viewModel, continuation);
        updater.input = obj;
        return updater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SelectedDatesUpdater updater = (SelectedDatesUpdater) create((List) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List<DestinationStatusSummary> list = (List) input;
        SelectDateViewModel selectDateViewModel = viewModel;
        ArrayList<DestinationStatusSummary> activeSummaries = new ArrayList<>();
        Iterator<DestinationStatusSummary> summaries = list.iterator();
        while (summaries.hasNext()) {
            DestinationStatusSummary summary = summaries.next();
            if (!summary.inactive) {
                activeSummaries.add(summary);
            }
        }
        ArrayList arrayList = new ArrayList();
        Iterator<DestinationStatusSummary> it = activeSummaries.iterator();
        while (it.hasNext()) {
            DestinationStatusSummary destinationStatusSummary = it.next();
            // start is used without a null check, so every active summary needs a start date.
            LocalDate start = destinationStatusSummary.startDate;
            LocalDate localDate = destinationStatusSummary.endDate;
            // Without an end date, 30 days are blocked from the start, or from today once the start has passed
            if (localDate == null) {
                LocalDate now = LocalDate.now();
                // With no end date, a start 5 days ago gives an end of today plus 30, so 36 days
                // from the start are blocked; a start 3 days ahead gives an end 30 days after it,
                // 31 days in all. A start equal to today counts as not yet passed.
                if (start.isBefore(now)) {
                    LocalDate now2 = LocalDate.now();
                    localDate = now2.plusDays(30L);
                } else {
                    localDate = start.plusDays(30L);
                }
            }
            // datesUntil excludes its bound, so adding one day keeps the end date itself: a start
            // on day 10 and end on day 12 yield days 10, 11 and 12. An end more than one day
            // before the start makes datesUntil throw.
            CollectionsKt.addAll(arrayList, (Iterable) start.datesUntil(localDate.plusDays(1L)).collect(java.util.stream.Collectors.toList()));
        }
        // distinct drops days shared by overlapping summaries and keeps first-seen order; an empty
        // or all-inactive list leaves no disabled dates.
        selectDateViewModel.disabledDates = CollectionsKt.distinct(arrayList);
        // Clear the selected date when it has become unavailable
        if (CollectionsKt.contains((Iterable) selectDateViewModel.disabledDates, selectDateViewModel.dateStateFlow.getValue())) {
            // The check above reads dateStateFlow, while this reset writes null into dateState.
            MutableStateFlow mutableStateFlow = selectDateViewModel.dateState;
            Object value;
            do {
                value = mutableStateFlow.getValue();
            } while (!mutableStateFlow.compareAndSet(value, null));
        }
        return Unit.INSTANCE;
    }
}
