// Stand-in support for the Mapbox offline service, for this rebuild: the worker thread the offline
// stand-ins (com.mapbox.common.TileStore, com.mapbox.maps.OfflineManager) report on, and the tile
// count of a region (slippy-map tiles covering the geometry's bounding box at each zoom).
package localservices;

import com.mapbox.geojson.Geometry;
import com.mapbox.turf.TurfMeasurement;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MapOffline {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "map-offline");
        t.setDaemon(true);
        return t;
    });

    private MapOffline() {
    }

    /** Runs the work on the offline worker thread, as the SDK reports on a worker thread. */
    public static void run(Runnable work) {
        WORKER.execute(work);
    }

    /** How many tiles cover the geometry's bounding box from minZoom to maxZoom. */
    public static long tileCount(Geometry geometry, int minZoom, int maxZoom) {
        if (geometry == null) return 0;
        double[] box = TurfMeasurement.bbox(geometry);
        long count = 0;
        for (int z = Math.max(0, minZoom); z <= Math.min(22, maxZoom); z++) {
            long x0 = tileX(box[0], z);
            long x1 = tileX(box[2], z);
            long y0 = tileY(box[3], z);
            long y1 = tileY(box[1], z);
            count += (Math.abs(x1 - x0) + 1) * (Math.abs(y1 - y0) + 1);
        }
        return count;
    }

    private static long tileX(double longitude, int zoom) {
        long n = 1L << zoom;
        return Math.min(n - 1, Math.max(0, (long) Math.floor((longitude + 180.0) / 360.0 * n)));
    }

    private static long tileY(double latitude, int zoom) {
        long n = 1L << zoom;
        double rad = Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude)));
        return Math.min(n - 1, Math.max(0, (long) Math.floor((1 - Math.log(Math.tan(rad) + 1 / Math.cos(rad)) / Math.PI) / 2 * n)));
    }

}
