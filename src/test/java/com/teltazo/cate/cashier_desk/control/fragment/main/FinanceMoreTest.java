package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.control.fragment.child.FinanceFragment;
import com.teltazo.cate.cashier_desk.control.fragment.child.HandOverFragmentV3;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.Charset;
import java.nio.file.Files;

import standin.StandInPrinter;

import static org.robolectric.Shadows.shadowOf;

/**
 * The finance screen's more pages through MainActivity, after a shift with a paid bill was
 * handed over: the shift's own page, and the day's takings with their printed summary.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class FinanceMoreTest {
    private final PadSession pad = new PadSession();

    @Before
    public void setUp() throws Exception {
        pad.start();
        pad.activate();
        pad.useMenu("eatIn", "finance");
        pad.logIn();
        pad.openTable("A2", 2);
        // Two portions at 22.00 each give the 44.00 that the pages below show.
        pad.orderDish("A2", "热菜", "麻婆豆腐", 2);
        pad.payInCash("A2");
        pad.click(R.id.rb_hand_over);
        pad.waitForChild(HandOverFragmentV3.class);
        // The amount handed in is typed before the hand-over button is clicked, and the wait polls
        // the last work record until the hand-over completes.
        pad.type(R.id.hand_in_amount_input, "144");
        pad.click(R.id.hand_over_button);
        pad.waitFor("the hand-over", () -> pad.app().getWorkRecordDao().getLastData().getHandoverStatus() == 2);
        // The finance module is opened again after the hand-over, so each test begins on
        // FinanceFragment.
        pad.openModule("finance");
        pad.waitForChild(FinanceFragment.class);
    }

    @After
    public void tearDown() throws Exception {
        pad.stop();
    }

    /**
     * Returns the whole text of the view that screenView finds for the id; the waits compare it in
     * full, line breaks included.
     */
    private String text(int id) {
        return ((TextView) pad.screenView(id)).getText().toString();
    }

    @Test
    public void aListedShiftOpensOnItsOwnPage() throws Exception {
        pad.waitFor("the shift", () -> pad.view(R.id.btn_detail) != null && pad.view(R.id.btn_detail).isShown());
        pad.click(R.id.btn_detail);
        pad.waitForScreen(FinanceRecordMoreFragment.class);
        // Label and amount share one TextView, split by a line break, so the expected text carries
        // the newline.
        pad.waitFor("the shift's takings", () -> text(R.id.tv_subbranch_order_income).equals("点餐实收\n￥44.00"));
        pad.waitFor("the shift's staff", () -> text(R.id.tv_staff_name).equals("员工：店长"));
    }

    @Test
    public void theDaysTakingsArePrintedByModule() throws Exception {
        pad.click(R.id.btnRevenueMore);
        pad.waitForScreen(FinanceRevenueMoreFragment.class);
        // The page opens on the day before; the date picker opens on today, marked, and a tap on it
        // picks it.
        pad.screenView(R.id.ll_date).performClick();
        // settle lets the popup come up before the latest popup window is read.
        pad.settle();
        // The picker marks today as the checked CheckedTextView, which checkedDay finds and the
        // test clicks.
        checkedDay(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performClick();
        pad.waitFor("the day's takings", () -> text(R.id.tv_subbranch_order_income).equals("点餐实收\n￥44.00"));

        pad.screenView(R.id.btn_revenue_print).performClick();
        pad.waitForScreen(FinanceRevenuePrintFragment.class);
        pad.waitFor("the eat-in orders", () -> text(R.id.tv_eat_in_order_count).equals("订单数：1"));
        pad.waitFor("the eat-in amount", () -> text(R.id.tv_eat_in_order_amount).equals("订单额：￥44.00"));

        // The eat-in takings go to the shop's receipt printer, at 127.0.0.2.
        File paper = File.createTempFile("paper", ".bin");
        try (ServerSocket printer = new ServerSocket(9100, 50, InetAddress.getByName("127.0.0.2"))) {
            // The serving thread gets the socket and the temp file, which the wait below reads.
            new Thread(() -> StandInPrinter.serve(printer, paper)).start();
            pad.screenView(R.id.btn_eat_in_print).performClick();
            pad.waitFor("the eat-in takings on paper", () -> {
                // Decoded as GBK so the Chinese labels compare; the poll repeats until both lines
                // are on paper, where the amount has no currency sign.
                String printed = new String(Files.readAllBytes(paper.toPath()), Charset.forName("GBK"));
                return printed.contains("订单数:1\n") && printed.contains("订单额:44.00\n");
            });
        } finally {
            // The temp file is removed in finally, after the socket's try block has closed it.
            paper.delete();
        }
    }

    /**
     * Depth-first search that returns the first checked CheckedTextView under the view, or null
     * when there is none, in which case the caller's performClick throws.
     */
    private static View checkedDay(View view) {
        if (view instanceof CheckedTextView && ((CheckedTextView) view).isChecked()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View day = checkedDay(((ViewGroup) view).getChildAt(i));
                if (day != null) {
                    return day;
                }
            }
        }
        return null;
    }
}
