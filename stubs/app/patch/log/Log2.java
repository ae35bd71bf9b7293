package app.patch.log;

import android.util.Log;

/**
 * Stand-in for the patch SDK's log: an error with key, value pairs goes to Android's log.
 */
public class Log2 {

    public static void error(String tag, String message, Throwable t, Object... keyValues) {
        StringBuilder sb = new StringBuilder(message);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            sb.append(' ').append(keyValues[i]).append('=').append(keyValues[i + 1]);
        }
        Log.e(tag, sb.toString(), t);
    }
}
