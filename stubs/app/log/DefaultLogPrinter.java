package app.log;

import android.util.Log;

/**
 * Stand-in for the Landi device SDK's log printer: levels 1 to 4 go to Android's log as verbose,
 * debug, warn and error.
 */
class DefaultLogPrinter implements Logger.LogPrinter {

    private static final int[] PRIORITIES = {Log.VERBOSE, Log.VERBOSE, Log.DEBUG, Log.WARN, Log.ERROR};

    @Override
    public void print(int level, String tag, String log, Throwable tr) {
        int priority = PRIORITIES[Math.max(0, Math.min(level, 4))];
        Log.println(priority, tag, tr == null ? log : log + '\n' + Log.getStackTraceString(tr));
    }
}
