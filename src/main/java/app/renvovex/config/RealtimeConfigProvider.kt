/*
 * Supplies a RealtimeConfig whose key and flag map depend on an integer variant: the constructor
 * picks the key passed to ConfigProvider, and createConfig rewrites the map of the inherited
 * value. Variant 0 reads "feature_flag_home_tab" and turns on the marketplace, story and ticket
 * flags, while variant 1 reads the upgrade product-ID key and gets an empty map.
 */
package app.renvovex.config

import app.renvovex.core.data.model.RealtimeConfig
import compat.ConfigProvider

class RealtimeConfigProvider(
    val variant: Int
) : ConfigProvider(
    when (variant) {
        1 -> REMOTE_CONFIG_KEY_IN_APP_PRODUCT_IDS_UPGRADE_UNLIMITED
        else -> "feature_flag_home_tab"
    },
) {

    override fun createConfig(): RealtimeConfig =
        when (variant) {
            // The cast throws ClassCastException if the inherited value is not a RealtimeConfig.
            0 -> (value as RealtimeConfig).copy(
                value = mapOf(
                    KEY_FLAG_IS_MARKETPLACE_VISIBLE to true,
                    KEY_FLAG_IS_STORY_VISIBLE to true,
                    KEY_FLAG_IS_TICKET_VISIBLE to true,
                )
            )

            else -> (value as RealtimeConfig).copy(value = emptyMap<String, Any>())
        }

    companion object {

        internal const val REMOTE_CONFIG_KEY_IN_APP_PRODUCT_IDS_UPGRADE_UNLIMITED =
            "in_app_product_ids_upgrade_unlimited"

        internal const val KEY_FLAG_IS_MARKETPLACE_VISIBLE =
            "isMarketplaceVisible"

        internal const val KEY_FLAG_IS_STORY_VISIBLE =
            "isStoryVisible"

        internal const val KEY_FLAG_IS_TICKET_VISIBLE =
            "isTicketVisible"
    }

}
