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
import booking.BookingMessageSource
import app.renvovex.core.data.repository.CaseSuspendLambda
import app.renvovex.core.data.repository.PlayBillingRepository
import app.renvovex.core.data.repository.ResultMapper
import utils.CommonUtils
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

// The merged library roles (stream rewinding, async Handler, emoji TextView helper, menu and pager
// callbacks, ContentInfo accessors, asset fetcher, profile-installer diagnostics) are first-commit
// code that can't compile and nothing constructs; they are in CompatHolderAside.kt.
class CompatHolder {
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

    constructor(info: ContentInfo) : this(info, 7)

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
