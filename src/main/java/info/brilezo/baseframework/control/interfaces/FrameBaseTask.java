/*
 * Declares a one-method callback, doTask, that takes no arguments and returns nothing.
 */
package info.brilezo.baseframework.control.interfaces;

public interface FrameBaseTask {

    void doTask();
}
