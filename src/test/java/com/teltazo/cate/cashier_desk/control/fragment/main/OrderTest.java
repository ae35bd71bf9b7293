package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.control.fragment.child.EatFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.NewFastFragmentV3;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Ordering through MainActivity: dishes held back on a table are called up once submitted, a
 * submitted dish is returned, dishes left unsubmitted wait on their table, and a fast-food order
 * hung up at the counter is called up again from the hung-up orders, or cancelled there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class OrderTest {
    private final PadSession pad = new PadSession();

    @After
    public void tearDown() throws Exception {
        pad.stop();
    }

    @Test
    public void aHeldBackDishIsCalledUpAfterSubmitting() throws Exception {
        pad.start();
        pad.activate();
        pad.logIn();
        pad.openTable("A1", 2);
        pad.clickRow(R.id.recycler_category, "热菜");
        pad.clickRow(R.id.recycler_product, "麻婆豆腐");
        // The dish just tapped shows in the unordered list at once, counted there.
        assertTrue(PadSession.shows(pad.view(R.id.recycler_detail), "麻婆豆腐"));
        assertEquals("1", ((TextView) pad.view(R.id.text_item_count)).getText().toString());

        pad.click(R.id.btn_hang_up);
        pad.clickRow(R.id.rv_detail, "麻婆豆腐");
        pad.click(R.id.btn_confirm);
        pad.click(R.id.btn_submit);
        long orderId = pad.table("A1").getOrderId();
        pad.waitFor("the held dish to be saved", () -> !pad.app().getOrderDetailDao().getRealOrderDetailByOrderId(orderId).isEmpty());
        assertEquals(3, pad.app().getOrderDetailDao().getRealOrderDetailByOrderId(orderId).get(0).getStatus());

        pad.click(R.id.btn_call_up);
        pad.clickRow(R.id.rv_detail, "麻婆豆腐");
        pad.click(R.id.btn_confirm);
        pad.waitFor("the dish to be called up", () -> pad.app().getOrderDetailDao().getRealOrderDetailByOrderId(orderId).get(0).getStatus() == 4);
    }

    @Test
    public void aReturnedDishIsTakenOffTheTablesOrder() throws Exception {
        pad.start();
        pad.activate();
        pad.logIn();
        pad.openTable("A1", 2);
        pad.orderDish("A1", "热菜", "麻婆豆腐", 2);
        long orderId = pad.table("A1").getOrderId();

        pad.click(R.id.btn_return);
        pad.click(R.id.ib_add);
        pad.click(R.id.btn_confirm);
        pad.click(R.id.btn_confirm);
        // The returned portion moves to a line of its own; the dish's line keeps what is left.
        pad.waitFor("the return", () -> pad.app().getOrderDetailDao().getRealOrderDetailByOrderId(orderId).size() == 2);
        int count = 0;
        int cancelled = 0;
        for (OrderDetailData line : pad.app().getOrderDetailDao().getRealOrderDetailByOrderId(orderId)) {
            count += line.getCount();
            cancelled += line.getCancelCount();
        }
        assertEquals(1, count);
        assertEquals(1, cancelled);
        assertEquals("22.00", pad.app().getOrderInfoDao().findDataById(orderId).getProductAmount());
    }

    @Test
    public void dishesLeftUnsubmittedAreBackWhenTheTableIsOpenedAgain() throws Exception {
        pad.start();
        pad.activate();
        pad.logIn();
        pad.openTable("A1", 2);
        pad.clickRow(R.id.recycler_category, "热菜");
        pad.clickRow(R.id.recycler_product, "麻婆豆腐");
        pad.click(R.id.btn_back);
        pad.waitForChild(EatFragmentV3.class);

        pad.clickRow(R.id.rvEatTable, "A1");
        pad.waitForScreen(NormalOrderFragment.class);
        assertTrue(PadSession.shows(pad.screenView(R.id.recycler_detail), "麻婆豆腐"));
        assertEquals("1", ((TextView) pad.screenView(R.id.text_item_count)).getText().toString());
    }

    /**
     * On a fast-food shop's counter, hangs up an order of one lemon tea and opens the hung-up
     * orders with it selected.
     */
    private RecyclerView hangUpAndSelect() throws Exception {
        pad.startShop("onlineMethod", 2, "isNewPayEatModel", 1);
        pad.activate();
        pad.logIn();
        pad.waitForChild(NewFastFragmentV3.class);
        pad.clickRow(R.id.rv_category, "饮品");
        pad.clickRow(R.id.rv_product, "柠檬茶");
        pad.click(R.id.btnHandOnOrder);
        pad.click(R.id.btn_confirm);
        RecyclerView details = (RecyclerView) pad.view(R.id.rv_detail);
        assertEquals(0, details.getAdapter().getItemCount());

        pad.click(R.id.btnGetOrder);
        pad.waitForScreen(GetOrderFragmentV3.class);
        RecyclerView orders = (RecyclerView) pad.screenView(R.id.rvOrder);
        pad.waitFor("the hung-up order", () -> orders.getChildCount() == 1);
        orders.getChildAt(0).performClick();
        return details;
    }

    @Test
    public void aHungUpFastOrderIsCalledUpAgain() throws Exception {
        RecyclerView details = hangUpAndSelect();
        // The counter, hidden behind, has a button of the same id.
        pad.screenView(R.id.btnGetOrder).performClick();
        pad.waitForChild(NewFastFragmentV3.class);
        pad.waitFor("the order back on the counter", () -> PadSession.shows(details, "柠檬茶"));
    }

    @Test
    public void aCancelledHungUpOrderLeavesTheList() throws Exception {
        hangUpAndSelect();
        long orderId = ((GetOrderFragmentV3) pad.screen()).selectedOrder.get_id();
        pad.screenView(R.id.btnCancelHand).performClick();
        pad.settle();
        pad.click(R.id.btn_confirm);
        RecyclerView orders = (RecyclerView) pad.screenView(R.id.rvOrder);
        pad.waitFor("the list without it", () -> orders.getAdapter().getItemCount() == 0);
        assertEquals(CateTableData.FALSE, pad.app().getOrderInfoDao().findDataById(orderId).getIsSuspended());
    }
}
