/*
 * Immutable holder for the destination, route and place repositories. The constructor throws on a
 * null for any of them before it sets a field, so every built instance holds all three.
 */
package velvelor.downloadresource;

import app.renvovex.core.data.repository.DestinationRepository;
import app.renvovex.core.data.repository.PlaceRepository;
import app.renvovex.core.data.repository.RouteRepository;

import kotlin.jvm.internal.Intrinsics;

public final class TravelRepositories {
   public final DestinationRepository destinationRepository;
   public final PlaceRepository placeRepository;
   public final RouteRepository routeRepository;

   /**
    * The parameter order is destination, route, place, which differs from the order in which the
    * fields are declared; callers must follow the parameter order.
    */
   public TravelRepositories(DestinationRepository destinationRepository, RouteRepository routeRepository, PlaceRepository placeRepository) {
      super();
      Intrinsics.checkNotNullParameter(destinationRepository, "destinationRepository");
      Intrinsics.checkNotNullParameter(routeRepository, "routeRepository");
      Intrinsics.checkNotNullParameter(placeRepository, "placeRepository");
      this.destinationRepository = destinationRepository;
      this.routeRepository = routeRepository;
      this.placeRepository = placeRepository;
   }
}
