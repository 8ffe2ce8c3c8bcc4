// Http2Connection.listener and connectionName are internal to okhttp; this copy of its task reads them.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package yb

import java.io.IOException
import kotlin.jvm.internal.Ref
import okhttp3.internal.concurrent.Task
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings
import okhttp3.internal.platform.Platform

// kind 0 hands new peer settings to the listener, any other kind announces a new stream.
class i_2(
    name: String,
    val connection: Http2Connection,
    private val payload: Any,
    private val kind: Int

) : Task(name, true) {
    override fun runOnce(): Long {
        return when (kind) {
            0 -> {
                // For kind 0 the payload must be a Ref.ObjectRef<Settings>, otherwise an
                // Http2Stream; a mismatch throws ClassCastException.
                val settings = (payload as Ref.ObjectRef<Settings>).element
                connection.listener.onSettings(connection, settings)
                -1
            }

            else -> {
                try {
                    connection.listener.onStream(payload as Http2Stream)
                }
                catch (e: IOException) {
                    // A listener failure resets only this stream with PROTOCOL_ERROR rather than
                    // failing the whole connection.
                    Platform.get().log("Http2Connection.Listener failure for " + connection.connectionName, Platform.INFO, e)
                    // A failure while closing is ignored because the stream is being torn down
                    // anyway.
                    try {
                        (payload as Http2Stream).close(ErrorCode.PROTOCOL_ERROR, e)
                    }
                    catch (_: IOException) {
                    }
                }
                -1
            }
        }
    }

}
