/*
 * Drives the setting screens' dialogs through a PadSession and checks each result in three places:
 * bytes received on a local socket or file, rows in the DAOs, and shared preference keys. Network
 * printers are met by a ServerSocket on port 9100 of a loopback address, served on its own thread
 * by StandInPrinter into a temp file that the test then reads back. Most tests first log into the
 * setting module with logInToSettings. The USB test builds its device by hand and edits the seed
 * before activation instead.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drasatro.print.core.MXLabelConfig;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.control.fragment.child.SettingFragmentV3;
import com.teltazo.cate.cashier_desk.model.table.PrintDeviceData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.StandInPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dialogs of the setting screens through MainActivity: the printer list's test page, label
 * margins and USB printer, the print cache's printer and table filters, the product limits, the
 * customer display's serial port and the skin.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class SettingDialogsTest {
    /**
     * A fresh session per test method; tearDown stops it even when the test fails.
     */
    private final PadSession pad = new PadSession();

    @After
    public void tearDown() throws Exception {
        pad.stop();
    }

    /**
     * Order matters: the shop starts, is activated, its menu is limited to eat-in and setting, and
     * only then is the user logged in and the setting module opened.
     */
    private void logInToSettings() throws Exception {
        pad.startShop();
        pad.activate();
        pad.useMenu("eatIn", "setting");
        pad.logIn();
        pad.openModule("setting");
        pad.waitForChild(SettingFragmentV3.class);
    }

    private PrintSettingFragmentV3 openPrintSettings() throws Exception {
        logInToSettings();
        pad.click(R.id.ib_setting_print);
        pad.waitForScreen(PrintSettingFragmentV3.class);
        PrintSettingFragmentV3 screen = (PrintSettingFragmentV3) pad.screen();
        // The seeded shop has two printers, a receipt printer shown as 前台 and a label printer
        // shown as 标签机, so the list is ready once both rows are laid out.
        pad.waitFor("the printers", () -> screen.rvPrintSetting.getChildCount() == 2);
        return screen;
    }

    /**
     * Returns the first laid-out child whose views show the text. RecyclerView only holds attached
     * rows, so a row scrolled out of view is not found and the method throws.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (PadSession.shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row showing " + text);
    }

    /**
     * Reads the whole file and decodes it in the given charset. The test page is read as UTF-8,
     * the label header as GBK and the display output as US-ASCII.
     */
    private static String paper(File file, String charset) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), Charset.forName(charset));
    }

    @Test
    public void aPrinterTestPagePrintsItsName() throws Exception {
        PrintSettingFragmentV3 screen = openPrintSettings();
        File paper = File.createTempFile("paper", ".bin");
        try (ServerSocket printer = new ServerSocket(9100, 50, InetAddress.getByName("127.0.0.2"))) {
            new Thread(() -> StandInPrinter.serve(printer, paper)).start();
            row(screen.rvPrintSetting, "前台").findViewById(R.id.btn_test).performClick();
            // The file is polled because the printer thread writes it while the app prints in the
            // background.
            pad.waitFor("the test page", () -> paper(paper, "UTF-8").contains("前台"));
        } finally {
            paper.delete();
        }
    }

    /**
     * The label printer's margins go to the printer as its label header and are kept with it.
     */
    @Test
    public void labelMarginsAreSentToTheLabelPrinterAndKept() throws Exception {
        PrintSettingFragmentV3 screen = openPrintSettings();
        // Only the label printer's row offers the label button; on the receipt printer's row it is
        // GONE.
        assertEquals(View.GONE, row(screen.rvPrintSetting, "前台").findViewById(R.id.btn_label).getVisibility());
        File paper = File.createTempFile("label", ".bin");
        try (ServerSocket printer = new ServerSocket(9100, 50, InetAddress.getByName("127.0.0.3"))) {
            new Thread(() -> StandInPrinter.serve(printer, paper)).start();
            row(screen.rvPrintSetting, "标签机").findViewById(R.id.btn_label).performClick();
            pad.settle();
            pad.type(R.id.et_paper_width, "50");
            pad.type(R.id.et_paper_heigh, "40");
            // The reverse radio button is what turns into DIRECTION 1 in the header and in the
            // saved config.
            pad.click(R.id.rb_print_reverse);
            pad.type(R.id.et_width_margin, "8");
            pad.click(R.id.btn_dialog_confirm);
            // Printer 302 is the label printer; its label config is non-empty only after the
            // dialog has saved. The file is read only after that point.
            pad.waitFor("the saved margins", () -> !pad.app().getPrintDeviceDao().findDataById(302).getLabelConfig().isEmpty());
            String header = paper(paper, "GBK");
            // Traced from the typed values: width 50 and height 40 give SIZE 50 mm,40 mm, and
            // width margin 8 with no height margin gives REFERENCE 8,0. GAP 2 mm is not typed
            // here.
            assertTrue(header, header.contains("SIZE 50 mm,40 mm") && header.contains("GAP 2 mm")
                    && header.contains("DIRECTION 1") && header.contains("REFERENCE 8,0"));
        } finally {
            paper.delete();
        }
        // The kept config is JSON parsed back into MXLabelConfig, checking that the typed width 50
        // and the reverse direction 1 survive.
        MXLabelConfig saved = JSON.parseObject(pad.app().getPrintDeviceDao().findDataById(302).getLabelConfig(), MXLabelConfig.class);
        assertEquals(50, saved.getWidth());
        assertEquals(1, saved.getDirection());
    }

    /**
     * A USB printer plugged into the pad, with a bulk out endpoint on its printer interface.
     */
    private static UsbDevice usbPrinter(String path) {
        // Endpoint address 0x01 with a bulk transfer type and a 64-byte maximum packet, the one
        // endpoint of the printer-class interface below.
        UsbEndpoint out = new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbInterface printer = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
        printer.setEndpoints(new Parcelable[]{out});
        UsbConfiguration configuration = new UsbConfiguration(1, "printer", 0, 50);
        configuration.setInterfaces(new Parcelable[]{printer});
        // Vendor 0x1234 and product 0x5678 reappear in decimal in the kept USB path, as 4660 and
        // 22136.
        return new UsbDevice.Builder(path, 0x1234, 0x5678, 0, 0, 0, "maker", "printer", "1.0",
                new UsbConfiguration[]{configuration}, "1", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "1";
                    }
                });
    }

    /**
     * The shop's USB printer is pointed at the plugged printer chosen from the list; the choice is
     * kept for the next start.
     */
    @Test
    public void theUsbPrinterIsPointedAtThePluggedPrinterChosen() throws Exception {
        pad.startShop();
        // The seed is edited after startShop but before activate, so the activated shop has a
        // third printer 303 with printType 1 and inType 2.
        pad.seed.getJSONArray("shops").getJSONObject(0).getJSONObject("tables").getJSONArray("deviceList")
                .add(JSON.parseObject("{\"_id\": 303, \"name\": \"USB机\", \"printType\": 1, \"inType\": 2}"));
        pad.activate();
        pad.useMenu("eatIn", "setting");
        pad.logIn();
        UsbDevice device = usbPrinter("/dev/bus/usb/001/002");
        // The device is registered with permission granted before the setting module opens, so it
        // is already plugged in when the printer picker lists devices.
        shadowOf((UsbManager) pad.activity.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
        pad.openModule("setting");
        pad.waitForChild(SettingFragmentV3.class);
        pad.click(R.id.ib_setting_print);
        pad.waitForScreen(PrintSettingFragmentV3.class);
        PrintSettingFragmentV3 screen = (PrintSettingFragmentV3) pad.screen();
        // Three rows: the two seeded printers plus USB机.
        pad.waitFor("the printers", () -> screen.rvPrintSetting.getChildCount() == 3);

        row(screen.rvPrintSetting, "USB机").performClick();
        pad.settle();
        pad.clickRow(R.id.rv_printers, device.getDeviceName());
        pad.click(R.id.button_confirm);
        // The kept value joins the printer id and the device's vendor, product and device ids with
        // commas, for example 303,4660,22136 followed by the device id.
        String path = "303," + device.getVendorId() + "," + device.getProductId() + "," + device.getDeviceId();
        pad.waitFor("the kept path", () -> path.equals(pad.app().getFrameUtilSharePreferences().getDataString("usb_path_setting", "")));
        PrintDeviceData usb = pad.app().getPrintDeviceDao().findDataById(303);
        // The chosen device's name, its /dev/bus/usb path, is stored in the printer's ip column.
        assertEquals(device.getDeviceName(), usb.getIp());
    }

    /**
     * A paid table's receipt is found in the print cache under its printer and table, and not
     * under another table.
     */
    @Test
    public void thePrintCacheIsFilteredByTheChosenPrinterAndTable() throws Exception {
        logInToSettings();
        pad.openModule("eatIn");
        pad.openTable("A1", 2);
        pad.orderDish("A1", "热菜", "麻婆豆腐", 1);
        pad.payInCash("A1");
        pad.waitFor("the cached receipt", () -> pad.app().getPrintCacheDao().findMissingCountByIp("127.0.0.2") == 1);

        pad.openModule("setting");
        pad.waitForChild(SettingFragmentV3.class);
        pad.click(R.id.ib_setting_print);
        pad.waitForScreen(PrintSettingFragmentV3.class);
        pad.click(R.id.btn_manage_label_print);
        pad.waitForScreen(PrintCacheFragmentV3.class);
        PrintCacheFragmentV3 cache = (PrintCacheFragmentV3) pad.screen();
        pad.waitFor("the cached receipt", () -> cache.rvSettingPrintCache.getChildCount() == 1);

        pad.click(R.id.btn_selectTable);
        pad.clickRow(R.id.rv_floor, "包间");
        pad.clickRow(R.id.rv_table, "B1");
        pad.click(R.id.btn_confirm);
        assertEquals("B1", cache.tvCurTable.getText().toString());
        pad.click(R.id.btn_query);
        // The cached receipt belongs to A1, so filtering by B1 of the 包间 floor leaves the list
        // empty.
        pad.waitFor("no receipt of B1", () -> cache.rvSettingPrintCache.getChildCount() == 0);

        pad.click(R.id.btn_selectTable);
        pad.clickRow(R.id.rv_table, "A1");
        pad.click(R.id.btn_confirm);
        pad.click(R.id.btn_selectPrinter);
        pad.clickRow(R.id.rv_printer, "前台");
        pad.click(R.id.btn_confirm);
        assertEquals("前台", cache.tvCurPrinter.getText().toString());
        // Choosing one printer clears the all-printers box, so the query filters by 前台 and table
        // A1 together.
        assertFalse(cache.cbAllPrinter.isChecked());
        pad.click(R.id.btn_query);
        pad.waitFor("the receipt of A1", () -> cache.rvSettingPrintCache.getChildCount() == 1);
    }

    /**
     * The product manage dialogs keep to the shop's limits: a coupon above its maximum is brought
     * back to it before it is saved, and a discount below its minimum is refused.
     */
    @Test
    public void couponAndDiscountKeepToTheShopsLimits() throws Exception {
        logInToSettings();
        pad.click(R.id.ib_setting_product_manage);
        pad.waitForScreen(ManageFragmentV3.class);
        ProductData before = pad.app().getProductDao().findDataByName("宫保鸡丁");
        pad.clickRow(R.id.rv_category, "热菜");
        pad.clickRow(R.id.rv_product, "宫保鸡丁");
        pad.click(R.id.btn_manage_coupon);
        // 15 is above the shop's coupon limit. The first confirm only rewrites the field to 10.00
        // and saves nothing, and a second confirm saves the clamped value.
        pad.type(R.id.et_manage_cash_discount_input, "15");
        pad.click(R.id.btn_confirm);
        assertEquals("10.00", ((TextView) pad.view(R.id.et_manage_cash_discount_input)).getText().toString());
        assertEquals(before.getBaseCoupon(), pad.app().getProductDao().findDataByName("宫保鸡丁").getBaseCoupon());
        pad.click(R.id.btn_confirm);
        assertEquals("10.00", pad.app().getProductDao().findDataByName("宫保鸡丁").getBaseCoupon());

        pad.clickRow(R.id.rv_product, "宫保鸡丁");
        pad.click(R.id.btn_manage_discount);
        pad.type(R.id.et_manage_cash_discount_input, "40");
        pad.click(R.id.btn_confirm);
        // A discount of 40 is below the shop's minimum. Confirming leaves the stored discount as
        // it was before the dialog opened.
        assertEquals(before.getBaseDiscount(), pad.app().getProductDao().findDataByName("宫保鸡丁").getBaseDiscount());
    }

    /**
     * The port chosen for the customer display is kept, and testing it opens it and shows the
     * test number there.
     */
    @Test
    public void theCustomerDisplayPortIsKeptAndShowsTheTestNumber() throws Exception {
        Path dev = Files.createTempDirectory("dev");
        Path port = Files.createFile(dev.resolve("ttyS9"));
        // The property points the serial port listing at the temp directory, so its file ttyS9 is
        // offered as a port. It must be set before the setting screens load.
        System.setProperty("android_serialport_api.dev", dev.toString());
        try {
            logInToSettings();
            pad.click(R.id.ib_setting_eat);
            pad.waitForScreen(EatSettingFragmentV3.class);
            pad.click(R.id.btn_select_serial_port);
            pad.clickRow(R.id.rv_serial_port, port.toString());
            pad.click(R.id.btn_serial_port_test);
            // The path is kept as soon as the test button is pressed, before anything reaches the
            // port.
            assertEquals(port.toString(), pad.app().getFrameUtilSharePreferences().getDataString("serial_port_path", ""));
            // Output is written into the plain file standing for the port, so the expected digits
            // can be read back from it.
            pad.waitFor("the test number on the display", () -> paper(port.toFile(), "US-ASCII").contains("66666666"));
        } finally {
            // Cleanup order matters: the property is cleared for later tests, then the file is
            // deleted before its directory, because Files.delete fails on a non-empty directory.
            System.clearProperty("android_serialport_api.dev");
            Files.delete(port);
            Files.delete(dev);
        }
    }

    @Test
    public void theChosenSkinIsKept() throws Exception {
        logInToSettings();
        pad.click(R.id.ib_change_skin);
        // The skin chooser is a PopupWindow, not a dialog view, so its list is reached through the
        // latest popup shown on the application.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView skins = window.getContentView().findViewById(R.id.rv_skin);
        skins.getChildAt(2).performClick();
        pad.settle();
        // The index of the clicked row is what is kept: the third row, index 2, is stored as
        // choose_skin 2, and the popup closes after the choice.
        assertEquals(2, pad.app().getFrameUtilSharePreferences().getDataInt("choose_skin", 0));
        assertFalse(window.isShowing());
    }
}
