/*
 * Fills a GeoJSON source builder's data with the string it was given, which TrackStyleBuilder
 * takes from each track's geoJson.
 */
package app.fragments

import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

internal class TrackSourceBuilder(private val sourceUrl: String) : (GeoJsonSource.Builder) -> Unit {

    override fun invoke(builder: GeoJsonSource.Builder) {
        builder.data(sourceUrl)
    }
}
