/*
 * Reports to the remote pack service that a session failed, using transaction code 9. The parcel
 * holds the package name, a Bundle with only the session id, extras from PackManager.createExtras,
 * and a ResultCallback bound to the TaskSource. A RemoteException is logged and passed to the
 * TaskSource wrapped in a RuntimeException.
 */
package app.archive;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import tasks.TaskSource;

public final class SessionFailedTask extends ipc.RemoteTask {
    public final PackManager manager;
    public final int sessionId;
    public final TaskSource callback;

    public SessionFailedTask(PackManager manager, final TaskSource source, final int sessionId, final TaskSource callback) {
        super(source);
        this.manager = manager;
        this.sessionId = sessionId;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        // Both the service lookup and the ResultCallback use this one manager reference.
        PackManager packManager = this.manager;

        try {
            ipc.RemoteService service = (ipc.RemoteService)packManager.connection.service;
            String packageName = packManager.packageName;
            Bundle sessionInfo = new Bundle();
            // Only the session id identifies the target; no module or chunk keys are sent.
            sessionInfo.putInt("session_id", this.sessionId);
            Bundle extras = PackManager.createExtras();
            ResultCallback resultCallback = new ResultCallback(packManager, this.callback);
            ipc.BaseProxy proxy = (ipc.RemoteServiceProxy)service;
            Parcel parcel = proxy.obtainParcel();
            parcel.writeString(packageName);
            ipc.ParcelUtils.writeParcelable(parcel, sessionInfo);
            ipc.ParcelUtils.writeParcelable(parcel, extras);
            parcel.writeStrongBinder(resultCallback);
            // The transaction uses the same write order as the other requests: package name,
            // bundles, then the callback binder.
            proxy.transact(9, parcel);
        } catch (RemoteException e) {
            // The failure is logged and handed to the callback, so a waiting caller is released.
            PackManager.logger.error("notifySessionFailed", e);
            this.callback.setException(new RuntimeException(e));
        }

    }
}
