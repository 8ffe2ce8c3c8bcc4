/*
 * Mirrors each emitted Boolean onto the enabled state of the map fragment's primary button. create
 * unboxes the value into a fresh instance, invoke runs that instance at once, and invokeSuspend
 * never suspends.
 */
package app.mapstyle;

import core.Unit;
import intrinsics.CoroutineSingletons;
import functions.Function2;
import app.coroutines.context.Continuation2;
import app.renvovex.feature.adventurev2.view.MapFragment;
import coroutines.internal.SuspendLambda;
import support.ResultKt;

public final class MapEnableButtonCollector extends SuspendLambda implements Function2 {
  public boolean enabled;

  public final MapFragment fragment;

  public MapEnableButtonCollector(MapFragment mapFragment, Continuation2 continuation) {

    super(2, continuation);

    this.fragment = mapFragment;
  }

  @Override
  public final Continuation2 create(Object obj, Continuation2 continuation) {

    MapEnableButtonCollector mapEnableButtonCollector = new MapEnableButtonCollector(fragment, continuation);

    mapEnableButtonCollector.enabled = ((Boolean) obj).booleanValue();

    return mapEnableButtonCollector;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {

    Boolean value = (Boolean) obj;

    // Unboxing here makes a null emission throw NullPointerException before create is reached.
    value.booleanValue();

    MapEnableButtonCollector mapEnableButtonCollector = (MapEnableButtonCollector) create(value, (Continuation2) obj2);

    Unit unit = Unit.INSTANCE;

    mapEnableButtonCollector.invokeSuspend(unit);

    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {

    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

    ResultKt.throwOnFailure(obj);

    // Both true and false are applied, so the button always follows the latest emitted value.
    MapFragment.requireBinding(this.fragment).primaryButton.setEnabled(this.enabled);

    return Unit.INSTANCE;
  }
}
