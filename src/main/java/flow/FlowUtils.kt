package flow

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.util.Patterns
import android.widget.TextView
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.github.razir.progressbutton.hideDrawable
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.isDrawableActive
import com.github.razir.progressbutton.showProgress
import com.github.razir.progressbutton.ProgressParams
import com.google.firebase.Timestamp
import com.google.firebase.firestore.GeoPoint
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Helpers for one-shot event flows (a MutableStateFlow holding the latest event, reset to null
 * once handled), dates, distances, links and buttons.
 */
object FlowUtils {

    // The main thread, looked up once by the first caller that needs it.
    @JvmField
    var mainThread: Thread? = null

    @JvmStatic
    fun <T> eventFlowOf(initial: T): MutableStateFlow<T> = MutableStateFlow(initial)

    @JvmStatic
    fun <T> createStateFlow(initial: T): MutableStateFlow<T> = MutableStateFlow(initial)

    @JvmStatic
    fun <T> setValue(flow: MutableStateFlow<T>, value: T) {
        flow.value = value
    }

    @JvmStatic
    fun <T> sendEvent(flow: MutableStateFlow<T>, event: T) = setValue(flow, event)

    @JvmStatic
    fun <T> emit(flow: MutableStateFlow<T>, event: T) = setValue(flow, event)

    @JvmStatic
    fun <T> emitEvent(flow: MutableStateFlow<T>, event: T) = setValue(flow, event)

    @JvmStatic
    fun <T> send(flow: MutableStateFlow<T>, event: T) = setValue(flow, event)

    @JvmStatic
    fun <T> post(flow: MutableStateFlow<T>, event: T) = setValue(flow, event)

    // An event that carries nothing.
    @JvmStatic
    fun emit(flow: MutableStateFlow<Unit?>) {
        flow.value = Unit
    }

    @JvmStatic
    fun signal(flow: MutableStateFlow<Unit?>) = emit(flow)

    @JvmStatic
    fun trigger(flow: MutableStateFlow<Unit?>) = emit(flow)

    /** A button's drawable (a progress-button icon) is taken off again (GUESS: DownloadStateCollector's reset). */
    @JvmStatic
    fun reset(button: TextView) {
        if (button.isDrawableActive()) button.hideDrawable()
    }

    // Marks the last event as handled.
    @JvmStatic
    fun <T> reset(flow: MutableStateFlow<T?>) {
        flow.value = null
    }

    @JvmStatic
    fun toLocalDateTime(timestamp: Timestamp): LocalDateTime =
        LocalDateTime.ofInstant(Instant.ofEpochSecond(timestamp.seconds, timestamp.nanoseconds.toLong()), ZoneId.systemDefault())

    @JvmStatic
    fun formatDate(date: LocalDate, pattern: String): String =
        date.format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()))

    // Metres between a stored point and a location.
    @JvmStatic
    fun distanceBetween(point: GeoPoint, location: Location): Float {
        val results = FloatArray(1)
        Location.distanceBetween(point.latitude, point.longitude, location.latitude, location.longitude, results)
        return results[0]
    }

    @JvmStatic
    fun fromLocation(location: Location): GeoPoint = GeoPoint(location.latitude, location.longitude)

    // Metres below one kilometre, else kilometres with one decimal: "850 m", "12.4 km".
    @JvmStatic
    fun formatDistance(meters: Number): String {
        val value = meters.toDouble()
        return if (value < 1000) "${value.toInt()} m" else String.format(Locale.getDefault(), "%.1f km", value / 1000)
    }

    @JvmStatic
    fun isValidLink(text: String): Boolean = Patterns.WEB_URL.matcher(text).matches()

    @JvmStatic
    fun openLink(binding: ViewBinding, url: String) {
        val context = binding.root.context
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    @JvmStatic
    fun showMessage(binding: ViewBinding, messageRes: Int) {
        Toast.makeText(binding.root.context, messageRes, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun setButtonText(button: TextView, textRes: Int) {
        button.setText(textRes)
    }

    @JvmStatic
    fun showProgress(button: TextView, params: (ProgressParams) -> Unit) {
        button.showProgress(params)
    }

    @JvmStatic
    fun hideProgress(button: TextView, textRes: Int) {
        button.hideProgress(textRes)
    }

    @JvmStatic
    fun <T, R> mapFlow(flow: Flow<T>, transform: suspend (T) -> R): Flow<R> = flow.map(transform)

    @JvmStatic
    fun <T, R> transform(flow: Flow<T>, transform: suspend (T) -> R): Flow<R> = flow.map(transform)

    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic
    fun <T, R> transformLatest(flow: Flow<T>, transform: suspend (T) -> R): Flow<R> = flow.mapLatest(transform)

    /**
     * True when the installed version code is at least the latest version the remote config names,
     * so that config's forced logout is not meant for this build.
     */
    @JvmStatic
    fun isFreshFor(config: app.renvovex.config.RemoteConfig, versionCode: Long): Boolean =
        versionCode >= config.latestVersion
}
