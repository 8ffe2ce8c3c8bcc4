/*
 * Holds a product category record whose defaulted fields allow a no-argument construction.
 */
package app.renvovex.core.data.model

import androidx.annotation.Keep

@Keep
data class ProductCategory(
    val id: String = "",
    val titleDefault: String = "",
    val titleId: String = "",
    @JvmField val isActive: Boolean = true
)
