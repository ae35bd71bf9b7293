package woyou.aidlservice.jiuiv5;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the Sunmi customer display's result callback.
 */
public interface ILcdCallback extends IInterface {

    void onRunResult(boolean isSuccess) throws RemoteException;
}
