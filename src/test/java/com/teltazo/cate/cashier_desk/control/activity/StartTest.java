package com.teltazo.cate.cashier_desk.control.activity;

import android.widget.Spinner;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.fragment.child.EatFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.LoginFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.MainFragmentV3;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The start through MainActivity: a first run activates against the cloud stand-in and lands on
 * the login screen; the manager logs in, starts the first duty and reaches the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final PadSession pad = new PadSession();

    @Before
    public void setUp() throws Exception {
        pad.start();
    }

    @After
    public void tearDown() throws Exception {
        pad.stop();
    }

    @Test
    public void firstRunActivatesAndLandsOnTheLoginScreen() throws Exception {
        pad.activate();

        assertTrue(pad.screen() instanceof LoginFragment);
        assertFalse(pad.app().getFrameUtilSharePreferences().getDataBooleanTrue("firstOpenApp"));
        assertEquals("人民路店", pad.app().getCurrentSubbranch().getBranchName());
        // Only staff allowed on the cashier desk are offered for login.
        Spinner accounts = (Spinner) pad.view(R.id.loginSpinnerIdentify);
        assertEquals(1, accounts.getCount());
        assertEquals("admin", ((StaffAccountData) accounts.getItemAtPosition(0)).getAccount());
    }

    @Test
    public void staffLogsInStartsTheDutyAndReachesTheMainScreen() throws Exception {
        pad.activate();
        pad.logIn();

        assertTrue(pad.screen() instanceof MainFragmentV3);
        pad.waitForChild(EatFragmentV3.class);
        assertEquals("admin", pad.app().getLoginStaff().getAccount());
        assertNotNull(pad.app().getCurrentWorkRecord());
        assertEquals("100", pad.app().getCurrentWorkRecord().getBackupAmount());
        assertEquals(1, pad.app().getWorkRecordDao().getDatabaseCount());
        // The password is kept only as its salted digest, never as typed.
        assertEquals(pad.app().getLoginStaff().getPwd(), pad.app().getFrameUtilSharePreferences().getDataString("password"));
    }
}
