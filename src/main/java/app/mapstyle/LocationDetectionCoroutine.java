/*
 * A coroutine body that receives a (Adventure, state source) pair. It registers an
 * AdventureLocationStateHandler for that adventure with the pair's second element, passing the
 * location-detection fragment as the consumer. create copies the pair into a fresh instance,
 * invoke runs that instance's body at once, and invokeSuspend finishes without ever suspending,
 * ending with Unit.
 */
package app.mapstyle;

import kotlin.coroutines.Continuation;
import app.flow.ConsumerRegistry;
import app.flow.StateWrapper;
import app.renvovex.core.data.model.Adventure;
import app.renvovex.feature.adventurev2.view.AdventureLocationStateHandler;
import app.renvovex.feature.adventurev2.view.LocationDetectionFragment;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.ResultKt;

public final class LocationDetectionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the pair handed to create, which invokeSuspend reads. An instance must therefore go
     * through create before its body runs.
     */
    public Object data;
    public final LocationDetectionFragment fragment;

    public LocationDetectionCoroutine(LocationDetectionFragment locationDetectionFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = locationDetectionFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LocationDetectionCoroutine locationDetectionCoroutine = new LocationDetectionCoroutine(this.fragment, continuation);
        locationDetectionCoroutine.data = obj;
        return locationDetectionCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The argument is cast to Pair up front, so a non-pair value fails here with
        // ClassCastException rather than inside the body.
        LocationDetectionCoroutine locationDetectionCoroutine = (LocationDetectionCoroutine) create((Pair) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body's result is discarded and Unit is returned. This works only because
        // invokeSuspend never returns the suspended marker.
        locationDetectionCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the resume value before any registration happens.
        ResultKt.throwOnFailure(obj);
        Pair pair = (Pair) this.data;
        Adventure adventure = (Adventure) pair.getFirst();
        ConsumerRegistry registry = (StateWrapper) pair.getSecond();
        LocationDetectionFragment locationDetectionFragment = this.fragment;
        // The fragment goes both to the registry as the consumer and into the handler, together
        // with the adventure taken from the pair.
        registry.registerConsumer(locationDetectionFragment, (kotlin.jvm.functions.Function1) new AdventureLocationStateHandler(adventure, locationDetectionFragment));
        return Unit.INSTANCE;
    }
}
