/*
 * Holds the logger tag for database path handling and the suffixes of the sidecar files SQLite
 * keeps beside a database.
 */
package app.scheduling2;

import utils.CommonUtils;
import androidx.work.Logger;

public abstract class DatabasePaths {

	public static final String TAG;
	public static final String[] sqliteSidecarSuffixes = {
			"-journal", "-shm", "-wal"
	};

	static {
		String tagWithPrefix = Logger.tagWithPrefix("WrkDbPathHelper");
		CommonUtils.checkNotNullWithMessage(tagWithPrefix, "tagWithPrefix(\"WrkDbPathHelper\")");
		TAG = tagWithPrefix;
	}
}
