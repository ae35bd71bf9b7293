/*
 * Runs the application's startup loading in the background. launch builds a launcher, which wraps
 * a StartupTask around the application, sets the given listener as the task's post listener and
 * starts the task.
 */
package com.teltazo.cate.cashier_desk.control.startup;

import com.teltazo.cate.cashier_desk.control.MainApplication;

import info.brilezo.frame.interfaces.BrilezoBaseListener;
import info.brilezo.frame.threads.BrilezoRunnableTask;

public class StartupLauncher {
    private MainApplication application;
    private BrilezoRunnableTask task;

    public StartupLauncher(MainApplication application, BrilezoBaseListener listener) {
        this.application = application;
        // The task is created and given its listener in the constructor, so start only has to run
        // it.
        task = new StartupTask(this, application);
        task.setPostListener(listener);
    }

    public void start() {
        task.start();
    }

    public static void launch(MainApplication application, BrilezoBaseListener listener) {
        new StartupLauncher(application, listener).start();
    }
}
