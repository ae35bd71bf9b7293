/*
 * Starts a shop with onlineMethod 2 and isNewPayEatModel 1, switches switch_un_receive off after
 * login, and has the cloud place the two takeout orders at the head of its seed, waiting until
 * they are stored. The test then has the cloud place one order at a time. It accepts the first
 * pop-up and rejects the second, answering each in a confirm dialog, and checks the orders'
 * delivery statuses.
 */
package com.teltazo.cate.cashier_desk.control.socket;

import android.view.View;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.eat.DialogWaitReceive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Eat-in orders made online reach a shop that orders without tables from the cloud (action 4001);
 * with instant acceptance off, each pops up on the pad, where the cashier accepts one and turns
 * the other down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class OnlineOrderTest {
    private final PadSession pad = new PadSession();

    @Before
    public void setUp() throws Exception {
        pad.startShop("onlineMethod", 2, "isNewPayEatModel", 1);
        pad.activate();
        pad.logIn();
        pad.app().getFrameUtilSharePreferences().saveDataBoolean("switch_un_receive", false);
        // 种子中前两张网上订单是外卖单
        long takeOut = pad.onlineOrderId(1);
        pad.cloud.placeOnlineOrder();
        pad.cloud.placeOnlineOrder();
        pad.waitFor("the takeout orders", () -> pad.app().getOrderInfoDao().findDataById(takeOut) != null);
    }

    @After
    public void tearDown() throws Exception {
        pad.stop();
    }

    @Test
    public void eatInOrdersPopUpAndAreAcceptedOrTurnedDown() throws Exception {
        long accepted = pad.onlineOrderId(0);
        long turnedDown = pad.onlineOrderId(1);
        pad.cloud.placeOnlineOrder();
        pad.waitFor("the first pop-up", () -> pad.inDialog(DialogWaitReceive.class, R.id.btn_confirm) != null);
        // With one order pending, the pop-up reads 1 of 1.
        assertEquals("共有新订单 1 条，当前第 1 条", ((TextView) pad.inDialog(DialogWaitReceive.class, R.id.tv_index_info)).getText().toString());
        pad.inDialog(DialogWaitReceive.class, R.id.btn_confirm).performClick();
        answerYes();
        // Accepting sets delivery status 2 and turning down sets 3; the final assertion shows the
        // rejection left the accepted order at 2.
        pad.waitFor("the accepted order", () -> pad.app().getOrderInfoDao().findDataById(accepted).getDeliverStatus() == 2);

        pad.cloud.placeOnlineOrder();
        pad.waitFor("the second pop-up", () -> pad.inDialog(DialogWaitReceive.class, R.id.btn_reject) != null);
        pad.inDialog(DialogWaitReceive.class, R.id.btn_reject).performClick();
        answerYes();
        pad.waitFor("the turned-down order", () -> pad.app().getOrderInfoDao().findDataById(turnedDown).getDeliverStatus() == 3);
        assertEquals(2, pad.app().getOrderInfoDao().findDataById(accepted).getDeliverStatus());
    }

    /**
     * Confirms the question the pop-up asks in its own dialog.
     */
    private void answerYes() throws Exception {
        // settle runs before the lookup so the confirm dialog opened by the click is present, and
        // again after the click so its result is processed.
        pad.settle();
        View yes = pad.inDialog(DialogConfirm.class, R.id.btn_confirm);
        assertTrue("no question asked", yes != null);
        yes.performClick();
        pad.settle();
    }
}
