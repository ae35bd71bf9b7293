/*
 * Keeps named executor pools in one map behind an eagerly created singleton. Pools are stored
 * either under a fixed default key or under a kind prefix joined to a caller's name, and the
 * execute and schedule methods look up that key and submit to it. For example,
 * createNewFiexedPool("io", 4) stores "fixed_io", which findFixedService("io") and
 * findExecutorService("fixed_io") both return. Each map access is synchronized on the instance,
 * and shutting a pool down also removes its key so the name can be created again.
 */
package info.brilezo.frame.threads;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 
 * The thread pool manager class.
 * 
 *
 */
public class BrilezoThreadManager {
    /**
     * release shuts down the pools but keeps this instance, so pools can be created again
     * afterwards.
     */
    private static BrilezoThreadManager instance = new BrilezoThreadManager();
    private HashMap<String, ExecutorService> threadPoolMap = null;

    private final String defaultCached = "cached_default";
    private final String defaultFixed = "fixed_default";
    private final String defaultSchedule = "schedule_default";
    private final String defaultSingle = "single_default";

    private final String cached = "cached_";
    private final String fixed = "fixed_";
    private final String schedule = "schedule_";
    private final String single = "single_";

    private BrilezoThreadManager() {
	threadPoolMap = new HashMap<String, ExecutorService>();
    }

    public static BrilezoThreadManager getInstance() {
	return instance;
    }

    /**
     * A name with no pool in the map counts as shut down.
     */
    private synchronized boolean isShutDownPool(String name) {
	ExecutorService es = threadPoolMap.get(name);
	if (es == null)
	    return true;
	else
	    return es.isShutdown();

    }

    /**
     * Locks the class and then, inside shutDown, the instance.
     */
    public synchronized static void release() {
	if (instance != null)
	    instance.shutDown();
    }

    /**
     * shutdown refuses new tasks but lets submitted ones finish; it does not wait for them.
     */
    private synchronized void shutDownPool(String name) {
	if (threadPoolMap.containsKey(name)) {
	    threadPoolMap.get(name).shutdown();
	    threadPoolMap.remove(name);
	}
    }

    /**
     * Close this manager: shut down every thread pool and remove them all from
     * this manager.
     */
    public void close() {
	shutDown();
    }

    public synchronized void createNewCachedPool() {
	// put replaces any pool already under the key, and the replaced executor gets no shutdown call
	// here.
	threadPoolMap.put(defaultCached, Executors.newCachedThreadPool());
    }

    public synchronized void createNewFiexedPool(int poolSize) {
	// "fixed_default" equals the prefix plus "default", so createNewFiexedPool("default", n)
	// writes the same entry.
	threadPoolMap.put(defaultFixed, Executors.newFixedThreadPool(poolSize));
    }

    public synchronized void createNewScheduledPool(int poolSize) {
	threadPoolMap.put(defaultSchedule,
		Executors.newScheduledThreadPool(poolSize));
    }

    public synchronized void createNewSinglePool() {
	threadPoolMap
		.put(defaultSingle, Executors.newSingleThreadExecutor());
    }

    public synchronized void executeCached(Runnable runnable) {
	// Throws NullPointerException if the default cached pool has not been created.
	threadPoolMap.get(defaultCached).execute(runnable);
    }

    public synchronized void executeFixed(Runnable runnable) {
	threadPoolMap.get(defaultFixed).execute(runnable);
    }

    public synchronized void executeSingle(Runnable runnable) {
	threadPoolMap.get(defaultSingle).execute(runnable);
    }

    /**
     * Find a cached thread pool.
     */
    public synchronized ExecutorService findCachedService(String name) {
	return threadPoolMap.get(cached + name);
    }

    /**
     * Takes the full key, prefix included, unlike the find methods below.
     */
    public synchronized ExecutorService findExecutorService(String name) {
	return threadPoolMap.get(name);
    }

    /**
     * Find a fixed thread pool.
     */
    public synchronized ExecutorService findFixedService(String name) {
	return threadPoolMap.get(fixed + name);
    }

    /**
     * Find a scheduled thread pool.
     */
    public synchronized ExecutorService findScheduleService(String name) {
	return threadPoolMap.get(schedule + name);
    }

    /**
     * Find a single thread pool.
     */
    public synchronized ExecutorService findSingleService(String name) {
	return threadPoolMap.get(single + name);
    }

    /**
     * Get a thread pool with pre-defined name. If there is no such thread pool,
     * null will be returned. And this might raise NullPointerException.
     */
    public synchronized ExecutorService getThreadPool(String name) {
	return threadPoolMap.get(name);
    }

    public boolean isShutDownCachedPool(String name) {
	// Prefixes the name; for example "io" checks the key "cached_io".
	return isShutDownPool(cached + name);
    }

    public boolean isShutDownFixedPool(String name) {
	return isShutDownPool(fixed + name);
    }

    public boolean isShutDownSchedulePool(String name) {
	return isShutDownPool(schedule + name);
    }

    public boolean isShutDownSinglePool(String name) {
	return isShutDownPool(single + name);
    }

    public synchronized void schedule(Runnable runnable, long delay, TimeUnit unit) {
	((ScheduledExecutorService) threadPoolMap.get(defaultSchedule))
		.schedule(runnable, delay, unit);
    }

    public synchronized void scheduleAtFixedRate(Runnable runnable, long initialDelay,
	    long period, TimeUnit unit) {
	((ScheduledExecutorService) threadPoolMap.get(defaultSchedule))
		.scheduleAtFixedRate(runnable, initialDelay, period, unit);
    }

    public synchronized void shutDown() {
	if (!threadPoolMap.isEmpty()) {
	    // Every pool is shut down before the map is cleared, so none are left running after being
	    // dropped.
	    Iterator<ExecutorService> it = threadPoolMap.values().iterator();
	    while (it.hasNext())
		it.next().shutdown();
	    
	    threadPoolMap.clear();
	}
    }

    public void shutDownCachedPool(String name) {
	shutDownPool(cached + name);
    }

    public void shutDownFixedPool(String name) {
	shutDownPool(fixed + name);
    }

    public void shutDownSchedulePool(String name) {
	shutDownPool(schedule + name);
    }

    public void shutDownSinglePool(String name) {
	shutDownPool(single + name);
    }

    public synchronized void createNewCachedPool(String name) {
	// A new pool replaces any existing entry of the same name.
	threadPoolMap.put(cached + name, Executors.newCachedThreadPool());
    }

    public synchronized void createNewFiexedPool(String name, int poolSize) {
	threadPoolMap.put(fixed + name, Executors.newFixedThreadPool(poolSize));
    }

    public synchronized void createNewScheduledPool(String name, int poolSize) {
	threadPoolMap.put(schedule + name,
		Executors.newScheduledThreadPool(poolSize));
    }

    public synchronized void createNewSinglePool(String name) {
	threadPoolMap.put(single + name, Executors.newSingleThreadExecutor());
    }

    public synchronized void executeCached(String name, Runnable runnable) {
	// A name that was never created, or has been shut down, throws NullPointerException here.
	threadPoolMap.get(cached + name).execute(runnable);
    }

    public synchronized void executeFixed(String name, Runnable runnable) {
	threadPoolMap.get(fixed + name).execute(runnable);
    }

    public synchronized void executeSingle(String name, Runnable runnable) {
	threadPoolMap.get(single + name).execute(runnable);
    }

    public synchronized void schedule(String name, Runnable runnable, long delay,
	    TimeUnit unit) {
	((ScheduledExecutorService) threadPoolMap.get(schedule + name))
		.schedule(runnable, delay, unit);
    }

    public synchronized void scheduleAtFixedRate(String name, Runnable runnable,
	    long initialDelay, long period, TimeUnit unit) {
	((ScheduledExecutorService) threadPoolMap.get(schedule + name))
		.scheduleAtFixedRate(runnable, initialDelay, period, unit);
    }
}
