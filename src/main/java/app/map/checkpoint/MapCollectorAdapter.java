/*
 * Wraps an upstream flow so that collecting it routes every value through a mapping collector
 * chosen by kind. Kinds 0 to 2 use CheckpointSync configured with that kind and the map view
 * model, and any other kind uses RouteGeoJsonMapper. collect passes the downstream collector into
 * that wrapper, so mapped values reach it as upstream emits. collect returns the suspension marker
 * when upstream suspends and Unit otherwise.
 */
package app.map.checkpoint;

import app.renvovex.feature.adventurev2.viewmodel.MapViewModel;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class MapCollectorAdapter implements Flow {
   /**
    * Selects the wrapper; every value other than 0, 1 and 2 takes the route mapping path.
    */
   public final int kind;
   public final Flow upstream;
   public final MapViewModel model;

   public MapCollectorAdapter(Flow upstream, MapViewModel model, int kind) {
      this.kind = kind;
      this.upstream = upstream;
      this.model = model;
   }

   @Override
   public Object collect(FlowCollector collector, Continuation completion) {
      Object unit = Unit.INSTANCE;
      int kind = this.kind;
      Flow upstream = this.upstream;
      MapViewModel model = this.model;
      // Each kind wraps the downstream collector in its own mapping collector.
      switch(kind) {
      case 0: {
         Object collected = upstream.collect(new CheckpointSync(collector, model, 0), completion);
         return collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : unit;
      }
      case 1: {
         Object collected = upstream.collect(new CheckpointSync(collector, model, 1), completion);
         return collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : unit;
      }
      case 2: {
         Object collected = upstream.collect(new CheckpointSync(collector, model, 2), completion);
         return collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : unit;
      }
      default: {
         Object collected = upstream.collect(new RouteGeoJsonMapper(collector, model), completion);
         return collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : unit;
      }
      }
   }
}
