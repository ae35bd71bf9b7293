/*
 * Prepares one patch file on whichever thread runs this task, then reports the outcome. After the
 * manager prepares the file, the task sums the sizes of the dex files and the merged archive in
 * the patch's directory. It then fills the manager's shared stats with that size, the elapsed time
 * and a status, reports them, and notifies the shared listener. Failures also reset and report the
 * stats, using the exception's own code or 101.
 */
package app.patch.preload;

import app.patch.error.PatchException;
import app.patch.log.Log2;
import app.patch.stats.PatchStatsReporter;

import java.io.File;

class DexPreloadTask implements Runnable {

    final ColdDexManager manager;
    final File patchFile;

    DexPreloadTask(ColdDexManager manager, File patchFile) {
        this.manager = manager;
        this.patchFile = patchFile;
    }

    @Override
    public void run() {
        try {
            long start = System.currentTimeMillis();
            manager.prepare(patchFile);
            File dir = patchFile.getParentFile();
            // If the directory cannot be listed, files is null and the loop's exception is caught
            // below as code 101.
            File[] files = dir.listFiles();
            // Total size of the generated dex files and merged archive
            long dexSize = 0L;
            for (File f : files) {
                if (f.getName().endsWith(".dex") || (f.getName().equals("sophix-merged.zip"))) {
                    dexSize += f.length();
                }
            }
            // Reset comes before the fields are set, so each report starts from a cleared record.
            manager.stats.reset();
            manager.stats.dexSize = dexSize;
            manager.stats.costTime = System.currentTimeMillis() - start;
            manager.stats.status = "181";
            PatchStatsReporter.report(manager.stats);

            ColdDexManager.listener.onProgress(0, 100, "preload success", manager.stats.taskId);
            ColdDexManager.listener.onProgress(0, 12, "relaunch app", manager.stats.taskId);
        } catch (PatchException e) {
            manager.stats.reset();
            manager.stats.status = "182";
            manager.stats.errorCode = e.getCode();
            PatchStatsReporter.report(manager.stats);
            Log2.error("ColdDexManager", "patch", e, "code", e.getCode(), "msg", e.getMessage());
            ColdDexManager.listener.onProgress(0, e.getCode(), e.getMessage(), manager.stats.taskId);
        } catch (Throwable t) {
            manager.stats.reset();
            manager.stats.status = "182";
            manager.stats.errorCode = 101;
            PatchStatsReporter.report(manager.stats);
            Log2.error("ColdDexManager", "patch", t);
            ColdDexManager.listener.onProgress(0, 101, t.getMessage(), manager.stats.taskId);
        }
    }
}
