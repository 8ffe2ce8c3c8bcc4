/*
 * Holds one product as an immutable data class in which every constructor parameter has a default,
 * so it can be built with no arguments. Nested enums turn names into field-name strings through
 * toFieldName, and Gender converts stored text to a fixed set of values.
 */
package app.renvovex.core.data.model

import androidx.annotation.Keep
import util.toFieldName
import java.time.LocalDateTime
import time.toTimestamp
import com.google.firebase.Timestamp

@Keep
data class Product(
    val id: String = "",
    val categoryId: String = "",
    val gender: String = "",
    val order: Int = 0,
    val title: String = "",
    val description: String = "",
    val imageUrl: String = "",
    val brand: String = "",
    val storeName: String = "",
    val storeIconUrl: String = "",
    val totalView: Int = 0,
    val createdTimestamp: Timestamp = LocalDateTime.now().toTimestamp(),
    @JvmField val isActive: Boolean = true,
    val pages: List<Map<String, Any>> = listOf()
) {

    @Keep
    enum class Field {
        IsActive;

        operator fun invoke(): String {
            return name.toFieldName()
        }
    }

    @Keep
    enum class Gender(private val value: String) {
        Man("man"), Woman("woman"), NONE("");

        operator fun invoke(): String {
            return value
        }

        companion object {
            /**
             * Matching is exact and case-sensitive, so text such as "Man" falls through to NONE.
             */
            fun String.mapToEnum(): Gender = when (this) {
                Man.value -> Man
                Woman.value -> Woman
                else -> NONE
            }
        }
    }

    @Keep
    enum class PageField {
        Url, IsActive, IsDefault;

        operator fun invoke(): String {
            return name.toFieldName()
        }
    }
}
