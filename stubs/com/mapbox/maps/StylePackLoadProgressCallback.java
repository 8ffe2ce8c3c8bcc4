// Stand-in for the Mapbox Maps SDK (com.mapbox.maps), for this rebuild: a plain stand-in for the
// renderer and the offline service with the members the app calls; nothing is drawn or downloaded.
package com.mapbox.maps;

public interface StylePackLoadProgressCallback {
    void run(StylePackLoadProgress progress);
}
