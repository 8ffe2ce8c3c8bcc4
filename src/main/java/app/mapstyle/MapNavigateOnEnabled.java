package app.mapstyle;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import app.renvovex.feature.adventurev2.view.MapFragment;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import app.coroutines.context.Continuation2;

/**
 * Reacts only to true. A false emission does nothing, so nothing applied on an earlier true is
 * undone here.
 */
public final class MapNavigateOnEnabled extends SuspendLambda implements Function2<Object, Object, Object> {
  public boolean enabled;

  public final MapFragment fragment;

  public MapNavigateOnEnabled(MapFragment mapFragment, Continuation continuation) {

    super(2, continuation);

    this.fragment = mapFragment;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {

    MapNavigateOnEnabled mapNavigateOnEnabled = new MapNavigateOnEnabled(fragment, continuation);

    // Unboxing throws on a null element.
    mapNavigateOnEnabled.enabled = ((Boolean) obj).booleanValue();

    return mapNavigateOnEnabled;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {

    Boolean value = (Boolean) obj;

    value.booleanValue();

    MapNavigateOnEnabled mapNavigateOnEnabled = (MapNavigateOnEnabled) create(value, (Continuation) obj2);

    Unit unit = Unit.INSTANCE;

    mapNavigateOnEnabled.invokeSuspend(unit);

    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {

    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

    ResultKt.throwOnFailure(obj);

    if (this.enabled) {

      // The same shared configurator is applied on every true emission, so repeated trues apply it
      // again.
      DialogConfigurator dialogConfigurator = DialogConfigurator.hideMapStyleButton;

      int i = MapFragment.DEFAULT_VALUE;

      fragment.withBinding(dialogConfigurator);
    }

    return Unit.INSTANCE;
  }
}
