/*
 * Runs a print job on its own thread. It opens a batch, lets every added step and then the job
 * write commands, and sends the buffer without waiting; the result reaches the job later through
 * its listener. The finally block clears the job's printThread under the PrintJob.class lock,
 * which start and abort also use. It then frees the batch so the job can start again.
 */
package app.printer;

import app.exception.ServiceUnavailableException;
import app.log.Logger;

class PrintThread extends Thread {
    final Printer.PrintJob job;

    PrintThread(Printer.PrintJob job, String threadName) {
        super(threadName);
        this.job = job;
    }

    @Override
    public void run() {
        Printer printer = job.getPrinter();
        printer.writeHeader();
        Logger.logVerbose("EPT", "----------------------- flush mode start ------------------------");
        try {
            for (Printer.PrintStep step : job.mStepList) {
                step.doPrint(printer);
            }
            job.doPrint(printer);
            Logger.logVerbose("EPT", "----------------------- flush final start ------------------------");
            job.flushNoWait(printer);
            Logger.logVerbose("EPT", "----------------------- flush final end ------------------------");
        } catch (ServiceUnavailableException ex) {
            Logger.logVerbose("EPT", "---------------------- req exception -------------------");
            job.notifyRemoteCrash();
        } catch (PrinterException ex) {
        } catch (Printer.PrintJob.AbortSignal ex) {
            Logger.logVerbose("EPT", "---------------------- interrupt -------------------");
        } catch (Exception ex) {
            Logger.logVerbose("EPT", "---------------------- excpetion -------------------");
            throw new RuntimeException(ex);
        } finally {
            synchronized (Printer.PrintJob.class) {
                job.printThread = null;
            }
            printer.releaseBatch();
        }
    }
}
