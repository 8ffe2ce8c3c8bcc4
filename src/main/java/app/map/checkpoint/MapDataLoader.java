/*
 * A two-argument suspend lambda that turns a string key into a map load. invoke builds a fresh
 * copy through create, which stores the key in input. invokeSuspend then passes that key, with the
 * view model's loadOptions() read at that moment, to mapRepository.loadMap and returns its result
 * as the lambda's result.
 */
package app.map.checkpoint;

import app.renvovex.feature.adventurev2.viewmodel.MapViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Loads the map for each emitted key, using the view model's current load options.
 */
public final class MapDataLoader extends SuspendLambda implements Function2 {
    public Object input;
    public final MapViewModel viewModel;

    public MapDataLoader(MapViewModel mapViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = mapViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        MapDataLoader mapViewModelDataLoader = new MapDataLoader(this.viewModel, completion);
        mapViewModelDataLoader.input = value;
        return mapViewModelDataLoader;
    }

    @Override
    public final Object invoke(Object t, Object t2) {
        // The String cast means a non-string key fails with ClassCastException before any load
        // starts.
        return ((MapDataLoader) create((String) t, (Continuation) t2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        String tab = (String) this.input;
        return this.viewModel.mapRepository.loadMap(tab, this.viewModel.loadOptions());
    }
}
