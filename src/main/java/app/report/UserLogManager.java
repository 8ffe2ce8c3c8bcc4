/*
 * Holds a storage helper and the ReportSink for user log entries. The sink starts as the shared
 * do-nothing NOOP; given a non-null user id, it becomes a FileReportSink on that user's userlog
 * file from storage.
 */
package app.report;

import java.io.File;

import storage.PopupMenuHolder;

public final class UserLogManager {
    /**
     * The Object overload gives kind 0; one instance is shared by every manager.
     */
    public static final DialogFactory NOOP = new DialogFactory((Object) null);
    public final PopupMenuHolder storage;
    public ReportSink logger;

    public UserLogManager(PopupMenuHolder storage) {
        this.storage = storage;
        this.logger = NOOP;
    }

    public UserLogManager(PopupMenuHolder storage, String userId) {
        this(storage);
        ReportSink reportSink = NOOP;
        reportSink.flush();
        this.logger = reportSink;
        if (userId != null) {
            File file = storage.getFile(userId, "userlog");
            this.logger = new FileReportSink(file);
        }
    }
}
