package app.renvovex.core.data.model

import androidx.annotation.Keep
import common.toFieldName
import f8.k_2
import f8.v_2
import java.time.Instant
import java.util.Date
import x7.m_2

/**
 * createdInstant is derived from the given createdTimestamp as Date milliseconds a * 1000 + b /
 * 1000000; a = 2, b = 500000000 gives 2500.
 */
@v_2
@Keep
data class RealtimeConfig(
    @field:k_2 val id: String = "",
    @JvmField val isPublic: Boolean = false,
    @JvmField val isActive: Boolean = false,
    val createdTimestamp: m_2 = m_2.b(),
    @field:k_2 val createdInstant: Instant = Date(createdTimestamp.a * 1000L + createdTimestamp.b / 1000000).toInstant(),
    val value: Any = Unit
) {

    @Keep
    enum class Field {
        IsPublic, IsActive;

        operator fun invoke(): String {
            return name.toFieldName()
        }
    }
}
