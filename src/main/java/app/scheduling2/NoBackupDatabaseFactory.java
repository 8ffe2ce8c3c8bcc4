package app.scheduling2;

import android.content.Context;

import utils.CommonUtils;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

public final class NoBackupDatabaseFactory implements SupportSQLiteOpenHelper.Factory {
    public final Context context;

    public NoBackupDatabaseFactory(Context context) {
        this.context = context;
    }

    /**
     * Rebuilds the configuration with both trailing flags set to true, so every helper made here
     * uses the no-backup directory and allows data loss.
     */
    @Override
    public final SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        Context context = this.context;
        CommonUtils.checkParameterNotNull(context, "$context");
        SupportSQLiteOpenHelper.Callback callback = configuration.callback;
        CommonUtils.checkParameterNotNull(callback, "callback");
        String databaseName = configuration.name;
        // A null or empty name is rejected here, before any helper is built.
        if (databaseName == null || databaseName.length() == 0) {
            String message =
                    "Must set a non-null database name to a configuration that uses the no backup directory.".toString();
            throw new IllegalArgumentException(message);
        }
        SupportSQLiteOpenHelper.Configuration noBackupConfiguration = new SupportSQLiteOpenHelper.Configuration(context, databaseName, callback, true, true);
        return new FrameworkSQLiteOpenHelper(noBackupConfiguration.context, noBackupConfiguration.name,
                noBackupConfiguration.callback, noBackupConfiguration.useNoBackupDirectory,
                noBackupConfiguration.allowDataLossOnRecovery);
    }
}
