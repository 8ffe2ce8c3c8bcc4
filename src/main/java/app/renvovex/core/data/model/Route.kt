/*
 * Holds one route record for a destination, with keyed minimum and maximum duration maps, track
 * references and an active flag.
 */
package app.renvovex.core.data.model

import androidx.annotation.Keep
import util.toFieldName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor for reflection-based
 * mapping.
 */
@Keep
data class Route(
    val id: String = "",
    val destinationId: String = "",
    val name: String = "",
    val durationsMin: Map<String, Int> = mapOf(),
    val durationsMax: Map<String, Int> = mapOf(),
    val trackRef: String = "",
    val defaultTrackRef: String = "",
    val hasPlaces: Boolean = false,
    @JvmField
    val isActive: Boolean = false,
) {
    @Keep
    enum class Field {
        IsActive;

        operator fun invoke(): String = name.toFieldName()
    }
}
