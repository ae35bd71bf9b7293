/*
 * Sets a blank logged-in staff, stores a manager account carrying a card number and the
 * permission, opens the permission dialog, switches it to card mode and types the card number as
 * key events. The callback records the staff whose card granted the permission. The test polls for
 * that result because the code is read after a pause on a worker thread.
 */
package com.teltazo.cate.cashier_desk.dialog;

import android.os.Looper;
import android.view.KeyEvent;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A staff member without a permission can have another staff member grant it by swiping a card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class PermissionDialogTest {

    @Test
    public void aSwipedCardInCardModeGrantsThePermissionAsItsStaff() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        MainApplication app = activity.getMainApplication();
        app.openDatabase("20024");
        // The current staff is a blank account. The manager stored below is the one whose card
        // carries some_perm.
        app.setLoginStaff(new StaffAccountData());
        StaffAccountData manager = new StaffAccountData();
        manager.setAccount("manager");
        manager.setCard("0123456789");
        manager.setPermissionList("some_perm");
        app.getStaffAccountDao().initData(manager);

        // A one-element array lets the lambda store the granting staff, since a lambda may only
        // capture effectively final locals.
        StaffAccountData[] granted = new StaffAccountData[1];
        PermissionDialog dialog = new PermissionDialog(activity);
        dialog.showWithPermission("some_perm", "名称", staff -> granted[0] = staff);
        dialog.findViewById(R.id.card_mode_radio).performClick();
        // Drains the main looper so the work posted by the mode switch runs before any key
        // arrives.
        shadowOf(Looper.getMainLooper()).idle();
        // The card reader types the digits as keys into the focused view.
        for (char digit : "0123456789".toCharArray()) {
            // KEYCODE_0 to KEYCODE_9 are consecutive, so the digit '7' gives KEYCODE_0 + 7.
            int code = KeyEvent.KEYCODE_0 + digit - '0';
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        // The code is read after a pause on a worker thread.
        for (int i = 0; i < 20 && granted[0] == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A missing grant is mapped to null, so a failure reads as expected manager but got null
        // rather than a NullPointerException.
        assertEquals("manager", granted[0] == null ? null : granted[0].getAccount());
    }
}
