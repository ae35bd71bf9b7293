/*
 * This test opens the queue module and takes a number for a guest. It waits until the queue screen
 * has loaded both table types before typing the party size and phone. It then reads today's queue
 * records straight from the DAO to check the call number, the party size and the phone.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.model.table.QueueOrderData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/**
 * The queue through MainActivity: a guest takes a number for one of the table types the cloud
 * stand-in served, and the number follows that type's prefix.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class QueueTest {
    private final PadSession pad = new PadSession();

    @Before
    public void setUp() throws Exception {
        pad.start();
        pad.activate();
        pad.useMenu("eatIn", "queue");
        pad.logIn();
    }

    @After
    public void tearDown() throws Exception {
        pad.stop();
    }

    @Test
    public void aGuestTakesANumberForTheFirstTableType() throws Exception {
        pad.openModule("queue");
        pad.waitForChild(QueueFragmentV3.class);
        // The spinner fills in as the types load. Taking a number before both are there could use
        // no type at all.
        pad.waitFor("the table types", () -> ((QueueFragmentV3) pad.childScreen()).spQueueTableType.getCount() == 2);
        pad.type(R.id.et_people_count, "3");
        pad.type(R.id.et_phone, "13900000002");
        pad.click(R.id.btn_queue_take_number);

        // The DAO is read right after the click, with no wait in between.
        ArrayList<QueueOrderData> today = pad.app().getQueueOrderDao().findTodayData();
        assertEquals(1, today.size());
        // The first number of the day for this type is its prefix followed by 1.
        assertEquals("A1", today.get(0).getCallNumber());
        assertEquals(3, today.get(0).getPeopleCount());
        assertEquals("13900000002", today.get(0).getPhone());
    }
}
