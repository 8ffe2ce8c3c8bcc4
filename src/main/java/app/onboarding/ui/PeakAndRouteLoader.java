/*
 * Coroutine block that, for a (shown flag, peak option, route option) triple, starts or stops
 * loading of a peak place and a route in the review view model. A peak key, built from the peak
 * with the route's id, drives a flow that is flat-mapped over the model's non-null data source and
 * collected under the job name load_peak. A route id that is neither blank nor other_route does
 * the same under load_route. When the key or id is missing, the matching job is cancelled and its
 * state flow is reset to null. The fragment's filter item, toolbar subtitle and back callback are
 * then refreshed.
 */
package app.onboarding.ui;

import app.renvovex.core.data.model.Place;
import app.renvovex.core.data.model.Route;
import app.renvovex.feature.onboardingv2.view.fragment.MainFragment;
import app.renvovex.feature.onboardingv2.viewmodel.ReviewViewModel;
import utils.CommonUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import app.onboarding.DestinationFlowAlternate;
import app.onboarding.DestinationFlowSource;
import app.onboarding.PlaceStateUpdater;
import app.onboarding.RouteStateUpdater;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.ResultKt;
import app.destination.PeakOption;
import app.destination.RouteOption;
import strings.StringUtils;
import app.ui2.ViewModelTasks;

public final class PeakAndRouteLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Triple passed to create and read once by invokeSuspend.
     */
    public Object argument;
    public final MainFragment fragment;

    public PeakAndRouteLoader(MainFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        PeakAndRouteLoader peakAndRouteLoader = new PeakAndRouteLoader(this.fragment, continuation);
        peakAndRouteLoader.argument = value;
        return peakAndRouteLoader;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((PeakAndRouteLoader) create((Triple) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        Triple triple = (Triple) this.argument;
        boolean isShown = (Boolean) triple.getFirst();
        PeakOption peakOption = (PeakOption) triple.getSecond();
        RouteOption routeOption = (RouteOption) triple.getThird();
        // When the flag is false, nothing is loaded, cancelled or refreshed.
        if (isShown) {
            MainFragment mainFragment = this.fragment;

            ReviewViewModel peakViewModel = mainFragment.getReviewViewModel();
            String peakKey;
            if (peakOption != null) {
                String peakRouteId;
                if (routeOption != null) {
                    peakRouteId = routeOption.id;
                } else {
                    peakRouteId = null;
                }
                // The key comes from the peak option with the route's id, or with an empty string
                // when no route is chosen.
                peakKey = peakOption.keyFor(peakRouteId == null ? "" : peakRouteId);
            } else {
                peakKey = null;
            }
            // A missing peak becomes an empty key, so the blank check below treats both cases
            // alike.
            if (peakKey == null) {
                peakKey = "";
            }
            if (StringUtils.isNullOrBlank(peakKey)) {
                // No peak selected: stop loading and clear it
                ViewModelTasks.cancelJob(peakViewModel, "load_peak");
                MutableStateFlow peakState;
                Object value;
                // Retries compareAndSet until null is written over the value just read.
                do {
                    peakState = peakViewModel.peakState;
                    value = peakState.getValue();
                    Place place = (Place) value;
                } while (!peakState.compareAndSet(value, null));
            } else {
                // filterNotNull waits until the data source holds a value. flatMapLatest switches
                // to a new inner flow for each source value and drops the previous one.
                Flow peakSource = FlowKt.filterNotNull(peakViewModel.dataSource);
                // The job name load_peak matches the one cancelled in the other branch.
                ViewModelTasks.launchCollect(peakViewModel, FlowKt.flatMapLatest(peakSource, new DestinationFlowSource(peakViewModel, peakKey, null)), "load_peak", new PlaceStateUpdater(peakViewModel, null));
            }

            ReviewViewModel routeViewModel = mainFragment.getReviewViewModel();
            String routeId;
            if (routeOption != null) {
                routeId = routeOption.id;
            } else {
                routeId = null;
            }
            if (routeId == null) {
                routeId = "";
            }
            // Example: the id other_route or a blank id clears the route, while any other id, such
            // as r1, starts loading.
            if (!StringUtils.isNullOrBlank(routeId) && !CommonUtils.equalsNullSafe(routeId, "other_route")) {
                Flow routeSource = FlowKt.filterNotNull(routeViewModel.dataSource);
                ViewModelTasks.launchCollect(routeViewModel, FlowKt.flatMapLatest(routeSource, new DestinationFlowAlternate(routeViewModel, routeId, null)), "load_route", new RouteStateUpdater(routeViewModel, null));
            } else {
                // No concrete route selected: stop loading and clear it
                ViewModelTasks.cancelJob(routeViewModel, "load_route");
                MutableStateFlow routeState;
                Object value;
                // Same retry loop as for the peak, writing null over the route state.
                do {
                    routeState = routeViewModel.adventureState;
                    value = routeState.getValue();
                    Route route = (Route) value;
                } while (!routeState.compareAndSet(value, null));
            }

            // The filter item shows only when both a peak and a route option are present, even
            // when the route is other_route.
            mainFragment.setFilterItemVisible(peakOption != null && routeOption != null);
            mainFragment.setToolbarSubtitle("");
            // Back press goes to the fragment's callback after each shown update.
            mainFragment.backPressedCallback.setEnabled(true);
        }
        return Unit.INSTANCE;
    }
}
