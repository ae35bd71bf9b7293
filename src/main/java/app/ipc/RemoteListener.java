/*
 * Base class for callbacks on one event id. Data and crash notices arrive on binder threads and
 * are wrapped in tasks. post either runs them on the calling thread, hands them to the pausable
 * handler, or posts them to a Handler, which defaults to the main looper's.
 */
package app.ipc;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import com.landicorp.android.eptapi.utils.c;

public abstract class RemoteListener {

    /**
     * Shared by every listener bound to the main looper, so those listeners hold no Handler of
     * their own.
     */
    private static Handler mMainHandler = new Handler(Looper.getMainLooper());

    private String packageName;
    private Handler mHandler;
    private boolean runOnIPCThread;
    private c mPauseHandler;

    protected final Handler getHandler() {
        return mHandler == null ? mMainHandler : mHandler;
    }

    public String getPackageName() {
        return packageName;
    }

    protected final c getPausableHandler() {
        return mPauseHandler;
    }

    public abstract int getEventId();

    /**
     * 分解远程事件
     */
    protected abstract void onListened(Parcel data);

    /**
     * app从底层移除了该事件监听
     */
    public void onDetached() {
    }

    /**
     * 远程service挂掉了
     */
    public abstract void onCrash();

    public void onInterrupted() {
    }

    public final void notifyData(Parcel data) {
        post(new DataNotifyTask(this, data));
    }

    public final void notifyRemoteCrash() {
        post(new CrashNotifyTask(this));
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }


    protected final void setRunOnIPCThread() {
        runOnIPCThread = true;
    }

    public RemoteListener() {
        this(Looper.getMainLooper());
    }

    public RemoteListener(Looper looper) {
        // A main-looper argument leaves mHandler null, so getHandler falls back to the shared main
        // handler.
        if (looper == Looper.getMainLooper()) {
            mHandler = null;
            return;
        }
        mHandler = new Handler(looper);
    }

    /**
     * No Handler is created here, so without a pausable handler, tasks go to the main looper.
     */
    public RemoteListener(c pausableHandler) {
        mPauseHandler = pausableHandler;
    }

    protected final void post(Runnable r) {
        // Checked in this order: IPC-thread mode comes first, then the pausable handler, then the
        // Handler.
        if (runOnIPCThread) {
            r.run();
            return;
        }
        if (getPausableHandler() != null) {
            getPausableHandler().a(r);
            // the task is queued on the pausable handler
            return;
        }
        getHandler().post(r);
    }

}
