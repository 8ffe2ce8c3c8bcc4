// Stand-in for the Mapbox Maps SDK plugins (com.mapbox.maps.plugin), for this rebuild: a plain
// stand-in keeping the settings and annotations the app sets; nothing is drawn.
package com.mapbox.maps.plugin.annotation

/** A map annotation, with the id its manager gave it. */
abstract class Annotation(val id: Long) {
    var isSelected: Boolean = false
}

/** Where an annotation manager's layer goes. */
data class AnnotationConfig @JvmOverloads constructor(
    val belowLayerId: String? = null,
    val layerId: String? = null,
    val sourceId: String? = null,
)

/** Keeps a manager's annotations and click listeners. */
abstract class AnnotationManagerImpl<T : Annotation, S, L>(val annotationConfig: AnnotationConfig?) {
    private var nextId = 0L
    private val items = LinkedHashMap<Long, T>()
    private val clickListeners = mutableListOf<L>()

    /** The annotations, in the order they were created. */
    val annotations: List<T> get() = items.values.toList()

    val clickListenerList: List<L> get() = clickListeners.toList()

    protected abstract fun make(id: Long, option: S): T

    fun create(option: S): T {
        val annotation = make(nextId++, option)
        items[annotation.id] = annotation
        return annotation
    }

    /** Creates one annotation per option, in the options' order. */
    fun create(options: List<S>): List<T> = options.map { create(it) }

    fun update(annotation: T) {
        if (items.containsKey(annotation.id)) items[annotation.id] = annotation
    }

    fun delete(annotation: T) {
        items.remove(annotation.id)
    }

    fun deleteAll() {
        items.clear()
    }

    fun addClickListener(listener: L): Boolean = clickListeners.add(listener)

    fun removeClickListener(listener: L): Boolean = clickListeners.remove(listener)
}
