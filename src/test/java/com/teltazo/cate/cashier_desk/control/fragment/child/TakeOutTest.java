package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.control.fragment.main.MainFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.NormalOrderFragment;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * Takeout through MainActivity: a phone order is taken at the counter from the takeout screen,
 * listed there with its customer and paid amount, and cancelled with its refund.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class TakeOutTest {
    private final PadSession pad = new PadSession();

    @Before
    public void setUp() throws Exception {
        pad.start();
        pad.activate();
        pad.useMenu("eatIn", "takeOut", "selfTake");
        pad.logIn();
    }

    @After
    public void tearDown() throws Exception {
        pad.stop();
    }

    @Test
    public void aCounterTakeoutOrderIsListedAndCancelled() throws Exception {
        pad.openModule("takeOut");
        pad.waitForChild(TakeOutFragmentV3.class);
        pad.click(R.id.back_button);
        pad.waitForScreen(NormalOrderFragment.class);
        pad.click(R.id.text_edit_info);
        pad.type(R.id.et_phone, "13800000002");
        pad.type(R.id.et_name, "李");
        pad.type(R.id.et_address, "人民路 2 号");
        pad.click(R.id.button_confirm);
        pad.clickRow(R.id.recycler_category, "热菜");
        pad.clickRow(R.id.recycler_product, "麻婆豆腐");
        pad.click(R.id.btn_submit);
        pad.waitForScreen(MainFragmentV3.class);

        TakeOutFragmentV3 screen = (TakeOutFragmentV3) pad.childScreen();
        pad.click(R.id.all_order);
        pad.waitFor("the order", () -> screen.selectedOrder != null);
        OrderInfoData order = screen.selectedOrder;
        assertEquals("13800000002", order.getTelephone());
        assertEquals("人民路 2 号", order.getAddress());
        assertEquals("22.00", pad.app().getOrderTradeDao().findDataById(order.getTradeId()).getIncomeAmount());

        pad.click(R.id.deliver_confirm_btn);
        pad.click(R.id.btn_confirm);
        pad.waitFor("the cancel", () -> pad.app().getOrderInfoDao().findDataById(order.get_id()).getDeliverStatus() == 5);
    }
}
