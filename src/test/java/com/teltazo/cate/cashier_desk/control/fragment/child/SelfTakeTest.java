package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.control.fragment.main.CheckoutFragmentV3;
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
 * Self-take through MainActivity: an order for pickup is taken at the counter, listed on the
 * self-take screen as payable on pickup, paid in cash there and marked as picked up; checked out
 * again, a new trade replaces the first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class SelfTakeTest {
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
    public void aPickupOrderIsPaidAndPickedUp() throws Exception {
        OrderInfoData order = payNewPickupOrder();
        pad.click(R.id.btn_take_food_confirm_take_food);
        pad.waitFor("the pickup", () -> pad.app().getOrderInfoDao().findDataById(order.get_id()).getDeliverStatus() == 4);
    }

    @Test
    public void aPaidPickupOrderCheckedOutAgainGetsANewTrade() throws Exception {
        OrderInfoData order = payNewPickupOrder();
        // the screen's order object is the one the checkout updates, so the first trade is kept apart
        long firstTradeId = order.getTradeId();
        pad.click(R.id.btn_take_food_return_cash_again);
        pad.click(R.id.btn_confirm);
        pad.waitForScreen(CheckoutFragmentV3.class);
        pad.click(R.id.key_additional);
        pad.click(R.id.key_enter);
        pad.click(R.id.btn_confirm);
        pad.waitFor("the new trade", () -> pad.app().getOrderInfoDao().findDataById(order.get_id()).getTradeId() != firstTradeId);
        OrderInfoData saved = pad.app().getOrderInfoDao().findDataById(order.get_id());
        assertEquals(firstTradeId, pad.app().getOrderTradeDao().findDataById(saved.getTradeId()).getOldTradeId());
        assertEquals(4, pad.app().getOrderTradeDao().findDataById(firstTradeId).getTradeStatus());
        assertEquals(0, saved.getIsReCheckout());
    }

    /**
     * Takes a pickup order at the counter and pays it in cash on the self-take screen, where it
     * stays selected.
     */
    private OrderInfoData payNewPickupOrder() throws Exception {
        pad.openModule("selfTake");
        pad.waitForChild(SelfTakeFragmentV3.class);
        pad.click(R.id.btn_self_take_order);
        pad.waitForScreen(NormalOrderFragment.class);
        pad.click(R.id.text_edit_info);
        pad.type(R.id.et_phone, "13800000003");
        pad.type(R.id.et_name, "王");
        pad.click(R.id.button_confirm);
        pad.clickRow(R.id.recycler_category, "饮品");
        pad.clickRow(R.id.recycler_product, "柠檬茶");
        pad.click(R.id.btn_submit);
        pad.waitForScreen(MainFragmentV3.class);

        SelfTakeFragmentV3 screen = (SelfTakeFragmentV3) pad.childScreen();
        pad.click(R.id.rb_self_take_today);
        pad.waitFor("the order", () -> screen.selectedOrder != null);
        OrderInfoData order = screen.selectedOrder;
        assertEquals("13800000003", order.getTelephone());
        assertEquals(0, order.getTradeId());

        pad.click(R.id.btn_take_food_cashier);
        assertEquals("12.00", pad.app().getOrderTradeDao().findDataById(order.getTradeId()).getIncomeAmount());
        return order;
    }
}
