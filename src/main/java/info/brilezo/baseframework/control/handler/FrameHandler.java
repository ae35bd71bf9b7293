/*
 * Base Android Handler that keeps its target object only through a WeakReference, so queued
 * messages do not keep it reachable; subclasses implement handleMessage and read the target with
 * getData, which returns null once it is collected.
 */
package info.brilezo.baseframework.control.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class FrameHandler<E> extends Handler {
    // 弱引用
    private WeakReference<E> weakReference;

    public FrameHandler(Looper looper, E e) {
        super(looper);
        weakReference = new WeakReference<>(e);
    }

    public E getData() {
        return weakReference.get();
    }

    public FrameHandler(E e) {
        weakReference = new WeakReference<>(e);
    }

    @Override
    public abstract void handleMessage(Message message);
}
