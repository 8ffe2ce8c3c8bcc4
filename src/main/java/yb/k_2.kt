package yb

import okhttp3.internal.concurrent.Task
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Settings

/**
 * The reader's "apply and ack settings" task (yb.l_2 = Http2Connection.ReaderRunnable). The copy
 * had inlined ReaderRunnable.applyAndAckSettings, which reads the connection's private listener
 * queue and failConnection; the reader's own public method runs the same steps: merge the new peer
 * settings over the previous ones, schedule the listener's onSettings, write the ack (a failed ack
 * fails the connection) and grow the write window of every open stream by the window delta.
 */
class k_2(
    name: String,
    private val reader: Http2Connection.ReaderRunnable,
    private val settings: Settings
) : Task(name, true) {

    private val clearPrevious = false

    override fun runOnce(): Long {
        // Unless the previous settings are cleared, the new ones are merged over them.
        reader.applyAndAckSettings(clearPrevious, settings)
        return -1L
    }

}
