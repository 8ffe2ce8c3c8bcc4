// Stand-in for the Mapbox Maps SDK (com.mapbox.maps), for this rebuild: the access-token settings
// (MapInitOptions.getDefaultResourceOptions, ResourceOptionsManager.getDefault) as the app calls them.
package com.mapbox.maps

import android.content.Context

/** Default map options; only the default resource options are used by the app. */
class MapInitOptions private constructor() {
    companion object {
        /** The default access token's options; throws MapboxConfigurationException when none is set. */
        @JvmStatic
        fun getDefaultResourceOptions(context: Context): ResourceOptions =
            ResourceOptionsManager.getDefault(context).resourceOptions
    }
}

/** Holds the default access token for maps and offline loads. */
class ResourceOptionsManager private constructor(val resourceOptions: ResourceOptions) {
    companion object {
        private var default: ResourceOptionsManager? = null

        /** Sets the default token when one is given; otherwise returns the default, or throws when none was set. */
        @JvmStatic
        @JvmOverloads
        @Synchronized
        fun getDefault(context: Context?, defaultToken: String? = null): ResourceOptionsManager {
            if (defaultToken != null) {
                val manager = ResourceOptionsManager(ResourceOptions(defaultToken))
                default = manager
                return manager
            }
            return default ?: throw MapboxConfigurationException()
        }
    }
}
