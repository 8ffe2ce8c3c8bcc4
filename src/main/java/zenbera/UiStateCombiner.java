/*
 * Computes the screen state in two steps chosen by mode. Mode 0 turns a summary list and a
 * user-name string into ZenbeRaUiData with a computed title flag. Mode 1 folds a token MapState
 * and a list-data MapState into one UiState. Each invoke makes a fresh instance with the same
 * model, stores its two inputs in first and second, and returns whatever invokeSuspend returns
 * rather than Unit. Neither mode ever suspends, so results are computed on the calling thread.
 */
package zenbera;

import app.renvovex.feature.homev2.main.adventure.ZenbeRaViewModel;

import utils.CommonUtils;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function3;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import app.flow2.ErrorState2;
import app.flow2.IdleState;
import app.flow2.LoadingState;
import app.flow2.MapState;

import kotlin.ResultKt;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class UiStateCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public final ZenbeRaViewModel model;
    /**
     * Inputs copied from invoke's arguments: a List of AdventureSummary and a String in mode 0, or
     * the token MapState and the list-data MapState in mode 1.
     */
    public Object first;
    public Object second;
    // 0 builds the list data, 1 merges the token and list data states into the screen state
    public final int mode;

    public UiStateCombiner(final ZenbeRaViewModel zenbeRaViewModel, final Continuation n, final int mode) {
        super(3, n);
        this.mode = mode;
        this.model = zenbeRaViewModel;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final Unit instance = Unit.INSTANCE;
        final int mode = this.mode;
        final ZenbeRaViewModel zenbeRaViewModel = model;
        switch (mode) {
            // Every mode other than 0 lands here and builds an instance with mode 1, so
            // invokeSuspend takes its default branch either way.
            default: {
                final MapState mapState = (MapState) o;
                final MapState mapState2 = (MapState) o2;
                final Continuation continuation2 = (Continuation) o3;
                final UiStateCombiner uiStateCombiner = new UiStateCombiner(zenbeRaViewModel, continuation2, 1);
                uiStateCombiner.first = mapState;
                uiStateCombiner.second = mapState2;
                return uiStateCombiner.invokeSuspend(instance);
            }
            // A List whose items are not AdventureSummary passes this cast and fails only when
            // invokeSuspend iterates it.
            case 0: {
                final List list = (List) o;
                final String second = (String) o2;
                final UiStateCombiner uiStateCombiner = new UiStateCombiner(zenbeRaViewModel, (Continuation) o3, 0);
                uiStateCombiner.first = list;
                uiStateCombiner.second = second;
                return uiStateCombiner.invokeSuspend(instance);
            }
        }
    }

    /**
     * Both modes return synchronously: mode 1 yields a UiState, and mode 0 yields a ZenbeRaUiData.
     */
    @Override
    public final Object invokeSuspend(final Object o) {
        int n = mode;
        final ZenbeRaViewModel zenbeRaViewModel = model;
        switch (n) {
            default: {
                final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o);
                final MapState mapState = (MapState) this.first;
                final MapState mapState2 = (MapState) this.second;
                // getClass() only forces a NullPointerException when analytics is null; nothing
                // else in this branch reads it.
                zenbeRaViewModel.analytics.getClass();
                CommonUtils.checkParameterNotNull(mapState, "tokenState");
                CommonUtils.checkParameterNotNull(mapState2, "uiDataState");
                final UiState uiState;
                // The token state decides first. Idle maps to IDLE, loading maps to LOADING, and
                // app.flow2.ErrorState maps to ErrorState whatever the list data is.
                if (CommonUtils.equalsNullSafe(mapState, IdleState.INSTANCE)) {
                    uiState = SimpleState.IDLE;
                } else if (!CommonUtils.equalsNullSafe(mapState, LoadingState.INSTANCE)) {
                    if (!(mapState instanceof ErrorState2)) {
                        if (!(mapState instanceof app.flow2.ErrorState)) {
                            // A MapState subtype other than the four handled here ends in
                            // NoWhenBranchMatchedException, for the token state and the list-data
                            // state alike.
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        return new ErrorState(((app.flow2.ErrorState) mapState).throwable);
                    } else {
                        // With an ErrorState2 token, the list state is consulted. Idle or loading
                        // still gives LOADING. An ErrorState2 carries the ZenbeRaUiData
                        // shown as LoadedState. A app.flow2.ErrorState becomes ErrorState.
                        if (!CommonUtils.equalsNullSafe(mapState2, IdleState.INSTANCE) && !CommonUtils.equalsNullSafe(mapState2, LoadingState.INSTANCE)) {
                            if (mapState2 instanceof ErrorState2) {
                                // The data field is cast without a check, so an ErrorState2
                                // carrying anything other than ZenbeRaUiData throws
                                // ClassCastException here.
                                return new LoadedState((ZenbeRaUiData) ((ErrorState2) mapState2).data);
                            }
                            if (!(mapState2 instanceof app.flow2.ErrorState)) {
                                throw new kotlin.NoWhenBranchMatchedException();
                            }
                            return new ErrorState(((app.flow2.ErrorState) mapState2).throwable);
                        } else {
                            // Example: token ErrorState2 with list LoadingState gives LOADING, the
                            // same result as a loading token.
                            uiState = SimpleState.LOADING;
                        }
                    }
                } else {
                    uiState = SimpleState.LOADING;
                }
                return uiState;
            }
            case 0: {
                final CoroutineSingletons coroutine_SUSPENDED2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o);
                final List summaries = (List) this.first;
                final String s = (String) this.second;
                // The same null check as for analytics, applied to config.
                zenbeRaViewModel.config.getClass();
                CommonUtils.checkParameterNotNull(summaries, "summaries");
                // The title shows only when every adventure is either planned and more than a week overdue
                // or finished more than a week ago.
                boolean showTitle = true;
                Label_0104: {
                    Label_0607: {
                        // An empty list skips every check and falls through to showTitle = false,
                        // so no adventures means no title.
                        if (!((Collection) summaries).isEmpty()) {
                            final Iterable iterable = (Iterable) summaries;
                            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                                // First pass: each summary must be planned with a date before
                                // today, or finished. A planned summary dated today or later
                                // matches neither and clears the flag, and so does any other
                                // status.
                                for (final AdventureSummary adventureSummary : (Iterable<AdventureSummary>) iterable) {
                                    if (CommonUtils.equalsNullSafe(adventureSummary.status, "planned")) {
                                        final ChronoUnit days = ChronoUnit.DAYS;
                                        // LocalDate.parse expects ISO yyyy-MM-dd. Any other format
                                        // throws DateTimeParseException and a null date throws
                                        // NullPointerException, and either one propagates out of
                                        // invokeSuspend.
                                        final LocalDate parse = LocalDate.parse(adventureSummary.date);
                                        CommonUtils.checkNotNullWithMessage(parse, "parse(...)");
                                        final LocalDate now = LocalDate.now();
                                        CommonUtils.checkNotNullWithMessage(now, "now()");
                                        // between(parse, now) counts the days from the adventure
                                        // date to today: 3 for a date three days back, 0 for
                                        // today, negative for a future date. Only a positive count
                                        // moves on to the next summary.
                                        if ((int) days.between(parse, now) > 0) {
                                            continue;
                                        }
                                    }
                                    if (CommonUtils.equalsNullSafe(adventureSummary.status, "finished")) {
                                        continue;
                                    }
                                    break Label_0607;
                                }
                            }
                            // The second pass gathers the overdue planned summaries again so that
                            // their age can be tested against the week limit.
                            final ArrayList list = new ArrayList();
                            for (final Object next : iterable) {
                                final AdventureSummary adventureSummary2 = (AdventureSummary) next;
                                if (CommonUtils.equalsNullSafe(adventureSummary2.status, "planned")) {
                                    final ChronoUnit days2 = ChronoUnit.DAYS;
                                    final LocalDate parse2 = LocalDate.parse(adventureSummary2.date);
                                    CommonUtils.checkNotNullWithMessage(parse2, "parse(...)");
                                    final LocalDate now2 = LocalDate.now();
                                    CommonUtils.checkNotNullWithMessage(now2, "now()");
                                    if ((int) days2.between(parse2, now2) > 0) {
                                        list.add(next);
                                    }
                                }
                            }
                            if (!list.isEmpty()) {
                                for (final AdventureSummary adventureSummary4 : (ArrayList<AdventureSummary>) list) {
                                    final ChronoUnit days3 = ChronoUnit.DAYS;
                                    final LocalDate parse3 = LocalDate.parse(adventureSummary4.date);
                                    CommonUtils.checkNotNullWithMessage(parse3, "parse(...)");
                                    final LocalDate now3 = LocalDate.now();
                                    CommonUtils.checkNotNullWithMessage(now3, "now()");
                                    // The test is strictly more than 7: a plan 8 days overdue
                                    // passes, while one exactly 7 days overdue clears the flag.
                                    if ((int) days3.between(parse3, now3) > 7) {
                                        continue;
                                    }
                                    break Label_0607;
                                }
                            }
                            final ArrayList list2 = new ArrayList();
                            for (final Object next2 : iterable) {
                                if (CommonUtils.equalsNullSafe(((AdventureSummary) next2).status, "finished")) {
                                    list2.add(next2);
                                }
                            }
                            // With no finished summaries, every summary was an overdue planned one
                            // that passed the week test, so the title stays.
                            if (list2.isEmpty()) {
                                break Label_0104;
                            }
                            // Each finished summary needs a finishedAt more than 7 days back. A
                            // null finishedAt clears the flag, and so does a finish 7 or fewer
                            // days ago.
                            for (final AdventureSummary adventureSummary5 : (ArrayList<AdventureSummary>) list2) {
                                final LocalDateTime finishedAt = adventureSummary5.finishedAt;
                                if (finishedAt != null) {
                                    final LocalDate localDate = finishedAt.toLocalDate();
                                    if (localDate != null) {
                                        final ChronoUnit days4 = ChronoUnit.DAYS;
                                        final LocalDate now4 = LocalDate.now();
                                        CommonUtils.checkNotNullWithMessage(now4, "now()");
                                        if ((int) days4.between(localDate, now4) > 7) {
                                            continue;
                                        }
                                    }
                                }
                                break Label_0607;
                            }
                            // Every finished summary passed, so the loop exits and showTitle stays
                            // true.
                            break Label_0104;
                        }
                    }
                    // Reached when the list is empty or when any check above fails.
                    showTitle = false;
                }
                // summaries is passed on as received, not the filtered lists built above.
                return new ZenbeRaUiData(summaries, s, showTitle);
            }
        }
    }
}
