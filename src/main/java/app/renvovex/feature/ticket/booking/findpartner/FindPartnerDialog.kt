/*
 * Shows a non-cancelable bottom sheet during ticket booking, built from a destination name and a
 * minimum count, with the count in bold and two buttons whose handlers decide what follows.
 * onCreateView requires each child in turn and keeps a binding while the view lives. onViewCreated
 * then applies insets, builds the styled message from the navigation arguments and attaches both
 * click listeners.
 */
package app.renvovex.feature.ticket.booking.findpartner

import android.graphics.Typeface
import android.os.Bundle
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.PurchaseSuccessBinding
import format.ToStringHelper
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseDialogFragment
import extensions.lazyDimensionPixelSize
import android.os.Bundle as ArgsBundle
import app.fragment.args.ArgumentsLambda
import scope.ScopeWrapper
import app.renvovex.insets.InsetsApplier
import androidx.navigation.NavArgsLazy
import quadetro.FindPartnerAllowedListener
import partnerargs.FindPartnerArgs
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import views.ViewLookup

/** The dialog of the ticket booking flow that offers to find a partner. */
class FindPartnerDialog : BaseDialogFragment() {

  /**
   * Arguments are parsed into FindPartnerArgs on first access, which happens in onViewCreated.
   */
  private val viewModel by NavArgsLazy(FindPartnerArgs::class) { ArgumentsLambda(1, this).invoke() as ArgsBundle }
  private var binding: PurchaseSuccessBinding? = null
  val lazyIconId = lazyDimensionPixelSize(2131165388, this)

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(2131558641, container, /* attachToRoot= */ false)
    // Look up every required view; the id of the first missing one is reported.
    var missingId = 2131361891
    if (ViewLookup.findChild<LottieAnimationView>(view, 2131361891) != null) {
      missingId = 2131361971
      val firstButton = ViewLookup.findChild<MaterialButton>(view, 2131361971)
      if (firstButton != null) {
        missingId = 2131361991
        val secondButton = ViewLookup.findChild<MaterialButton>(view, 2131361991)
        if (secondButton != null) {
          missingId = 2131362742
          val firstTextView = ViewLookup.findChild<TextView>(view, 2131362742)
          if (firstTextView != null) {
            missingId = 2131362791
            val secondTextView = ViewLookup.findChild<TextView>(view, 2131362791)
            if (secondTextView != null) {
              binding = PurchaseSuccessBinding(
                  view as ConstraintLayout, firstButton, secondButton, firstTextView, secondTextView, 2)
              // The safe calls leave the navigation bar untouched when there is no dialog or
              // window.
              dialog?.window?.apply {
                setNavigationBarColor(ToStringHelper.resolveColor(2, requireContext()))
              }
              return binding!!.root
            }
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
    ScopeWrapper.setupInsets(currentBinding.root, InsetsApplier(14, this, currentBinding))
    // The count is shown in bold inside the message.
    val message = getString(2132017785, viewModel.destinationName, viewModel.minCount)
    val count = viewModel.minCount.toString()
    // indexOf finds where the count's digits first appear. For minCount 12 in "Needs 12 more",
    // countStart is 6, so "Needs " stays plain, "12" is bold and the rest is appended from index
    // 8.
    val countStart = message.indexOf(count)
    // If the digits are absent, for example when the format omits the count, the plain message is
    // shown unchanged.
    binding!!.descriptionView.text = if (countStart < 0) message else buildSpannedString {
        append(message, 0, countStart)
        inSpans(StyleSpan(Typeface.BOLD)) { append(count) }
        append(message, countStart + count.length, message.length)
    }
    binding!!.primaryButton.setOnClickListener(FindPartnerAllowedListener(this, 0))
    // secondaryButton is nullable in the binding, and !! makes a missing one fail here instead of
    // leaving it without a listener.
    binding!!.secondaryButton!!.setOnClickListener(FindPartnerAllowedListener(this, 1))
    // Back presses and outside taps no longer dismiss the dialog, so it stays until code dismisses
    // it.
    isCancelable = false
  }

  /**
   * Supplies the style resource that the bottom sheet dialog is built with.
   */
  override fun getTheme(): Int = 2132083302
}
