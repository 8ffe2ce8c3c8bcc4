/*
 * Runs one of two pack-wide requests against the remote pack service, chosen by mode. Mode 0 turns
 * a list of module names into one Bundle each and sends them as a typed list under transaction
 * code 14 with a ResultCallback. Any other mode converts a map into extras and sends it under code
 * 5 with a SyncCallback. The untyped data field must match the mode. In both branches a
 * RemoteException is logged and set on the TaskSource as a RuntimeException.
 */
package app.archive;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import tasks.TaskSource;

public final class PackSyncTask extends ipc.RemoteTask {
    public final PackManager manager;
    public final TaskSource callback;
    /**
     * Mode 0 casts this to a List of Strings and other modes cast it to a Map; a mismatched type
     * throws ClassCastException before either try block, so it is not reported to the callback.
     */
    public final Object data;
    public final int mode;

    public PackSyncTask(PackManager manager, final TaskSource source, final Object data, final TaskSource callback, final int mode) {
        super(source);
        this.mode = mode;
        this.manager = manager;
        this.data = data;
        this.callback = callback;
    }

    // Mode 0 cancels downloads of the listed modules, any other mode syncs packs.
    @Override
    public final void execute() {
        switch(this.mode) {
            case 0:
                final Collection moduleNames = (List)this.data;
                // Presized to the list length; each name gets its own Bundle, duplicates included,
                // and an empty list sends an empty typed list.
                ArrayList bundles = new ArrayList(moduleNames.size());
                Iterator iterator = moduleNames.iterator();

                while(iterator.hasNext()) {
                    String moduleName = (String)iterator.next();
                    Bundle bundle = new Bundle();
                    bundle.putString("module_name", moduleName);
                    bundles.add(bundle);
                }

                try {
                    ipc.RemoteService service = (ipc.RemoteService)this.manager.connection.service;
                    String packageName = this.manager.packageName;
                    Bundle extras = PackManager.createExtras();
                    ResultCallback resultCallback = new ResultCallback(this.manager, this.callback);
                    ipc.BaseProxy proxy = (ipc.RemoteServiceProxy)service;
                    Parcel parcel = proxy.obtainParcel();
                    parcel.writeString(packageName);
                    // The bundles go as a typed list; the other requests write a single Bundle
                    // with ParcelUtils at this position.
                    parcel.writeTypedList(bundles);
                    ipc.ParcelUtils.writeParcelable(parcel, extras);
                    parcel.writeStrongBinder(resultCallback);
                    proxy.transact(14, parcel);
                } catch (RemoteException e) {
                    // A failed cancel is logged and also handed to the callback.
                    PackManager.logger.error("cancelDownloads(%s)", e, moduleNames);
                    this.callback.setException(new RuntimeException(e));
                }
                break;
            default:
                try {
                    ipc.RemoteService service = (ipc.RemoteService)this.manager.connection.service;
                    String packageName = this.manager.packageName;
                    // Here the extras are built from the caller's map, whereas the other requests
                    // use the no-argument createExtras.
                    Bundle extras = PackManager.createExtras((Map)this.data);
                    // The trailing 0 is passed through to SyncCallback unchanged.
                    SyncCallback syncCallback = new SyncCallback(this.manager, this.callback, 0);
                    ipc.BaseProxy proxy = (ipc.RemoteServiceProxy)service;
                    Parcel parcel = proxy.obtainParcel();
                    parcel.writeString(packageName);
                    ipc.ParcelUtils.writeParcelable(parcel, extras);
                    parcel.writeStrongBinder(syncCallback);
                    proxy.transact(5, parcel);
                } catch (RemoteException e) {
                    PackManager.logger.error("syncPacks", e);
                    this.callback.setException(new RuntimeException(e));
                }
        }
    }
}
