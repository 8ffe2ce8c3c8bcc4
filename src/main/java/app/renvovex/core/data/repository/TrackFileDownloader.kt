/*
 * Makes sure a route's track file is in the repository's cache directory and downloads it from
 * storage when it is missing. trackRef is preferred and defaultTrackRef is the fallback; when both
 * are blank nothing happens. An existing local file skips the download. Cancellation passes
 * through unchanged, and other failures are wrapped with the route and destination ids, reported
 * and rethrown.
 */
package app.renvovex.core.data.repository

import android.net.Uri
import app.renvovex.core.data.model.Route
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await
import java.io.File

class TrackFileDownloader(
    private val route: Route,
    private val trackStorage: RouteRepository
) {
    suspend fun download() {
        try {
            if (!route.trackRef.isBlank() || !route.defaultTrackRef.isBlank()) {
                val effectiveTrackRef = route.trackRef
                val fallbackRef = if (effectiveTrackRef.isBlank()) {
                    route.defaultTrackRef
                } else {
                    effectiveTrackRef
                }
                val cacheDir = trackStorage.cacheDir
                // For example, "tracks/alps/day1.gpx" becomes "tracks_alps_day1.gpx", a single
                // file directly inside cacheDir.
                val safeFileName = fallbackRef.replace("/", "_")
                val localFile = File(cacheDir, safeFileName)
                // An already downloaded track file is reused
                if (localFile.exists() && localFile.isFile) {
                    return
                } else {
                    val ref2 = route.trackRef
                    val actualRef = if (ref2.isBlank()) route.defaultTrackRef else ref2
                    val storageRef = trackStorage.storage.getReference(actualRef)
                    val destinationUri = Uri.fromFile(localFile)
                    val downloadTask = storageRef.getFile(destinationUri)
                    try {
                        downloadTask.await()
                    } catch (e: Throwable) {
                        // Deleting the partial file on a failure or cancellation stops the exists
                        // check from reusing a broken track later.
                        localFile.delete()
                        throw e
                    }
                }
            } else {
                return
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            val exceptionMessage = buildString {
                append("Error downloading track file with route Id ")
                append(route.id)
                append(" and destination Id ")
                append(route.destinationId)
            }
            val exception = trackStorage.localStore.create(exceptionMessage, e)
            val reporter = trackStorage.config
            reporter.report(exception)
            throw exception
        }
    }
}
