package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.control.fragment.main.OrderConsumptionFragmentV3;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordDetailData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Hand-over through MainActivity: the manager hands the shift over with the cash counted, and the
 * shift's record closes with the day's takings, which its printed report shows; the shift's order
 * consumption lists the orders taken in it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class HandOverTest {
    private final PadSession pad = new PadSession();

    @Before
    public void setUp() throws Exception {
        pad.start();
        pad.activate();
        pad.logIn();
    }

    @After
    public void tearDown() throws Exception {
        pad.stop();
    }

    @Test
    public void theShiftIsHandedOverWithItsTakings() throws Exception {
        pad.openTable("A1", 1);
        pad.orderDish("A1", "热菜", "麻婆豆腐", 1);
        pad.payInCash("A1");
        long recordId = pad.app().getCurrentWorkRecord().get_id();

        pad.click(R.id.rb_hand_over);
        pad.waitForChild(HandOverFragmentV3.class);
        pad.type(R.id.hand_in_amount_input, "122");
        pad.click(R.id.hand_over_button);
        pad.waitFor("the hand-over", () -> pad.app().getWorkRecordDao().findDataById(recordId).getHandoverStatus() == 2);

        WorkRecordData record = pad.app().getWorkRecordDao().findDataById(recordId);
        assertEquals("122.00", record.getHandInAmount());
        assertEquals("店长", record.getHandoverUsername());
        // The shift's statistics are kept with it, the first for all modules together.
        WorkRecordDetailData all = pad.app().getWorkRecordDetailDao().findDatasByWorkRecordId(recordId).get(0);
        assertEquals("22.00", all.getOrderAmount());
        // The printed report shows the same figures.
        assertTrue(pad.printed("daily_statement", String.valueOf(recordId)).contains("营业额:22.00"));
    }

    /**
     * A WeChat takeout order made online and taken at the pad during the shift is listed in the
     * shift's order consumption by the last digits of its id.
     */
    @Test
    public void anOnlineOrderTakenInTheShiftIsListedInItsOrderConsumption() throws Exception {
        pad.app().getFrameUtilSharePreferences().saveDataBoolean("switch_take_out_auto_receive", false);
        // 种子的第二张网上订单是微信外卖单
        pad.onlineOrders().remove(0);
        long orderId = pad.onlineOrderId(0);
        pad.cloud.placeOnlineOrder();
        pad.waitFor("the new-order pop-up", () -> pad.view(R.id.tv_index_info) != null && pad.view(R.id.tv_index_info).isShown());
        pad.click(R.id.btn_confirm);
        pad.waitForChild(TakeOutFragmentV3.class);
        TakeOutFragmentV3 takeOut = (TakeOutFragmentV3) pad.childScreen();
        pad.waitFor("the order", () -> takeOut.selectedOrder != null && takeOut.selectedOrder.get_id() == orderId);
        pad.click(R.id.print_btn);
        pad.waitFor("the taken order", () -> pad.app().getOrderInfoDao().findDataById(orderId).getUserId() != 0);

        pad.click(R.id.rb_hand_over);
        pad.waitForChild(HandOverFragmentV3.class);
        pad.click(R.id.order_consumption_button);
        pad.waitForScreen(OrderConsumptionFragmentV3.class);
        String id = String.valueOf(orderId);
        pad.waitFor("the order in the list", () -> PadSession.shows(pad.view(R.id.rv_order), id.substring(id.length() - 7)));
    }
}
