package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.custom_view.ScannerEditText;
import com.teltazo.cate.cashier_desk.model.table.CouponLogData;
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
 * change and a receipt showing the cash received, a WeChat payment the customer did not make
 * leaves the bill open; union pay, credit to a credit user, a free order, hybrid pay, a paper
 * coupon and a coupon typed in by its code settle the bill their own way.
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

    /** Confirms the payment and waits for the trade that settles the order; returns its id. */
    private long settle(long orderId) throws Exception {
        pad.click(R.id.btn_confirm);
        pad.waitFor("the trade", () -> pad.app().getOrderInfoDao().findDataById(orderId).getTradeId() != 0);
        return pad.app().getOrderInfoDao().findDataById(orderId).getTradeId();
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
        long tradeId = settle(orderId);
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
        long tradeId = settle(orderId);
        OrderTradeData trade = pad.app().getOrderTradeDao().findDataById(tradeId);
        assertEquals("28.00", trade.getChangeAmount());
        // The cash line keeps what stays in the drawer.
        assertEquals("22.00", pad.app().getOrderTradeDetailDao().findDataByTradeId(tradeId).get(0).getAmount());
        // The receipt of the seed's template shows the cash received.
        assertTrue(pad.printed("checkout", String.valueOf(tradeId)).contains("实收:50.00"));
    }

    @Test
    public void doubleZeroPastTheKeyboardMaximumIsTakenBack() throws Exception {
        for (int i = 0; i < 5; i++) {
            pad.click(R.id.key_number_9);
        }
        pad.click(R.id.key_number_00);
        assertEquals("99999", ((EditText) pad.view(R.id.et_amount)).getText().toString());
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
        long tradeId = settle(orderId);
        assertEquals("cash", pad.app().getOrderTradeDetailDao().findDataByTradeId(tradeId).get(0).getPayType());
    }

    @Test
    public void unionPayTakesTheWholeBill() throws Exception {
        long orderId = pad.table("A1").getOrderId();
        pad.clickRow(R.id.rv_pay_type, "银联");
        pad.click(R.id.key_additional);
        pad.click(R.id.key_enter);
        long tradeId = settle(orderId);
        ArrayList<OrderTradeDetailData> paid = pad.app().getOrderTradeDetailDao().findDataByTradeId(tradeId);
        assertEquals(1, paid.size());
        assertEquals("union", paid.get(0).getPayType());
        assertEquals("22.00", paid.get(0).getAmount());
    }

    @Test
    public void theBillIsPutOnACreditUsersAccount() throws Exception {
        long orderId = pad.table("A1").getOrderId();
        pad.clickRow(R.id.rv_pay_type, "挂账");
        pad.waitFor("the credit users", () -> PadSession.shows(pad.view(R.id.rv_credit_users), "李老板"));
        pad.clickRow(R.id.rv_credit_users, "李老板");
        pad.click(R.id.btn_confirm);
        // The whole amount on credit asks once more before settling.
        long tradeId = settle(orderId);
        assertEquals("credit", pad.app().getOrderTradeDetailDao().findDataByTradeId(tradeId).get(0).getPayType());
        assertEquals("172.00", pad.app().getCreditUserDao().findDataById(1201).getCreditPayAmount());
        assertEquals("22.00", pad.app().getCreditRecordDao().findDataByTradeId(tradeId).getAmount());
    }

    @Test
    public void aFreeOrderSettlesWithNothingPaid() throws Exception {
        long orderId = pad.table("A1").getOrderId();
        pad.clickRow(R.id.rv_pay_type, "免单");
        // The seed's only free-order reason is preselected.
        long tradeId = settle(orderId);
        OrderTradeDetailData line = pad.app().getOrderTradeDetailDao().findDataByTradeId(tradeId).get(0);
        assertEquals("free", line.getPayType());
        assertEquals("22.00", line.getAmount());
        assertEquals("0.00", pad.app().getOrderTradeDao().findDataById(tradeId).getIncomeAmount());
    }

    @Test
    public void hybridPaySplitsTheBillBetweenCashAndUnionPay() throws Exception {
        long orderId = pad.table("A1").getOrderId();
        pad.click(R.id.cbHybridPay);
        // Cash is the first pay mode: 10 in cash, the rest by union pay.
        pad.click(R.id.key_number_1);
        pad.click(R.id.key_number_0);
        pad.clickRow(R.id.rv_pay_type, "银联");
        pad.click(R.id.key_additional);
        pad.click(R.id.key_enter);
        long tradeId = settle(orderId);
        ArrayList<OrderTradeDetailData> paid = pad.app().getOrderTradeDetailDao().findDataByTradeId(tradeId);
        assertEquals(2, paid.size());
        assertEquals("cash", paid.get(0).getPayType());
        assertEquals("10.00", paid.get(0).getAmount());
        assertEquals("union", paid.get(1).getPayType());
        assertEquals("12.00", paid.get(1).getAmount());
    }

    @Test
    public void aPaperCouponTakesItsValueOffTheBill() throws Exception {
        long orderId = pad.table("A1").getOrderId();
        pad.clickRow(R.id.rv_paper_coupon, "代金券5.00元");
        pad.waitFor("the coupon", () -> pad.view(R.id.btn_use) != null && pad.view(R.id.btn_use).isShown());
        pad.click(R.id.btn_use);
        pad.click(R.id.btn_confirm);

        pad.click(R.id.key_additional);
        pad.click(R.id.key_enter);
        long tradeId = settle(orderId);
        assertEquals("17.00", pad.app().getOrderTradeDetailDao().findDataByTradeId(tradeId).get(0).getAmount());
        ArrayList<CouponLogData> used = pad.app().getCouponLogDao().getAllDataList();
        assertEquals(1, used.size());
        assertEquals(961, used.get(0).getCouponId());
    }

    @Test
    public void aCouponTypedInByItsCodeTakesItsValueOffTheBill() throws Exception {
        long orderId = pad.table("A1").getOrderId();
        CheckoutFragmentV3 checkout = (CheckoutFragmentV3) pad.screen();
        pad.click(R.id.btnCardVerify);
        pad.click(R.id.radio_keyboard);
        pad.type(R.id.et_input, "880001");
        pad.click(R.id.btn_search);
        pad.waitFor("the coupon", () -> pad.view(R.id.btn_use) != null && pad.view(R.id.btn_use).isShown());
        pad.click(R.id.btn_use);
        // The cloud writes the member's coupon off before it comes off the bill.
        pad.click(R.id.btn_confirm);
        pad.waitFor("the write-off", () -> !checkout.couponDialog.isShowing());

        pad.click(R.id.key_additional);
        pad.click(R.id.key_enter);
        long tradeId = settle(orderId);
        assertEquals("14.00", pad.app().getOrderTradeDetailDao().findDataByTradeId(tradeId).get(0).getAmount());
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
