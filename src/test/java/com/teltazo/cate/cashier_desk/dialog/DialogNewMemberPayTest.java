/*
 * Opens a fresh member-pay dialog for each of three members and checks the balance and the
 * callback log after each. The first member has no pay password, the second has a hashed one
 * entered wrong and then right, and the third's balance is too small. The log is shared, so each
 * check asserts the whole history so far.
 */
package com.teltazo.cate.cashier_desk.dialog;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogNewMemberPay;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;

import info.brilezo.baseframework.utils.FrameUtilMD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Member pay takes the amount from the member's wallet: at once when the member has no pay
 * password, after the right password otherwise, and never beyond the balance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class DialogNewMemberPayTest {
    /**
     * Each payment adds name, space, plain amount and a semicolon.
     * BigDecimal("20").toPlainString() stays "20", so the second entry reads with no decimals.
     */
    private final StringBuilder paid = new StringBuilder();

    private DialogNewMemberPay open(MainActivity activity) {
        DialogNewMemberPay dialog = new DialogNewMemberPay(activity, R.style.NoTitleDialog);
        dialog.setPayCallback(new DialogNewMemberPay.PayCallback() {
            @Override
            public void onCancel() {
                paid.append("cancel;");
            }

            @Override
            public void onPaid(MemberInfoData member, String dynamicCode, long timeStamp, BigDecimal amount, boolean isBarCodeQrCode) {
                paid.append(member.getName()).append(' ').append(amount.toPlainString()).append(';');
            }
        });
        return dialog;
    }

    /**
     * An empty payPwd gives a member without a pay password.
     */
    private static MemberInfoData member(String remain, String payPwd) {
        MemberInfoData member = new MemberInfoData();
        member.setName("李四");
        member.setRemainAmount(remain);
        member.setMemberPayPwd(payPwd);
        return member;
    }

    @Test
    public void paysFromTheWallet() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // Without a pay password the wallet pays as soon as the dialog shows.
        MemberInfoData member = member("100.00", "");
        DialogNewMemberPay dialog = open(activity);
        dialog.showPayment(member, new BigDecimal("30.50"));
        assertEquals("李四 30.50;", paid.toString());
        // 100.00 − 30.50 leaves 69.50, written back to the member as a string.
        assertEquals("69.50", member.getRemainAmount());
        assertFalse(dialog.isShowing());

        // With a password, a wrong one is cleared and the right one pays.
        String secret = activity.getMainApplication().getSecretKey();
        // The stored password is the MD5 of the digits followed by the application's secret key;
        // typing 8888 must match it.
        member = member("50.00", FrameUtilMD5.getMD5Code("8888" + secret));
        dialog = open(activity);
        dialog.showPayment(member, new BigDecimal("20"));
        dialog.findViewById(R.id.etMemberPassword).requestFocus();
        ((android.widget.EditText) dialog.findViewById(R.id.etMemberPassword)).setText("1234");
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertTrue(dialog.isShowing());
        // The wrong password leaves the balance as it was; after the right one, 50.00 − 20 =
        // 30.00.
        assertEquals("50.00", member.getRemainAmount());
        ((android.widget.EditText) dialog.findViewById(R.id.etMemberPassword)).setText("8888");
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertEquals("李四 30.50;李四 20;", paid.toString());
        assertEquals("30.00", member.getRemainAmount());

        // A balance below the amount refuses to pay.
        member = member("5.00", "");
        dialog = open(activity);
        dialog.showPayment(member, new BigDecimal("20"));
        // 5.00 is below 20, so the dialog stays open, no callback runs and the balance is
        // unchanged.
        assertTrue(dialog.isShowing());
        assertEquals("5.00", member.getRemainAmount());
        assertEquals("李四 30.50;李四 20;", paid.toString());
    }
}
