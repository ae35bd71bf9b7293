/*
 * Runs the pad with a second display added, waits for the customer-facing presentation to show,
 * then orders one dish at the cashier and checks that the presentation's table label, total, dish
 * list and advert flipper follow it. setUp adds the second display and stores the advert setting
 * before login, and tearDown dismisses the presentation before stopping the pad.
 */
package com.teltazo.cate.cashier_desk.control.presentation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.model.table.EatSubbranchCashRegisterSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplayManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The customer display on a second screen: the main screen opens it once a second display is
 * attached, and it follows the dishes being ordered at the cashier beside the shop's adverts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class OrderPresentationTest {
    private final PadSession pad = new PadSession();

    @Before
    public void setUp() throws Exception {
        // The second display is added before the pad starts, so it is already attached when the
        // main screen comes up.
        ShadowDisplayManager.addDisplay("w800dp-h480dp");
        pad.start();
        pad.activate();
        // 小屏设置：两张广告图
        EatSubbranchCashRegisterSetting screen = new EatSubbranchCashRegisterSetting();
        // The setting row takes id 1, and its vice-screen background is a JSON array of two image
        // names; the test later expects exactly two children in the advert flipper, one per name.
        screen.set_id(1);
        screen.setViceScreenBg("[\"ad1.png\",\"ad2.png\"]");
        pad.app().getEatSubbranchCashRegisterDao().initOrUpdate(screen);
        pad.logIn();
    }

    @After
    public void tearDown() throws Exception {
        // The hub outlives the test: the presentation leaves it as it does when the activity ends.
        if (pad.activity.getOrderPresentation() != null) {
            pad.activity.getOrderPresentation().dismiss();
        }
        pad.stop();
    }

    private String text(OrderPresentation presentation, int id) {
        return ((TextView) presentation.findViewById(id)).getText().toString();
    }

    @Test
    public void secondScreenShowsTheOrderBeingTaken() throws Exception {
        // The presentation can appear some time after the activity starts, so this polls until it
        // both exists and is showing.
        pad.waitFor("the second screen", () -> pad.activity.getOrderPresentation() != null
                && pad.activity.getOrderPresentation().isShowing());
        OrderPresentation presentation = pad.activity.getOrderPresentation();
        // Before any table is opened, the total reads zero.
        assertEquals("订单合计：￥0.00", text(presentation, R.id.tv_order_amount));

        pad.openTable("A1", 2);
        pad.click(R.id.radio_unordered);
        pad.clickRow(R.id.recycler_category, "热菜");
        pad.clickRow(R.id.recycler_product, "麻婆豆腐");

        // Opening A1 for 2 guests and adding one 麻婆豆腐 gives the label A1（2人）, and the total
        // becomes that single dish's price, 22.00.
        assertEquals("A1（2人）", text(presentation, R.id.tv_table));
        assertEquals("订单合计：￥22.00", text(presentation, R.id.tv_order_amount));
        ViewGroup rows = (ViewGroup) presentation.findViewById(R.id.rv_second_order_product);
        assertEquals(1, rows.getChildCount());
        assertEquals("麻婆豆腐", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // The shop's advert images take turns beside the order.
        assertEquals(View.VISIBLE, presentation.llAdvertisement.getVisibility());
        assertEquals(2, presentation.ssvAdvertisement.getChildCount());
        assertTrue(presentation.ssvAdvertisement.isFlipping());
    }
}
