/*
 * Starts a local socket server on port 9100 that writes whatever it receives to a temp file. Each
 * test then builds the activity, stores one printer, one checkout template and one print setting
 * tying them together, runs the start-up tasks and asks the print controller for a checkout
 * receipt. Each test polls the print cache by printer address for the copy's outcome. It then
 * compares the bytes that arrived, whether at the socket server's file, a USB connection's
 * outgoing data or a printer service's raw data, with one expected byte sequence.
 */
package com.teltazo.cate.cashier_desk.control.printer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;

import com.drasatro.print.printer.BrilezoUSBPrinter4Android;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.startup.StartupLauncher;
import com.teltazo.cate.cashier_desk.model.ApplicationConfig;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.PrintDeviceData;
import com.teltazo.cate.cashier_desk.model.table.PrintSettingData;
import com.teltazo.cate.cashier_desk.model.table.PrintTemplateData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import info.brilezo.baseframework.database.FrameDatabaseHelper;
import standin.StandInPrinter;
import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.ILcdCallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * A checkout receipt goes from the shop's print settings through the print queue to the printer
 * they name: the stand-in printer on 127.0.0.1, a USB printer, or the built-in printer for no
 * address.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintControllerTest {

    private ServerSocket server;
    /**
     * Collects the bytes the socket server receives; it stays empty when nothing connects, which
     * the refused-connection test checks.
     */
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
        // The database opened by startWithCheckoutPrinter is closed here, so each test opens it
        // anew.
        FrameDatabaseHelper.closeDB();
    }

    /**
     * Starts the pad with one printer at this address that prints the checkout receipt.
     */
    private MainApplication startWithCheckoutPrinter(String ip) throws Exception {
        return startWithCheckoutPrinter(ip, ApplicationConfig.DEVICE_PRINTER_IN_TYPE_IP);
    }

    /**
     * Rows are linked by id: the setting (id 3) names device 1 and template 2 with one print time,
     * so one checkout copy is queued per receipt. All three are written before the start-up tasks
     * run. The launcher's callback counts down the latch, and the assertion fails if that takes
     * more than 30 seconds.
     */
    private MainApplication startWithCheckoutPrinter(String ip, int inType) throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // The database is opened under app id 20001 before any DAO is used.
        app.openDatabase("20001");
        PrintDeviceData printer = new PrintDeviceData();
        printer.set_id(1);
        printer.setName("前台");
        printer.setIp(ip);
        printer.setInType(inType);
        app.getPrintDeviceDao().initOrUpdate(printer);
        PrintTemplateData template = new PrintTemplateData();
        template.set_id(2);
        template.setTypeName("checkout");
        // The template prints two rows: the table name alone, then the literal 实收: followed by the
        // paid amount; receipt() spells out the bytes these rows become.
        template.setStyleXML("<t id=\"b\"><b><r a=\"c\"><c f=\"2\" n=\"tableName\"/></r>"
                + "<r a=\"l\"><c f=\"1\">实收:</c><c n=\"paidAmount\"/></r></b></t>");
        app.getPrintTemplateDao().initOrUpdate(template);
        PrintSettingData setting = new PrintSettingData();
        setting.set_id(3);
        setting.setTypeName("checkout");
        setting.setDeviceId(1);
        setting.setTemplateId(2);
        setting.setPrintTimes(1);
        app.getPrintSettingDao().initOrUpdate(setting);
        CountDownLatch started = new CountDownLatch(1);
        StartupLauncher.launch(app, started::countDown);
        assertTrue(started.await(30, TimeUnit.SECONDS));
        return app;
    }

    private static void printCheckout(MainApplication app) {
        OrderInfoData order = new OrderInfoData();
        order.setTableName("A1");
        OrderTradeData trade = new OrderTradeData();
        trade.set_id(7);
        trade.setTableName("A1");
        trade.setPaidAmount("12.00");
        // Trade 7 for table A1 paid 12.00, so the expected rows read A1 and 实收:12.00.
        app.getPrintController().printCheckout(trade, order, "");
    }

    /**
     * Expected output: each template row's text, GBK-encoded and newline-ended, preceded by its
     * own six-byte group, then a four-byte tail. The USB test also uses its length to size the
     * buffer it reads into.
     */
    private static byte[] receipt() throws Exception {
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        expected.write(new byte[]{0x1B, 0x61, 0x01, 0x1D, 0x21, 0x11});
        expected.write("A1\n".getBytes("GBK"));
        expected.write(new byte[]{0x1B, 0x61, 0x00, 0x1D, 0x21, 0x00});
        expected.write("实收:12.00\n".getBytes("GBK"));
        expected.write(new byte[]{0x1D, 0x56, 0x42, 0x00});
        return expected.toByteArray();
    }

    /**
     * Polls every 50 ms for up to ten seconds until the cache holds a printed copy for this
     * address, then requires exactly one, since the setting asks for a single print.
     */
    private static void waitForPrinted(MainApplication app, String ip) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (app.getPrintCacheDao().findPrintedCountByIp(ip) == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals("the queued copy is marked printed", 1, app.getPrintCacheDao().findPrintedCountByIp(ip));
    }

    @Test
    public void checkoutReceiptReachesThePrinterOfItsPrintSetting() throws Exception {
        MainApplication app = startWithCheckoutPrinter("127.0.0.1");

        printCheckout(app);

        waitForPrinted(app, "127.0.0.1");
        assertArrayEquals(receipt(), Files.readAllBytes(paper.toPath()));
    }

    /**
     * A printer that refuses the connection fails the copy: it stays in the print cache, marked
     * failed.
     */
    @Test
    public void receiptForAPrinterThatRefusesIsMarkedFailed() throws Exception {
        MainApplication app = startWithCheckoutPrinter("127.0.0.2");

        printCheckout(app);

        // Same ten-second poll as waitForPrinted, but on the count of missing copies; the paper
        // file must still be empty afterwards.
        long end = System.currentTimeMillis() + 10000;
        while (app.getPrintCacheDao().findMissingCountByIp("127.0.0.2") == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(1, app.getPrintCacheDao().findMissingCountByIp("127.0.0.2"));
        assertEquals(0, paper.length());
    }

    /**
     * A USB printer plugged into the pad is connected at start; the shop's one USB printer takes
     * its device path, and the receipt goes out on the printer's bulk endpoint.
     */
    @Test
    public void receiptForTheUsbPrinterReachesItsBulkEndpoint() throws Exception {
        String path = "/dev/bus/usb/001/002";
        // One printer-class interface with a single bulk endpoint, inside one configuration, makes
        // up the device the pad is to pick out as a printer.
        UsbInterface printerInterface = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
        printerInterface.setEndpoints(new Parcelable[]{new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, "", 0, 0);
        configuration.setInterfaces(new Parcelable[]{printerInterface});
        UsbDevice device = new UsbDevice.Builder(path, 0x0416, 0x5011, 0, 0, 0, "", "", "1.0",
                new UsbConfiguration[]{configuration}, "", false, false, false, false, false).build(new IUsbSerialReader.Default());
        // The device is registered with permission already granted, before the pad starts, so the
        // start-up connection sees it.
        shadowOf((UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE))
                .addOrUpdateUsbDevice(device, true);
        // The printer row starts with an empty address; start-up writes the device path into it,
        // and the loop below polls for that for up to ten seconds before printing.
        MainApplication app = startWithCheckoutPrinter("", ApplicationConfig.DEVICE_PRINTER_IN_TYPE_USB);
        long end = System.currentTimeMillis() + 10000;
        while (!path.equals(app.getPrintDeviceDao().findDataById(1).getIp()) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }

        printCheckout(app);

        waitForPrinted(app, path);
        byte[] sent = new byte[receipt().length];
        // The printer map is keyed by device path; the connection's outgoing data is read into a
        // buffer exactly as long as the expected receipt.
        shadowOf(BrilezoUSBPrinter4Android.getInstance().getPrinterMap().get(path).connection).readOutgoingData(sent);
        assertArrayEquals(receipt(), sent);
    }

    /**
     * On a Sunmi T2 a printer with no address is the built-in one: the receipt goes to its
     * printer service as raw ESC/POS.
     */
    @Test
    public void receiptForAPrinterWithNoAddressReachesTheBuiltInPrinter() throws Exception {
        // The model is set before start-up so that the pad treats an empty address as the built-in
        // printer.
        ShadowBuild.setModel("T2");
        BuiltInPrinterService service = new BuiltInPrinterService();
        // Binding to this intent yields the in-test service, so whatever the print controller
        // sends through the service interface lands in its paper buffer.
        Intent intent = new Intent("woyou.aidlservice.jiuiv5.IWoyouService").setPackage("woyou.aidlservice.jiuiv5");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("woyou.aidlservice.jiuiv5", "woyou.aidlservice.jiuiv5.IWoyouService"), service);
        MainApplication app = startWithCheckoutPrinter("");
        // Runs pending main-looper work so the service binding completes before the receipt is
        // printed.
        shadowOf(Looper.getMainLooper()).idle();

        printCheckout(app);

        waitForPrinted(app, "");
        assertArrayEquals(receipt(), service.paper.toByteArray());
    }

    /**
     * The built-in printer's service as the device runs it, keeping the raw data it is sent.
     */
    private static class BuiltInPrinterService extends IWoyouService.Stub {
        /**
         * Only sendRAWData keeps what it receives; every other call is accepted and dropped.
         */
        final ByteArrayOutputStream paper = new ByteArrayOutputStream();

        @Override
        public void sendRAWData(byte[] data, ICallback callback) {
            paper.write(data, 0, data.length);
        }

        @Override
        public void setAlignment(int alignment, ICallback callback) {
        }

        @Override
        public void printText(String text, ICallback callback) {
        }

        @Override
        public void lineWrap(int lines, ICallback callback) {
        }

        @Override
        public void printColumnsText(String[] texts, int[] widths, int[] aligns, ICallback callback) {
        }

        @Override
        public void printQRCode(String data, int moduleSize, int errorLevel, ICallback callback) {
        }

        @Override
        public void cutPaper(ICallback callback) {
        }

        @Override
        public void openDrawer(ICallback callback) {
        }

        @Override
        public void sendLCDCommand(int command) {
        }

        @Override
        public void sendLCDString(String string, ILcdCallback callback) {
        }

        @Override
        public void sendLCDBitmap(Bitmap bitmap, ILcdCallback callback) {
        }
    }
}
