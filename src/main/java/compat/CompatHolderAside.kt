// First-commit members of CompatHolder that can't compile, left out of the build
// (excluded-sources.txt): the merged roles of unidentified or unserved library interfaces and
// missing types - kind 21 (kotlin.jvm.internal.e_2, an R8-merged function object that exists
// nowhere), kind 29 (listener.ListenerAdapter), kind 22 (request.RequestSource /
// collections.MapUtils), createResult (provider.PairHolder, result.ResultWrapper, gms common j_2,
// params.Params), the provider.FlagsResult readers, and the roles behind widget.ContentReceiver,
// widget.ResultCallback, menu.ActionMenuForwarder, widget.MenuPresenterHost,
// graphics.ItemFlagsProvider, accessibility.CallbackHost, supply.StreamController,
// content.FlagsHolder, fetch.AssetOpener, profile.DiagnosticSink and loader.FetcherFactory /
// FetcherProvider (stream rewinding over image.decode.ImageDecodeStream, the async Handler of
// handler.HandlerFactory, text.TextViewHolder, menu callbacks over menu.CallbackQueue,
// pager.PagerHolder, ContentInfo accessors, fetch.AssetLoader / loader.AssetFetcher, the
// profile-installer diagnostics). None of these interfaces or classes exists in the tree, and
// nothing in the build constructs CompatHolder or calls these members.
package compat

import accessibility.CallbackHost
import android.content.ClipData
import android.content.res.AssetManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.viewpager2.widget.ViewPager2
import bitmap.DecodeOptions
import checks.Checks
import collections.MapUtils
import content.FlagsHolder
import fetch.AssetLoader
import fetch.AssetOpener
import graphics.ItemFlagsProvider
import handler.HandlerFactory
import image.decode.ImageDecodeStream
import listener.ListenerAdapter
import loader.AssetFetcher
import loader.Fetcher
import loader.FetcherFactory
import loader.FetcherProvider
import loader.FetcherSpec
import menu.ActionMenuForwarder
import menu.Callback
import menu.CallbackQueue
import menu.ScheduledCallback
import menu.Token
import pager.PagerHolder
import params.Params
import profile.DiagnosticSink
import provider.FlagsResult
import provider.PairHolder
import request.RequestSource
import result.ResultWrapper
import supply.StreamController
import text.TextViewHolder
import widget.ContentReceiver
import widget.MenuPresenterHost
import widget.ResultCallback
import java.io.InputStream
import java.lang.reflect.InvocationTargetException

/**
 * kind selects which interface role is live, and target holds the object that role works on. Each
 * member casts target to its role's type, so calling a member of another kind throws
 * ClassCastException.
 */
class CompatHolderAside(val kind: Int, val target: Any) : ContentReceiver,
    ResultCallback, ActionMenuForwarder, MenuPresenterHost, ItemFlagsProvider, CallbackHost, StreamController, FlagsHolder,
    AssetOpener, DiagnosticSink, FetcherFactory, FetcherProvider {
    constructor(source: kotlin.jvm.internal.e_2) : this(source, 21)

    /**
     * Kind 29: the adapter is given this instance, so the two refer to each other.
     */
    constructor(index: Int) {
        kind = 29
        target = ListenerAdapter(this)
    }

    /**
     * Kind 22 keeps a copy of the request's items rather than the request itself.
     */
    constructor(request: RequestSource) : this(MapUtils.copy(request.items), 22)

    /**
     * Builds the result from the pair's first and second values, cast to the types the wrapper
     * takes.
     */
    override fun createResult(): ResultWrapper {
        val bg = target as PairHolder
        return ResultWrapper(bg.first as com.google.android.gms.common.j_2, bg.second as Params)
    }

    override fun getFlagsFromResult(result: Any): Int = (result as FlagsResult).flags

    override fun isResultCached(result: Any): Boolean = (result as FlagsResult).cached

    /**
     * Kind 24: marking 5 * 1024 * 1024 = 5,242,880 bytes lets resetStream rewind to the start,
     * provided no more than that has been read since.
     */
    constructor(stream: InputStream, options: DecodeOptions) : this(ImageDecodeStream(stream, options).also { it.mark(5 * 1024 * 1024) }, 24)

    /**
     * Kind 16: a Handler on the main looper. API 28 and up uses HandlerFactory; below that, the
     * three-argument constructor is reached by reflection with true as its boolean.
     */
    constructor(value: Any) : this(
        Looper.getMainLooper().let { looper ->
            if (Build.VERSION.SDK_INT >= 28) {
                HandlerFactory.create(looper)
            } else {
                try {
                    // If the constructor cannot be found, accessed or instantiated, a warning is
                    // logged and a plain Handler(looper) is used instead.
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType,
                    ).newInstance(looper, null, true) as Handler
                } catch (e: IllegalAccessException) {
                    Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                    Handler(looper)
                } catch (e: InstantiationException) {
                    Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                    Handler(looper)
                } catch (e: NoSuchMethodException) {
                    Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                    Handler(looper)
                } catch (e: InvocationTargetException) {
                    // A RuntimeException or Error thrown inside the constructor is rethrown
                    // unchanged; any other cause is wrapped in RuntimeException.
                    val cause = e.cause
                    when {
                        cause is RuntimeException -> throw cause
                        cause is Error -> throw cause
                        else -> throw RuntimeException(cause)
                    }
                }
            }
        },
        16,
    )

    /**
     * Kind 12: the null check runs before the view is wrapped, failing with the given message.
     */
    constructor(view: TextView) {
        kind = 12
        Checks.requireNonNull(view, "textView cannot be null")
        target = TextViewHolder(view)
    }

    override val clip2: ClipData
        get() = (target as ContentInfo).clip

    override val contentInfo: ContentInfo
        get() = target as ContentInfo

    override fun cleanup() {
        (target as ImageDecodeStream).release()
    }

    /**
     * Clears every pending message (a null token matches all), then finds the token by identity;
     * an unknown token schedules nothing. With entries [A, B, C] and token B, the callback is
     * posted with next C for uptime now + 200 ms, tagged with B.
     */
    override fun scheduleCallback(token: Token, callback: Callback) {
        val v = (target as CallbackQueue).handler
        v.removeCallbacksAndMessages(null)
        val queue = target.entries
        var index = -1
        for (i in 0 until queue.size) {
            if (token === queue[i].token) {
                index = i
                break
            }
        }
        if (index == -1) return
        val next = if (index + 1 < target.entries.size) target.entries[index + 1] else null
        target.handler.postAtTime(ScheduledCallback(this, next, callback, token, 0), token, SystemClock.uptimeMillis() + 200.toLong())
    }

    /**
     * Targets the item after the given pager's current one. The move happens only when the check
     * on the holder's pager passes, but true is returned either way.
     */
    override fun advancePager(token: View): Boolean {
        val currentItem = (token as ViewPager2).currentItem + 1
        val pager = (target as PagerHolder).viewPager
        if (pager.G) {
            pager.b(currentItem)
        }
        return true
    }

    /**
     * Returns false with no presenter and true when the toolbar's own check passes. Otherwise the
     * result is the toolbar listener's, and false when there is no listener.
     */
    override fun handleMenuItem(token: Token, item: MenuItem): Boolean {
        val menuPresenter = (target as ActionMenuView).P ?: return false
        val toolbar = (menuPresenter as CompatHolder).target as Toolbar
        if (toolbar.V.K()) return true
        val a0 = toolbar.a0
        return a0?.onMenuItemClick(item) == true
    }

    override val contentFlags: Int
        get() = (target as ContentInfo).flags

    /**
     * Rewinds to the mark set in the kind-24 constructor and returns the same stream.
     */
    override fun resetStream(): Any {
        (target as ImageDecodeStream).reset()
        return target
    }

    override val source: Int
        get() = (target as ContentInfo).source

    /**
     * Removes only the callbacks and messages tagged with this token; others stay queued.
     */
    override fun cancelCallbacks(token: Token, item: MenuItem) {
        (target as CallbackQueue).handler.removeCallbacksAndMessages(token)
    }

    override fun openAsset(manager: AssetManager, path: String): AssetLoader {
        return AssetLoader(manager, path, 1)
    }

    /**
     * The spec is not read; each call builds a fetcher over the held AssetManager.
     */
    override fun createFetcher(spec: FetcherSpec): Fetcher = AssetFetcher(target as AssetManager, this)

    override fun logCompressedDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Codes 6, 7 and 8 are logged as errors with the exception; all others at debug. A code
     * outside the table, such as 9, logs an empty message, and every code is stored as the
     * receiver's result code.
     */
    override fun reportInstallResult(code: Int, exception: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (code == 6 || code == 7 || code == 8) {
            val ex = exception as Throwable?
            Log.e("ProfileInstaller", message, ex)
        } else {
            Log.d("ProfileInstaller", message)
        }
        (target as ProfileInstallReceiver).resultCode = code
    }

    /**
     * Nothing is forwarded when the menu view's forwarding member is null.
     */
    override fun forwardOpen(listener: Token) {
        (target as ActionMenuView).K?.forwardOpen(listener)
    }
}
