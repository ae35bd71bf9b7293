package com.landicorp.android.eptapi.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Landi device SDK's pausable handler (its obfuscated name kept, as
 * app.ipc.RemoteListener names it): runs posted work on the main thread.
 */
public class c {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void a(Runnable r) {
        handler.post(r);
    }
}
