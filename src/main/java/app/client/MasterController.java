/*
 * Singleton front end to the system service "masterCtlService". It logs apps in and out, forwards
 * requests, and tracks whether the installed system software allows requests. login registers a
 * Client through ClientManager, then sends that client's callback binder and name to the service,
 * which replies with an error code or a trust flag. request checks login and status, builds a
 * parcel and sends it to the main service or to the "_extend" one. The main binder used for
 * requests is cached and linked to a death recipient, and a RemoteException clears the cache so
 * the next request looks the service up again.
 */
package app.client;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.text.TextUtils;

import app.exception.AccessDeniedException;
import app.exception.ClientNotAllowedException;
import app.exception.ServiceUnavailableException;
import app.exception.VersionMismatchException;
import app.ipc.RemoteListener;
import app.log.Logger;
import app.update.UpdateInfo;

import java.util.List;

public class MasterController {
    static final String TAG = "e";
    ////////////////////////////////////////////////////////////////////
    public enum MasterStatus {
        /**
         * NORMAL is the only status request accepts; UPDATING is set after update info is sent,
         * and UNSATISFIED after a failed update.
         */
        NORMAL,
        UPDATING,
        UNSATISFIED
    }

    ///////////////////////////////////////////////////////////////////

    private static MasterController INSTANCE = new MasterController();

    /**
     * Starts as the placeholder name until login(Context) or getAppName stores a package name; the
     * no-argument isLoggedIn checks the client registered under this name.
     */
    private static String defaultAppName = "__default_native_app_name__";

    public static MasterController getInstance() {
        return INSTANCE;
    }

    ///////////////////////////////////////////////////////////////////////////////////////

    private Context context;

    private MasterStatus status = MasterStatus.NORMAL;

    /**
     * Linked to the cached master binder in bindMaster, so that service's death resets all
     * clients.
     */
    private IBinder.DeathRecipient deathRecipient = new BinderDeathListener(this);

    /**
     * Only bindMaster fills this cache and clearMasterBinder empties it; login, logout and
     * sendUpdateInfos look the service up afresh on each call.
     */
    private IBinder masterBinder = null;

    public synchronized void setStatus(MasterStatus status) {
        this.status = status;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////

    public void unregisterListener(String appName, RemoteListener listener) {
        ClientManager.getInstance().uninstallListener(appName, listener);
    }

    /**
     * With a context set, this overwrites defaultAppName with the application's package name
     * before returning it.
     */
    public String getAppName() {
        Context context = getContext();
        if (context != null) {
            defaultAppName = context.getApplicationContext().getPackageName();
        }
        return defaultAppName;
    }

    public Context getContext() {
        return context;
    }

    public synchronized boolean isLoggedIn() {
        return ClientManager.getInstance().isLoggedIn(defaultAppName);
    }

    public synchronized void setUpdating() {
        status = MasterStatus.UPDATING;
    }

    private MasterController() {
    }

    ///////////////////////////////////////////////////////////////////////////////////

    public synchronized boolean login(Context clientContext) throws ClientNotAllowedException, ServiceUnavailableException, AccessDeniedException, VersionMismatchException {

        if (clientContext == null) {
            Logger.logWarn(TAG, "---------- login | client Context is null! ----------");
            return false;
        }
        // Stores the package name, so the no-argument isLoggedIn and default-name lookups refer to
        // this app.
        defaultAppName = clientContext.getApplicationContext().getPackageName();
        return login(clientContext, defaultAppName);

    }

    public synchronized boolean login(Context clientContext, String appName) throws ClientNotAllowedException, ServiceUnavailableException, AccessDeniedException, VersionMismatchException {

        if (clientContext == null || TextUtils.isEmpty(appName)) {
            Logger.logWarn(TAG, "---------- login | client Context is null or packageName is empty! ----------");
            return false;
        }

        // If the app is already logged in, login returns true at once and keeps the existing
        // context.
        if (ClientManager.getInstance().isLoggedIn(appName)) {
            Logger.logWarn(TAG, "---------- login | client[" + appName + "] is already login! ----------");
            return true;
        }
        context = clientContext;

        // The client enters the map before the service call; if the call throws, it stays
        // registered but not logged in.
        Client client = ClientManager.getInstance().newClient(appName);

        // Request for code 2: the callback binder, then the app name.
        Parcel builder = Parcel.obtain();
        builder.writeStrongBinder(client.getBinder());
        builder.writeString(client.getAppName());
        Parcel reply = Parcel.obtain();
        IBinder masterBinder;

        try {
            masterBinder = getMasterBinder();
            masterBinder.transact(2, builder, reply, 0);

            // Reply: a status int (1 not allowed, 2 version mismatch, 3 access denied, anything
            // else accepted), then a trust int where only 1 means trusted.
            int replyStatus = reply.readInt();
            switch (replyStatus) {
                case 1:
                    throw new ClientNotAllowedException();
                case 2:
                    throw new VersionMismatchException();
                case 3:
                    throw new AccessDeniedException();
            }
            int trusted = reply.readInt();
            client.setTrusted(trusted == 1);
        } catch (RemoteException e) {
            // A failed transact becomes the unchecked ServiceUnavailableException; finally still
            // recycles both parcels.
            throw new ServiceUnavailableException();
        } finally {
            builder.recycle();
            reply.recycle();
        }

        client.setLoggedIn(true);
        Logger.logVerbose(TAG, "---------- login | client [" + client.getAppName() + "] login success ----------");
        return true;
    }

    public synchronized boolean logout(String appName) {

        // Logging out a name that is not logged in counts as success.
        if (!ClientManager.getInstance().isLoggedIn(appName)) {
            Logger.logWarn(TAG, "---------- logout | client[" + appName + "] is logout! ----------");
            return true;
        }

        Parcel builder = Parcel.obtain();

        builder.writeString(appName);

        Parcel reply = Parcel.obtain();

        IBinder masterBinder;

        try {
            masterBinder = getMasterBinder();
            masterBinder.transact(3, builder, reply, 0);

            // The local client is removed only after the service call returns; on failure it stays
            // logged in and the method returns false.
            ClientManager.getInstance().removeClient(appName);

            Logger.logVerbose(TAG, "---------- logout | client [" + appName + "] logout success ----------");
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (ServiceUnavailableException e) {
            e.printStackTrace();
        } finally {
            builder.recycle();
            reply.recycle();
        }

        Logger.logWarn(TAG, "---------- logout | client [" + appName + "] logout fail ----------");
        return false;
    }


    //Listener>>>>>>>>>>>>>>>>>>>>>>>>>>
    public void registerListener(String appName, RemoteListener listener) {
        ClientManager.getInstance().installListener(appName, listener);
    }

    public void request(String appName, int eventCode, Parcel request, Parcel requestCaller, RemoteListener listener)
    {
        try
        {
            // When the app is not logged in or status is not NORMAL, the request is only logged
            // and dropped, and the listener is not called.
            if (!ClientManager.getInstance().isLoggedIn(appName))
            {
                Logger.logWarn(TAG, "---------- request | client[" + appName + "] no login! ----------");
                return;
            }

            if (status != MasterStatus.NORMAL)
            {
                Logger.logError(TAG,"system software version does not meet the normal operation of the program required environment");
                return;
            }

            Logger.logVerbose(TAG,"request | appName: " + appName + ", code: 0x" + Integer.toHexString(eventCode));

            // Bit 31 routes to the extend service, and only then does bit 30 ask for the callback
            // binder; both bits are then stripped. Example: 0xC0000012 gives knownClient and
            // needBack true with eventCode 0x12, while 0x40000012 keeps all its bits and goes to
            // the main service.
            boolean knownClient = (0x80000000 & eventCode) != 0;
            boolean needBack = false;
            if (knownClient)
            {
                needBack = ((0x40000000 & eventCode) != 0);
                eventCode &= 0x3FFFFFFF;
            }

            Client client = ClientManager.getInstance().getClient(appName);

            // True only for a trusted client calling while one of its own binder events is being
            // dispatched on this thread.
            boolean sendClientInfoTocallback = (client.isTrusted()) && (client.hasCallingPid());

            Parcel builder = Parcel.obtain();
            IBinder masterBinder;
            try
            {
                if (knownClient)
                {
                    masterBinder = getExtendBinder();
                }
                else
                {
                    masterBinder = bindMaster();
                }
                // In that case only the event code is written; otherwise the app name comes first,
                // then the code, then the callback binder if needBack is set.
                if (sendClientInfoTocallback)
                {
                    builder.writeInt(eventCode);
                }
                else
                {
                    builder.writeString(client.getAppName());
                    builder.writeInt(eventCode);
                    if (needBack) {
                        builder.writeStrongBinder(client.getBinder());
                    }
                }

                if (request != null) {
                    builder.appendFrom(request, 0, request.dataSize());
                }

                // The reply goes straight into requestCaller; with a listener, a rewound copy is
                // posted so the caller keeps its own parcel intact.
                masterBinder.transact(4, builder, requestCaller, 0);

                if (listener != null && requestCaller != null) {
                    Parcel data = Parcel.obtain();
                    data.appendFrom(requestCaller, 0, requestCaller.dataSize());
                    data.setDataPosition(0);
                    listener.notifyData(data);
                }
            } catch (RemoteException e) {
                Logger.logError(TAG,"master controller service down !");
                // Only the cached main binder is cleared, because the extend binder is never
                // cached.
                if (!knownClient)
                    clearMasterBinder();
                throw new ServiceUnavailableException();
            } catch (SecurityException e) {
                throw new ServiceUnavailableException("no permission!");
            } finally {
                if (builder != null) {
                    builder.recycle();
                }
            }
        } catch (Throwable t) {
            // Rethrows every throwable unchanged and unwrapped, so callers see the original
            // exception type.
            throw sneakyThrow(t);
        }
    }


    public void sendUpdateInfos(String packageName, List<UpdateInfo> updateInfos) throws ServiceUnavailableException {

        if (!ClientManager.getInstance().isLoggedIn(packageName)) {
            throw new ServiceUnavailableException("client:" + packageName + " unlogin!");
        }

        Parcel data = Parcel.obtain();

        Parcel reply = Parcel.obtain();

        IBinder masterBinder;

        try {

            data.writeString(packageName);

            // Request for code 10003: the package name, a count, then name, version and type for
            // each entry; two entries write the int 2 and six strings.
            int len = updateInfos.size();

            data.writeInt(len);

            for (UpdateInfo ui : updateInfos) {
                data.writeString(ui.getName());
                data.writeString(ui.getVersion());
                data.writeString(ui.getType());
            }

            Logger.logVerbose(TAG,"send update infos to masterControl, transactCode:10003, len :" + len + "|"
                    + packageName);

            masterBinder = getMasterBinder();
            masterBinder.transact(10003, data, reply, 0);

            // Status becomes UPDATING only after a successful transact, and request is then
            // refused until a code 10004 success leaves no pending updates.
            setUpdating();
        } catch (SecurityException e) {
            throw new ServiceUnavailableException("no permission !");
        } catch (RemoteException e) {
            Logger.logError("ERROR","master controller service down !");
            clearMasterBinder();
            throw new ServiceUnavailableException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    synchronized void clearMasterBinder() {
        masterBinder = null;
    }

    /**
     * Looks the service up once and links the death recipient; later calls reuse the cached binder
     * until clearMasterBinder.
     */
    synchronized IBinder bindMaster() throws RemoteException, ServiceUnavailableException {
        if (masterBinder == null) {

            masterBinder = getMasterBinder();

            masterBinder.linkToDeath(deathRecipient, 0);
        }

        return masterBinder;
    }

    public void request(String appName, int eventCode, Parcel request, Parcel requestCaller) {
        request(appName, eventCode, request, requestCaller, null);
    }

    public void request(String appName, int eventCode, Parcel requestCaller) {
        request(appName, eventCode, requestCaller, null, null);
    }

    public void request(String appName, int eventCode, Parcel requestCaller, RemoteListener listener) {
        request(appName, eventCode, requestCaller, null, listener);
    }

    /**
     * Any failure, including a null lookup result, becomes ServiceUnavailableException.
     */
    private IBinder getMasterBinder() throws ServiceUnavailableException {
        try {
            IBinder masterBinder = ServiceManager.getService("masterCtlService");

            if (masterBinder == null) {
                throw new ServiceUnavailableException();
            }

            return masterBinder;
        } catch (Exception ex) {
            throw new ServiceUnavailableException();
        }
    }

    private IBinder getExtendBinder() throws ServiceUnavailableException {
        try {
            IBinder extendBinder = ServiceManager.getService("masterCtlService_extend");

            if (extendBinder == null) {
                throw new ServiceUnavailableException();
            }

            return extendBinder;
        } catch (Exception ex) {
            throw new ServiceUnavailableException();
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time; the RuntimeException return
        // type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
