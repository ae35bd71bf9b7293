/*
 * Pays a two-portion eat-in bill and hands the shift over. It then opens the finance module and
 * waits until the work-record list shows the shift's ordering takings.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Finance through MainActivity: once a shift with a paid bill is handed over, the finance screen
 * lists that shift with its takings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class FinanceTest {
    private final PadSession pad = new PadSession();

    @Before
    public void setUp() throws Exception {
        pad.start();
        pad.activate();
        pad.useMenu("eatIn", "finance");
        pad.logIn();
    }

    @After
    public void tearDown() throws Exception {
        pad.stop();
    }

    @Test
    public void aHandedOverShiftIsListedWithItsTakings() throws Exception {
        pad.openTable("A2", 2);
        pad.orderDish("A2", "热菜", "麻婆豆腐", 2);
        pad.payInCash("A2");
        pad.click(R.id.rb_hand_over);
        pad.waitForChild(HandOverFragmentV3.class);
        pad.type(R.id.hand_in_amount_input, "144");
        pad.click(R.id.hand_over_button);
        // getLastData is read as the shift just handed over; status 2 marks the hand-over as done.
        pad.waitFor("the hand-over", () -> pad.app().getWorkRecordDao().getLastData().getHandoverStatus() == 2);

        pad.openModule("finance");
        pad.waitForChild(FinanceFragment.class);
        FinanceFragment finance = (FinanceFragment) pad.childScreen();
        // Two portions at 22.00 give ￥44.00 under the ordering takings label; the typed hand-in
        // amount of 144 is not the figure this row shows.
        pad.waitFor("the shift's takings", () -> PadSession.shows(finance.rvWorkRecord, "点餐实收\n￥44.00"));
    }
}
