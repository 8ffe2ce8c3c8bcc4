package velvelor.downloadresource

import L9.b_2
import androidx.fragment.app.A_2
import app.renvovex.feature.homev2.velvelor.downloadresource.DownloadResourceDialog
import com.github.razir.progressbutton.g_2
import app.onboarding.ui.DownloadResourceFragment

class ProgressButtonUpdater private constructor(
    private val mode: Int,
    private val progress: Int,
    private val owner: A_2
) : (g_2) -> Unit {

    /**
     * The constructor chosen fixes the mode, 1 here and 0 for the dialog, and invoke casts owner
     * back by that mode.
     */
    constructor(
        progress: Int,
        owner: DownloadResourceFragment
    ) : this(1, progress, owner)

    constructor(
        owner: DownloadResourceDialog,
        progress: Int
    ) : this(0, progress, owner)

    override fun invoke(btn: g_2) {
        // Mode 0 is the dialog, any other mode the fragment
        when (mode) {
            0 -> btn.b = (owner as DownloadResourceDialog).t(2132017443, "$progress %")
            else -> {
                val fragment = owner as DownloadResourceFragment
                // Progress of 0 or below uses a label without the number; 40 gives the string
                // formatted with "40 %".
                btn.b = if (progress > 0)
                    fragment.t(2132017714, "$progress %")
                else
                    b_2.a1(2132017713, fragment).value
                // e is set only in fragment mode; dialog mode leaves it as it was.
                btn.e = b_2.Q0(fragment.V(), 2130968848)
            }
        }
    }
}
