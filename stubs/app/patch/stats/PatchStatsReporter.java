package app.patch.stats;

import android.util.Log;

/**
 * Stand-in for the patch SDK's statistics upload: there is no statistics server, so the figures
 * go to Android's log.
 */
public class PatchStatsReporter {

    public static void report(PatchStats stats) {
        Log.i("PatchStatsReporter", "task " + stats.taskId + " status " + stats.status + " code " + stats.errorCode
                + " dex " + stats.dexSize + " cost " + stats.costTime);
    }
}
