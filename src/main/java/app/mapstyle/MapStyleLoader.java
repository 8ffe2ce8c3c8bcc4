/*
 * Loads a map style into a MapFragment's MapView for each emitted pair of a style string and a
 * list. The style block comes from StyleExtensionImplKt.style, given the string and a
 * TrackStyleBuilder that holds the list, the string and the fragment. A StyleLoadedListener
 * receives the fragment, the map view and a new MapFragmentAction2 of kind 0.
 */
package app.mapstyle;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import app.renvovex.feature.adventurev2.view.MapFragment;
import com.mapbox.maps.MapView;
import com.mapbox.maps.extension.style.StyleExtensionImplKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import java.util.List;
import utils.CommonUtils;
import kotlin.ResultKt;
import app.coroutines.context.Continuation2;

public final class MapStyleLoader extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object styleData;

  public final MapFragment fragment;

  public MapStyleLoader(MapFragment mapFragment, Continuation continuation) {

    super(2, continuation);

    this.fragment = mapFragment;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {

    MapStyleLoader mapStyleLoader = new MapStyleLoader(fragment, continuation);

    mapStyleLoader.styleData = obj;

    return mapStyleLoader;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {

    Pair pair = (Pair) obj;

    MapStyleLoader mapStyleLoader = (MapStyleLoader) create(pair, (Continuation) obj2);

    Unit unit = Unit.INSTANCE;

    mapStyleLoader.invokeSuspend(unit);

    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {

    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

    ResultKt.throwOnFailure(obj);

    Pair pair = (Pair) this.styleData;

    // The casts assume the pair is (String, List). Any other shape throws ClassCastException here.
    String str = (String) pair.getFirst();

    List list = (List) pair.getSecond();

    MapFragment mapFragment = this.fragment;

    MapView mapView = mapFragment.requireBinding().mapView;

    // The map view must be present. A null one throws before any style is requested.
    CommonUtils.checkNotNullWithMessage(mapView, "mapView");

    MapFragmentAction2 mapFragmentAction2 = new MapFragmentAction2(this.fragment, 0);

    this.fragment.getClass();

    // Each emission starts a new loadStyle call, so a later pair replaces the style that an
    // earlier one requested.
    mapView.getMapboxMap().loadStyle(StyleExtensionImplKt.style(str, new TrackStyleBuilder(list, str, this.fragment)), new StyleLoadedListener(this.fragment, mapView, mapFragmentAction2, 0));

    return Unit.INSTANCE;
  }
}
