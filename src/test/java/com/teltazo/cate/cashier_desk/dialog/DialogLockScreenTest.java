package com.teltazo.cate.cashier_desk.dialog;

import android.app.Dialog;
import android.widget.EditText;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchData;

import info.brilezo.baseframework.utils.FrameUtilMD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The lock screen that the main screen raises opens only for the staff on duty: a wrong password
 * is cleared and keeps it locked, the right one unlocks it, also after a change of user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class DialogLockScreenTest {

    @Test
    public void unlocksWithTheStaffPasswordAndRefusesAWrongOne() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        MainApplication app = activity.getMainApplication();
        app.getFrameUtilSharePreferences().saveDataString("appSecret", "s3");
        SubbranchData subbranch = new SubbranchData();
        subbranch.setBusinessName("一号店");
        app.setSubbranchData(subbranch);
        StaffAccountData staff = new StaffAccountData();
        staff.setRealName("张三");
        staff.setPwd(FrameUtilMD5.getMD5Code("123456" + app.getPasswordSalt()));
        app.setLoginStaff(staff);

        activity.showLockScreen();
        Dialog lock = ShadowDialog.getLatestDialog();
        assertTrue(lock.isShowing());
        EditText password = lock.findViewById(R.id.et_un_lock_password);

        // The sixth digit submits the password by itself.
        password.setText("654321");
        assertTrue(lock.isShowing());
        assertEquals("", password.getText().toString());

        password.setText("123456");
        assertFalse(lock.isShowing());

        // The dialog is reused: after a change of user only the new one's password unlocks it.
        StaffAccountData next = new StaffAccountData();
        next.setRealName("李四");
        next.setPwd(FrameUtilMD5.getMD5Code("222222" + app.getPasswordSalt()));
        app.setLoginStaff(next);
        activity.showLockScreen();
        assertTrue(lock.isShowing());
        password.setText("123456");
        assertTrue(lock.isShowing());
        password.setText("222222");
        assertFalse(lock.isShowing());
    }
}
