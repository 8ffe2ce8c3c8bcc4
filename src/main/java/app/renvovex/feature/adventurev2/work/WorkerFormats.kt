package app.renvovex.feature.adventurev2.work

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/* Formatting and permission helpers of the adventure workers. */

/** This time in [pattern] (e.g. "d MMM yyyy, HH:mm"), in the device's language. */
fun LocalDateTime.toFormattedString(pattern: String): String =
    format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()))

/** The name of the language this tag names, in the device's language; the text itself if it names none. */
fun String.getLocalizedLangName(): String =
    Locale.forLanguageTag(this).getDisplayLanguage(Locale.getDefault()).ifBlank { this }

/** True when notifications may be posted (always below Android 13). */
fun Context.hasNotificationPermission(): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
        ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
