package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.control.fragment.child.SettingFragmentV3;
import com.teltazo.cate.cashier_desk.model.table.ProductData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * Settings through MainActivity: the setting module opens its screens, and each saves what it
 * sets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class SettingTest {
    private final PadSession pad = new PadSession();

    @Before
    public void setUp() throws Exception {
        pad.start();
        pad.activate();
        pad.useMenu("eatIn", "setting");
        pad.logIn();
        pad.openModule("setting");
        pad.waitForChild(SettingFragmentV3.class);
    }

    @After
    public void tearDown() throws Exception {
        pad.stop();
    }

    @Test
    public void productManageSetsStatusCouponAndDiscount() throws Exception {
        pad.click(R.id.ib_setting_product_manage);
        pad.waitForScreen(ManageFragmentV3.class);
        pad.clickRow(R.id.rv_category, "热菜");
        pad.clickRow(R.id.rv_product, "麻婆豆腐");
        pad.click(R.id.btn_manage_status);
        pad.click(R.id.btn_manage_status_sellout);
        pad.click(R.id.btn_confirm);

        pad.clickRow(R.id.rv_product, "宫保鸡丁");
        pad.click(R.id.btn_manage_discount);
        pad.type(R.id.et_manage_cash_discount_input, "80");
        pad.click(R.id.btn_confirm);

        pad.clickRow(R.id.rv_product, "宫保鸡丁");
        pad.click(R.id.btn_manage_coupon);
        pad.type(R.id.et_manage_cash_discount_input, "5");
        pad.click(R.id.btn_confirm);

        ProductData tofu = pad.app().getProductDAO().findDataByName("麻婆豆腐");
        ProductData chicken = pad.app().getProductDAO().findDataByName("宫保鸡丁");
        assertEquals(2, tofu.getStatus());
        assertEquals("0.80", chicken.getBaseDiscount());
        assertEquals("5.00", chicken.getBaseCoupon());
    }
}
