/*
 * Process-wide registry from app names to Client objects, used by MasterController for login,
 * logout and listener calls. Every map access runs under the map's own lock. Lookups go through
 * resolveAppName, so an empty or placeholder name means the controller's current app, while
 * newClient and removeClient use the name exactly as given. On service death, resetClients
 * notifies and releases every client.
 */
package app.client;

import android.text.TextUtils;

import app.ipc.RemoteListener;
import app.log.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ClientManager {
    static final String TAG = "c";

    private static final ClientManager INSTANCE = new ClientManager();

    public static ClientManager getInstance() {
        return INSTANCE;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    private ClientManager() {
    }

    /**
     * Keyed by exact app name with one Client per name; a later newClient for the same name
     * replaces the earlier entry.
     */
    private Map<String, Client> clients = new HashMap<String, Client>();

    /**
     * Example: "" or "__DEFAULT_NATIVE_APP_NAME__" (case ignored) becomes
     * MasterController.getAppName(), the stored context's package name, or the controller's last
     * stored name if no context is set yet.
     */
    private String resolveAppName(String appName) {
        if (isDefaultAppName(appName)) {
            appName = MasterController.getInstance().getAppName();
        }
        return appName;
    }

    private static boolean isDefaultAppName(String appName) {
        return TextUtils.isEmpty(appName) || "__default_native_app_name__".equalsIgnoreCase(appName);
    }

    public boolean isLoggedIn(String appName) {
        Client client = getClient(appName);
        return client == null ? false : client.isLoggedIn();
    }

    /**
     * 新注册一个client
     */
    public Client newClient(String appName) {

        synchronized (clients) {

            // A duplicate name is logged, and the old entry is replaced by a new Client with a
            // fresh binder.
            if (clients.containsKey(appName)) {
                Logger.logWarn(TAG,"newClient | appName: " + appName + " already exists!");
                clients.remove(appName);
            }

            ListenerBinder appBinder = new ListenerBinder();
            Client client = new Client(appName, appBinder);
            clients.put(appName, client);

            Logger.logVerbose(TAG, "newClient | appName: " + appName + ", appBinder: " + appBinder);

            return client;

        }
    }

    /**
     * 移除某个client
     */
    public void removeClient(String appName) {
        synchronized (clients) {
            if (!clients.containsKey(appName)) {
                Logger.logWarn(TAG,"removeClient | appName: " + appName + " not exists!");
                return;
            }

            Client client = clients.remove(appName);
            Logger.logVerbose(TAG, "removeClient | appName: " + appName);
            // release runs while the map lock is held, detaching the client's listeners and
            // clearing the app's registry entries.
            client.release();
        }
    }

    /**
     * 根据appName获取Client对象
     */
    public Client getClient(String appName) {

        synchronized (clients) {

            String originalAppName = appName;
            // Resolution happens inside the lock, and the warning shows both names, e.g.
            // "com.example[]" for an empty input.
            appName = resolveAppName(appName);

            if (!clients.containsKey(appName)) {
                Logger.logWarn(TAG, "getClient | appName: " + appName + "[" + originalAppName + "] not found!");
                return null;
            }

            return clients.get(appName);
        }
    }

    /**
     * 重置所有注册well的Client
     */
    public void resetClients() {
        // Each client's listeners first get notifyRemoteCrash. dispatchRemoteCrash empties the
        // listener table, so the following release reaches no listener with onDetached. Clients
        // stay in the map, but release leaves them logged out.
        synchronized (clients) {
            Set<String> appNameList = clients.keySet();
            for (String appName : appNameList) {
                Client client = clients.get(appName);
                if (client != null) {
                    client.getBinder().dispatchRemoteCrash();
                    client.release();
                    Logger.logVerbose(TAG, "resetClients | appName: " + client.getAppName());
                }
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////
    public void installListener(String appName, RemoteListener listener) {
        // getClient resolves default names, so a listener installed under "" goes to the current
        // app's client; an unknown name is only logged.
        Client client = getClient(appName);
        if (client != null) {
            ListenerBinder binder = client.getBinder();
            if (binder != null) {
                binder.registerListener(listener);

                Logger.logVerbose(TAG, "installListener | appName: " + appName);
            }
        } else {
            Logger.logWarn(TAG, "installListener | appName: " + appName + " not found!");
        }
    }

    public void uninstallListener(String appName, RemoteListener listener) {
        Client client = getClient(appName);
        if (client != null) {
            ListenerBinder binder = client.getBinder();
            if (binder != null) {
                binder.unregisterListener(listener);

                Logger.logVerbose(TAG, "uninstallListener | appName: " + appName);
            }
        } else {
            Logger.logWarn(TAG, "uninstallListener | appName: " + appName + " not found!");
        }
    }
}
