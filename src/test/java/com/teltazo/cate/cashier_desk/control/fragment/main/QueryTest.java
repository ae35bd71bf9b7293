/*
 * Drives the whole app through a PadSession to open table A1, order one dish and pay cash, then
 * find that paid order from the eat-in search, open its detail, re-check it out and pay it again
 * from the re-checkout tab. setUp starts, activates and logs in before each test, and tearDown
 * stops the session after it, so every test begins logged in on the main screen.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Query and order detail through MainActivity: a paid eat-in order is found from the eat-in
 * screen's search, its detail opens, and a re-checkout reopens it under the eat-in screen's 反结账
 * tab, where it is checked out again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class QueryTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own session and
     * nothing carries over between tests.
     */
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
    public void aPaidOrderIsFoundAndReCheckedOutFromItsDetail() throws Exception {
        pad.openTable("A1", 2);
        pad.orderDish("A1", "热菜", "麻婆豆腐", 1);
        // The order id is read before paying so it can be matched against the detail screen and
        // looked up in the DAO after the re-checkout.
        long orderId = pad.table("A1").getOrderId();
        long tradeId = pad.payInCash("A1");

        pad.click(R.id.ibEatSearch);
        pad.waitForScreen(QueryFragment.class);
        // Eat-in in a shop with online method 1 filters by amount: no module's status group shows.
        assertFalse(pad.screenView(R.id.rg_fast_status).isShown() || pad.screenView(R.id.rg_take_out_status).isShown()
                || pad.screenView(R.id.rg_self_take_status).isShown() || pad.screenView(R.id.rg_book_status).isShown());
        // The search list fills asynchronously, so the row click waits until at least one row is
        // laid out.
        pad.waitFor("the order in the list", () -> ((QueryFragment) pad.screen()).rvOrder.getChildCount() > 0);
        pad.clickRow(R.id.rv_order, "A1");
        pad.waitForScreen(OrderDetailFragmentV3.class);
        assertEquals(orderId, ((OrderDetailFragmentV3) pad.screen()).currentOrder.get_id());

        pad.click(R.id.btn_recheck);
        pad.click(R.id.btn_confirm);
        // The flag is polled from the DAO because the confirmed re-checkout is written
        // asynchronously.
        pad.waitFor("the re-checkout", () -> pad.app().getOrderInfoDao().findDataById(orderId).getIsReCheckout() == CateTableData.TRUE);

        OrderInfoData order = pad.app().getOrderInfoDao().findDataById(orderId);
        assertEquals(1, order.getRecheckoutCount());
        // The same 22.00 is asserted below as the income of the second payment, so both checkouts
        // cover the same one-dish bill.
        assertEquals("22.00", order.getBeforeFirstRecheckoutAmount());
        assertEquals(4, pad.app().getOrderTradeDao().findDataById(tradeId).getTradeStatus());

        // 重开的桌台在堂食界面的反结账页签下，从那里再次结账后离开该页签
        pad.waitForScreen(MainFragmentV3.class);
        pad.click(R.id.rb_re_checkout);
        pad.clickRow(R.id.rvEatTable, "A1");
        pad.waitForScreen(NormalOrderFragment.class);
        long newTradeId = pad.payOrderInCash(orderId);
        assertEquals("22.00", pad.app().getOrderTradeDao().findDataById(newTradeId).getIncomeAmount());
        // An empty table list on the re-checkout floor shows A1 has left that tab once it is paid
        // again.
        assertEquals(0, pad.app().getTableListByFloorId(pad.app().getReCheckoutFloorId()).size());
    }
}
