/*
 * Shows a bottom sheet saying a ticket was booked, addressed with the user name from the
 * navigation arguments, and finishes the host activity when dismissed. onCreateView builds the
 * binding only if every required child is found, then colours the window's navigation bar and
 * stops outside taps from dismissing the sheet. onViewCreated wires insets handling, the message
 * and the close button. The binding is valid only from onCreateView to onDestroyView.
 */
package app.renvovex.feature.ticket.booking.bookingsuccess

import app.belmetra.FragmentAccessor
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import bookingargs.BookingFlagsFetchContinuation
import app.mapstyle.ClickHandler2
import format.ToStringHelper
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseDialogFragment
import extensions.lazyDimensionPixelSize
import scope.ScopeWrapper
import app.renvovex.insets.InsetsApplier
import layouts.BookingSuccessBinding
import androidx.navigation.NavArgsLazy
import views.ViewLookup

/** The dialog shown once a ticket has been booked successfully. */
class BookingSuccessDialog : BaseDialogFragment() {

  /**
   * Parses the fragment arguments into BookingFlagsFetchContinuation on first access;
   * onViewCreated reads userName from it.
   */
  private val viewModel by NavArgsLazy(BookingFlagsFetchContinuation::class) { FragmentAccessor(29, this).getArguments() }
  val lazyIconId = lazyDimensionPixelSize(2131165388, this)

  private var binding: BookingSuccessBinding? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(2131558640, container, /* attachToRoot= */ false)
    // Look up every required view; the id of the first missing one is reported.
    var missingId = 2131361891
    if (ViewLookup.findChild<LottieAnimationView>(view, 2131361891) != null) {
      missingId = 2131361972
      val closeButton = ViewLookup.findChild<MaterialButton>(view, 2131361972)
      if (closeButton != null) {
        missingId = 2131362742
        val messageView = ViewLookup.findChild<TextView>(view, 2131362742)
        if (messageView != null) {
          missingId = 2131362791
          if (ViewLookup.findChild<TextView>(view, 2131362791) != null) {
            binding = BookingSuccessBinding(view as ConstraintLayout, closeButton, messageView, 2)
            // The safe calls skip this styling if the fragment has no dialog or the dialog has no
            // window.
            dialog?.window?.apply {
              setNavigationBarColor(ToStringHelper.resolveColor(2, requireContext()))
            }
            // Taps outside the sheet no longer dismiss it; other ways of closing it are
            // unaffected.
            dialog?.setCanceledOnTouchOutside(false)
            return binding!!.root
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onDestroyView() {
    binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val currentBinding = binding!!
    ScopeWrapper.setupInsets(currentBinding.root, InsetsApplier(13, this, currentBinding))

    // The string resource is a format whose argument is the user name, and getString fills it in.
    binding!!.messageView.text = getString(2132017779, viewModel.userName)
    binding!!.closeButton.setOnClickListener(ClickHandler2(this, 27))
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)

    // The booking is done, so the booking screen closes with the dialog.
    activity?.finish()
  }

  /**
   * BottomSheetDialogFragment builds its dialog with this style resource instead of the default
   * theme.
   */
  override fun getTheme(): Int = 2132083302
}
