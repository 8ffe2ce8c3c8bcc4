// Stand-in for the Mapbox Maps SDK plugins (com.mapbox.maps.plugin), for this rebuild: a plain
// stand-in keeping the settings and annotations the app sets; nothing is drawn.
package com.mapbox.maps.plugin.annotation

/** Makes annotation managers for a map view. */
class AnnotationPlugin {
    private val managers = mutableListOf<AnnotationManagerImpl<*, *, *>>()

    /** The managers made so far. */
    val annotationManagers: List<AnnotationManagerImpl<*, *, *>> get() = managers.toList()

    fun <M : AnnotationManagerImpl<*, *, *>> register(manager: M): M {
        managers.add(manager)
        return manager
    }
}
