/*
 * Fills the location error screen's image, title, description and button for one error type. Most
 * types set a Lottie animation plus two string resources and show the close button, while Play
 * Services errors show the app settings button instead. LocationNotFound first checks airplane
 * mode. When it is on, the image is shrunk, the root is pinned to the parent's start and end, and
 * a guideline is adjusted. A static airplane drawable with its own text then replaces the
 * animation. Error types not listed leave the binding unchanged.
 */
package app.renvovex.feature.adventurev2.view

import app.renvovex.R
import bindings.LocationErrorBinding
import text.setTextRes
import extensions.lazyDimensionPixelSize as getDimensionPixelSize
import extensions.show as showView
import utils.CommonUtils

import android.provider.Settings

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

class ErrorViewInitializer(
    val errorType: LocationAccessErrorFragment.ErrorType,
    val fragment: LocationAccessErrorFragment,
) : (LocationErrorBinding) -> Unit {
    override fun invoke(binding: LocationErrorBinding) {
        with(binding) {
            val closeButton = btnClose
            val title = tvTitle
            val description = tvDescription
            val image = illustration
            when (errorType) {
                // Only this branch shows btnOpenAppSettings; every other handled type shows the
                // close button.
                LocationAccessErrorFragment.ErrorType.GooglePlayServicesError -> {
                    image.setAnimation(R.raw.lottie_google_play_services)
                    title.setTextRes(R.string.error_title_play_services_unavailable)
                    description.setTextRes(R.string.error_retry_button)
                    btnOpenAppSettings.showView()
                }

                LocationAccessErrorFragment.ErrorType.LocationSettingsError -> {
                    image.setAnimation(R.raw.lottie_location_error)
                    title.setTextRes(R.string.location_error_title)
                    description.setTextRes(R.string.location_error_action)
                    closeButton.showView()
                }

                LocationAccessErrorFragment.ErrorType.LocationAlreadyStopped -> {
                    image.setAnimation(R.raw.lottie_location_error)
                    title.setTextRes(R.string.error_location_after_stop_title)
                    description.setTextRes(R.string.error_location_after_stop_action)
                    closeButton.showView()
                }

                LocationAccessErrorFragment.ErrorType.LocationOutsideDestination -> {
                    image.setAnimation(R.raw.lottie_location_error)
                    title.setTextRes(R.string.error_location_outside_destination_title)
                    description.setTextRes(R.string.error_location_outside_destination_action)
                    closeButton.showView()
                }

                LocationAccessErrorFragment.ErrorType.LocationNotFound -> {

                    // The setting is read with a default of 0, so a missing value counts as off
                    // and any nonzero value as on.
                    val isAirplaneModeOn =
                        Settings.System.getInt(
                            fragment.requireContext().contentResolver,
                            Settings.Global.AIRPLANE_MODE_ON,
                            0,
                        ) != 0
                    if (isAirplaneModeOn) {
                        // Height and width come from dimension resources in pixels; reassigning
                        // layoutParams makes the view take the new size.
                        val params = image.layoutParams as ConstraintLayout.LayoutParams
                        params.height = getDimensionPixelSize(R.dimen.error_image_reduced_height, fragment).value
                        params.width = getDimensionPixelSize(R.dimen.error_image_reduced_width, fragment).value
                        image.layoutParams = params

                        val constraintLayout = root

                        // Apply changes using ConstraintSet
                        val constraintSet = ConstraintSet()
                        // Cloning copies the layout's current constraints, so applying the set
                        // changes only the start and end connections added below.
                        constraintSet.clone(constraintLayout)
                        // Connects the root's own id to the parent on both its start and end
                        // sides.
                        constraintSet.connect(
                            constraintLayout.id,
                            ConstraintLayout.LayoutParams.START,
                            ConstraintLayout.LayoutParams.PARENT_ID,
                            ConstraintLayout.LayoutParams.START,
                        )
                        constraintSet.connect(
                            constraintLayout.id,
                            ConstraintLayout.LayoutParams.END,
                            ConstraintLayout.LayoutParams.PARENT_ID,
                            ConstraintLayout.LayoutParams.END,
                        )
                        constraintSet.applyTo(constraintLayout)

                        // After the set is applied, the stored set is cleared and a layout pass is
                        // requested, so the new size and constraints show.
                        constraintLayout.setConstraintSet(null)
                        constraintLayout.requestLayout()

                        CommonUtils.setConstraintValue(
                            constraintLayout,
                            R.id.airplane_console_horizontal_guideline,
                            ConstraintSet.TOP,
                            getDimensionPixelSize(R.dimen.error_title_margin, fragment).value,
                        )
                        // In airplane mode a static drawable replaces the animation, and the
                        // description gets its own airplane text.
                        image.setImageResource(R.drawable.ic_airplane_error)
                        description.setTextRes(R.string.location_error_no_airplane_action)
                    } else {
                        image.setAnimation(R.raw.lottie_location_error)
                        description.setTextRes(R.string.location_error_no_location_action)
                    }
                    // The title and close button are shared by the airplane and normal cases.
                    title.setTextRes(R.string.location_error_no_location_title)
                    closeButton.showView()
                }

                LocationAccessErrorFragment.ErrorType.LocationPermissionDenied -> {
                    image.setAnimation(R.raw.lottie_location_error)
                    title.setTextRes(R.string.error_title_location_permission_denied)
                    description.setTextRes(R.string.error_content_location_permission_denied)
                    closeButton.showView()
                }

                else -> Unit
            }
        }
    }
}
