package app.client;

import app.log.Logger;

/**
 * Stand-in for the Landi device SDK's notice of a dead master service: logs it.
 */
class ServiceDeathNotifier {

    static void onServiceDied() {
        Logger.logWarn("ServiceDeathNotifier", "master controller service died");
    }
}
