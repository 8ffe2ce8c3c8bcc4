package f2

/** A one-off effect of the map preview for its screen to carry out (ShowErrorDialog). */
abstract class MapPreviewEffect

/** The effects under the name the preview's handlers use. */
typealias MapPreviewNavigation = MapPreviewEffect
