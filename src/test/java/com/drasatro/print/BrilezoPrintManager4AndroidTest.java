package com.drasatro.print;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.drasatro.print.core.BrilezoPrintWorker;
import com.drasatro.print.core.MXLabelConfig;
import com.drasatro.print.data.BrilezoPrintData;
import com.drasatro.print.translator.BrilezoPosTranslatorAndroid;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.StandInPrinter;

/**
 * A receipt goes through the print manager's queue to a network printer: the stand-in printer on
 * this machine's port 9100.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrilezoPrintManager4AndroidTest {

    private ServerSocket server;
    private File paper;

    @Before
    public void startPrinter() throws Exception {
        paper = File.createTempFile("paper", ".bin");
        server = new ServerSocket(9100, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> StandInPrinter.serve(server, paper)).start();
    }

    @After
    public void stopPrinter() throws Exception {
        server.close();
        paper.delete();
    }

    /** Queues one job and returns the outcome that the manager reports for it. */
    private boolean printQueued(String printer, BrilezoPosTranslatorAndroid receipt) throws Exception {
        ArrayDeque<BrilezoPrintData> queue = new ArrayDeque<>();
        queue.add(new BrilezoPrintData(receipt, "order-1"));
        boolean[] result = new boolean[1];
        CountDownLatch done = new CountDownLatch(1);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BrilezoPrintManager4Android manager = BrilezoPrintManager4Android.setInstance(new BrilezoPrintWorker() {
            @Override
            public synchronized BrilezoPrintData nextPrintCacheData(String p) {
                return queue.poll();
            }

            @Override
            public boolean printData(String p, BrilezoPrintData data) {
                return BrilezoPrintManager4Android.getInstance().printData(p, data.getTranslator());
            }

            @Override
            public void onPrintResult(boolean ok, Object attachment) {
                assertEquals("order-1", attachment);
                result[0] = ok;
                done.countDown();
            }
        }, activity);
        manager.open(Collections.singletonList(printer));
        manager.startPrint(printer);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result[0];
    }

    @Test
    public void receiptArrivesAsEscPos() throws Exception {
        BrilezoPosTranslatorAndroid receipt = new BrilezoPosTranslatorAndroid();
        receipt.setCenter();
        receipt.setFont(2);
        receipt.addStringLn("c", -1, "Receipt");
        receipt.setLeft();
        receipt.setFont(1);
        receipt.addString("l", 10, "Tea");
        receipt.addStringLn("r", 6, "12.00");
        receipt.printTimes(1);
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        expected.write(new byte[]{0x1B, 0x61, 0x01, 0x1D, 0x21, 0x11});
        expected.write("Receipt\n".getBytes("GBK"));
        expected.write(new byte[]{0x1B, 0x61, 0x00, 0x1D, 0x21, 0x00});
        expected.write("Tea        12.00\n".getBytes("GBK"));
        expected.write(new byte[]{0x1D, 0x56, 0x42, 0x00});

        assertTrue(printQueued("127.0.0.1", receipt));

        assertArrayEquals(expected.toByteArray(), readPaper(expected.size()));
        assertEquals("the manager clears the job's translator", 0, receipt.getResult().length);
    }

    /** What the printer got, once it holds at least size bytes or five seconds have passed. */
    private byte[] readPaper(int size) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (paper.length() < size && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        return Files.readAllBytes(paper.toPath());
    }

    @Test
    public void labelPaperSettingsReachThePrinter() throws Exception {
        MXLabelConfig config = MXLabelConfig.createConfig();
        config.setReferenceX(8);

        BrilezoPrintManager4Android.loadConfig(config, "127.0.0.1");

        String expected = "SIZE 40 mm,30 mm \nGAP 2 mm,0 mm \nDIRECTION 0 \nREFERENCE 8,0 \n";
        assertEquals(expected, new String(readPaper(expected.length()), "GBK"));
    }

    @Test
    public void printerThatRefusesFailsTheJob() throws Exception {
        BrilezoPosTranslatorAndroid receipt = new BrilezoPosTranslatorAndroid();
        receipt.addStringLn("l", -1, "lost");

        assertFalse(printQueued("127.0.0.2", receipt));
        assertEquals(0, paper.length());
    }
}
