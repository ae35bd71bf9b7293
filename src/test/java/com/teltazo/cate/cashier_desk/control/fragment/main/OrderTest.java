/*
 * Tests ordering, with each test starting its own PadSession because the start differs: most open
 * table A1 on a logged-in pad, while the hung-up order tests start a fast-food shop through
 * startShop. Dishes are put on the order screen, submitted, and read back through
 * getRealOrderDetailByOrderId, whose lines carry status, counts, prices and sub-items; totals come
 * from the order info DAO. Dialog controls that share an id with the screen behind are reached
 * through inDialog, and list rows through rowOf. tearDown stops the session after every test.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.control.fragment.child.EatFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.NewFastFragmentV3;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogSelectTableAndModifyPeopleCount;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Ordering through MainActivity: dishes held back on a table are called up once submitted, a
 * submitted dish is returned, dishes left unsubmitted wait on their table, and a fast-food order
 * hung up at the counter is called up again from the hung-up orders, or cancelled there. On a
 * table's order screen a dish takes a chosen property, a set meal its chosen items, a portion is
 * gifted, a dish has an amount taken off, and temporary, weighed and time-priced dishes are
 * ordered.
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

        // Hang-up, choosing the dish's row and confirming hold it back before the order is
        // submitted.
        pad.click(R.id.btn_hang_up);
        pad.clickRow(R.id.rv_detail, "麻婆豆腐");
        pad.click(R.id.btn_confirm);
        pad.click(R.id.btn_submit);
        long orderId = pad.table("A1").getOrderId();
        pad.waitFor("the held dish to be saved", () -> !pad.app().getOrderDetailDao().getRealOrderDetailByOrderId(orderId).isEmpty());
        // The held dish is saved with status 3; after call-up, the wait polls the same line until
        // its status is 4.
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
        // ib_add sets one portion to return, and the two confirms accept the amount and then the
        // return.
        pad.click(R.id.ib_add);
        pad.click(R.id.btn_confirm);
        pad.click(R.id.btn_confirm);
        // The returned portion moves to a line of its own; the dish's line keeps what is left.
        pad.waitFor("the return", () -> pad.app().getOrderDetailDao().getRealOrderDetailByOrderId(orderId).size() == 2);
        // Summed over both lines: 1 portion left and 1 cancelled, and the product amount falls to
        // one portion, 22.00.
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
        // Going back without submitting leaves the tapped dish unsubmitted on A1.
        pad.click(R.id.btn_back);
        pad.waitForChild(EatFragmentV3.class);

        // Reopening A1 from the eat-in table list brings back the same order screen, which has the
        // unsubmitted dish and a count of 1.
        pad.clickRow(R.id.rvEatTable, "A1");
        pad.waitForScreen(NormalOrderFragment.class);
        assertTrue(PadSession.shows(pad.screenView(R.id.recycler_detail), "麻婆豆腐"));
        assertEquals("1", ((TextView) pad.screenView(R.id.text_item_count)).getText().toString());
    }

    @Test
    public void dishesLeftUnsubmittedAreNotDoubledWhenTheTableIsChanged() throws Exception {
        pad.start();
        pad.activate();
        pad.logIn();
        pad.openTable("A1", 2);
        long orderId = pad.table("A1").getOrderId();
        pad.clickRow(R.id.recycler_category, "热菜");
        pad.clickRow(R.id.recycler_product, "麻婆豆腐");
        // Tapping the people count opens the dialog that moves the order to another table with a
        // new guest count.
        pad.click(R.id.text_people_count);
        pad.clickRow(R.id.rv_table, "A2");
        pad.type(R.id.et_count, "2");
        // The confirm is taken from that dialog because the order screen behind has a button with
        // the same id.
        pad.inDialog(DialogSelectTableAndModifyPeopleCount.class, R.id.btn_confirm).performClick();
        // A2 holding the same order id shows the move; after settle, the item count is still 1,
        // not 2.
        pad.waitFor("the order on A2", () -> pad.table("A2").getOrderId() == orderId);
        pad.settle();
        assertEquals("1", ((TextView) pad.screenView(R.id.text_item_count)).getText().toString());
    }

    /**
     * On a fast-food shop's counter, hangs up an order of one lemon tea and opens the hung-up
     * orders with it selected.
     */
    private RecyclerView hangUpAndSelect() throws Exception {
        // startShop takes setting name and value pairs, here onlineMethod 2 and isNewPayEatModel
        // 1, and the test then waits for the counter, NewFastFragmentV3.
        pad.startShop("onlineMethod", 2, "isNewPayEatModel", 1);
        pad.activate();
        pad.logIn();
        pad.waitForChild(NewFastFragmentV3.class);
        pad.clickRow(R.id.rv_category, "饮品");
        pad.clickRow(R.id.rv_product, "柠檬茶");
        pad.click(R.id.btnHandOnOrder);
        pad.click(R.id.btn_confirm);
        // This list is returned so callers can check the counter after they come back from the
        // hung-up orders.
        RecyclerView details = (RecyclerView) pad.view(R.id.rv_detail);
        // Hanging up clears the counter, so its detail adapter has 0 items.
        assertEquals(0, details.getAdapter().getItemCount());

        pad.click(R.id.btnGetOrder);
        pad.waitForScreen(GetOrderFragmentV3.class);
        RecyclerView orders = (RecyclerView) pad.screenView(R.id.rvOrder);
        // Exactly one hung-up order is expected, and clicking its row selects it for the caller.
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
        // The selected order's id is read before the cancel, while it is still selected.
        long orderId = ((GetOrderFragmentV3) pad.screen()).selectedOrder.get_id();
        pad.screenView(R.id.btnCancelHand).performClick();
        // settle lets the cancel prompt open before its confirm is clicked.
        pad.settle();
        pad.click(R.id.btn_confirm);
        RecyclerView orders = (RecyclerView) pad.screenView(R.id.rvOrder);
        // The order leaves the list, and in the DAO its suspended flag is FALSE.
        pad.waitFor("the list without it", () -> orders.getAdapter().getItemCount() == 0);
        assertEquals(CateTableData.FALSE, pad.app().getOrderInfoDao().findDataById(orderId).getIsSuspended());
    }

    /**
     * The newest dialog's view of this id, where the order screen behind has one of the same id.
     */
    private static View inDialog(int id) {
        // Searches only the most recent dialog, so it must be called while the intended dialog is
        // the newest.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(id);
    }

    /**
     * Checks only direct children, in order, and returns the first row showing the text; when none
     * does it fails the test with an AssertionError, so it never returns null.
     */
    private static View rowOf(View list, String text) {
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            if (PadSession.shows(((ViewGroup) list).getChildAt(i), text)) {
                return ((ViewGroup) list).getChildAt(i);
            }
        }
        throw new AssertionError("no row showing " + text);
    }

    /**
     * The common start for the order screen tests: a logged-in pad with A1 open for 2 guests.
     */
    private void openA1() throws Exception {
        pad.start();
        pad.activate();
        pad.logIn();
        pad.openTable("A1", 2);
    }

    /**
     * Submits the unordered lines of A1 and returns its saved lines once they are there.
     */
    private ArrayList<OrderDetailData> submitA1() throws Exception {
        // The order id is read after the submit, and the lines are read again once saved, so the
        // list returned reflects the submitted order.
        pad.click(R.id.btn_submit);
        long orderId = pad.table("A1").getOrderId();
        pad.waitFor("the dishes to be saved", () -> !pad.app().getOrderDetailDao().getRealOrderDetailByOrderId(orderId).isEmpty());
        return pad.app().getOrderDetailDao().getRealOrderDetailByOrderId(orderId);
    }

    @Test
    public void aChosenPropertyIsChargedWithTheDish() throws Exception {
        openA1();
        pad.clickRow(R.id.recycler_category, "热菜");
        pad.clickRow(R.id.recycler_product, "宫保鸡丁");
        pad.click(R.id.btn_property);
        // Extra hot costs 2.00 more than the default mild.
        rowOf(inDialog(R.id.recyclerView), "特辣").performClick();
        inDialog(R.id.btn_cancel).performClick();
        pad.settle();

        OrderDetailData line = submitA1().get(0);
        assertEquals("2.00", line.getPropertyPrice());
        // The order's product amount of 40.00 includes the 2.00 property price.
        assertEquals("40.00", pad.app().getOrderInfoDao().findDataById(line.getOrderId()).getProductAmount());
    }

    @Test
    public void aSetMealKeepsTheItemsChosenForIt() throws Exception {
        openA1();
        pad.clickRow(R.id.recycler_category, "热菜");
        // The set meal's dialog opens at once; its main course is fixed, the drink is chosen.
        pad.clickRow(R.id.recycler_product, "单人套餐");
        ((ViewGroup) inDialog(R.id.group_packages)).getChildAt(1).performClick();
        // settle lets the rows of group_packages' second child appear before the drink row is
        // looked up.
        pad.settle();
        // The drink is chosen by ticking the CheckBox in the row that shows 柠檬茶X1.
        rowOf(inDialog(R.id.recycler_detail), "柠檬茶X1").findViewById(R.id.CheckBox).performClick();
        inDialog(R.id.button_cancel).performClick();
        pad.settle();

        // The set meal is one line whose sub-lines from getOrderDetailDatas hold both the fixed
        // course and the chosen drink; the message lists the names if the check fails.
        OrderDetailData line = submitA1().get(0);
        assertEquals("单人套餐", line.getProductName());
        ArrayList<String> items = new ArrayList<>();
        for (OrderDetailData item : line.getOrderDetailDatas()) {
            items.add(item.getProductName());
        }
        assertTrue(items.toString(), items.contains("宫保鸡丁") && items.contains("柠檬茶"));
    }

    @Test
    public void aGiftedPortionIsSplitOffFree() throws Exception {
        openA1();
        pad.orderDish("A1", "热菜", "麻婆豆腐", 2);
        long orderId = pad.table("A1").getOrderId();
        // Gifting 1 of 2 portions splits the line into two lines of count 1, and only one of them
        // has coupon type 2.
        pad.clickRow(R.id.recycler_detail, "麻婆豆腐");
        pad.click(R.id.btn_gift_item);
        pad.type(R.id.et_gift_count, "1");
        pad.click(R.id.btn_confirm);

        pad.waitFor("the gift line", () -> pad.app().getOrderDetailDao().getRealOrderDetailByOrderId(orderId).size() == 2);
        int gifts = 0;
        for (OrderDetailData line : pad.app().getOrderDetailDao().getRealOrderDetailByOrderId(orderId)) {
            assertEquals(1, line.getCount());
            gifts += line.getCouponType() == 2 ? 1 : 0;
        }
        assertEquals(1, gifts);
    }

    @Test
    public void anAmountOffADishLowersItsPrice() throws Exception {
        openA1();
        pad.clickRow(R.id.recycler_category, "热菜");
        pad.clickRow(R.id.recycler_product, "麻婆豆腐");
        // With 5 typed in, the true price is 22.00 less 5.00, which gives 17.00.
        pad.click(R.id.btn_discount_all);
        pad.type(R.id.et_value, "5");
        pad.click(R.id.btn_confirm);

        OrderDetailData line = submitA1().get(0);
        assertEquals("17.00", line.getTruePrice());
    }

    @Test
    public void aTemporaryDishIsOrderedByItsNameAndPrice() throws Exception {
        openA1();
        // The temporary dish is typed in with price 8, and the order's product amount becomes
        // 8.00.
        pad.click(R.id.btn_temp_product);
        pad.type(R.id.etName, "酸梅汤");
        pad.type(R.id.etPrice, "8");
        pad.click(R.id.btnConfirm);

        OrderDetailData line = submitA1().get(0);
        assertEquals("酸梅汤", line.getProductName());
        assertEquals("8.00", pad.app().getOrderInfoDao().findDataById(line.getOrderId()).getProductAmount());
    }

    @Test
    public void aWeighedDishIsChargedByItsWeight() throws Exception {
        openA1();
        pad.clickRow(R.id.recycler_category, "热菜");
        // Sea bass at 30.00 a jin, weighed at one and a half.
        pad.clickRow(R.id.recycler_product, "鲈鱼");
        // The weight is keyed on the dialog's own keypad, which prices it.
        inDialog(R.id.button_one).performClick();
        inDialog(R.id.button_decimal).performClick();
        inDialog(R.id.button_five).performClick();
        // Weighed at 1.5 and priced at 30.00, the dish comes to 45.00, which becomes the order's
        // product amount.
        pad.click(R.id.btnConfirm);

        OrderDetailData line = submitA1().get(0);
        // The weight is kept as the string 1.5, while amounts are formatted to two decimals.
        assertEquals("1.5", line.getWeight());
        assertEquals("45.00", pad.app().getOrderInfoDao().findDataById(line.getOrderId()).getProductAmount());
    }

    @Test
    public void aTimePricedDishIsChargedTheDaysPrice() throws Exception {
        openA1();
        pad.clickRow(R.id.recycler_category, "热菜");
        pad.clickRow(R.id.recycler_product, "时价龙虾");
        // The day's price of 88 typed in becomes the order's product amount, 88.00.
        pad.type(R.id.et_time_price, "88");
        pad.click(R.id.button_confirm);

        OrderDetailData line = submitA1().get(0);
        assertEquals("时价龙虾", line.getProductName());
        assertEquals("88.00", pad.app().getOrderInfoDao().findDataById(line.getOrderId()).getProductAmount());
    }
}
