/*
 * An abstract base for error dialog fragments in which subclasses supply the error type, the
 * payload and extra view setup. onViewCreated binds the layout through ErrorStateBinder, which
 * reads getErrorType, and calls onRetry for Custom. It then runs setupViews and listens for a
 * dismiss result. sendBackResult sends the payload back to whoever listens on the "back" key.
 */
package app.renvovex.subfeature.dialog

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import app.ui2.NavigationFragment
import databinding.ErrorDialogBinding
import androidx.core.os.bundleOf
import app.viewmodel.ViewModelScopes

abstract class ErrorDialogV2<T : Parcelable> : NavigationFragment<ErrorDialogBinding>() {

    /**
     * Keep tells code shrinkers to leave this enum and its constant names in place.
     */
    @Keep
    enum class Type {
        Network,
        Server,
        Unknown,
        Custom
    }

    abstract fun getPayload(): T

    // Called instead of the built-in content when the type is Custom.
    open fun onRetry() {

    }

    abstract fun getErrorType(): Type

    abstract fun setupViews()

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ErrorDialogBinding =
        ErrorDialogBinding.inflate(inflater, group, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding(ErrorStateBinder(this))

        // This runs after the binder, so anything a subclass sets here replaces the animation and
        // texts the binder chose.
        setupViews()

        // Another screen may close this dialog by sending the "dismiss_error_dialog" result.
        ViewModelScopes.setResultListener(this, "dismiss_error_dialog") { _, _ -> dismissDialog() }
    }

    fun dismissDialog() = dismiss()

    fun sendBackResult() {
        getPayload().let {
            // The payload goes under the "operation" key, so the receiver of "back" must read it
            // by that name.
            ViewModelScopes.sendFragmentResult(bundleOf("operation" to it), this, "back")
        }
    }
}
