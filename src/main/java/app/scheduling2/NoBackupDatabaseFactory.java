/*
 * Creates database open helpers placed in the no-backup directory. createOpenHelper takes the
 * callback and name from the caller's configuration but the Context captured at construction,
 * rebuilds the configuration with both boolean arguments true, read back as useNoBackupDirectory
 * and allowDataLoss, and hands its fields to DatabaseOpenHelper.
 */
package app.scheduling2;

import android.content.Context;

import utils.CommonUtils;
import dbhelper.OpenHelper;
import dbhelper.OpenHelperCallback;
import dbhelper.OpenHelperConfig;
import dbhelper.OpenHelperFactory;
import home.callbacks.DatabaseOpenHelper;

public final class NoBackupDatabaseFactory implements OpenHelperFactory {
    public final Context context;

    public NoBackupDatabaseFactory(Context context) {
        this.context = context;
    }

    @Override
    public final OpenHelper createOpenHelper(OpenHelperConfig configuration) {
        Context context = this.context;
        CommonUtils.checkParameterNotNull(context, "$context");
        OpenHelperCallback callback = configuration.callback;
        CommonUtils.checkParameterNotNull(callback, "callback");
        String databaseName = configuration.name;
        // The no-backup location needs a file name, so a null or empty name throws
        // IllegalArgumentException before any helper is built.
        if (databaseName == null || databaseName.length() == 0) {
            String message =
                    "Must set a non-null database name to a configuration that uses the no backup directory.".toString();
            throw new IllegalArgumentException(message);
        }
        OpenHelperConfig noBackupConfiguration = new OpenHelperConfig(context, databaseName, callback, true, true);
        return new DatabaseOpenHelper(noBackupConfiguration.context, noBackupConfiguration.name,
                noBackupConfiguration.callback, noBackupConfiguration.useNoBackupDirectory,
                noBackupConfiguration.allowDataLoss);
    }
}
