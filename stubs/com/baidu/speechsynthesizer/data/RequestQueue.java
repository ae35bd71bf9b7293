package com.baidu.speechsynthesizer.data;

import android.os.Handler;

import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stand-in for the speech SDK's package queue of one session: responses come in by index, are
 * polled in order, and each arrival asks the dispatcher (message 1) for the next request until
 * the last package (negative index) is in.
 */
public class RequestQueue {

    private final String sn = UUID.randomUUID().toString();
    private final TreeMap<Integer, SynthResponse> received = new TreeMap<>();
    private Handler handler;
    private int nextToPoll = 1;
    private int lastIndex = -1;

    public String getSn() {
        return sn;
    }

    public synchronized void setHandler(Handler handler) {
        this.handler = handler;
    }

    public synchronized void add(SynthResponse response) {
        int index = Math.abs(response.index);
        received.put(index, response);
        if (response.index < 0) {
            lastIndex = index;
        }
        if (lastIndex < 0 && handler != null) {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * The first index neither received nor pending.
     */
    public synchronized Integer nextIndex(Set<Integer> pending) {
        int index = nextToPoll;
        while (received.containsKey(index) || pending.contains(index)) {
            index++;
        }
        return index;
    }

    public synchronized boolean hasData() {
        return received.containsKey(nextToPoll);
    }

    public synchronized SynthResponse poll() {
        SynthResponse response = received.remove(nextToPoll);
        if (response != null) {
            nextToPoll++;
        }
        return response;
    }

    /**
     * True once the last package has been polled.
     */
    public synchronized boolean isFinished() {
        return lastIndex > 0 && nextToPoll > lastIndex;
    }

    /**
     * Overall percent from a package's own percent, each package counting alike.
     */
    public synchronized int computeProgress(int serial, int progress) {
        int total = lastIndex > 0 ? lastIndex : Math.max(serial, received.isEmpty() ? serial : received.lastKey());
        return Math.min(100, ((serial - 1) * 100 + progress) / Math.max(1, total));
    }
}
