// Stand-in for the Mapbox Maps SDK (com.mapbox.maps), for this rebuild: a plain stand-in for the
// renderer and the offline service with the members the app calls; nothing is drawn or downloaded.
package com.mapbox.maps;

import com.mapbox.bindgen.Expected;

import java.util.List;

public interface StylePacksCallback {
    void run(Expected<StylePackError, List<StylePack>> stylePacks);
}
