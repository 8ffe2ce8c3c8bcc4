/*
 * Sends one chunk-level request to the remote pack service and routes its outcome to a TaskSource.
 * The chunk is identified by its session, module name, slice id and chunk number, which are packed
 * into a Bundle. That Bundle goes into a parcel from the service proxy along with the manager's
 * package name, extras from PackManager.createExtras and a callback binder. The chosen mode
 * decides both the callback type and the transaction code. A RemoteException never escapes
 * execute; it is wrapped in a RuntimeException and set on the TaskSource.
 */
package app.archive;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import tasks.TaskSource;

public final class ChunkTask extends ipc.RemoteTask {
    public final PackManager manager;
    public final String moduleName;
    public final TaskSource callback;
    public final String sliceId;
    public final int sessionId;
    public final int chunkNumber;
    /**
     * Only 0 is distinguished; every other value, negative ones included, takes the default
     * branch.
     */
    public final int mode;

    public ChunkTask(PackManager manager, final TaskSource source, final int sessionId, final String moduleName, final String sliceId, final int chunkNumber, final TaskSource callback, int mode) {
        super(source);
        this.mode = mode;
        this.manager = manager;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.sliceId = sliceId;
        this.chunkNumber = chunkNumber;
        this.callback = callback;
    }

    // Mode 0 reports a transferred chunk, any other mode requests the chunk's file descriptor.
    @Override
    public final void execute() {
        switch(this.mode) {
            case 0:
                try {
                    // The manager's live connection supplies the service; it is cast to the proxy
                    // type below so a raw parcel can be built and sent.
                    ipc.RemoteService service = (ipc.RemoteService)this.manager.connection.service;
                    String packageName = this.manager.packageName;
                    Bundle chunkInfo = new Bundle();
                    chunkInfo.putInt("session_id", this.sessionId);
                    chunkInfo.putString("module_name", this.moduleName);
                    chunkInfo.putString("slice_id", this.sliceId);
                    chunkInfo.putInt("chunk_number", this.chunkNumber);
                    Bundle extras = PackManager.createExtras();
                    // The reply binder holds the manager and the TaskSource, so the service's
                    // answer completes the same task that a RemoteException would fail.
                    ResultCallback resultCallback = new ResultCallback(this.manager, this.callback);
                    ipc.BaseProxy proxy = (ipc.RemoteServiceProxy)service;
                    // Write order is package name, info bundle, extras bundle, then binder; the
                    // receiving side reads positionally, so reordering these calls would corrupt
                    // the request.
                    Parcel parcel = proxy.obtainParcel();
                    parcel.writeString(packageName);
                    ipc.ParcelUtils.writeParcelable(parcel, chunkInfo);
                    ipc.ParcelUtils.writeParcelable(parcel, extras);
                    parcel.writeStrongBinder(resultCallback);
                    // Transaction code 6 selects the remote call for this branch; the default
                    // branch sends the same layout under code 11.
                    proxy.transact(6, parcel);
                } catch (RemoteException e) {
                    // A failed report is logged and handed to the callback.
                    PackManager.logger.error("notifyChunkTransferred", e);
                    this.callback.setException(new RuntimeException(e));
                }
                break;
            default:
                try {
                    ipc.RemoteService service = (ipc.RemoteService)this.manager.connection.service;
                    String packageName = this.manager.packageName;
                    Bundle chunkInfo = new Bundle();
                    chunkInfo.putInt("session_id", this.sessionId);
                    chunkInfo.putString("module_name", this.moduleName);
                    chunkInfo.putString("slice_id", this.sliceId);
                    chunkInfo.putInt("chunk_number", this.chunkNumber);
                    Bundle extras = PackManager.createExtras();
                    // A different binder type receives this reply, but it completes the same
                    // TaskSource.
                    ChunkFdCallback chunkFdCallback = new ChunkFdCallback(this.manager, this.callback);
                    ipc.BaseProxy proxy = (ipc.RemoteServiceProxy)service;
                    Parcel parcel = proxy.obtainParcel();
                    parcel.writeString(packageName);
                    ipc.ParcelUtils.writeParcelable(parcel, chunkInfo);
                    ipc.ParcelUtils.writeParcelable(parcel, extras);
                    parcel.writeStrongBinder(chunkFdCallback);
                    proxy.transact(11, parcel);
                } catch (RemoteException e) {
                    // This branch logs only the chunk's coordinates through log, not the
                    // exception; the exception itself reaches only the callback.
                    PackManager.logger.log("getChunkFileDescriptor(%s, %s, %d, session=%d)", this.moduleName, this.sliceId, this.chunkNumber, this.sessionId);
                    this.callback.setException(new RuntimeException(e));
                }
        }
    }
}
