/*
 * Shows a bottom sheet about a premium grant, built from the dates and ids in the navigation
 * arguments. onCreateView checks each required view in order, throwing with the first missing id,
 * and stores the binding in a nullable field that onDestroyView clears. onViewCreated turns the
 * start and optional end date into a validity sentence, and chooses the dismiss button's text, its
 * click behaviour and whether the shimmer runs by whether the arg's userId and upgradeProductId
 * are both non-blank.
 */
package app.renvovex.feature.homev2.premiumdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import app.renvovex.R
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import databinding.DialogPremiumUserBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseDialogFragment
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import app.premium.args.PremiumUserDialogArgs
import views.findChildViewById

class PremiumUserDialog : BaseDialogFragment() {
  private val premiumViewModel: PremiumUserDialogArgs by navArgs()

  /**
   * These values are read lazily, so the navigation arguments are only touched once the view is
   * being set up.
   */
  private val couponCode by lazy { premiumViewModel.arg.userId }

  private val startDate by lazy { premiumViewModel.arg.startDateTime }

  private val endDate by lazy { premiumViewModel.arg.endDateTime }

  private val promoCode by lazy { premiumViewModel.arg.upgradeProductId }

  /**
   * Set only between onCreateView and onDestroyView; onViewCreated relies on it being non-null.
   */
  private var binding: DialogPremiumUserBinding? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    group: ViewGroup?,
    bundle: Bundle?,
  ): View {
    val view = inflater.inflate(2131558499, group, false)
    // Id of the first required view that could not be found.
    var missingId = R.id.anim_typing
    val typingAnimation = findChildViewById<LottieAnimationView>(view, R.id.anim_typing)
    if (typingAnimation != null) {
      missingId = R.id.anim_gem
      val gemAnimation = findChildViewById<LottieAnimationView>(view, R.id.anim_gem)
      if (gemAnimation != null) {
        missingId = R.id.dismiss
        val dismiss = findChildViewById<MaterialButton>(view, R.id.dismiss)
        if (dismiss != null) {
          missingId = R.id.layout_shimmer
          val keywordView = findChildViewById<ShimmerFrameLayout>(view, R.id.layout_shimmer)
          if (keywordView != null) {
            missingId = R.id.text_allocated_premium
            val textAllocatedPremium = findChildViewById<TextView>(view, R.id.text_allocated_premium)
            if (textAllocatedPremium != null) {
              missingId = R.id.text_title
              val textPremiumTitle = findChildViewById<TextView>(view, R.id.text_title)
              if (textPremiumTitle != null) {
                binding =
                  DialogPremiumUserBinding(
                    view as ConstraintLayout,
                    typingAnimation,
                    gemAnimation,
                    dismiss,
                    keywordView,
                    textAllocatedPremium,
                    textPremiumTitle,
                  )
                // The binding was assigned just above, so the !! cannot fail here.
                return binding!!.root
              }
            }
          }
        }
      }
    }
    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    binding!!.apply {
      // FormatStyle.LONG follows the device locale.
      val startFormatted = startDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))

      // With no end date the single-argument string shows only the start; otherwise the
      // two-argument string shows both start and end.
      val validUntil =
        endDate?.let { endDate ->
          val endFormatted =
            if ((endDate.toLocalDate() == LocalDate.now())) {
              getString(2132017809).lowercase()
            } else if ((endDate.toLocalDate() == LocalDate.now().plusDays(1))) {
              getString(2132017810).lowercase()
            } else {
              endDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))
            }
          getString(2132017494, startFormatted, endFormatted)
        } ?: getString(2132017495, startFormatted)

      textAllocatedPremium.text = validUntil

      // If either value is blank, the plain OK button is shown and no shimmer runs.
      val isFirstTimeGrantRedeem = couponCode.isNotBlank() && promoCode.isNotBlank()

      if (isFirstTimeGrantRedeem) {
        dismiss.apply {
          text = getText(2132017493)
          setOnClickListener {
            // The button is disabled first, so repeated taps while the sheet closes do not call
            // dismiss again.
            isEnabled = false
            dismiss()
          }
        }
        // The shimmer is started only in this branch.
        layoutShimmer.startShimmer()
      } else {
        dismiss.apply {
          text = getText(android.R.string.ok)
          setOnClickListener { dismiss() }
        }
      }
    }
  }

  override fun onDestroyView() {
    // The reference is dropped so the destroyed view hierarchy is not held by the fragment.
    binding = null
    super.onDestroyView()
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }
}
