/*
 * Wraps a localized string keyed by lowercase language code, whose value may be one string, a list
 * or an array, and reads either its first entry or all entries.
 */
package app.renvovex.core.data.model

import androidx.annotation.Keep
import util.toFieldName

@Keep
data class StringResource(
    val id: String,
    private val content: Map<String, Any>,
) {
    fun getBy(locale: String): String {
        // The key is the lowercase language code, so "EN" reads "en". A missing key or
        // unsupported value type returns an empty string.
        val localeString = locale.lowercase()
        // An empty list or array gives "" because firstOrNull returns null before orEmpty.
        return when (val it = content[localeString]) {
            is String -> it
            is List<*> -> it.firstOrNull()?.toString().orEmpty()
            is Array<*> -> it.firstOrNull()?.toString().orEmpty()
            else -> ""
        }
    }

    /**
     * A lone string becomes a one-item list, so "hi" gives ["hi"]; each list element is cast to
     * String, so a numeric element throws ClassCastException.
     */
    fun getListBy(locale: String): List<String> {
        val localeString = locale.lowercase()
        return when (val it = content[localeString]) {
            is String -> listOf(it)
            is List<*> -> it.map { element -> element as String }
            is Array<*> -> it.map { element -> element as String }
            else -> emptyList()
        }
    }

    @Keep
    enum class Field {
        IsActive;

        operator fun invoke(): String = name.toFieldName()
    }

    companion object {
        const val HOME_V2_DIALOG_SHARE_MY_STORY_DESCRIPTION =
            "home_v2_dialog_share_my_story_description"
    }
}
