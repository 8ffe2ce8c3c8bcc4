/*
 * Turns a list of destinations into province filter options and hands them to the
 * select-destination view model. Each destination's province is collected, repeats are dropped,
 * each remaining province becomes an unselected option, and the sorted options replace the view
 * model's filters in a single call. The work runs to completion without suspending.
 */
package app.onboarding;

import app.renvovex.core.data.model.Destination;
import app.renvovex.feature.onboardingv2.model.DestinationFilterOption;
import app.renvovex.feature.onboardingv2.viewmodel.SelectDestinationViewModelV2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sorting.Comparator2;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DestinationFilterLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Holds the argument given to create, which invokeSuspend reads back as the destination list.
     */
    public Object input;
    public final SelectDestinationViewModelV2 viewModel;

    public DestinationFilterLoader(SelectDestinationViewModelV2 selectDestinationViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = selectDestinationViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DestinationFilterLoader loader = new DestinationFilterLoader(viewModel, continuation);
        loader.input = obj;
        return loader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DestinationFilterLoader loader = (DestinationFilterLoader) create((List) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is not passed on, so callers always get Unit.
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List<Destination> list = (List) input;
        SelectDestinationViewModelV2 selectDestinationViewModelV2 = viewModel;
        Iterable iterable = list;
        // Presized to the list's size, or to 10 when the iterable is not a collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((Destination) it.next()).getProvince());
        }
        // toSet removes repeated provinces: destinations in provinces A, B and A yield the two
        // provinces A and B, and so two options.
        Iterable provinces = CollectionsKt.toSet(arrayList);
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(provinces, 10));
        Iterator it2 = provinces.iterator();
        while (it2.hasNext()) {
            arrayList2.add(new DestinationFilterOption((String) it2.next(), false));
        }
        // An empty destination list produces an empty filter list.
        selectDestinationViewModelV2.updateFilters(CollectionsKt.sortedWith(arrayList2, new Comparator2(18)));
        return Unit.INSTANCE;
    }
}
