// Stand-in for the Mapbox Maps SDK (com.mapbox.maps), for this rebuild: a plain stand-in for the
// renderer and the offline service with the members the app calls; nothing is drawn or downloaded.
package com.mapbox.maps;

/** No access token has been set. */
public class MapboxConfigurationException extends RuntimeException {
    public MapboxConfigurationException() {
        super("Using MapView requires providing a valid access token when inflating or creating the view.");
    }
}
