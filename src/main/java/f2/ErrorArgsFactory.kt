/*
 * Builds the map preview error dialog arguments from a navigation value.
 */
package f2

import app.renvovex.feature.homev2.errordialog.HomeErrorOperation

class ErrorArgsFactory(
    private val navigation: MapPreviewNavigation
) : () -> MapPreviewErrorArgs {
    override fun invoke(): MapPreviewErrorArgs = MapPreviewErrorArgs(
        operation = HomeErrorOperation.MapPreview,
        type = (navigation as ShowErrorDialog).errorType,
    )
}
