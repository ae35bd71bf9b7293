/*
 * When the master service's binder dies, every registered client is reset and then
 * ServiceDeathNotifier.onServiceDied is called.
 */
package app.client;

import android.os.IBinder;

class BinderDeathListener implements  IBinder.DeathRecipient{

    final MasterController owner;

    BinderDeathListener(MasterController controller) {
        owner = controller;
    }

    @Override
    public void binderDied() {
        ClientManager.getInstance().resetClients();
        ServiceDeathNotifier.onServiceDied();
    }
}
