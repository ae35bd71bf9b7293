package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.control.fragment.child.NewFastFragmentV3;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Ordering through MainActivity: dishes held back on a table are called up once submitted, and a
 * fast-food order hung up at the counter is called up again from the hung-up orders.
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
    public void aHungUpFastOrderIsCalledUpAgain() throws Exception {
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
        // The counter, hidden behind, has a button of the same id.
        pad.screenView(R.id.btnGetOrder).performClick();
        pad.waitForChild(NewFastFragmentV3.class);
        pad.waitFor("the order back on the counter", () -> PadSession.shows(details, "柠檬茶"));
    }
}
