/*
 * Java-callable static helpers that forward to the AndroidX fragment-result, navigation and
 * view-model extensions. setFragmentResult and its four aliases do nothing but pass the bundle to
 * whichever listener the fragment manager holds for requestKey.
 */
package app.viewmodel

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

/**
 * Fragment results, navigation and scopes of fragments and view models.
 */
object ViewModelScopes {

    /**
     * Throws IllegalStateException when the fragment is not inside a NavHostFragment's hierarchy.
     */
    @JvmStatic
    fun navController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    // Hands result to the fragment listening for requestKey.
    @JvmStatic
    fun setFragmentResult(result: Bundle, fragment: Fragment, requestKey: String) {
        fragment.setFragmentResult(requestKey, result)
    }

    @JvmStatic
    fun sendFragmentResult(result: Bundle, fragment: Fragment, requestKey: String) = setFragmentResult(result, fragment, requestKey)

    @JvmStatic
    fun trackEvent(result: Bundle, fragment: Fragment, requestKey: String) = setFragmentResult(result, fragment, requestKey)

    @JvmStatic
    fun logEvent(result: Bundle, fragment: Fragment, requestKey: String) = setFragmentResult(result, fragment, requestKey)

    @JvmStatic
    fun showDialogWithTag(result: Bundle, fragment: Fragment, requestKey: String) = setFragmentResult(result, fragment, requestKey)

    /**
     * The listener receives the request key and the bundle; registering again for the same key
     * replaces the earlier listener.
     */
    @JvmStatic
    fun setResultListener(fragment: Fragment, requestKey: String, listener: (String, Bundle) -> Unit) {
        fragment.setFragmentResultListener(requestKey, listener)
    }

    /**
     * Gives the ISO 639 language code in lower case, e.g. "en" for Locale.US.
     */
    @JvmStatic
    fun languageCode(locale: Locale): String = locale.language
}
