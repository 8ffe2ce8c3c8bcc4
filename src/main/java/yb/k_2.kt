/*
 * Applies new HTTP/2 settings from the peer. Holding the writer lock and then the connection lock,
 * it merges them over the current peer settings, stores the result, queues the listener call and
 * sends the acknowledgment. If the initial window size changed, each open stream's write limit is
 * then adjusted outside those locks.
 */
package yb

import java.io.IOException
import kotlin.jvm.internal.Ref
import okhttp3.internal.concurrent.Task
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings

class k_2(
    name: String,
    private val reader: l_2,
    private val settings: Settings
) : Task(name, true) {

    /**
     * Always false, so any value the peer did not send keeps its previous setting.
     */
    private val clearPrevious = false

    override fun runOnce(): Long {
        var settings = this.settings
        val newPeerSettings = Ref.ObjectRef<Settings>()
        val connection = reader.b
        val delta: Long
        val streamsToNotify: Array<Http2Stream>?
        synchronized(connection.writer) {
            synchronized(connection) {
                val previousPeerSettings = connection.peerSettings
                // Unless the previous settings are cleared, the new ones are merged over them.
                if (!clearPrevious) {
                    val merged = Settings()
                    merged.merge(previousPeerSettings)
                    merged.merge(settings)
                    settings = merged
                }
                newPeerSettings.element = settings
                // Example: a previous window of 65535 and a new one of 131072 give a delta of
                // 65463, while a smaller new value gives a negative delta.
                delta = settings.initialWindowSize.toLong() - previousPeerSettings.initialWindowSize
                streamsToNotify = if (delta != 0L && connection.streams.isNotEmpty()) {
                    connection.streams.values.toTypedArray()
                } else {
                    null
                }
                connection.peerSettings = newPeerSettings.element
                connection.settingsListenerQueue.schedule(
                    i_2("${connection.connectionName} onSettings", connection, newPeerSettings, 0),
                    0L
                )
            }
            try {
                connection.writer.applyAndAckSettings(newPeerSettings.element)
            }
            catch (e: IOException) {
                connection.failConnection(e)
            }
        }

        // Grow the write window of every open stream and wake up waiting writers.
        if (streamsToNotify != null) {
            for (stream in streamsToNotify) {
                synchronized(stream) {
                    stream.writeBytesMaximum += delta
                    // Only growth can free writers that are waiting for window space, so waiters
                    // are woken only then.
                    if (delta > 0L) (stream as Object).notifyAll()
                }
            }
        }
        // Returning -1 keeps the task queue from running this task again.
        return -1L
    }

}
