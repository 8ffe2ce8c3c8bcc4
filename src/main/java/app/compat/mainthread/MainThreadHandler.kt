package app.compat.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

@Volatile
private var choreographer: Choreographer? = null

/**
 * Dispatcher bound to the Android main thread, or `null` when its handler cannot be created.
 */
private val mainDispatcher: HandlerDispatcher? =
    runCatching { createHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()

/**
 * @see [Handler.createAsync]
 */
fun createHandler(looper: Looper): Handler {
    val sdkInt = Build.VERSION.SDK_INT

    // Handler.createAsync is public from API 28; it is looked up by name and invoked statically
    // with the looper.
    if (sdkInt >= 28) {
        val createAsyncMethod =
            Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            )
        return createAsyncMethod.invoke(null, looper) as Handler
    }

    // Below API 28, the async flag is only reachable through the (Looper, Callback, boolean)
    // constructor; true lets messages bypass sync barriers.
    try {
        val constructor =
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.java
            )
        return constructor.newInstance(looper, null, true)
    } catch (e: NoSuchMethodException) {
        // fallback to a handler which does not require initialising the constructor with
        // an async parameter
        return Handler(looper)
    }
}
