/*
 * Shows a bottom sheet confirming a premium purchase and finishes the hosting activity once it is
 * dismissed. onCreateView inflates the layout, checks each required child in order and builds the
 * binding. onViewCreated then fills in a message from a lazily fetched string and sets a click
 * handler on the primary button. The binding exists only between onCreateView and onDestroyView,
 * so all view access must stay inside that window.
 */
package app.renvovex.feature.purchase.premium.successdialog

import app.belmetra.FragmentAccessor
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.a0_2
import bindings.PurchaseSuccessBinding
import app.mapstyle.ClickHandler2
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseDialogFragment
import androidx.navigation.NavArgsLazy as ArgsLazy
import bookingargs.BookingFlagsFetchContinuation as FlagsFetchContinuation
import views.ViewLookup

/** The purchase success dialog to indicate that the user successfully got the premium membership. */
class PurchaseSuccessDialog : BaseDialogFragment() {

  val viewModel = ArgsLazy(FlagsFetchContinuation::class) { FragmentAccessor(28, this).getArguments() }
  /**
   * Computed once, on its first read in onViewCreated; the cast throws if the invoked value is not
   * a String.
   */
  private val lazyMessage: Lazy<String> = lazy { a0_2(this, 25).invoke() as String }
  private var binding: PurchaseSuccessBinding? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    val view = inflater.inflate(2131558628, container, /* attachToRoot= */ false)
    // Look up every required view; the id of the first missing one is reported.
    var missingId = 2131361892
    if (ViewLookup.findChild<LottieAnimationView>(view, 2131361892) != null) {
      missingId = 2131361893
      val animationView = ViewLookup.findChild<LottieAnimationView>(view, 2131361893)
      if (animationView != null) {
        missingId = 2131361972
        val button = ViewLookup.findChild<MaterialButton>(view, 2131361972)
        if (button != null) {
          missingId = 2131362742
          val firstTextView = ViewLookup.findChild<TextView>(view, 2131362742)
          if (firstTextView != null) {
            missingId = 2131362791
            val secondTextView = ViewLookup.findChild<TextView>(view, 2131362791)
            if (secondTextView != null) {
              val newBinding = PurchaseSuccessBinding(
                  view as ConstraintLayout, animationView, button, firstTextView, secondTextView, 1)
              binding = newBinding
              return newBinding.root
            }
          }
        }
      }
    }
    // getResourceName gives the package-qualified name of the missing id, which makes the
    // exception message readable.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onDestroyView() {
    // Cleared before the superclass call so no views are held after the hierarchy is gone; any
    // later binding!! read would throw.
    binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding!!.apply {
      messageView.text = getString(2132017753, lazyMessage.value)
      primaryButton.setOnClickListener(ClickHandler2(this@PurchaseSuccessDialog, 26))
    }
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)

    // Every dismissal, whether by button, back or swipe, ends the activity; requireActivity throws
    // if the fragment is no longer attached.
    requireActivity().finish()
  }
}
