/*
 * Handles each emitted, possibly null, Location for a MapFragment. A non-null fix switches on the
 * map view's location component if it is off. Every emission, null included, is then handed to the
 * fragment through withBinding. Each emission gets a fresh instance from create and finishes in
 * one invokeSuspend call.
 */
package app.mapstyle;

import core.Unit;
import utils.CommonUtils;
import intrinsics.CoroutineSingletons;
import functions.Function2;
import collectors.SwitchLambda;
import android.location.Location;
import app.coroutines.context.Continuation2;
import app.renvovex.feature.adventurev2.view.MapFragment;
import com.mapbox.maps.MapView;
import com.mapbox.maps.plugin.locationcomponent.LocationComponentUtils;
import coroutines.internal.SuspendLambda;
import support.ResultKt;

public final class MapLocationCollector extends SuspendLambda implements Function2 {

  public Object location;

  public final MapFragment fragment;

  public MapLocationCollector(MapFragment mapFragment, Continuation2 continuation) {

    super(2, continuation);

    this.fragment = mapFragment;
  }

  @Override
  public final Continuation2 create(Object obj, Continuation2 continuation) {

    MapLocationCollector mapLocationCollector = new MapLocationCollector(fragment, continuation);

    mapLocationCollector.location = obj;

    return mapLocationCollector;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {

    Location location = (Location) obj;

    MapLocationCollector mapLocationCollector = (MapLocationCollector) create(location, (Continuation2) obj2);

    Unit unit = Unit.INSTANCE;

    mapLocationCollector.invokeSuspend(unit);

    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {

    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

    ResultKt.throwOnFailure(obj);

    Location location = (Location) this.location;

    // A null location skips enabling the component, but it still reaches withBinding below as
    // null.
    if (location != null) {

      MapFragment mapFragment = this.fragment;

      MapView mapView = MapFragment.requireBinding(mapFragment).mapView;

      CommonUtils.checkNotNullWithMessage(mapView, "mapView");

      // updateSettings is called only while the component is disabled, so repeated fixes don't
      // reapply the settings.
      if (!LocationComponentUtils.getLocationComponent(mapView).getEnabled()) {

        LocationComponentUtils.getLocationComponent(mapView).updateSettings(new SwitchLambda(mapView, 5));
      }
    }

    MapFragment mapFragment2 = this.fragment;

    // The lambda captures the location exactly as received, which may be null.
    SwitchLambda switchLambda = new SwitchLambda(location, 7);

    int i = MapFragment.DEFAULT_VALUE;

    mapFragment2.withBinding(switchLambda);

    return Unit.INSTANCE;
  }
}
