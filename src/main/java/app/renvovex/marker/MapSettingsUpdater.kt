/*
 * Configures a map's compass or scale bar from two margins. Kind 1 puts a metric scale bar in the
 * bottom-start corner. Any other kind enables the compass at the top-right.
 */
package app.renvovex.marker

import android.view.Gravity
import com.mapbox.maps.plugin.compass.generated.CompassSettings
import com.mapbox.maps.plugin.scalebar.generated.ScaleBarSettings

class MapSettingsUpdater(
    private val verticalMargin: Float,
    private val horizontalMargin: Float,
    private val kind: Int,
) : Function1<Any?, Unit> {
    fun applyCompassSettings(settings: CompassSettings) {
        settings.apply {
            enabled = true
            // With fading off, the compass stays visible even when the map faces north.
            fadeWhenFacingNorth = false
            marginTop = verticalMargin
            marginRight = horizontalMargin
        }
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> applyCompassSettings(p1 as CompassSettings)
            1 -> {
                (p1 as ScaleBarSettings).apply {
                    // The gravity flags are or-ed to name one corner. verticalMargin is a bottom
                    // margin here, while the compass uses it as a top margin.
                    position = Gravity.START or
                        Gravity.BOTTOM
                    metricUnits = true
                    marginBottom = verticalMargin
                    marginLeft = horizontalMargin
                }
            }
            else -> applyCompassSettings(p1 as CompassSettings)
        }
    }
}
