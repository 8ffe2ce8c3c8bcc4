/*
 * Writes download progress into a progress button's parameters for one of two hosts. Each public
 * constructor fixes a mode: the fragment one sets 1 and the dialog one sets 0. invoke uses that
 * mode to cast owner back and builds the label from string resources with "$progress %".
 */
package velvelor.downloadresource

import androidx.fragment.app.Fragment
import app.renvovex.feature.homev2.velvelor.downloadresource.DownloadResourceDialog
import com.github.razir.progressbutton.ProgressParams
import app.onboarding.ui.DownloadResourceFragment
import com.google.android.material.color.MaterialColors

/**
 * The constructor is private, so mode always matches the owner's type and the casts in invoke
 * hold.
 */
class ProgressButtonUpdater private constructor(
    private val mode: Int,
    private val progress: Int,
    private val owner: Fragment
) : (ProgressParams) -> Unit {

    constructor(
        progress: Int,
        owner: DownloadResourceFragment
    ) : this(1, progress, owner)

    constructor(
        owner: DownloadResourceDialog,
        progress: Int
    ) : this(0, progress, owner)

    override fun invoke(btn: ProgressParams) {
        // Mode 0 is the dialog, any other mode the fragment
        when (mode) {
            0 -> btn.buttonText = (owner as DownloadResourceDialog).getString(2132017443, "$progress %")
            else -> {
                val fragment = owner as DownloadResourceFragment
                // Example: progress 0 or below shows the plain resource with no percentage, while
                // progress 40 formats "40 %" into the other resource.
                btn.buttonText = if (progress > 0)
                    fragment.getString(2132017714, "$progress %")
                else
                    fragment.getString(2132017713)
                // The progress color is set only in fragment mode; dialog mode leaves it as it was.
                btn.progressColor = MaterialColors.getColor(fragment.requireContext(), app.renvovex.R.attr.colorOnPrimary, 0)
            }
        }
    }
}
