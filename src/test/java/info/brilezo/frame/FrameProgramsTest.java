/*
 * Runs the bank-card program's main method with System.out captured and compares what it printed,
 * then checks a number with the string utility. A second test gives the singleton exception
 * handler a listener that intercepts only ArithmeticException and collects the reports for every
 * other exception. The listener is cleared at the end because the handler is shared by every later
 * user.
 */
package info.brilezo.frame;

import info.brilezo.frame.excetion.BrilezoExceptionHandler;
import info.brilezo.frame.excetion.BrilezoExceptionListener;
import info.brilezo.frame.utils.BrilezoUtilsString;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The small programs of the frame package: the bank-card check and the exception handler.
 */
public class FrameProgramsTest {

    @Test
    public void bankCardCheckAcceptsOnlyLuhnValidCardNumbers() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The capture stream writes UTF-8 with auto-flush, so the Chinese prompt can be decoded
        // the same way and compared.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            LuhmTest.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Line endings are normalised, so the comparison also holds where println writes "\r\n".
        assertEquals("请输入银行卡号：\n银行卡合法！\n", printed.toString("UTF-8").replace("\r\n", "\n"));

        assertFalse(BrilezoUtilsString.isBankCard("6228480119913259476"));
    }

    @Test
    public void exceptionHandlerReportsUnlessTheListenerIntercepts() {
        List<HashMap<String, String>> reports = new ArrayList<>();
        BrilezoExceptionHandler handler = BrilezoExceptionHandler.getInstance();
        handler.setExceptionListener(new BrilezoExceptionListener() {
            @Override
            public void doWithException(HashMap<String, String> deviceInformation) {
                reports.add(new HashMap<>(deviceInformation));
            }

            @Override
            public boolean interceptException(Thread thread, Throwable ex) {
                // Returning true stops the handler from reporting, so ArithmeticException is
                // swallowed.
                return ex instanceof ArithmeticException;
            }
        });

        handler.uncaughtException(Thread.currentThread(), new ArithmeticException("/ by zero"));
        assertTrue(reports.isEmpty());

        // Here the listener declines, so the handler builds one report map: the cause chain under
        // "exception", plus "buildVersion" and "buildData" text drawn from the system properties.
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("outer", new RuntimeException("inner")));
        assertEquals(1, reports.size());
        assertTrue(reports.get(0).get("exception").contains("IllegalStateException: outer"));
        assertTrue(reports.get(0).get("exception").contains("RuntimeException: inner"));
        assertTrue(reports.get(0).get("buildVersion").contains("java.version"));
        assertTrue(reports.get(0).get("buildData").contains("os.name"));
        // The handler is a singleton, so its listener is reset to keep it out of later tests.
        handler.setExceptionListener(null);
    }
}
