/*
 * Opens the calendar popup on 10 March 2024, clicks the visible "15" day cell, and checks two
 * things: the listener got 15 March of that year, and the popup closed. Neighbouring month pages
 * can also hold a "15" cell. So collect gathers every matching cell, and shownDay keeps the one
 * that lies inside the content's width.
 */
package com.teltazo.cate.cashier_desk.dialog;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The date popup opens on the month of the date it is given; tapping a day of that month reports
 * the day and closes the popup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarPopupWindowTest {

    @Test
    public void tappingADayReportsItAndCloses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CalendarPopupWindow popup = new CalendarPopupWindow(activity);
        // A one-slot array lets the lambda store the reported time, since a lambda may only
        // capture effectively final locals. It stays 0 if the listener never fires.
        long[] picked = {0};
        popup.setDateListener(time -> picked[0] = time);
        Calendar march = Calendar.getInstance();
        march.set(2024, Calendar.MARCH, 10);
        popup.selectDate(march);
        popup.toggle(activity.getWindow().getDecorView());
        assertTrue(popup.isShowing());

        // Runs the work posted to the main looper so the pager has laid out its month pages before
        // their positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        View content = popup.getContentView();
        View day = shownDay(content, "15");
        day.performClick();

        Calendar result = Calendar.getInstance();
        result.setTimeInMillis(picked[0]);
        assertEquals(2024, result.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, result.get(Calendar.MONTH));
        assertEquals(15, result.get(Calendar.DAY_OF_MONTH));
        assertFalse(popup.isShowing());
    }

    /**
     * The pager keeps the neighbouring months laid out beside the shown one; only the shown
     * month's days lie inside the popup.
     */
    private static View shownDay(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, text, found);
        for (View view : found) {
            Rect rect = new Rect();
            view.getDrawingRect(rect);
            ((ViewGroup) root).offsetDescendantRectToMyCoords(view, rect);
            // A cell on a neighbouring page starts left of 0 or ends past the root's width, so it
            // fails this test.
            if (rect.left >= 0 && rect.right <= root.getWidth()) {
                return view;
            }
        }
        throw new AssertionError("day " + text + " is not shown");
    }

    private static void collect(View view, String text, List<View> found) {
        // Only CheckedTextView cells count as day cells; contentEquals compares the CharSequence
        // text directly.
        if (view instanceof CheckedTextView && text.contentEquals(((CheckedTextView) view).getText())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }
}
