package app.patch.stats;

/**
 * Stand-in for the patch SDK's statistics of one patch task.
 */
public class PatchStats {

    public int taskId;
    public String status;
    public int errorCode;
    public long dexSize;
    public long costTime;

    /**
     * Clears the figures of the last report; the task id stays.
     */
    public void reset() {
        status = null;
        errorCode = 0;
        dexSize = 0;
        costTime = 0;
    }
}
