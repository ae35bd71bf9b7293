/*
 * Exercises the eat-in flows on a fresh PadSession per test. PadSession helpers open tables, order
 * dishes and pay, and the assertions read back tables by name, plus the order, detail, trade and
 * shopping-cart rows, through the app's DAOs. Table states are compared as status numbers. Table
 * operations are reached by opening eat-in again from its own screen. The cart test depends on the
 * order in which the cloud side pushes carts: the first lands on A3, the second on B1, and their
 * rows carry ids 2001 and 2002.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.ViewGroup;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.eat.DialogWaitReceive;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/**
 * Eat-in, ordering and checkout through MainActivity on the shop the cloud stand-in served: a
 * table is opened, dishes are ordered for it, the bill is paid in cash and the table cleared; a
 * table's order is changed to another table, and tables are merged; shopping carts the cloud
 * pushes wait under the 待接收 tab to be received onto their table or refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class EatInTest {
    /**
     * A new session per test instance, and hence per test method.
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
    public void openingATableStartsItsOrder() throws Exception {
        pad.openTable("A1", 2);

        SubbranchTableData a1 = pad.table("A1");
        assertEquals(2, a1.getStatus());
        assertEquals(2, a1.getPeopleCount());
        // The table's order id leads to the order row, which records the eat-in module and the
        // table's name.
        OrderInfoData order = pad.app().getOrderInfoDao().findDataById(a1.getOrderId());
        assertEquals("eatIn", order.getModuleKey());
        assertEquals("A1", order.getTableName());
    }

    @Test
    public void orderedDishesAreSubmittedToTheTablesOrder() throws Exception {
        pad.openTable("A2", 3);
        pad.orderDish("A2", "热菜", "麻婆豆腐", 2);

        ArrayList<OrderDetailData> details = pad.app().getOrderDetailDao().getRealOrderDetailByOrderId(pad.table("A2").getOrderId());
        assertEquals(1, details.size());
        assertEquals("麻婆豆腐", details.get(0).getProductName());
        assertEquals(2, details.get(0).getCount());
        // Two portions at 22.00, the price the cash checkout test confirms for one portion, give a
        // product amount of 44.00.
        assertEquals("44.00", pad.app().getOrderInfoDao().findDataById(pad.table("A2").getOrderId()).getProductAmount());
    }

    @Test
    public void cashCheckoutSettlesTheBillAndTheTableIsClearedAfterwards() throws Exception {
        pad.openTable("A3", 1);
        pad.orderDish("A3", "热菜", "麻婆豆腐", 1);
        // payInCash returns the trade id that the trade and trade-detail lookups below use.
        long tradeId = pad.payInCash("A3");

        assertEquals("22.00", pad.app().getOrderTradeDao().findDataById(tradeId).getIncomeAmount());
        assertEquals("cash", pad.app().getOrderTradeDetailDao().findDataByTradeId(tradeId).get(0).getPayType());
        // The paid table waits to be cleared; tapping it and confirming clears it.
        pad.waitForChild(EatFragmentV3.class);
        assertEquals(5, pad.table("A3").getStatus());
        pad.clickRow(R.id.rvEatTable, "A3");
        pad.click(R.id.btn_confirm);
        // The wait polls the table until the confirm brings it back to status 1.
        pad.waitFor("the table to be cleared", () -> pad.table("A3").getStatus() == 1);
    }

    @Test
    public void aTablesOrderIsChangedToAFreeTable() throws Exception {
        pad.openTable("A1", 2);
        pad.orderDish("A1", "热菜", "麻婆豆腐", 1);
        // Captured before the change, because afterwards A1 no longer holds this order; the lambda
        // below also needs it as an effectively final local.
        long orderId = pad.table("A1").getOrderId();
        pad.click(R.id.btn_back);
        pad.waitForChild(EatFragmentV3.class);
        // Eat-in tapped again on its own screen offers the table operations.
        pad.openModule("eatIn");
        pad.click(R.id.btn_change_table);
        pad.clickRow(R.id.rvTableSecondary, "A2");
        pad.click(R.id.btnConfirm);

        pad.waitFor("the order on A2", () -> pad.table("A2").getOrderId() == orderId);
        assertEquals(1, pad.table("A1").getStatus());
        assertEquals("A2", pad.app().getOrderInfoDao().findDataById(orderId).getTableName());
    }

    @Test
    public void cartsFromTheCloudWaitUnderWaitReceiveToBeReceivedOrRefused() throws Exception {
        pad.waitForChild(EatFragmentV3.class);
        // 种子中第一张购物车在 A3：两份麻婆豆腐、一杯柠檬茶
        pad.cloud.placeShoppingCart();
        pad.waitFor("the cart's pop-up", () -> pad.inDialog(DialogWaitReceive.class, R.id.btn_close) != null);
        // The pop-up shown on arrival is closed first, and the cart is then handled from the
        // wait-receive tab.
        pad.inDialog(DialogWaitReceive.class, R.id.btn_close).performClick();
        pad.settle();
        pad.click(R.id.rb_wait_receive);
        // Under the wait-receive tab the grid holds a single row, the table of the pushed cart.
        assertEquals(1, ((ViewGroup) pad.view(R.id.rvEatTable)).getChildCount());
        pad.clickRow(R.id.rvEatTable, "A3");
        pad.waitFor("the cart's dialog", () -> pad.inDialog(DialogWaitReceive.class, R.id.btn_confirm) != null);
        pad.inDialog(DialogWaitReceive.class, R.id.btn_confirm).performClick();
        pad.settle();
        // Receiving asks for a second confirmation in a DialogConfirm before the cart lands on A3.
        pad.inDialog(DialogConfirm.class, R.id.btn_confirm).performClick();
        pad.waitFor("the cart on A3", () -> pad.table("A3").getStatus() == 3);
        ArrayList<OrderDetailData> details = pad.app().getOrderDetailDao().getRealOrderDetailByOrderId(pad.table("A3").getOrderId());
        // Two detail rows, one per product, even though the cart holds two portions of the tofu.
        assertEquals(2, details.size());
        assertEquals(2, pad.app().getOrderInfoDao().findDataById(pad.table("A3").getOrderId()).getPeopleCount());
        // Cart 2001 is the first pushed cart and reads status 1 after receiving, while the refused
        // cart below ends with status 2.
        assertEquals(1, pad.app().getShoppingCartDao().findDataById(2001).getStatus());

        // 第二张在 B1，拒绝后 B1 仍空闲
        pad.cloud.placeShoppingCart();
        pad.waitFor("the second pop-up", () -> pad.inDialog(DialogWaitReceive.class, R.id.btn_reject) != null);
        pad.inDialog(DialogWaitReceive.class, R.id.btn_reject).performClick();
        pad.settle();
        pad.inDialog(DialogConfirm.class, R.id.btn_confirm).performClick();
        pad.waitFor("the refused cart", () -> pad.app().getShoppingCartDao().findDataById(2002).getStatus() == 2);
        assertEquals(1, pad.table("B1").getStatus());
        // With both carts handled, no table is left on the wait-receive floor.
        assertEquals(0, pad.app().getTableListByFloorId(pad.app().getWaitReceiveFloorId()).size());
    }

    @Test
    public void mergedTablesJoinTheChiefTable() throws Exception {
        pad.openTable("A1", 2);
        pad.click(R.id.btn_back);
        pad.openTable("A2", 3);
        pad.click(R.id.btn_back);
        pad.waitForChild(EatFragmentV3.class);
        pad.openModule("eatIn");
        pad.click(R.id.btn_combine_table);
        // The first open table, A1, is the chief; A2 is merged into it.
        pad.clickRow(R.id.rv_table_secondary, "A2");
        pad.click(R.id.btn_confirm);

        // Kept as a local so the wait's lambda can capture it; A2 joins A1 by taking A1's _id as
        // its combine id.
        long a1 = pad.table("A1").get_id();
        pad.waitFor("A2 merged into A1", () -> pad.table("A2").getCombineId() == a1);
    }
}
