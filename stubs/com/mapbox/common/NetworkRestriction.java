// Stand-in for the Mapbox Common SDK (com.mapbox.common), for this rebuild: a plain stand-in for
// the offline tile store, recording regions asked for and reporting progress and completion.
package com.mapbox.common;

public enum NetworkRestriction {
    NONE, DISALLOW_EXPENSIVE, DISALLOW_ALL
}
