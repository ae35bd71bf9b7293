/*
 * Drives the credit-back screen through a PadSession that each test starts, activates, gives the
 * eat-in and finance menus and logs in, and that tearDown stops. Each test first calls
 * openCreditBack, which goes from the finance child screen to CreditBackFragmentV3 and waits until
 * the first credit user is shown. The tests then check the pad's DAOs: a cash repayment of the
 * rest of user 1201's debt, the records shown for a tapped user, and two wallet repayments started
 * back to back for users 1201 and 1202.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.control.fragment.child.FinanceFragment;
import com.teltazo.cate.cashier_desk.model.table.CreditRecordData;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/**
 * Credit back through MainActivity: from the finance screen the cashier opens the credit users the
 * cloud stand-in served and takes back the rest of a user's debt in cash.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class CreditBackTest {
    private final PadSession pad = new PadSession();

    @Before
    public void setUp() throws Exception {
        pad.start();
        pad.activate();
        pad.useMenu("eatIn", "finance");
        pad.logIn();
    }

    @After
    public void tearDown() throws Exception {
        pad.stop();
    }

    @Test
    public void theRestOfADebtIsPaidBackInCash() throws Exception {
        CreditBackFragmentV3 creditBack = openCreditBack();

        pad.click(R.id.btn_credit_back);
        // The amount field opens filled with what is left of the debt, 100.00, so no amount is
        // typed before the two confirms.
        assertEquals("100.00", ((TextView) pad.view(R.id.et_amount)).getText().toString());
        pad.click(R.id.btn_confirm);
        pad.click(R.id.btn_confirm);

        // The repayment ends asynchronously, so user 1201's credit-back total is polled until it
        // reaches 150.00, the 100.00 paid now on top of 50.00 already repaid.
        pad.waitFor("the repayment", () -> "150.00".equals(pad.app().getCreditUserDao().findDataById(1201).getCreditBackAmount()));
        // With the repayment included, user 1201 has three credit records when -1 is passed as the
        // second argument.
        ArrayList<CreditRecordData> records = pad.app().getCreditRecordDao().findDataByUserId(1201, -1);
        assertEquals(3, records.size());
        // Only the repayment makes a trade in this test, so it is the single trade: module key
        // credit, income the 100.00 taken in cash.
        ArrayList<OrderTradeData> trades = pad.app().getOrderTradeDao().getAllDataList();
        assertEquals(1, trades.size());
        assertEquals("credit", trades.get(0).getModuleKey());
        assertEquals("100.00", trades.get(0).getIncomeAmount());
    }

    @Test
    public void aTappedCreditUserShowsHisRecords() throws Exception {
        CreditBackFragmentV3 creditBack = openCreditBack();
        pad.clickRow(R.id.rv_credit_user, "王经理");

        // The name and remark show as soon as the row is tapped, but the records load later, so
        // only the record time is waited on.
        assertEquals("王经理（无备注）", creditBack.tvName.getText().toString());
        pad.waitFor("his records", () -> PadSession.shows(creditBack.rvCreditRecord, "2025-12-10 19:00"));
    }

    @Test
    public void aSecondWalletRepaymentIsBookedToItsOwnUser() throws Exception {
        CreditBackFragmentV3 creditBack = openCreditBack();
        // Both repayments are started on the fragment itself, one right after the other without
        // waiting, for users 1201 and 1202 with 10.00 and 20.00.
        creditBack.showMemberPayDialog("10.00", "member_wallet", pad.app().getCreditUserDao().findDataById(1201), wallet());
        creditBack.showMemberPayDialog("20.00", "member_wallet", pad.app().getCreditUserDao().findDataById(1202), wallet());

        // The second repayment counts as booked when one of user 1202's records has record type 2
        // and amount 20.00.
        pad.waitFor("the second repayment", () -> pad.app().getCreditRecordDao().findDataByUserId(1202, -1).stream()
                .anyMatch(record -> record.getRecordType() == 2 && "20.00".equals(record.getAmount())));
    }

    /** A member whose wallet pays without a password. */
    private static MemberInfoData wallet() {
        MemberInfoData member = new MemberInfoData();
        // A remaining 100.00 covers either repayment, 10.00 or 20.00.
        member.setRemainAmount("100.00");
        member.setMemberPayPwd("");
        return member;
    }

    /**
     * From the finance screen to the credit users; the one who took credit last is shown first.
     */
    private CreditBackFragmentV3 openCreditBack() throws Exception {
        pad.openModule("finance");
        pad.waitForChild(FinanceFragment.class);
        pad.click(R.id.btnCreditMore);
        pad.waitForScreen(CreditBackFragmentV3.class);
        CreditBackFragmentV3 creditBack = (CreditBackFragmentV3) pad.screen();
        // The first user's name and remark in tvName show that the list has loaded and its first
        // entry is selected.
        pad.waitFor("the credit user", () -> creditBack.tvName.getText().toString().equals("李老板（隔壁公司）"));
        return creditBack;
    }
}
