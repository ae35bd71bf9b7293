/*
 * Drives the appointment module end to end, with one PadSession per test. Each test opens the
 * module, waits for BookFragmentV3, fills and confirms the booking dialog, then checks both the
 * fragment's fields and the rows saved in the app's book record DAO. The first test follows a
 * booking through table assignment and arrival. The second fixes the default time zone so that a
 * picked noon lies ahead, stores that time, and edits the booking without touching it. Both tests
 * depend on setUp having logged in with the eat-in and appoint menu.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.model.table.BookRecordData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import info.brilezo.frame.utils.BrilezoUtilsDateTime;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

/**
 * Booking through MainActivity: a booking taken at the desk shows in the shift's list, gets a
 * table of the shop the cloud stand-in served, and is completed when the guest arrives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class BookTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own session,
     * started in setUp and stopped in tearDown.
     */
    private final PadSession pad = new PadSession();

    @Before
    public void setUp() throws Exception {
        pad.start();
        pad.activate();
        // The menu is narrowed to the eat-in and appoint modules before logIn, and both tests then
        // open appoint from it.
        pad.useMenu("eatIn", "appoint");
        pad.logIn();
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, failing ones included, so the session is stopped before the next
        // test starts.
        pad.stop();
    }

    @Test
    public void aBookingGetsATableAndIsCompletedOnArrival() throws Exception {
        pad.openModule("appoint");
        pad.waitForChild(BookFragmentV3.class);
        BookFragmentV3 book = (BookFragmentV3) pad.childScreen();
        pad.click(R.id.btn_book_Order);
        pad.click(R.id.order_mode_radio);
        pad.type(R.id.name_edit, "赵女士");
        pad.type(R.id.phone_edit, "13600000001");
        pad.click(R.id.button_book_confirm);
        // The booking counts as listed once the fragment has a selected record; the name and phone
        // then show joined by a full-width colon.
        pad.waitFor("the booking in the list", () -> book.selectedRecord != null);
        assertEquals("赵女士：13600000001", book.tvNamePhone.getText().toString());
        assertEquals("大厅优先", book.selectedRecord.getTableTypeName());

        pad.click(R.id.btn_bookDistributionTable);
        pad.waitFor("the tables of the floor", () -> pad.view(R.id.button_cs_confirm) != null);
        pad.click(R.id.button_cs_confirm);
        // Confirming the floor's table dialog without choosing any row leaves the booking on A1,
        // which the wait polls for.
        pad.waitFor("the table", () -> "A1".equals(book.selectedRecord.getTableName()));
        pad.click(R.id.btn_bookReach);
        pad.click(R.id.btn_confirm);

        // The first saved booking is read as the one made above.
        BookRecordData saved = pad.app().getBookRecordDao().getAllDataList().get(0);
        assertEquals(6, saved.getBookStatus());
        assertEquals("A1", saved.getTableName());

        // 无订单的预约应付为零，选中带订单的预约后显示订单的应付金额
        assertEquals("￥0.00", book.tvBookShouldPay.getText().toString());
        OrderInfoData order = new OrderInfoData();
        order.setProductAmount("36.00");
        BookRecordData withOrder = new BookRecordData();
        withOrder.setOrderInfoData(order);
        // Setting selectedRecord by hand and calling refreshDetail shows the figure without going
        // through the list: a product amount of "36.00" renders as ￥36.00.
        book.selectedRecord = withOrder;
        book.refreshDetail();
        assertEquals("￥36.00", book.tvBookShouldPay.getText().toString());
    }

    @Test
    public void aPickedTimeIsStoredAndKeptWhenTheBookingIsEdited() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Noon must lie ahead: after noon the clock is set forward to the coming midnight.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Shifts the default zone by whole hours so that local time falls before noon. At 15:xx
        // the offset grows by 24 − 15 = 9 hours and the clock reads 00:xx of the next day; before
        // noon the offset stays as it is. SimpleTimeZone has no daylight saving, so the shift
        // holds for the whole test.
        TimeZone.setDefault(new SimpleTimeZone(zone.getOffset(System.currentTimeMillis()) + (hour < 12 ? 0 : 24 - hour) * 3600000, "book"));
        try {
            pad.openModule("appoint");
            pad.waitForChild(BookFragmentV3.class);
            BookFragmentV3 screen = (BookFragmentV3) pad.childScreen();
            pad.click(R.id.btn_book_Order);
            // Taken before the time text is tapped, because the picker then becomes the latest
            // dialog and the booking dialog could no longer be fetched this way.
            Dialog book = ShadowDialog.getLatestDialog();
            book.findViewById(R.id.time_text).performClick();
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateTime(12, 0);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            pad.settle();
            book.findViewById(R.id.order_mode_radio).performClick();
            ((TextView) book.findViewById(R.id.name_edit)).setText("钱先生");
            ((TextView) book.findViewById(R.id.phone_edit)).setText("13600000002");
            book.findViewById(R.id.button_book_confirm).performClick();
            pad.waitFor("the booking in the list", () -> screen.selectedRecord != null);
            // Built inside the try, while the shifted zone is in force, from today's date plus the
            // picked 12:00 with zero seconds.
            String booked = BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd") + " 12:00:00";
            assertEquals(booked, pad.app().getBookRecordDao().getAllDataList().get(0).getBookTime());

            pad.click(R.id.btn_changeBookMsg);
            Dialog edit = ShadowDialog.getLatestDialog();
            edit.findViewById(R.id.order_mode_radio).performClick();
            edit.findViewById(R.id.button_book_confirm).performClick();
            pad.settle();
            // Editing and confirming without touching the time must leave the stored book time
            // unchanged.
            assertEquals(booked, pad.app().getBookRecordDao().getAllDataList().get(0).getBookTime());
        } finally {
            // Restores the saved zone even when an assertion fails, so later tests run in the real
            // zone.
            TimeZone.setDefault(zone);
        }
    }
}
