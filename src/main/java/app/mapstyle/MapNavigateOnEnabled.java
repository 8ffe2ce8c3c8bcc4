/*
 * Reacts to each emitted Boolean for a MapFragment. On true it runs
 * DialogConfigurator.hideMapStyleButton against the fragment's binding; on false it does nothing.
 * Each emission gets a fresh instance and finishes in one call.
 */
package app.mapstyle;

import core.Unit;
import intrinsics.CoroutineSingletons;
import functions.Function2;
import app.coroutines.context.Continuation2;
import app.renvovex.feature.adventurev2.view.MapFragment;
import coroutines.internal.SuspendLambda;
import support.ResultKt;

public final class MapNavigateOnEnabled extends SuspendLambda implements Function2 {
  public boolean enabled;

  public final MapFragment fragment;

  public MapNavigateOnEnabled(MapFragment mapFragment, Continuation2 continuation) {

    super(2, continuation);

    this.fragment = mapFragment;
  }

  @Override
  public final Continuation2 create(Object obj, Continuation2 continuation) {

    MapNavigateOnEnabled mapNavigateOnEnabled = new MapNavigateOnEnabled(fragment, continuation);

    mapNavigateOnEnabled.enabled = ((Boolean) obj).booleanValue();

    return mapNavigateOnEnabled;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {

    Boolean value = (Boolean) obj;

    // Unboxing makes a null emission throw NullPointerException before create runs.
    value.booleanValue();

    MapNavigateOnEnabled mapNavigateOnEnabled = (MapNavigateOnEnabled) create(value, (Continuation2) obj2);

    Unit unit = Unit.INSTANCE;

    mapNavigateOnEnabled.invokeSuspend(unit);

    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {

    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

    ResultKt.throwOnFailure(obj);

    // Only true acts. A later false does not undo an earlier hide.
    if (this.enabled) {

      DialogConfigurator dialogConfigurator = DialogConfigurator.hideMapStyleButton;

      int i = MapFragment.DEFAULT_VALUE;

      fragment.withBinding(dialogConfigurator);
    }

    return Unit.INSTANCE;
  }
}
