/*
 * Client-side binder the master service calls back into, one per Client. onTransact handles three
 * control codes itself: 256 releases the owning client, 257 removes a client by name, and 10004
 * reports an update result. Any other code carries an event id followed by a payload, which is
 * copied and posted to each listener registered for that id. Registration, dispatch, crash and
 * detach all run under the listener table's lock.
 */
package app.client;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.SparseArray;

import app.ipc.RemoteListener;
import app.log.Logger;
import app.update.UpdateInfo;
import app.update.UpdateManager;

import java.util.LinkedList;
import java.util.List;

class ListenerBinder extends Binder {
    private static final String TAG = "f";

    /**
     * Maps an event id to its listeners in registration order; an id's list is dropped once its
     * last listener is unregistered.
     */
    private SparseArray<LinkedList<RemoteListener>> listeners = new SparseArray<LinkedList<RemoteListener>>();

    /**
     * Set once by the Client constructor; both code 256 and the event path call into it.
     */
    private ClientLifecycle lifecycle = null;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

        Logger.logVerbose(TAG,"onTransact | code :0x" + Integer.toHexString(code));

        if (code == 256) {
            if (lifecycle != null) {
                lifecycle.release();
                return super.onTransact(code, data, reply, flags);
            }
        }
        if (code == 257) {
            handleRemoveClient(data);
            return super.onTransact(code, data, reply, flags);
        }

        if (code == 10004) {
            handleUpdateResult(data);
            return super.onTransact(code, data, reply, flags);
        }
        int callingPid = Binder.getCallingPid();
        Logger.logDebug(TAG,"------------------RECEIVED-----------[" + code+"] callingPid="+callingPid);
        try {
            // The pid is held only for this dispatch, so Client.hasCallingPid is true only while
            // an event is handled on this thread; finally clears it even if a listener throws.
            lifecycle.setCallingPid(callingPid);

            synchronized (listeners) {

                int eventCode = data.readInt();

                Logger.logDebug(TAG, "eventCode [0x" + Integer.toHexString(eventCode) + "]");
                List<RemoteListener> remoteListeners = listeners.get(eventCode);

                if (remoteListeners != null && !remoteListeners.isEmpty()) {

                    Logger.logDebug(TAG,"------------------LISTENER IS OK--------------");

                    for (RemoteListener remoteListener : remoteListeners) {
                        if (remoteListener != null) {
                            Parcel remoteParcel = Parcel.obtain();
                            // Each listener gets its own copy of the bytes after the event id,
                            // rewound to 0, because DataNotifyTask recycles the parcel after
                            // onListened. Example: a 12-byte parcel read to position 4 yields an
                            // 8-byte copy.
                            remoteParcel.appendFrom(data, data.dataPosition(), data.dataSize() - data.dataPosition());
                            remoteParcel.setDataPosition(0);
                            remoteListener.notifyData(remoteParcel);
                        }
                    }
                    Logger.logDebug(TAG,"------------------LISTENER done--------------");
                } else {
                    Logger.logDebug(TAG,"------------------LISTENER IS null--------------");
                }
                return super.onTransact(code, data, reply, flags);
            }
        } finally {
            lifecycle.clearCallingPid();
        }
    }

    private void handleRemoveClient(Parcel data) {

        ClientManager.getInstance().removeClient(data.readString());
    }

    private void handleUpdateResult(Parcel data) {

        String updateResultPackageName = data.readString();

        // Only results for this app's package are handled; for any other package the status int is
        // never read.
        if (MasterController.getInstance().getContext().getPackageName().equals(updateResultPackageName)) {

            int updateResult = data.readInt();

            // 0 means success: pending updates are re-read, and status returns to NORMAL only if
            // none remain. Any other value sets UNSATISFIED, which makes MasterController.request
            // refuse requests.
            if (updateResult == 0) {
                UpdateManager.getInstance().refresh();

                List<UpdateInfo> updateInfos = UpdateManager.getInstance().getPendingUpdates();

                if (updateInfos == null || updateInfos.isEmpty())
                {
                    MasterController.getInstance().setStatus(MasterController.MasterStatus.NORMAL);
                }
                else
                {
                    Logger.logWarn(TAG,"update success, but running environment is still unsatisfied");
                }
            } else {

                Logger.logError(TAG,"update systemsoft fail or be refused");

                MasterController.getInstance().setStatus(MasterController.MasterStatus.UNSATISFIED);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////

    public void setLifecycle(ClientLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void registerListener(RemoteListener listener) {
        synchronized (listeners) {
            // A listener already in its id's list is not added twice; the id comes from getEventId
            // when the listener is registered.
            List<RemoteListener> remoteListeners = listeners.get(listener.getEventId());
            if (remoteListeners == null) {
                remoteListeners = new LinkedList<RemoteListener>();
                listeners.put(listener.getEventId(), (LinkedList<RemoteListener>) remoteListeners);
                remoteListeners.add(listener);
            } else if (!remoteListeners.contains(listener)) {
                remoteListeners.add(listener);
            }
        }
    }

    public void unregisterListener(RemoteListener listener) {
        synchronized (listeners) {
            List<RemoteListener> remoteListeners = listeners.get(listener.getEventId());
            if (remoteListeners != null) {
                remoteListeners.remove(listener);
                // onDetached runs whenever the id has a list, even if this listener was not in it.
                listener.onDetached();
                if (remoteListeners.isEmpty()) {
                    listeners.remove(listener.getEventId());
                }
            }
        }
    }

    /**
     * Notifies every listener of the crash, then empties the table, so a later dispatchDetached
     * reaches no one.
     */
    public void dispatchRemoteCrash() {
        synchronized (listeners) {
            int count = listeners.size();
            for (int i = 0; i < count; i++) {
                for (RemoteListener remoteListener : listeners.valueAt(i)) {
                    if (remoteListener != null) {
                        remoteListener.notifyRemoteCrash();
                    }
                }
            }
            listeners.clear();
        }
    }

    public void dispatchDetached() {
        synchronized (listeners) {
            int length = listeners.size();

            for (int i = 0; i < length; i++) {
                for (RemoteListener listener : listeners.valueAt(i)) {
                    if (listener != null) {
                        listener.onDetached();
                    }
                }
            }

            listeners.clear();
        }
    }
}
