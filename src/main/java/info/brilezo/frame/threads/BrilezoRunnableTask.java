/*
 * Runs a subclass's doWork in a loop on its own thread until a running flag is cleared, calling
 * optional listeners before and after the loop. Each constructed task adds itself to one static
 * list shared by all tasks, and shutDown removes it again. The static shutDownAllTask and
 * stopAllTask empty that list so that every live task ends its loop after its current doWork call.
 */
package info.brilezo.frame.threads;

import info.brilezo.frame.interfaces.BrilezoBaseListener;

import java.util.ArrayList;

/**
 * 
 * A wrapper class used to handle the Thread class.
 * 
 *
 */
public abstract class BrilezoRunnableTask implements Runnable {
    private BrilezoBaseListener preListener;
    private BrilezoBaseListener postListener;
    private Thread thread;
    private volatile boolean running;
    /**
     * Shared by all tasks and guarded by its own monitor; the constructor adds to it and shutDown
     * removes from it.
     */
    private static ArrayList<BrilezoRunnableTask> fastTaskRunnables = new ArrayList<BrilezoRunnableTask>();

    public static void shutDownAllTask() {
	synchronized (fastTaskRunnables) {
	    // The loop ends because shutDown removes the task from this list; its nested lock on the
	    // same list succeeds because the monitor is reentrant.
	    while (fastTaskRunnables.size() > 0)
		fastTaskRunnables.get(0).shutDown();
	}
    }

    public static void stopAllTask() {
	synchronized (fastTaskRunnables) {
	    while (fastTaskRunnables.size() > 0) {
		BrilezoRunnableTask task = fastTaskRunnables.get(0);
		task.running = false;
		task.stop();
		fastTaskRunnables.remove(task);
	    }
	}
    }

    public BrilezoRunnableTask() {
	this.thread = null;
	this.running = true;
	this.preListener = null;
	this.postListener = null;

	synchronized (fastTaskRunnables) {
	    fastTaskRunnables.add(this);
	}
    }

    /**
     * The task to be done.
     */
    protected abstract void doWork();

    public BrilezoBaseListener getPostListener() {
	return postListener;
    }

    public BrilezoBaseListener getPreListener() {
	return preListener;
    }

    public boolean isRunning() {
	return running;
    }

    public void onPostExecute() {
	if (postListener != null)
	    postListener.onListener();
    }

    public void onPreExecute() {
	if (preListener != null)
	    preListener.onListener();
    }

    public void onShutDown() {

    }

    /**
     * The entrance of task.
     */
    @Override
    public void run() {
	onPreExecute();
	// The flag is checked only between calls, so a doWork call that is running finishes before the
	// loop exits; volatile makes a write from another thread visible here.
	while (running)
	    doWork();
	onPostExecute();
    }

    public void setPostListener(BrilezoBaseListener postListener) {
	this.postListener = postListener;
    }

    public void setPreListener(BrilezoBaseListener preListener) {
	this.preListener = preListener;
    }

    public void shutDown() {
	this.running = false;
	synchronized (fastTaskRunnables) {
	    fastTaskRunnables.remove(this);
	}
    }

    public synchronized void start() {
	// Resets the flag so that a task that was shut down can loop again on a fresh thread.
	running = true;

	// Initialize a new thread.
	thread = new Thread(this);
	thread.start();
    }

    public void stop() {
	shutDown();
	try {
	    // Interrupting wakes a doWork call blocked in sleep or wait; the field stays null until
	    // start is called, and the catch absorbs any exception here.
	    thread.interrupt();
	} catch (Exception e) {

	}
    }

}
