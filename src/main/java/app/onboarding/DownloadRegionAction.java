/*
 * Prepares the offline download of a destination's maps: two style packs, for the streets and
 * outdoors styles, and one tile region over the destination's bounding box that covers both
 * styles. It builds the load options and creates one tileset descriptor per style over the
 * destination's zoom range. It then starts, through OfflineKt, a load flow for each style pack and
 * one for the tile region, and merges the three into the single flow that invokeSuspend returns.
 * The region ring runs north-east, north-west, south-west, south-east and back to north-east,
 * repeating the first point to close the polygon as GeoJSON requires.
 */
package app.onboarding;

import app.renvovex.core.data.model.Destination;
import app.renvovex.feature.onboardingv2.viewmodel.DownloadResourceViewModel;

import app.offline.OfflineKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.mapbox.bindgen.Value;
import com.mapbox.common.NetworkRestriction;
import com.mapbox.common.TileRegionLoadOptions;
import com.mapbox.common.TileStore;
import com.mapbox.common.TilesetDescriptor;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.maps.GlyphsRasterizationMode;
import com.mapbox.maps.OfflineManager;
import com.mapbox.maps.StylePackLoadOptions;
import com.mapbox.maps.TilesetDescriptorOptions;
import app.data.Collections2;

public final class DownloadRegionAction extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set by create; invokeSuspend reads it as the Destination whose region and zoom range are
     * downloaded.
     */
    public Object destination;
    public final OfflineManager offlineManager;
    public final DownloadResourceViewModel resourceViewModel;
    public final TileStore tileStore;

    public DownloadRegionAction(OfflineManager offlineManager, DownloadResourceViewModel downloadResourceViewModel, TileStore tileStoreFactory, Continuation continuation) {
        super(2, continuation);
        this.offlineManager = offlineManager;
        this.resourceViewModel = downloadResourceViewModel;
        this.tileStore = tileStoreFactory;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DownloadRegionAction action = new DownloadRegionAction(offlineManager, resourceViewModel, tileStore, continuation);
        action.destination = obj;
        return action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DownloadRegionAction) create((Destination) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Destination destination = (Destination) this.destination;
        // One builder serves both style packs; ideographic glyphs are rasterized on the device and
        // expired resources are accepted.
        StylePackLoadOptions.Builder extensionData = new StylePackLoadOptions.Builder().glyphsRasterizationMode(GlyphsRasterizationMode.IDEOGRAPHS_RASTERIZED_LOCALLY).acceptExpired(true);
        // Each pack gets its own style URI as metadata, set on the shared builder just before each
        // build; index 0 is streets and index 1 is outdoors, matching the two loads below.
        StylePackLoadOptions[] stylePackLoadOptions = {extensionData.metadata(new Value("mapbox://styles/mapbox/streets-v11")).build(), extensionData.metadata(new Value("mapbox://styles/mapbox/outdoors-v11")).build()};
        // Zoom levels are narrowed to byte, so only values from 0 to 127 pass unchanged; the same
        // builder is then reused with a different style URI for each descriptor.
        TilesetDescriptorOptions.Builder descriptorOptionsBuilder = new TilesetDescriptorOptions.Builder().minZoom((byte) destination.getZoomLevelMin()).maxZoom((byte) destination.getZoomLevelMax());
        TilesetDescriptorOptions streetsDescriptorOptions = descriptorOptionsBuilder.styleURI("mapbox://styles/mapbox/streets-v11").build();
        OfflineManager offlineManager = this.offlineManager;
        TilesetDescriptor streetsDescriptor = offlineManager.createTilesetDescriptor(streetsDescriptorOptions);
        TilesetDescriptor outdoorsDescriptor = offlineManager.createTilesetDescriptor(descriptorOptionsBuilder.styleURI("mapbox://styles/mapbox/outdoors-v11").build());
        // The region geometry is a closed ring around the destination's bounding box
        TileRegionLoadOptions tileRegionLoadOptions = new TileRegionLoadOptions.Builder().geometry(Polygon.fromLngLats(CollectionsKt.listOf(ArraysKt.asList(new Point[]{Point.fromLngLat(destination.getRegionNorthEast().getLongitude(), destination.getRegionNorthEast().getLatitude()), Point.fromLngLat(destination.getRegionSouthWest().getLongitude(), destination.getRegionNorthEast().getLatitude()), Point.fromLngLat(destination.getRegionSouthWest().getLongitude(), destination.getRegionSouthWest().getLatitude()), Point.fromLngLat(destination.getRegionNorthEast().getLongitude(), destination.getRegionSouthWest().getLatitude()), Point.fromLngLat(destination.getRegionNorthEast().getLongitude(), destination.getRegionNorthEast().getLatitude())})))).descriptors(ArraysKt.asList(new TilesetDescriptor[]{streetsDescriptor, outdoorsDescriptor})).metadata(new Value(this.resourceViewModel.getTileRegionId())).acceptExpired(true).networkRestriction(NetworkRestriction.NONE).build();
        var streetsStylePackFlow = OfflineKt.loadStylePackFlow(offlineManager, "mapbox://styles/mapbox/streets-v11", stylePackLoadOptions[0]);
        var outdoorsStylePackFlow = OfflineKt.loadStylePackFlow(offlineManager, "mapbox://styles/mapbox/outdoors-v11", stylePackLoadOptions[1]);
        // The same id both names the tile region in the store and serves as the region's metadata
        // value.
        String regionId = this.resourceViewModel.getTileRegionId();
        TileStore tileStore = this.tileStore;
        // The region load includes both descriptors, and NetworkRestriction.NONE places no limit
        // on which network it may use.
        var tileRegionFlow = OfflineKt.loadTileRegionFlow(tileStore, regionId, tileRegionLoadOptions);
        // The two style pack flows are combined first, and that result is then combined with the
        // tile region flow.
        return OfflineKt.combineOfflineFlows(OfflineKt.combineOfflineFlows(streetsStylePackFlow, outdoorsStylePackFlow), tileRegionFlow);
    }
}
