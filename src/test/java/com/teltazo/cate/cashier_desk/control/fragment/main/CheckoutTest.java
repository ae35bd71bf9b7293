package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.custom_view.ScannerEditText;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Checkout pay modes through MainActivity: a member found at the checkout pays the bill from the
 * wallet the cloud keeps, a wallet short of the amount due pays nothing, cash beyond the bill gives
 * change, and a WeChat payment the customer did not make leaves the bill open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class CheckoutTest {
    private final PadSession pad = new PadSession();

    @Before
    public void setUp() throws Exception {
        pad.start();
        pad.activate();
        pad.logIn();
        pad.openTable("A1", 2);
        pad.orderDish("A1", "热菜", "麻婆豆腐", 1);
        pad.click(R.id.btn_submit);
        pad.waitForScreen(CheckoutFragmentV3.class);
    }

    @After
    public void tearDown() throws Exception {
        pad.stop();
    }

    /** Looks the member up by phone from the checkout screen and closes the query dialog. */
    private void findMember(String phone) throws Exception {
        CheckoutFragmentV3 checkout = (CheckoutFragmentV3) pad.screen();
        pad.click(R.id.btnMember);
        pad.type(R.id.et_query_value, phone);
        pad.click(R.id.btn_search);
        pad.waitFor("the member", () -> checkout.memberInfo != null);
        pad.click(R.id.btn_cancel);
    }

    @Test
    public void aMemberPaysTheBillFromTheWallet() throws Exception {
        long orderId = pad.table("A1").getOrderId();
        findMember("13800000001");

        // The member has no pay password: the wallet asks only to confirm the amount.
        pad.clickRow(R.id.rv_pay_type, "会员钱包");
        pad.click(R.id.btn_confirm);
        pad.waitFor("the trade", () -> pad.app().getOrderInfoDao().findDataById(orderId).getTradeId() != 0);
        long tradeId = pad.app().getOrderInfoDao().findDataById(orderId).getTradeId();
        ArrayList<OrderTradeDetailData> paid = pad.app().getOrderTradeDetailDao().findDataByTradeId(tradeId);
        assertEquals("member_wallet", paid.get(0).getPayType());
        assertEquals("22.00", paid.get(0).getAmount());
        JSONObject member = pad.seed.getJSONArray("shops").getJSONObject(0).getJSONArray("members").getJSONObject(0);
        assertEquals("134.00", member.getString("remainAmount"));
    }

    @Test
    public void aWalletShortOfTheAmountDueIsRefused() throws Exception {
        long orderId = pad.table("A1").getOrderId();
        findMember("13800000002");

        pad.clickRow(R.id.rv_pay_type, "会员钱包");
        assertEquals("当前会员余额不足！", ShadowToast.getTextOfLatestToast());
        pad.settle();
        assertEquals(0, pad.app().getOrderInfoDao().findDataById(orderId).getTradeId());
        assertTrue(pad.screen() instanceof CheckoutFragmentV3);
    }

    @Test
    public void cashHandedOverBeyondTheBillGivesChange() throws Exception {
        long orderId = pad.table("A1").getOrderId();
        pad.click(R.id.key_number_5);
        pad.click(R.id.key_number_0);
        pad.click(R.id.key_enter);
        pad.click(R.id.btn_confirm);
        pad.waitFor("the trade", () -> pad.app().getOrderInfoDao().findDataById(orderId).getTradeId() != 0);

        long tradeId = pad.app().getOrderInfoDao().findDataById(orderId).getTradeId();
        OrderTradeData trade = pad.app().getOrderTradeDao().findDataById(tradeId);
        assertEquals("28.00", trade.getChangeAmount());
        // The cash line keeps what stays in the drawer.
        assertEquals("22.00", pad.app().getOrderTradeDetailDao().findDataByTradeId(tradeId).get(0).getAmount());
    }

    @Test
    public void anUnpaidWeChatPaymentLeavesTheBillToBePaidInCash() throws Exception {
        long orderId = pad.table("A1").getOrderId();
        pad.clickRow(R.id.rv_pay_type, "微信支付");
        View dialog = pad.activity.getOnlineCheckoutDialog().getDialog().getWindow().getDecorView();
        // The customer's code comes from the hand scanner key by key; the cloud answers that it
        // was not paid.
        for (char key : "134567890123456789".toCharArray()) {
            scanner(dialog).append(String.valueOf(key));
        }
        pad.waitFor("the answer", () -> pad.view(R.id.btn_dialog_close) != null && pad.view(R.id.btn_dialog_close).isShown());
        assertEquals(0, pad.app().getOrderInfoDao().findDataById(orderId).getTradeId());
        pad.click(R.id.btn_dialog_close);

        pad.click(R.id.key_additional);
        pad.click(R.id.key_enter);
        pad.click(R.id.btn_confirm);
        pad.waitFor("the trade", () -> pad.app().getOrderInfoDao().findDataById(orderId).getTradeId() != 0);
        long tradeId = pad.app().getOrderInfoDao().findDataById(orderId).getTradeId();
        assertEquals("cash", pad.app().getOrderTradeDetailDao().findDataByTradeId(tradeId).get(0).getPayType());
    }

    private static ScannerEditText scanner(View view) {
        if (view instanceof ScannerEditText) {
            return (ScannerEditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ScannerEditText found = scanner(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
