/*
 * Holds one app's login flag, trust flag and callback binder, and tears them down on release. The
 * constructor hands itself to the binder as its lifecycle, so incoming transactions can record the
 * caller's pid for the dispatching thread and can release this client. Release detaches listeners
 * first, then drops the app's entries from the printer and client registries, and clears the login
 * flag last.
 */
package app.client;

import app.printer.ConnectionRegistry;
import app.printer.DeviceRegistry;
import app.printer.Printer;
import app.printer.PrinterRegistry;
import app.printer.ProfileRegistry;
import app.printer.SessionRegistry;
import app.registry.ClientRegistry;

public class Client implements ClientLifecycle{

    private ListenerBinder binder;

    /**
     * Per thread, so a pid recorded while one binder thread dispatches an event is seen only by
     * code running on that same thread.
     */
    private ThreadLocal<Integer> callingPid = new ThreadLocal<Integer>();

    private String appName;

    private boolean loggedIn = false;
    private boolean trusted;

    public Client(String appName, ListenerBinder binder) {
        this.appName = appName;
        this.binder = binder;
        binder.setLifecycle(this);
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setTrusted(boolean trusted) {
        this.trusted = trusted;
    }

    /**
     * Each registry is cleared by the same app name, exactly as stored; no default-name resolution
     * happens here.
     */
    public void clearCaches() {
        SessionRegistry.remove(appName);
        ProfileRegistry.remove(appName);
        PrinterRegistry.release(appName);
        Printer.release(appName);
        ConnectionRegistry.remove(appName);
        DeviceRegistry.remove(appName);
        ClientRegistry.removeEntry(appName);
    }

    ////////////////////////////////////////////////////////////////////////////////

    public ListenerBinder getBinder() {
        return binder;
    }

    public String getAppName() {
        return appName;
    }

    public boolean hasCallingPid() {
        return callingPid.get() != null;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isTrusted() {
        return trusted;
    }

    public void detachListeners(){
        binder.dispatchDetached();
    }

    ///////////////////////////////////////////////////////////////////////////////

    @Override
    public void setCallingPid(int pid) {
        callingPid.set(pid);
    }

    /**
     * Listeners get onDetached before the caches are cleared, and loggedIn turns false only at the
     * end.
     */
    @Override
    public void release() {
        detachListeners();
        clearCaches();
        setLoggedIn(false);
    }

    @Override
    public void clearCallingPid() {
        callingPid.remove();
    }
}
