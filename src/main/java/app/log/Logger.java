/*
 * Static logger that drops messages below Min_Log_Level and passes the rest to a printer. Levels
 * run from 1 (verbose) to 4 (error); Min_Log_Level starts at 0, so every level passes unless it is
 * raised.
 */
package app.log;

public class Logger {
   private static int Min_Log_Level;

   private static Logger.LogPrinter printer = new DefaultLogPrinter();

   public static void logVerbose(String tag, String log){
      log(1, tag, log, null);
   }
   
   public static void logDebug(String tag, String log){
      log(2, tag, log, null);
   }
   
   public static void logWarn(String tag, String log){
      log(3, tag, log, null);
   }
   
   public static void logError(String tag, String log){
      log(4, tag, log, null);
   }
   
   private static void log(int level, String tag, String log, Throwable tr){
      if (level < Min_Log_Level){
         return;
      }
      printer.print(level, tag, log, tr);
   }
   
   public interface LogPrinter{
      
      public void print(int level, String tag, String log, Throwable tr);
   }
}
