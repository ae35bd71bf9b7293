/*
 * Runnable that delivers a remote-crash notice by calling the listener's onCrash.
 */
package app.ipc;

class CrashNotifyTask implements Runnable {
    final RemoteListener listener;

    CrashNotifyTask(RemoteListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.onCrash();
    }
}
