/*
 * Builds a confirm sheet on the error-dialog layout that DeleteCheckpointFragment also uses. It
 * sets the location-error animation and the permission-denied texts. The positive button is
 * handled by ClickHandler2 with case 4, the negative button is hidden, and the secondary button
 * dismisses the sheet.
 */
package app.renvovex.feature.adventurev2.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mapstyle.ClickHandler2
import app.renvovex.R
import app.ui2.NavigationFragment
import databinding.ErrorDialogBinding as ConfirmSheetBinding
import extensions.gone
import extensions.show

/**
 * Tells why the app needs the location before the permission is asked again; confirming sends the
 * "location_access_rationale" result (is_confirm = true) the map screen listens for.
 */
class LocationAccessRationaleFragment : NavigationFragment<ConfirmSheetBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ConfirmSheetBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.animationView.setAnimation(R.raw.lottie_location_error)
        binding.tvTitle.setText(R.string.error_title_location_permission_denied)
        binding.tvDescription.setText(R.string.error_content_location_permission_denied)
        // The layout is shared, so each button's visibility is set explicitly here and not left to
        // the layout's defaults.
        binding.btnPrimaryPositive.show()
        binding.btnPrimaryPositive.setOnClickListener(ClickHandler2(this, 4))
        binding.btnPrimaryNegative.gone()
        binding.btnSecondary.show()
        // Dismissing from here sends no result from this sheet.
        binding.btnSecondary.setOnClickListener { dismiss() }
    }
}
