/*
 * Turns on the eat-in clear-table switch in the settings screen, then pays a table to see that it
 * returns to status 1 with no order and no extra tap. Between the two steps the switch is checked
 * in shared preferences.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.control.fragment.main.EatSettingFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.MainFragmentV3;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Settings through MainActivity: the eat-in setting that clears a table once it is paid is turned
 * on, and the next paid table is free at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class EatSettingTest {
    private final PadSession pad = new PadSession();

    @Before
    public void setUp() throws Exception {
        pad.start();
        pad.activate();
        // The menu is set to eat-in and setting before logIn, so both modules can be opened from
        // it.
        pad.useMenu("eatIn", "setting");
        pad.logIn();
    }

    @After
    public void tearDown() throws Exception {
        pad.stop();
    }

    @Test
    public void clearingTablesOnCheckoutFreesThePaidTable() throws Exception {
        pad.openModule("setting");
        pad.waitForChild(SettingFragmentV3.class);
        pad.click(R.id.ib_setting_eat);
        pad.waitForScreen(EatSettingFragmentV3.class);
        pad.click(R.id.tb_cancel_clear_table);
        // By the time the click returns, the toggle has been stored under the switch_clear_table
        // preference key, read back here as true.
        assertTrue(pad.app().getFrameUtilSharePreferences().getDataBooleanFalse("switch_clear_table"));
        pad.click(R.id.btn_close);
        pad.waitForScreen(MainFragmentV3.class);

        pad.openModule("eatIn");
        pad.openTable("A1", 2);
        pad.orderDish("A1", "热菜", "麻婆豆腐", 1);
        pad.payInCash("A1");
        // Without the switch a paid table waits at status 5 for a tap, as EatInTest shows; here it
        // reaches status 1 by itself and drops its order id to 0.
        pad.waitFor("the table to be freed", () -> pad.table("A1").getStatus() == 1);
        assertEquals(0, pad.table("A1").getOrderId());
    }
}
