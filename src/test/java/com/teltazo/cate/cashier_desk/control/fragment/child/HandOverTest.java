package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordDetailData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * Hand-over through MainActivity: the manager hands the shift over with the cash counted, and the
 * shift's record closes with the day's takings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class HandOverTest {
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
    public void theShiftIsHandedOverWithItsTakings() throws Exception {
        pad.openTable("A1", 1);
        pad.orderDish("A1", "热菜", "麻婆豆腐", 1);
        pad.payInCash("A1");
        long recordId = pad.app().getCurrentWorkRecord().get_id();

        pad.click(R.id.rb_hand_over);
        pad.waitForChild(HandOverFragmentV3.class);
        pad.type(R.id.hand_in_amount_input, "122");
        pad.click(R.id.hand_over_button);
        pad.waitFor("the hand-over", () -> pad.app().getWorkRecordDao().findDataById(recordId).getHandoverStatus() == 2);

        WorkRecordData record = pad.app().getWorkRecordDao().findDataById(recordId);
        assertEquals("122.00", record.getHandInAmount());
        assertEquals("店长", record.getHandoverUsername());
        // The shift's statistics are kept with it, the first for all modules together.
        WorkRecordDetailData all = pad.app().getWorkRecordDetailDao().findDatasByWorkRecordId(recordId).get(0);
        assertEquals("22.00", all.getOrderAmount());
    }
}
