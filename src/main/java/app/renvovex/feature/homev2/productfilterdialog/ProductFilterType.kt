/*
 * Each constant's name also serves as the child fragment result key.
 */
package app.renvovex.feature.homev2.productfilterdialog

import androidx.annotation.Keep

@Keep
enum class ProductFilterType {
    GENDER,
    CATEGORY,
    BRAND,
}
