/*
 * Logs each message under one fixed tag; logLevel stays 0, with no setter.
 */
package com.baidu.speechsynthesizer.publicutility;

import android.util.Log;

/**
 * Stand-in for the speech SDK's logger: writes to Android's log under one tag.
 */
public class SpeechLogger {

    private static final String TAG = "SpeechSynthesizer";
    private static int logLevel = 0;

    public static int getLogLevel() {
        return logLevel;
    }

    public static void logV(String message) {
        Log.v(TAG, message);
    }

    public static void logD(String message) {
        Log.d(TAG, message);
    }

    public static void logI(String message) {
        Log.i(TAG, message);
    }

    public static void logW(String message) {
        Log.w(TAG, message);
    }

    public static void logE(String message) {
        Log.e(TAG, message);
    }
}
