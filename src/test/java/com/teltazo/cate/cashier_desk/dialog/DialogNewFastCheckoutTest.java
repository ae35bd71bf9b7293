/*
 * Drives the fast-food checkout through the main activity, with each test on its own database. The
 * first test keys in 100 cash for an 88.00 dish, confirms, and polls the database until the order
 * has a trade id. The second reuses one checkout for two prepaid orders: it backs out of closing
 * the first, confirms closing the second, and expects exactly one refund row. Dialogs are found by
 * scanning the fragment manager's fragments.
 */
package com.teltazo.cate.cashier_desk.dialog;

import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogCheckoutConfirm;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogNewFastCheckout;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderRefundData;
import com.teltazo.cate.cashier_desk.model.table.PaidInfoData;
import com.teltazo.cate.cashier_desk.model.table.PayModelData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchSettingData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fast-food checkout takes a cash amount from its keypad, shows the change, and settles the
 * order once the cashier confirms the totals.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class DialogNewFastCheckoutTest {

    /** Clicks the keypad key that shows the given text. */
    private static boolean press(View view, String key) {
        // This is a depth-first search that clicks the first clickable TextView whose text equals
        // the key. The boolean result stops the recursion once a child has handled the press, so
        // each call clicks at most one view. It returns false if nothing matched, and the test
        // ignores that result.
        if (view instanceof TextView && key.contentEquals(((TextView) view).getText()) && view.isClickable()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (press(group.getChildAt(i), key)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void takesCashComputesTheChangeAndSettles() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        MainApplication app = activity.getMainApplication();
        // The two tests open databases with different names, so the orders and refunds of one
        // never appear in the other.
        app.openDatabase("20001");
        SubbranchSettingData setting = new SubbranchSettingData();
        setting.setAccuracyType("00");
        setting.setOnlineMethod(2);
        setting.setIsNewPayEatModel(1);
        app.setSubbranchSetting(setting);
        app.createPrintController();
        StaffAccountData staff = new StaffAccountData();
        staff.setAccount("cashier");
        staff.setPermissionList("eat_checkout");
        app.setLoginStaff(staff);
        app.setCurrentWorkRecord(new WorkRecordData());
        PayModelData cash = new PayModelData();
        cash.setPayType("cash");
        cash.setPayName("现金");
        app.getPayModels().add(cash);

        OrderInfoData order = app.getOrderController().createEatInOrder();
        OrderDetailData dish = new OrderDetailData();
        dish.setProductName("牛肉面");
        dish.setBasePrice("88.00");
        dish.setCount(1);
        ArrayList<OrderDetailData> dishes = new ArrayList<>();
        dishes.add(dish);
        // The fast-food screen stores the order, then hands it to the checkout.
        app.getOrderController().attachStaffAndPrint(order, true, dishes, staff, false);
        // Adding the dishes to the order itself gives the checkout the amount due: one dish at
        // 88.00.
        order.getOrderDetailDatas().addAll(dishes);

        FragmentManager manager = activity.getSupportFragmentManager();
        DialogNewFastCheckout checkout = new DialogNewFastCheckout();
        checkout.showDialog(manager, order);
        manager.executePendingTransactions();
        View root = checkout.getDialog().getWindow().getDecorView();
        View keyboard = root.findViewById(R.id.keyboard);
        // Keying 1, 0, 0 enters 100; with 88.00 due, the change is 100 − 88 = 12.00.
        press(keyboard, "1");
        press(keyboard, "0");
        press(keyboard, "0");
        assertEquals("找零：￥12.00", ((TextView) root.findViewById(R.id.tv_change_amount)).getText().toString());

        press(keyboard, "结账");
        manager.executePendingTransactions();
        DialogCheckoutConfirm confirm = null;
        // Keeps the last DialogCheckoutConfirm in the manager's list; stays null if none was
        // attached.
        for (android.support.v4.app.Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DialogCheckoutConfirm) {
                confirm = (DialogCheckoutConfirm) fragment;
            }
        }
        assertNotNull(confirm);
        View totals = confirm.getDialog().getWindow().getDecorView();
        assertEquals("应付金额：￥88.00", ((TextView) totals.findViewById(R.id.tv_should_amount)).getText().toString());
        assertEquals("收款金额：￥100.00", ((TextView) totals.findViewById(R.id.tv_receive_amount)).getText().toString());
        assertEquals("找零金额：￥12.00", ((TextView) totals.findViewById(R.id.tv_change_amount)).getText().toString());
        totals.findViewById(R.id.btn_confirm).performClick();

        // The order is settled on the application's worker thread.
        long tradeId = 0;
        // Polls up to 50 times at 100 ms, about five seconds, because the trade id is written off
        // the main thread. Idling the main looper lets callbacks posted back from that work run.
        // If the id is still 0 at the end, the assertion fails.
        for (int i = 0; i < 50 && tradeId == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            tradeId = app.getOrderInfoDao().findDataById(order.get_id()).getTradeId();
        }
        assertNotEquals(0, tradeId);
    }

    @Test
    public void closingAPartlyPaidOrderRefundsThatOrdersPayment() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        MainApplication app = activity.getMainApplication();
        app.openDatabase("20002");
        SubbranchSettingData setting = new SubbranchSettingData();
        setting.setAccuracyType("00");
        app.setSubbranchSetting(setting);
        app.setLoginStaff(new StaffAccountData());
        app.setCurrentWorkRecord(new WorkRecordData());
        PayModelData cash = new PayModelData();
        cash.setPayType("cash");
        app.getPayModels().add(cash);

        FragmentManager manager = activity.getSupportFragmentManager();
        DialogNewFastCheckout checkout = new DialogNewFastCheckout();
        // The fast-food screen reuses one checkout for every order.
        for (long tradeId = 1; tradeId <= 2; tradeId++) {
            OrderInfoData order = app.getOrderController().createEatInOrder();
            PaidInfoData paid = new PaidInfoData();
            paid.setPaidTradeId(tradeId);
            // The paid amount is tradeId × 10: order 1 carries 10 and order 2 carries 20. The
            // expected refund fee of 20.00 therefore identifies order 2's payment.
            paid.setWxPaidAmount(new BigDecimal(tradeId * 10));
            order.setPaidInfo(paid);
            checkout.showDialog(manager, order);
            manager.executePendingTransactions();
            checkout.getDialog().getWindow().getDecorView().findViewById(R.id.tvClose).performClick();
            manager.executePendingTransactions();
            // Runs posted work so the DialogConfirm raised by the close button is attached before
            // the search below.
            shadowOf(Looper.getMainLooper()).idle();
            DialogConfirm confirm = null;
            for (android.support.v4.app.Fragment fragment : manager.getFragments()) {
                if (fragment instanceof DialogConfirm) {
                    confirm = (DialogConfirm) fragment;
                }
            }
            // The first close is called off; the second is confirmed.
            confirm.getDialog().getWindow().getDecorView().findViewById(tradeId == 1 ? R.id.btn_cancel : R.id.btn_confirm).performClick();
            manager.executePendingTransactions();
            // After the first close is called off, the checkout is dismissed here so the same
            // instance can be shown for the next order.
            if (tradeId == 1) {
                checkout.dismiss();
                manager.executePendingTransactions();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // Exactly one row, for trade 2, shows two things. The called-off close recorded no refund,
        // and the confirmed close refunded its own order's 20 rather than order 1's 10.
        ArrayList<OrderRefundData> refunds = app.getOrderRefundDao().getWxRefundDataDuringDuty("");
        assertEquals(1, refunds.size());
        OrderRefundData refund = refunds.get(0);
        assertEquals(2, refund.getTradeId());
        assertEquals("20.00", refund.getRefundFee());
    }
}
