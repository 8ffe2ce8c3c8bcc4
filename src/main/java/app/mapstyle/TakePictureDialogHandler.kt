package app.mapstyle

import android.os.Build
import app.renvovex.feature.adventurev2.R
import app.renvovex.feature.adventurev2.view.TakePictureFragment
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import io.github.zenroria.lottie_dialog.DialogButton
import io.github.zenroria.lottie_dialog.LottieDialogBuilder

/**
 * Handles the callbacks of the storage permission dialogs of a [TakePictureFragment].
 * The mode selects which callback this instance stands for.
 */
class TakePictureDialogHandler(
    private val fragment: TakePictureFragment,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(dialog: Any?) {
        when (mode) {
            0 -> {
                // Below Android Q the storage permission is requested first. From Q on, the
                // picture is taken without asking.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    fragment.requestStoragePermissions(false)
                } else {
                    fragment.takePicture()
                }
            }
            // The app's page in the system settings, where the permission can be granted.
            1 -> fragment.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", fragment.requireContext().packageName, null))
            )
            2 -> buildPositiveButton(dialog as DialogButton)
            // Mode 3 builds the app-settings dialog. Mode 6 and any other unlisted mode build the
            // rationale dialog.
            3 -> buildConfirmationDialog(dialog as LottieDialogBuilder)
            4 -> fragment.requestStoragePermissions(true)
            5 -> buildPositiveButton(dialog as DialogButton)
            else -> buildConfirmationDialog(dialog as LottieDialogBuilder)
        }
    }

    private fun buildConfirmationDialog(builder: LottieDialogBuilder) {
        // Mode 3 is used when no rationale should be shown, so its button can only send the user
        // to the app settings.
        if (mode == 3) {
            builder.setTitle(R.string.warning_title_storage_permissions_needed)
            builder.setMessage(R.string.warning_label_storage_permissions_needed)
            builder.withPositiveButton(TakePictureDialogHandler(fragment, 2))
        } else {
            builder.setAnimation(R.raw.permission_animation)
            builder.setTitle(R.string.warning_title_app_needs_storage_permissions)
            builder.setMessage(R.string.warning_label_app_needs_storage_permissions)
            builder.withPositiveButton(TakePictureDialogHandler(fragment, 5))
        }
    }

    /**
     * Builds the positive button of a [DialogButton]:
     * mode 2 opens the app settings, any other mode asks for the permissions again.
     */
    private fun buildPositiveButton(builder: DialogButton) {
        // Mode 2 is the button of the mode 3 dialog. Mode 5 is the button of the rationale dialog.
        if (mode == 2) {
            builder.textRes = R.string.label_app_settings
            builder.onClick = TakePictureDialogHandler(fragment, 1)
        } else {
            builder.textRes = R.string.label_ask_again
            builder.onClick = TakePictureDialogHandler(fragment, 4)
        }
    }
}
