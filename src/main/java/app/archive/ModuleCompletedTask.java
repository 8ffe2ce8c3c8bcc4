/*
 * Tells the remote pack service that a module in a session has completed, through a single
 * transaction with code 7. The parcel carries the package name, a Bundle with the session id and
 * module name, extras from PackManager.createExtras, and a ModuleCallback binder. That binder is
 * given the manager, the TaskSource, the session, the module and the state so it can handle the
 * reply. A RemoteException is logged and turned into a RuntimeException on the TaskSource.
 */
package app.archive;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import tasks.TaskSource;

public final class ModuleCompletedTask extends ipc.RemoteTask {
    public final PackManager manager;
    public final int sessionId;
    public final String moduleName;
    public final TaskSource callback;
    /**
     * Never written into the parcel; it only reaches ModuleCallback.
     */
    public final int state;

    public ModuleCompletedTask(PackManager manager, final TaskSource source, final int sessionId, final String moduleName, final TaskSource callback, final int state) {
        super(source);
        this.manager = manager;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final void execute() {
        try {
            ipc.RemoteService service = (ipc.RemoteService)this.manager.connection.service;
            String packageName = this.manager.packageName;
            int session = this.sessionId;
            String module = this.moduleName;
            // Unlike the chunk requests, this Bundle carries only the session and module keys,
            // with no slice or chunk entries.
            Bundle moduleInfo = new Bundle();
            moduleInfo.putInt("session_id", session);
            moduleInfo.putString("module_name", module);
            Bundle extras = PackManager.createExtras();
            ModuleCallback moduleCallback = new ModuleCallback(this.manager, this.callback, this.sessionId, this.moduleName, this.state);
            ipc.BaseProxy proxy = (ipc.RemoteServiceProxy)service;
            // The write order below must match what the service reads, as with the other
            // transactions.
            Parcel parcel = proxy.obtainParcel();
            parcel.writeString(packageName);
            ipc.ParcelUtils.writeParcelable(parcel, moduleInfo);
            ipc.ParcelUtils.writeParcelable(parcel, extras);
            parcel.writeStrongBinder(moduleCallback);
            proxy.transact(7, parcel);
        } catch (RemoteException e) {
            // The failure is logged and handed to the callback, so a waiting caller is released.
            PackManager.logger.error("notifyModuleCompleted", e);
            this.callback.setException(new RuntimeException(e));
        }
    }
}
