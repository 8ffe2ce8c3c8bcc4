package mapper

import app.renvovex.config.RemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The app's settings read from the activated Remote Config values, each under its snake_case key. */
fun toRemoteConfig(source: FirebaseRemoteConfig): RemoteConfig = RemoteConfig(
    source.getBoolean("is_security_check_active"),
    source.getLong("latest_version"),
    source.getLong("latest_release"),
    source.getLong("update_grace_period"),
    source.getString("link_terms_of_service"),
    source.getString("link_privacy_policy"),
    source.getLong("force_logout"),
    source.getBoolean("is_marketplace_active"),
    source.getBoolean("is_marketplace_filter_feature_active"),
    source.getLong("marketplace_last_update_timestamp"),
    source.getBoolean("is_donation_feature_active"),
    source.getString("donation_raw_phone_no"),
    source.getString("donation_displayed_phone_no"),
    source.getString("donation_phone_name"),
    source.getString("donation_wa_link"),
    source.getBoolean("is_pre_adventure_survey_active"),
)
