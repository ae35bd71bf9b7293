/*
 * Starts a shop through startShop("onlineMethod", 2) instead of the default start, so after login
 * the home child is the fast-food screen, which setUp waits for. The test orders one dish and pays
 * through the checkout keypad. It then waits until the order row has a trade id, filters by the
 * current shift, and opens the only listed order. Finally it checks that the checkout order list
 * now holds that same order.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.control.fragment.main.CheckoutFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.NormalOrderFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.OrderDetailFragmentV3;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * Fast food with the first pay model through MainActivity, on a shop that orders without tables:
 * a new order is taken, paid in cash, and then listed on the fast-food screen, where a tap opens
 * its detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class FastTest {
    private final PadSession pad = new PadSession();

    @Before
    public void setUp() throws Exception {
        pad.startShop("onlineMethod", 2);
        pad.activate();
        pad.logIn();
        pad.waitForChild(FastFragmentV3.class);
    }

    @After
    public void tearDown() throws Exception {
        pad.stop();
    }

    @Test
    public void aPaidOrderIsListedAndOpensItsDetail() throws Exception {
        pad.click(R.id.btn_order);
        pad.waitForScreen(NormalOrderFragment.class);
        pad.clickRow(R.id.recycler_category, "热菜");
        pad.clickRow(R.id.recycler_product, "麻婆豆腐");
        pad.click(R.id.btn_submit);
        pad.waitForScreen(CheckoutFragmentV3.class);
        // Taken from the checkout list before payment, as the order the test follows through to
        // its detail.
        OrderInfoData order = pad.app().getCheckoutOrderList().get(0);
        pad.click(R.id.key_additional);
        pad.click(R.id.key_enter);
        pad.click(R.id.btn_confirm);
        // A non-zero trade id on the stored order marks the payment as booked.
        pad.waitFor("the trade", () -> pad.app().getOrderInfoDao().findDataById(order.get_id()).getTradeId() != 0);
        pad.waitForChild(FastFragmentV3.class);

        FastFragmentV3 screen = (FastFragmentV3) pad.childScreen();
        // The shift filter reloads the grid.
        pad.click(R.id.rb_cur_work);
        // Exactly one card shows after the filter: the order paid above.
        pad.waitFor("the order in the grid", () -> screen.rvOrder.getChildCount() == 1);
        screen.rvOrder.getChildAt(0).performClick();
        pad.waitForScreen(OrderDetailFragmentV3.class);
        // Opening the detail puts that order first in the checkout order list.
        assertEquals(order.get_id(), pad.app().getCheckoutOrderList().get(0).get_id());
    }
}
