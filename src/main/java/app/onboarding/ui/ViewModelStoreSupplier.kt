/*
 * Supplies the provider's value cast to a view-model store owner for modes 0 to 21, and otherwise
 * cast to a nullable list, returning an empty list when the provider throws
 * SSLPeerUnverifiedException.
 */
package app.onboarding.ui

import androidx.lifecycle.ViewModelStoreOwner as o0_2
import javax.net.ssl.SSLPeerUnverifiedException

class ViewModelStoreSupplier(
    private val mode: Int,
    private val provider: () -> Any?,
) : () -> Any? {

    fun getStore(): o0_2 = provider() as o0_2

    override fun invoke(): Any? = when (mode) {
        in 0..21 -> getStore()
        else -> try {
            provider() as List<*>?
        } catch (e: SSLPeerUnverifiedException) {
            emptyList<Any?>()
        }
    }
}
