package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * Fast food with the new pay model through MainActivity, on a shop that orders without tables:
 * dishes are picked from the grid and the order is paid in cash at the counter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class NewFastTest {
    private final PadSession pad = new PadSession();

    @Before
    public void setUp() throws Exception {
        pad.startShop("onlineMethod", 2, "isNewPayEatModel", 1);
        pad.activate();
        pad.logIn();
        pad.waitForChild(NewFastFragmentV3.class);
    }

    @After
    public void tearDown() throws Exception {
        pad.stop();
    }

    @Test
    public void pickedDishesArePaidInCash() throws Exception {
        NewFastFragmentV3 screen = (NewFastFragmentV3) pad.childScreen();
        pad.clickRow(R.id.rv_category, "热菜");
        pad.clickRow(R.id.rv_product, "麻婆豆腐");
        pad.clickRow(R.id.rv_product, "麻婆豆腐");
        assertEquals(2, screen.detailList.size());
        OrderInfoData order = screen.orderInfo;

        pad.click(R.id.btnCheckout);
        pad.click(R.id.key_additional);
        pad.click(R.id.key_enter);
        pad.click(R.id.btn_confirm);
        pad.waitFor("the trade", () -> pad.app().getOrderInfoDao().findDataById(order.get_id()).getTradeId() != 0);

        OrderInfoData paid = pad.app().getOrderInfoDao().findDataById(order.get_id());
        assertEquals("44.00", pad.app().getOrderTradeDao().findDataById(paid.getTradeId()).getIncomeAmount());
        assertEquals(2, pad.app().getOrderDetailDao().getRealOrderDetailByOrderId(order.get_id()).get(0).getCount());
    }
}
