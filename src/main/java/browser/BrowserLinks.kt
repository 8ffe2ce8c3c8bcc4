package browser

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens [url] in a browser. Without any app that can view it, the store page of a browser is
 * offered instead; if that cannot open either, nothing happens.
 */
fun Context.showOrDownloadBrowser(url: String) {
    val view = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        startActivity(view)
    } catch (e: ActivityNotFoundException) {
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.android.chrome"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(store)
        } catch (ignored: ActivityNotFoundException) {
        }
    }
}

/**
 * Opens [link] in the first of [packages] that is installed and can view it ([appUri] when given,
 * else the link itself); falls back to the browser.
 */
fun openInApp(context: Context, link: String, appUri: Uri?, vararg packages: String) {
    for (packageName in packages) {
        val intent = Intent(Intent.ACTION_VIEW, appUri ?: Uri.parse(link))
            .setPackage(packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) != null) {
            try {
                context.startActivity(intent)
                return
            } catch (ignored: ActivityNotFoundException) {
            }
        }
    }
    context.showOrDownloadBrowser(link)
}
