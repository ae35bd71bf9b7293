/*
 * A Runnable that hands its stored flush error code to its print job's onFlushError when run.
 */
package app.printer;

class FlushErrorTask implements Runnable {
    final Printer.PrintJob job;
    private final int      errorCode;

    FlushErrorTask(Printer.PrintJob job, int errorCode) {
        this.job = job;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        job.onFlushError(errorCode);
    }
}
