package app.mapstyle;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import app.renvovex.feature.adventurev2.view.MapFragment;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

/**
 * Coroutine body that runs once for each Boolean the observed flow emits and copies that value
 * onto the fragment's primary button.
 */
public final class MapEnableButtonCollector extends SuspendLambda implements Function2<Object, Object, Object> {
  public boolean enabled;

  public final MapFragment fragment;

  public MapEnableButtonCollector(MapFragment mapFragment, Continuation continuation) {

    super(2, continuation);

    this.fragment = mapFragment;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {

    MapEnableButtonCollector mapEnableButtonCollector = new MapEnableButtonCollector(fragment, continuation);

    // Unboxing throws on a null element, so the flow must emit non-null Booleans.
    mapEnableButtonCollector.enabled = ((Boolean) obj).booleanValue();

    return mapEnableButtonCollector;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {

    Boolean value = (Boolean) obj;

    value.booleanValue();

    MapEnableButtonCollector mapEnableButtonCollector = (MapEnableButtonCollector) create(value, (Continuation) obj2);

    Unit unit = Unit.INSTANCE;

    // Unit is passed as the resume value, so throwOnFailure finds no failure and the body runs
    // straight away on the caller's thread.
    mapEnableButtonCollector.invokeSuspend(unit);

    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {

    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

    ResultKt.throwOnFailure(obj);

    MapFragment.requireBinding(this.fragment).primaryButton.setEnabled(this.enabled);

    return Unit.INSTANCE;
  }
}
