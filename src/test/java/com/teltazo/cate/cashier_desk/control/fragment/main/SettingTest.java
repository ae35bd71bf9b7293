/*
 * Drives the setting module through a PadSession and checks that each screen writes what it sets,
 * either to the product and print cache DAOs or to shared preference keys. logIn starts the shop
 * with optional setting overrides, activates it and logs in, limiting the menu to eat-in and
 * setting. openSettings then enters the setting module. The print cache test also opens a
 * ServerSocket on PRINTER's port 9100 so that a receipt missed earlier can be printed again into a
 * temp file.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.support.v4.app.Fragment;
import android.util.Base64;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.control.fragment.child.SettingFragmentV3;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.table.PrintCacheData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;

import info.brilezo.frame.utils.BrilezoUtilsDateTime;
import standin.StandInPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Settings through MainActivity: the setting module opens its screens, and each saves what it
 * sets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class SettingTest {
    /**
     * The seeded shop's receipt printer, on this machine.
     */
    private static final String PRINTER = "127.0.0.2";
    /**
     * One session per test method, stopped in tearDown.
     */
    private final PadSession pad = new PadSession();

    @After
    public void tearDown() throws Exception {
        pad.stop();
    }

    /**
     * Opens the shop, with these changes to its setting, on the main screen.
     */
    private void logIn(Object... shopSetting) throws Exception {
        // The varargs are passed straight to startShop as setting overrides, for example
        // onlineMethod then 2. An empty call starts the seeded shop unchanged.
        pad.startShop(shopSetting);
        pad.activate();
        pad.useMenu("eatIn", "setting");
        pad.logIn();
    }

    private void openSettings() throws Exception {
        pad.openModule("setting");
        pad.waitForChild(SettingFragmentV3.class);
    }

    @Test
    public void productManageSetsStatusDiscountCouponAndResets() throws Exception {
        logIn();
        openSettings();
        pad.click(R.id.ib_setting_product_manage);
        pad.waitForScreen(ManageFragmentV3.class);
        pad.clickRow(R.id.rv_category, "热菜");
        pad.clickRow(R.id.rv_product, "麻婆豆腐");
        pad.click(R.id.btn_manage_status);
        pad.click(R.id.btn_manage_status_sellout);
        pad.click(R.id.btn_confirm);
        // Status 2 is what sold out stores. The reset at the end brings it back to 1.
        assertEquals(2, pad.app().getProductDao().findDataByName("麻婆豆腐").getStatus());

        pad.clickRow(R.id.rv_product, "宫保鸡丁");
        pad.click(R.id.btn_manage_discount);
        pad.type(R.id.et_manage_cash_discount_input, "80");
        pad.click(R.id.btn_confirm);

        pad.clickRow(R.id.rv_product, "宫保鸡丁");
        pad.click(R.id.btn_manage_coupon);
        pad.type(R.id.et_manage_cash_discount_input, "5");
        pad.click(R.id.btn_confirm);

        ProductData chicken = pad.app().getProductDao().findDataByName("宫保鸡丁");
        // A typed discount of 80 is stored as the fraction 0.80, while a typed coupon of 5 is
        // stored as the amount 5.00.
        assertEquals("0.80", chicken.getBaseDiscount());
        assertEquals("5.00", chicken.getBaseCoupon());

        // The sold-out dish is found under 售罄/下架 and reset to sale after the confirmation.
        pad.clickRow(R.id.rv_category, "售罄/下架");
        pad.clickRow(R.id.rv_product, "麻婆豆腐");
        pad.click(R.id.btn_manage_reset);
        pad.click(R.id.btn_confirm);
        assertEquals(1, pad.app().getProductDao().findDataByName("麻婆豆腐").getStatus());
    }

    /**
     * A label for the chosen dish goes to the shop's label printer with the production date and
     * shelf life typed in.
     */
    @Test
    public void productManagePrintsTheLabelsOfTheChosenDish() throws Exception {
        logIn();
        openSettings();
        pad.click(R.id.ib_setting_product_manage);
        pad.waitForScreen(ManageFragmentV3.class);
        pad.clickRow(R.id.rv_category, "热菜");
        pad.clickRow(R.id.rv_product, "宫保鸡丁");
        pad.click(R.id.btn_manage_label_print);
        pad.type(R.id.et_shelf_life, "3天");
        pad.click(R.id.btn_confirm);
        // Presses confirm on every DialogConfirm among the activity's fragments. This answers the
        // confirmation raised after the label dialog's own confirm.
        for (Fragment fragment : pad.activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogConfirm) {
                ((DialogConfirm) fragment).getDialog().findViewById(R.id.btn_confirm).performClick();
            }
        }
        // The label is cached under type product_label with the dish's id 601 as key, and is
        // polled because printing is asynchronous.
        pad.waitFor("the label", () -> pad.app().getPrintCacheDao().findDataByTypeNameKey("product_label", "601") != null);

        PrintCacheData label = pad.app().getPrintCacheDao().findDataByTypeNameKey("product_label", "601");
        assertEquals("127.0.0.3", label.getIp());
        // The cached content is Base64 without line wraps over GBK bytes. Decoding both ways gives
        // the printed text, with today's date in yyyy-MM-dd.
        String text = new String(Base64.decode(label.getContent(), Base64.NO_WRAP), "GBK");
        assertTrue(text, text.contains("宫保鸡丁") && text.contains("保质期:3天")
                && text.contains("生产日期:" + BrilezoUtilsDateTime.getCurrentDate("yyyy-MM-dd")));
    }

    /**
     * The receipt of a bill paid while the shop's printer was off shows as missed on the printer
     * list, and the print cache prints it again once the printer is back.
     */
    @Test
    public void aMissedReceiptIsPrintedAgainFromThePrintCache() throws Exception {
        logIn();
        pad.openTable("A1", 2);
        pad.orderDish("A1", "热菜", "麻婆豆腐", 1);
        long tradeId = pad.payInCash("A1");
        // No socket is bound at PRINTER while paying, so the receipt is cached as missing there.
        pad.waitFor("the missed receipt", () -> pad.app().getPrintCacheDao().findMissingCountByIp(PRINTER) == 1);

        openSettings();
        pad.click(R.id.ib_setting_print);
        pad.waitForScreen(PrintSettingFragmentV3.class);
        pad.waitFor("the printer", () -> ((PrintSettingFragmentV3) pad.screen()).rvPrintSetting.getChildCount() == 2);
        // The summary counts two printers, none normal, none out of paper and two offline, since
        // nothing listened on either printer address when the list loaded.
        assertEquals("打印机2台（正常0台，缺纸0台，脱机2台）", ((PrintSettingFragmentV3) pad.screen()).tvPrintSetting.getText().toString());

        File paper = File.createTempFile("paper", ".bin");
        try (ServerSocket printer = new ServerSocket(9100, 50, InetAddress.getByName(PRINTER))) {
            new Thread(() -> StandInPrinter.serve(printer, paper)).start();
            pad.click(R.id.btn_manage_label_print);
            pad.waitForScreen(PrintCacheFragmentV3.class);
            pad.waitFor("the cached receipt", () -> ((PrintCacheFragmentV3) pad.screen()).rvSettingPrintCache.getChildCount() == 1);
            // Every cached row is selected before reprinting; here that is the single missed
            // receipt.
            pad.click(R.id.cb_all_cache);
            pad.click(R.id.btn_againPrint);
            pad.waitFor("the receipt on paper", () -> paper.length() > 0);
        } finally {
            paper.delete();
        }
        assertEquals(1, pad.app().getPrintCacheDao().findPrintedCountByIp(PRINTER));
        // The printed cache entry is keyed by the trade id that payInCash returned.
        assertEquals(String.valueOf(tradeId), pad.app().getPrintCacheDao().findPrintedCacheListByIp(PRINTER).get(0).getKey());
    }

    @Test
    public void takeoutSettingsKeepTheOrderSwitches() throws Exception {
        logIn();
        openSettings();
        pad.click(R.id.ib_setting_takeout);
        pad.waitForScreen(TakeoutSettingFragmentV3.class);
        pad.click(R.id.tb_take_out_un_receive);
        pad.click(R.id.tb_take_out_accept_auto_print);
        pad.click(R.id.tb_take_out_auto_complete);

        // Each of the three switches was clicked once, and all three read false afterwards.
        assertFalse(pad.app().getFrameUtilSharePreferences().getDataBooleanTrue("switch_take_out_auto_receive"));
        assertFalse(pad.app().getFrameUtilSharePreferences().getDataBooleanTrue("switch_take_out_auto_print"));
        assertFalse(pad.app().getFrameUtilSharePreferences().getDataBooleanTrue("switch_take_out_auto_complete"));
    }

    @Test
    public void selfTakeSettingsKeepTheReceiveSwitches() throws Exception {
        logIn();
        openSettings();
        pad.click(R.id.ib_setting_self_take);
        pad.waitForScreen(SelfTakeSettingFragmentV3.class);
        pad.click(R.id.tbg_self_take_wx_un_receive);
        pad.click(R.id.tgb_self_take_not_pay_un_receive);

        assertFalse(pad.app().getFrameUtilSharePreferences().getDataBooleanTrue("switch_self_take_wx_un_receiver"));
        // The two self-take switches are read with opposite getters: after one click each, the
        // WeChat one reads false and the unpaid one reads true.
        assertTrue(pad.app().getFrameUtilSharePreferences().getDataBooleanFalse("switch_self_take_not_pay_un_receiver"));
    }

    /**
     * In a fast-food shop the eat setting is the fast one; the first daily number typed there is
     * kept with its switch.
     */
    @Test
    public void fastSettingsKeepTheFirstDailyNumber() throws Exception {
        // Online method 2 makes the eat setting open FastSettingFragmentV3. Typing 100 and then
        // switching on the daily number keeps both the switch and the number.
        logIn("onlineMethod", 2);
        openSettings();
        pad.click(R.id.ib_setting_eat);
        pad.waitForScreen(FastSettingFragmentV3.class);
        pad.type(R.id.et_first_daily_number, "100");
        pad.click(R.id.tgb_order_daily_number);

        assertTrue(pad.app().getFrameUtilSharePreferences().getDataBooleanFalse("switch_first_daily_number"));
        assertEquals(100, pad.app().getFrameUtilSharePreferences().getDataInt("first_daily_number", 0));
    }

    @Test
    public void newFastSettingsKeepTheFirstDailyNumber() throws Exception {
        // Adding isNewPayEatModel 1 to online method 2 opens NewFastSettingFragmentV3 instead. It
        // keeps the same two keys.
        logIn("onlineMethod", 2, "isNewPayEatModel", 1);
        openSettings();
        pad.click(R.id.ib_setting_eat);
        pad.waitForScreen(NewFastSettingFragmentV3.class);
        pad.type(R.id.et_first_daily_number, "100");
        pad.click(R.id.tgb_order_daily_number);

        assertTrue(pad.app().getFrameUtilSharePreferences().getDataBooleanFalse("switch_first_daily_number"));
        assertEquals(100, pad.app().getFrameUtilSharePreferences().getDataInt("first_daily_number", 0));
    }
}
