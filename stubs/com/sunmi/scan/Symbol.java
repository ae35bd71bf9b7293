package com.sunmi.scan;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the Sunmi scanner SDK's decoded symbol. The SDK chains symbols by native handles;
 * here a handle is a key into this class's own table, filled by ImageScanner and freed as the
 * chain is read.
 */
public class Symbol {

    private static final AtomicLong lastHandle = new AtomicLong();
    private static final Map<Long, String[]> table = new ConcurrentHashMap<>();

    private final String data;
    private final long nextHandle;

    /**
     * Takes the symbol stored under the handle: its text and the handle of the following one.
     */
    Symbol(long handle) {
        String[] entry = table.remove(handle);
        this.data = entry[0];
        this.nextHandle = Long.parseLong(entry[1]);
    }

    /**
     * Stores a symbol's text before the one at nextHandle (0 for none) and gives its handle.
     */
    static long store(String data, long nextHandle) {
        long handle = lastHandle.incrementAndGet();
        table.put(handle, new String[]{data, String.valueOf(nextHandle)});
        return handle;
    }

    long next() {
        return nextHandle;
    }

    /**
     * The decoded text.
     */
    public String b() {
        return data;
    }
}
