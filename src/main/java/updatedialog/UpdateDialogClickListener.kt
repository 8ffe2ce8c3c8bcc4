package updatedialog

import android.content.Intent
import android.net.Uri
import android.view.View
import app.renvovex.R
import app.renvovex.feature.homev2.forceupdatedialog.ForceUpdateDialog

/** The update dialog's buttons: 0 downloads the new version from the web, 1 opens the store page. */
class UpdateDialogClickListener(
    private val dialog: ForceUpdateDialog,
    private val button: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val url = if (button == 1) dialog.storeUrl else dialog.getString(R.string.update_apk_url)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { dialog.startActivity(intent) }
    }
}
