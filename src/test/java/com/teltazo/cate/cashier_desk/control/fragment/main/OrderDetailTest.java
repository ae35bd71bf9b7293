package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.support.v7.widget.RecyclerView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.control.fragment.child.HandOverFragmentV3;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.Charset;
import java.nio.file.Files;

import standin.StandInPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * What the pad shows of an order through MainActivity: a paid order's receipt is printed again
 * from its detail, an open order's detail takes it to the checkout, and the shift's hand-over
 * screen lists the dishes and the order under the staff member who took it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class OrderDetailTest {
    private final PadSession pad = new PadSession();
    private ServerSocket printer;
    private File paper;

    @Before
    public void setUp() throws Exception {
        // The shop's receipt printer, at 127.0.0.2.
        paper = File.createTempFile("paper", ".bin");
        // The socket is bound before pad.start, so it already listens when the first receipt is
        // sent.
        printer = new ServerSocket(9100, 50, InetAddress.getByName("127.0.0.2"));
        new Thread(() -> StandInPrinter.serve(printer, paper)).start();
        pad.start();
        pad.activate();
        pad.logIn();
        pad.openTable("A1", 2);
        pad.orderDish("A1", "热菜", "麻婆豆腐", 2);
    }

    @After
    public void tearDown() throws Exception {
        pad.stop();
        // Closed after the session stops, so nothing is still printing to it.
        printer.close();
        paper.delete();
    }

    /**
     * Counts receipts as occurrences of A1 followed by a line break; a limit of -1 keeps trailing
     * empty parts, so text that ends in one A1 line splits into 2 parts, giving 1 receipt.
     */
    private int receipts() throws Exception {
        String printed = new String(Files.readAllBytes(paper.toPath()), Charset.forName("GBK"));
        return printed.split("A1\n", -1).length - 1;
    }

    @Test
    public void thePaidOrdersReceiptIsPrintedAgainFromItsDetail() throws Exception {
        pad.payInCash("A1");
        // Paying prints the checkout receipt, so the count is 1 before the reprint raises it to 2.
        pad.waitFor("the receipt", () -> receipts() == 1);

        pad.click(R.id.ibEatSearch);
        pad.waitForScreen(QueryFragment.class);
        // Rows load asynchronously, so clickRow waits until the list has children.
        pad.waitFor("the order in the list", () -> ((QueryFragment) pad.screen()).rvOrder.getChildCount() > 0);
        pad.clickRow(R.id.rv_order, "A1");
        pad.waitForScreen(OrderDetailFragmentV3.class);
        pad.click(R.id.btn_reprint_checkout);
        pad.waitFor("the receipt printed again", () -> receipts() == 2);
    }

    @Test
    public void theHandOverScreenShowsTheDishesAndTheOrdersOfTheShift() throws Exception {
        pad.payInCash("A1");
        pad.click(R.id.rb_hand_over);
        pad.waitForChild(HandOverFragmentV3.class);
        pad.click(R.id.detail_consumption_button);
        pad.waitForScreen(DetailConsumptionFragmentV3.class);
        pad.waitFor("the dish sold", () -> PadSession.shows(pad.screenView(R.id.rvDetail), "麻婆豆腐"));
        // The dish's row also shows the 2 portions ordered in setUp.
        assertTrue(PadSession.shows(pad.screenView(R.id.rvDetail), "2"));

        // btnClose is found on the current screen, and the hand-over child must be back before its
        // order button is clicked.
        pad.screenView(R.id.btnClose).performClick();
        pad.waitForChild(HandOverFragmentV3.class);
        pad.click(R.id.order_consumption_button);
        pad.waitForScreen(OrderConsumptionFragmentV3.class);
        pad.waitFor("the staff member", () -> PadSession.shows(pad.screenView(R.id.rv_staff), "店长"));
        RecyclerView orders = (RecyclerView) pad.screenView(R.id.rv_order);
        // Counts the adapter's items rather than laid-out children, so the one order counts even
        // before layout.
        pad.waitFor("the order", () -> orders.getAdapter().getItemCount() == 1);
    }

    @Test
    public void anOpenOrdersDetailTakesItToTheCheckout() throws Exception {
        long orderId = pad.table("A1").getOrderId();
        // The order stays unpaid; going back leaves the order screen so the search button can be
        // reached.
        pad.click(R.id.btn_back);
        pad.click(R.id.ibEatSearch);
        pad.waitForScreen(QueryFragment.class);
        pad.waitFor("the order in the list", () -> ((QueryFragment) pad.screen()).rvOrder.getChildCount() > 0);
        pad.clickRow(R.id.rv_order, "A1");
        pad.waitForScreen(OrderDetailFragmentV3.class);

        pad.click(R.id.btn_cashier);
        pad.waitForScreen(CheckoutFragmentV3.class);
        // The checkout opened from the detail carries this order as its first order info.
        assertEquals(orderId, ((CheckoutFragmentV3) pad.screen()).orderInfos.get(0).get_id());
        // key_additional and then key_enter put in the amount due, as in the checkout tests, and
        // the trade id is set once the payment settles.
        pad.click(R.id.key_additional);
        pad.click(R.id.key_enter);
        pad.click(R.id.btn_confirm);
        pad.waitFor("the trade", () -> pad.app().getOrderInfoDao().findDataById(orderId).getTradeId() != 0);
    }
}
