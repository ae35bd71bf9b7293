package app.patch.preload;

import app.patch.error.PatchException;
import app.patch.stats.PatchStats;

import java.io.File;

/**
 * Stand-in for the patch SDK's cold patch manager. No patch can be applied here: prepare only
 * checks that the patch file is there.
 */
class ColdDexManager {

    static PatchListener listener = new PatchListener() {
        @Override
        public void onProgress(int mode, int code, String info, int taskId) {
        }
    };

    final PatchStats stats = new PatchStats();

    void prepare(File patchFile) throws PatchException {
        if (!patchFile.isFile()) {
            throw new PatchException(102, "patch file missing: " + patchFile);
        }
    }

    interface PatchListener {
        void onProgress(int mode, int code, String info, int taskId);
    }
}
