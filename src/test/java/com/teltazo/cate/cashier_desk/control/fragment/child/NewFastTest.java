package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.control.fragment.main.MainFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.NewFastCancelOrderFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.NewFastOrderManageFragmentV3;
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
 * dishes are picked from the grid and paid in cash at the counter; the paid order is then found
 * in the order manager and cancelled from the cancel screen.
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

    /**
     * Pays the order on the screen in cash; returns it as saved.
     */
    private OrderInfoData payInCash() throws Exception {
        OrderInfoData order = ((NewFastFragmentV3) pad.childScreen()).orderInfo;
        pad.click(R.id.btnCheckout);
        pad.click(R.id.key_additional);
        pad.click(R.id.key_enter);
        pad.click(R.id.btn_confirm);
        pad.waitFor("the trade", () -> pad.app().getOrderInfoDao().findDataById(order.get_id()).getTradeId() != 0);
        return pad.app().getOrderInfoDao().findDataById(order.get_id());
    }

    @Test
    public void pickedDishesArePaidInCash() throws Exception {
        pad.clickRow(R.id.rv_category, "热菜");
        pad.clickRow(R.id.rv_product, "麻婆豆腐");
        pad.clickRow(R.id.rv_product, "宫保鸡丁");
        // A tap on a line selects it for the line actions.
        pad.clickRow(R.id.rv_detail, "麻婆豆腐");
        pad.click(R.id.btn_add);
        assertEquals("已选商品清单(3)", ((TextView) pad.view(R.id.tv_detail_count)).getText().toString());
        OrderInfoData paid = payInCash();

        assertEquals("82.00", pad.app().getOrderTradeDao().findDataById(paid.getTradeId()).getIncomeAmount());
        assertEquals(2, pad.app().getOrderDetailDao().getRealOrderDetailByOrderId(paid.get_id()).size());
    }

    @Test
    public void aPaidOrderIsManagedAndCancelled() throws Exception {
        pad.clickRow(R.id.rv_category, "饮品");
        pad.clickRow(R.id.rv_product, "柠檬茶");
        OrderInfoData paid = payInCash();

        pad.click(R.id.btnOrderManager);
        pad.waitForScreen(NewFastOrderManageFragmentV3.class);
        RecyclerView orders = (RecyclerView) pad.view(R.id.rvOrder);
        pad.waitFor("the order in the manager", () -> orders.getChildCount() == 1);
        pad.clickRow(R.id.rvOrder, String.valueOf(paid.get_id()));
        assertEquals(1, ((RecyclerView) pad.view(R.id.rvDetail)).getAdapter().getItemCount());
        pad.click(R.id.btnClose);
        pad.waitForScreen(MainFragmentV3.class);

        pad.click(R.id.btnRefund);
        pad.waitForScreen(NewFastCancelOrderFragmentV3.class);
        // The order manager, now hidden, holds lists of the same ids.
        RecyclerView cancelOrders = pad.screen().getView().findViewById(R.id.rvOrder);
        pad.waitFor("the order to cancel", () -> cancelOrders.getChildCount() == 1);
        cancelOrders.getChildAt(0).performClick();
        pad.click(R.id.btnAllCancel);
        pad.click(R.id.btn_confirm);
        pad.click(R.id.btn_confirm);
        pad.waitFor("the cancel", () -> pad.app().getOrderInfoDao().findDataById(paid.get_id()).getDeliverStatus() == 5);
    }
}
