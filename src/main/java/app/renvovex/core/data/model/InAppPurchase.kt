package app.renvovex.core.data.model

import H9.m_2
import androidx.annotation.Keep

/**
 * No defaults and no nullable types, so token and productIds are always required.
 */
@m_2(generateAdapter = true)
@Keep
data class InAppPurchase(
    val token: String,
    val productIds: List<String>
)
