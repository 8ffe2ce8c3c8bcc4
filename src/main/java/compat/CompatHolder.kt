@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package compat

import android.content.ClipData
import android.content.res.AssetManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Base64
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.viewpager2.widget.ViewPager2
import app.data.DataHolder
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.documentsFlow
import app.flow2.ErrorState
import app.flow2.LoadingState
import app.flow2.loadedValues
import app.renvovex.util.fetchInAppProductDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import app.renvovex.core.data.repository.PlayBillingRepository
import app.renvovex.core.data.repository.ResultMapper
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool as DecodeOptions
import androidx.core.util.Preconditions as Checks
import utils.CommonUtils
import com.bumptech.glide.load.data.StreamAssetPathFetcher as AssetLoader
import com.bumptech.glide.load.data.DataRewinder
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream as ImageDecodeStream
import com.bumptech.glide.load.model.AssetUriLoader as AssetFetcher
import com.bumptech.glide.load.model.ModelLoader as Fetcher
import com.bumptech.glide.load.model.MultiModelLoaderFactory as FetcherSpec
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuBuilder as Token
import android.view.MenuItem as Callback
import androidx.appcompat.view.menu.CascadingMenuPopup as CallbackQueue
import androidx.appcompat.widget.MenuItemHoverListener
import androidx.viewpager2.widget.ViewPager2 as PagerHolder
import booking.BookingMessageSource
import androidx.emoji2.viewsintegration.EmojiTextViewHelper as TextViewHolder
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import app.renvovex.core.data.repository.CaseSuspendLambda

// Roles whose library interface is private or takes another form (ContentInfoCompat.Compat, the
// accessibility page command, ProfileInstaller's DiagnosticsCallback, Glide's loader factories) are
// plain members here.
class CompatHolder : MenuBuilder.Callback, MenuItemHoverListener, DataRewinder<Any>, AssetFetcher.AssetFetcherFactory<InputStream> {
    // Selects which of the merged roles this instance plays and how target is interpreted
    val kind: Int
    val target: Any

    /**
     * Nothing checks that target suits kind. A mismatched pair only fails later with
     * ClassCastException when a member casts target.
     */
    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(holder: DataHolder) : this(holder, 20)

    constructor(authRepository: AuthRepository) : this(authRepository, 19)

    constructor(playBillingRepository: PlayBillingRepository) : this(playBillingRepository, 18)

    /**
     * Marking at the start lets resetStream rewind to the beginning, as long as no more than 5 *
     * 1024 * 1024 = 5,242,880 bytes have been read since.
     */
    constructor(stream: InputStream, options: DecodeOptions) : this(ImageDecodeStream(stream, options).also { it.mark(5 * 1024 * 1024) }, 24)


    companion object {
        @JvmStatic
        fun parseImageDataUrl(url: String): ByteArrayInputStream {
            // Only the first comma splits header from payload, e.g. "data:image/png;base64,AAAA"
            // gives header "data:image/png;base64". Malformed base64 makes Base64.decode throw
            // IllegalArgumentException.
            require(url.startsWith("data:image")) { "Not a valid image data URL." }
            val commaIndex = url.indexOf(',')
            require(commaIndex != -1) { "Missing comma in data URL." }
            val metadata = url.substring(0, commaIndex)
            require(metadata.endsWith(";base64")) { "Not a base64 image data URL." }
            val bytes: ByteArray = Base64.decode(url.substring(commaIndex + 1), 0)
            return ByteArrayInputStream(bytes)
        }
    }

    constructor() : this(AtomicInteger(0), 9)

    constructor(initial: Boolean) : this(AtomicBoolean(initial), 10)

    /**
     * The argument is ignored. This builds an async Handler on the main looper. Below API 28 it
     * calls the (Looper, Callback, boolean) constructor reflectively, and falls back to a plain
     * Handler if that constructor cannot be used.
     */
    constructor(value: Any) : this(
        Looper.getMainLooper().let { looper ->
            if (Build.VERSION.SDK_INT >= 28) {
                Handler.createAsync(looper)
            } else {
                try {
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
                    // The constructor itself threw. Unchecked causes are rethrown as they are, and
                    // anything else is wrapped in RuntimeException.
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

    constructor(view: TextView) {
        kind = 12
        Checks.checkNotNull(view, "textView cannot be null")
        target = TextViewHolder(view)
    }

    constructor(info: ContentInfo) : this(info, 7)

    val clip2: ClipData
        get() = (target as ContentInfo).clip

    val contentInfo: ContentInfo
        get() = target as ContentInfo

    override fun cleanup() {
        (target as ImageDecodeStream).release()
    }

    /**
     * Every pending callback on the handler is dropped first, so at most one scheduled step is
     * ever queued. An unknown token schedules nothing.
     */
    override fun onItemHoverEnter(token: Token, callback: Callback) {
        val v = (target as CallbackQueue).mSubMenuHoverHandler
        v.removeCallbacksAndMessages(null)
        val queue = target.mShowingMenus
        var index = -1
        for (i in 0 until queue.size) {
            if (token === queue[i].menu) {
                index = i
                break
            }
        }
        if (index == -1) return
        // This is null when the token is the last entry.
        val next = if (index + 1 < target.mShowingMenus.size) target.mShowingMenus[index + 1] else null
        // The post is tagged with the token, so cancelCallbacks(token) can remove it before it
        // runs 200 ms later.
        target.mSubMenuHoverHandler.postAtTime({
            // The next menu closes first; an enabled item with a sub-menu then opens it.
            if (next != null) {
                target.mShouldCloseImmediately = true
                next.menu.close(false)
                target.mShouldCloseImmediately = false
            }
            if (callback.isEnabled && callback.hasSubMenu()) {
                token.performItemAction(callback, 0)
            }
        }, token, SystemClock.uptimeMillis() + 200.toLong())
    }

    /**
     * Moves to the item after the one shown by the passed pager, but only when pager.G is set. The
     * event is always reported as handled.
     */
    fun advancePager(token: View): Boolean {
        val currentItem = (token as ViewPager2).currentItem + 1
        val pager = target as PagerHolder
        if (pager.isUserInputEnabled) {
            pager.setCurrentItemInternal(currentItem, true)
        }
        return true
    }

    /**
     * Returns false when there is no presenter or the toolbar has no listener.
     */
    override fun onMenuItemSelected(token: Token, item: MenuItem): Boolean {
        val menuPresenter = (target as ActionMenuView).mOnMenuItemClickListener ?: return false
        val toolbar = (menuPresenter as CompatHolder).target as Toolbar
        if (toolbar.mMenuHostHelper.onMenuItemSelected(item)) return true
        val a0 = toolbar.mOnMenuItemClickListener
        return a0?.onMenuItemClick(item) == true
    }

    val contentFlags: Int
        get() = (target as ContentInfo).flags

    override fun rewindAndGet(): Any {
        (target as ImageDecodeStream).reset()
        return target
    }

    val source: Int
        get() = (target as ContentInfo).source

    override fun onItemHoverExit(token: Token, item: MenuItem) {
        (target as CallbackQueue).mSubMenuHoverHandler.removeCallbacksAndMessages(token)
    }

    override fun buildFetcher(manager: AssetManager, path: String): AssetLoader {
        return AssetLoader(manager, path)
    }

    fun createFetcher(spec: FetcherSpec): Fetcher<*, *> = AssetFetcher(target as AssetManager, this)

    /**
     * Kind 18 builds the products flow once and caches it on the repository, so later calls reuse
     * it. Every other kind treats target as an AuthRepository.
     */
    fun invoke() = when (kind) {
        18 -> {
            val repository = target as PlayBillingRepository
            var products = repository.productsFlow
            if (products == null) {
                val query = repository.database.collection("InAppProduct").whereEqualTo("isActive", true).documentsFlow()
                val mapped = ResultMapper(query, 19)
                // The active product ids become Play Billing product details.
                val productMapper = (mapped as Flow<*>).map { ids -> fetchInAppProductDetails(repository.billingContext, ids as List<String>) }
                val mappedProducts = ResultMapper(productMapper, 20) as Flow<*>
                // Loading first; a failure anywhere ends the flow with ErrorState.
                val combined = mappedProducts.onStart { emit(LoadingState) }
                products = CommonUtils.toStateFlow(combined.catch { emit(ErrorState(it)) }, repository.scope)
                repository.productsFlow = products
            }
            products.loadedValues()
        }
        // The signed-in user's name, as the booking form's message source reads it.
        else -> BookingMessageSource(target as AuthRepository).observeMessage()
    }

    fun logCompressedDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    fun reportInstallResult(code: Int, exception: Any?) {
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
        // Only codes 6, 7 and 8 are logged as errors with the exception. Code 9 and unknown codes
        // log an empty message.
        if (code == 6 || code == 7 || code == 8) {
            val ex = exception as Throwable?
            Log.e("ProfileInstaller", message, ex)
        } else {
            Log.d("ProfileInstaller", message)
        }
        (target as ProfileInstallReceiver).resultCode = code
    }

    override fun onMenuModeChange(listener: Token) {
        (target as ActionMenuView).mMenuBuilderCallback?.onMenuModeChange(listener)
    }

    /**
     * Only the ContentInfo role gets the ContentInfoCompat form.
     */
    override fun toString(): String {
        return if (kind == 7) {
            "ContentInfoCompat{" + target + "}"
        } else {
            super.toString()
        }
    }
}
