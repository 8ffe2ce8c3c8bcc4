/*
 * Fetches this app's version code from the package manager on first use and caches it; the getter
 * is synchronized, so concurrent callers share one lookup.
 */
package app.archive;

import android.content.Context;
import android.content.pm.PackageManager;

import logging.TaggedLogger;

public final class PackageVersionCache {
    public static final TaggedLogger LOG = new TaggedLogger("PackageStateCache", 1);
    public final Context context;
    public int cachedVersionCode = -1;

    public PackageVersionCache(Context context) {
        this.context = context;
    }

    public final synchronized int getVersionCode() {
        // -1 means not loaded. A failed lookup logs and stays -1, so callers get -1 and the next
        // call retries.
        if (this.cachedVersionCode == -1) {
            try {
                String pkgName = context.getPackageName();
                this.cachedVersionCode = context.getPackageManager()
                        .getPackageInfo(pkgName, 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                LOG.report("The current version of the app could not be retrieved");
            }
        }
        return this.cachedVersionCode;
    }
}
