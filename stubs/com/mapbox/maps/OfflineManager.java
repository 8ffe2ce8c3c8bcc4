// Stand-in for the Mapbox Maps SDK (com.mapbox.maps), for this rebuild: a plain stand-in for the
// renderer and the offline service with the members the app calls; nothing is drawn or downloaded.
package com.mapbox.maps;

import com.mapbox.bindgen.ExpectedFactory;
import com.mapbox.common.Cancelable;
import com.mapbox.common.TilesetDescriptor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import localservices.LocalMapTokens;
import localservices.MapOffline;

/**
 * Records the style packs loaded (shared by every OfflineManager, like the SDK's disk cache);
 * loads report progress and completion on a worker thread and need a map token the backend handed out.
 */
public class OfflineManager {
    /** A style pack is the style, its sprites and its glyph ranges. */
    private static final long STYLE_PACK_RESOURCES = 3;
    private static final Map<String, StylePack> STYLE_PACKS = new LinkedHashMap<>();

    private final ResourceOptions resourceOptions;

    public OfflineManager(ResourceOptions resourceOptions) {
        this.resourceOptions = resourceOptions;
    }

    public TilesetDescriptor createTilesetDescriptor(TilesetDescriptorOptions options) {
        return new TilesetDescriptor(options.styleURI, options.minZoom, options.maxZoom);
    }

    public Cancelable loadStylePack(String styleURI, StylePackLoadOptions loadOptions,
                                    StylePackLoadProgressCallback onProgress, StylePackCallback onFinished) {
        AtomicBoolean canceled = new AtomicBoolean();
        MapOffline.run(() -> {
            if (canceled.get()) {
                onFinished.run(ExpectedFactory.createError(new StylePackError(StylePackErrorType.CANCELED, "Load was canceled")));
                return;
            }
            if (!LocalMapTokens.isValid(resourceOptions.getAccessToken())) {
                onFinished.run(ExpectedFactory.createError(new StylePackError(StylePackErrorType.OTHER, "Failed to load style: HTTP status code 401")));
                return;
            }
            onProgress.run(new StylePackLoadProgress(0, 0, 0, STYLE_PACK_RESOURCES, 0, 0));
            if (canceled.get()) {
                onFinished.run(ExpectedFactory.createError(new StylePackError(StylePackErrorType.CANCELED, "Load was canceled")));
                return;
            }
            onProgress.run(new StylePackLoadProgress(STYLE_PACK_RESOURCES, 0, 0, STYLE_PACK_RESOURCES, STYLE_PACK_RESOURCES, 0));
            StylePack pack = new StylePack(styleURI, loadOptions.getGlyphsRasterizationMode(), STYLE_PACK_RESOURCES, STYLE_PACK_RESOURCES, 0, null);
            synchronized (STYLE_PACKS) {
                STYLE_PACKS.put(styleURI, pack);
            }
            onFinished.run(ExpectedFactory.createValue(pack));
        });
        return () -> canceled.set(true);
    }

    public void getAllStylePacks(StylePacksCallback callback) {
        MapOffline.run(() -> {
            List<StylePack> all;
            synchronized (STYLE_PACKS) {
                all = new ArrayList<>(STYLE_PACKS.values());
            }
            callback.run(ExpectedFactory.createValue(all));
        });
    }
}
