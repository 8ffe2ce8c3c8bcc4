/*
 * Declares two abstract callbacks, for a loaded typeface and a status code, and gathers static UI
 * helpers in the companion. The error helpers funnel into showErrorDialog, which builds a
 * LottieDialog from the fragment's context, inflater and view-lifecycle scope and hands the
 * resulting pair to DialogPresenter; the mask-taking overloads first resolve defaults from bit
 * flags. Other helpers show a product filter or loading dialog, clamp a Long to Int, toggle
 * visibility and draw a drawable.
 */
package app.ui3

import app.flow2.AdventureStartException
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.a0_2
import androidx.lifecycle.lifecycleScope
import app.renvovex.feature.homev2.productfilterdialog.ProductFilterDialog
import app.viewmodel.ViewModelScopes
import app.ui.state.ViewUiState
import app.ui2.BaseFragment
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.google.android.gms.tasks.Task
import components.ErrorDialogContent
import app.dialog.bindings.EmptyAction
import app.dialog.bindings.LoadingDialogConfigurator
import androidx.core.os.bundleOf
import java.io.IOException
import java.io.InputStream
import io.github.zenroria.lottie_dialog.DialogPresenter
import io.github.zenroria.lottie_dialog.DialogTheme
import io.github.zenroria.lottie_dialog.LottieDialog
import io.github.zenroria.lottie_dialog.LottieLoadingDialog

abstract class CommonUi {

    abstract fun onTypefaceLoaded(typeface: Typeface?)

    abstract fun onStatusChanged(status: Int)

    companion object {
        @JvmField
        var logcatEnabled: Boolean? = null

        @JvmStatic
        fun showProductFilterDialog(dialog: ProductFilterDialog, gender: String?, category: String?, brand: String?) {
            // The three nullable filter values travel in the dialog's arguments bundle under fixed
            // keys, and the dialog is shown under the tag productFilter.
            ViewModelScopes.showDialogWithTag(
                bundleOf(
                    "gender" to gender,
                    "category" to category,
                    "brand" to brand
                ),
                dialog,
                "productFilter"
            )
        }

        @JvmStatic
        fun toIntSaturated(value: Long): Int {
            return when {
                value > Int.MAX_VALUE -> Int.MAX_VALUE
                value < Int.MIN_VALUE -> Int.MIN_VALUE
                else -> value.toInt()
            }
        }

        @JvmStatic
        fun showErrorDialog(fragment: Fragment, apiException: AdventureStartException, id: String, resultCode: Int, dialogTheme: DialogTheme, customMessage: CharSequence, onDismissListener: () -> Any?) {
            val content = ErrorDialogContent(dialogTheme, apiException, customMessage, onDismissListener)
            val context = fragment.requireContext()
            // Must run while the fragment is attached and its view exists, since requireContext
            // and viewLifecycleOwner throw otherwise; the scope ends with the view.
            val scope = fragment.viewLifecycleOwner.lifecycleScope
            val inflater = fragment.layoutInflater
            LottieDialog.factory.create(
                context,
                inflater,
                scope,
                *arrayOf(),
                content
            ).let {
                // create returns a pair whose first and second parts are passed to DialogPresenter
                // with the caller's id and result code.
                DialogPresenter.show(fragment, it.first, id, it.second, resultCode)
            }
        }

        // Bit 0x10 of defaultsMask selects the default customMessage, bit 0x20 the default onDismissListener.
        @JvmStatic
        fun showErrorDialogWithDefaults(fragment: Fragment, apiException: AdventureStartException, customMessage: CharSequence?, onDismissListener: a0_2?, defaultsMask: Int) {
            // Example: mask 0x30 gives an empty message and EmptyAction.emptyInstance; with a bit
            // clear the matching argument must be non-null or the !! throws.
            showErrorDialog(
                fragment,
                apiException,
                "",
                0,
                DialogTheme.DAY_NIGHT,
                if ((defaultsMask and 0x10) != 0) "" else customMessage!!,
                if ((defaultsMask and 0x20) != 0) EmptyAction.emptyInstance else onDismissListener!!
            )
        }

        /**
         * The error dialog with an empty id and result code 0; onDismiss runs when it is closed
         * (by default nothing happens).
         */
        @JvmStatic
        fun showErrorFor(fragment: Fragment, error: Throwable, onDismiss: () -> Unit = EmptyAction.secondInstance) =
            showErrorFor(fragment, error, null, 0, onDismiss, 6)

        // Bits 0x2, 0x4 and 0x20 of defaultsMask select the defaults for id, resultCode and onDismissListener.
        @JvmStatic
        fun showErrorFor(fragment: Fragment, error: Throwable, id: String?, resultCode: Int, onDismissListener: (() -> Unit)?, defaultsMask: Int) {
            // The shorter overload passes mask 6, so the id becomes empty and the code 0 while its
            // onDismiss is used as given.
            val resolvedId: String = if ((defaultsMask and 2) != 0) "" else id!!
            val resolvedCode = if ((defaultsMask and 4) != 0) 0 else resultCode
            val theme = DialogTheme.DAY_NIGHT
            val resolvedListener: () -> Unit = if ((defaultsMask and 0x20) != 0) EmptyAction.secondInstance else onDismissListener!!
            // Any other throwable is shown as a SlowInternetConnection error, and the custom
            // message here is always empty.
            when (error) {
                is AdventureStartException -> showErrorDialog(fragment, error, resolvedId, resolvedCode, theme, "", resolvedListener)
                else -> showErrorDialog(fragment, AdventureStartException.SlowInternetConnection(null, null), resolvedId, resolvedCode, theme, "", resolvedListener)
            }
        }

        @JvmStatic
        fun showProgressDialog(fragment: BaseFragment<*>, message: CharSequence?) {
            LottieLoadingDialog.factory.create(
                fragment.requireContext(),
                fragment.layoutInflater,
                fragment.viewLifecycleOwner.lifecycleScope,
                *arrayOf(),
                LoadingDialogConfigurator(DialogTheme.DAY_NIGHT, 30000L, message, fragment)
            ).let {
                // The loading dialog is shown with an empty id and result code 0.
                DialogPresenter.show(fragment, it.first, "", it.second, 0)
            }
        }

        @JvmStatic
        fun applyUiState(view: View, uiState: ViewUiState) {
            // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
            view.visibility = if (uiState.isVisible) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun drawDrawableBounds(drawable: Drawable, canvas: Canvas, left: Int, top: Int, right: Int, bottom: Int) {
            // Bounds are set first because a Drawable draws into its bounds rectangle.
            drawable.setBounds(left, top, right, bottom)
            drawable.draw(canvas)
        }
    }
}
