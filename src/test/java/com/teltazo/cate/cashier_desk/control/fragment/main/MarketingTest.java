/*
 * Tests marketing on a pad that has the eat-in and market menus, is logged in and has the market
 * module open. setUp keeps the MarketingFragmentV3 child screen in a field so the tests can read
 * its lists directly. One test goes from the single second-kill product's detail button to its
 * detail page, searches an order number and verifies it, then checks record 1321 and product 1311.
 * The other switches to the raffle tab, searches a draw record, verifies it and checks record
 * 1421's status.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.control.fragment.child.MarketingProductDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Marketing through MainActivity, on the activities the cloud stand-in served: a second-kill
 * voucher is verified from its product's detail, and a lucky-draw prize from the draw's records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MarketingTest {
    private final PadSession pad = new PadSession();
    private MarketingFragmentV3 marketing;

    @Before
    public void setUp() throws Exception {
        pad.start();
        pad.activate();
        pad.useMenu("eatIn", "market");
        pad.logIn();
        pad.openModule("market");
        pad.waitForChild(MarketingFragmentV3.class);
        // Kept so the tests can reach the fragment's RecyclerViews, search field and search button
        // without looking them up by id.
        marketing = (MarketingFragmentV3) pad.childScreen();
    }

    @After
    public void tearDown() throws Exception {
        pad.stop();
    }

    @Test
    public void aSecondKillVoucherIsVerifiedFromItsProductDetail() throws Exception {
        // The list must hold exactly one row before its first child's detail button is clicked.
        pad.waitFor("the product of the activity", () -> marketing.rvScekillProduct.getChildCount() == 1);
        marketing.rvScekillProduct.getChildAt(0).findViewById(R.id.item_marketing_activity_product_detail_button).performClick();
        pad.waitForScreen(MarketingProductDetailFragment.class);
        assertEquals("周末秒杀", ((TextView) pad.screenView(R.id.tv_activity_name)).getText().toString());
        assertEquals("宫保鸡丁", ((TextView) pad.screenView(R.id.tv_product_name)).getText().toString());

        pad.type(R.id.et_marketing_order_number, "0001234");
        // The search button is clicked on the detail screen's own view, and settle lets the result
        // come up before the two clicks that confirm and verify.
        pad.screenView(R.id.ib_search).performClick();
        pad.settle();
        pad.click(R.id.btn_confirm);
        pad.click(R.id.btn_verify);

        // After verifying, record 1321 has its verify flag set to 1 and product 1311 has a
        // verified count of 1.
        assertEquals(1, pad.app().getSecondKillRecordDao().findDataById(1321).getIsVerify());
        assertEquals(1, pad.app().getSecondKillProductDao().findDataById(1311).getVerifiedNum());
        // 详情页的已核销数随之更新
        assertEquals("1", ((TextView) pad.screenView(R.id.tv_verified_count)).getText().toString());
    }

    @Test
    public void aLuckyDrawPrizeIsVerifiedFromTheDrawsRecords() throws Exception {
        pad.click(R.id.rb_raffle);
        pad.waitFor("the record of the draw", () -> marketing.rvRaffleRecord.getChildCount() == 1);
        // 状态 2 是未核销
        assertTrue(PadSession.shows(marketing.rvRaffleRecord.getChildAt(0), "未核销"));
        // The search is typed and started on the fragment's own fields, and settle lets the found
        // prize show before it is confirmed twice.
        marketing.etSearch.setText("0001421");
        marketing.ibSearch.performClick();
        pad.settle();
        assertEquals("柠檬茶", ((TextView) pad.view(R.id.tv_productName)).getText().toString());
        pad.click(R.id.btn_confirm);
        pad.click(R.id.btn_confirm);

        // This DAO takes the record id as a String; after verifying, the status is 1.
        assertEquals(1, pad.app().getMarketLuckyDrawRecordDao().findDataById("1421").getStatus());
        // The row's text changes later than the DAO, so the 已核销 label is waited on.
        pad.waitFor("the verified record", () -> PadSession.shows(marketing.rvRaffleRecord.getChildAt(0), "已核销"));
    }
}
