/*
 * Callbacks ListenerBinder uses to record caller pids and release clients.
 */
package app.client;

interface ClientLifecycle {

    void setCallingPid(int pid);

    void release();

    void clearCallingPid();
}
