/*
 * Works on the member screen that setUp opens from the rb_member tab and keeps in the members
 * field, starting from a list of two members. The tests search, add, recharge and open a member's
 * detail, checking the screen's texts and the trades booked through the app's DAOs. The wallet
 * tests start from a wallet of ￥156.00 on the first listed member, which reads ￥266.00 after one
 * cash recharge. Scanner and card reader input is fed by writing into the last child of their
 * layouts, first with setText and then with append.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.support.v7.widget.RecyclerView;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.control.fragment.main.MemberDetailFragmentV3;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Members through MainActivity, on the members the cloud stand-in holds: the list and the search
 * by phone, adding a member, recharges in cash and by WeChat (unpaid), and the wallet records of
 * the member's detail with the order a wallet payment paid, a recharge cancelled there and an
 * entity card given to the member.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MemberTest {
    private final PadSession pad = new PadSession();
    /**
     * Set in setUp from the child screen after login, so every test can read the fragment's views
     * and fields directly.
     */
    private MemberFragmentV3 members;

    @Before
    public void setUp() throws Exception {
        pad.start();
        pad.activate();
        pad.logIn();
        pad.click(R.id.rb_member);
        pad.waitForChild(MemberFragmentV3.class);
        members = (MemberFragmentV3) pad.childScreen();
        // The list starts with two members; the search test narrows it to one and the add test
        // grows it to three.
        pad.waitFor("the member list", () -> members.rvMember.getChildCount() == 2);
    }

    @After
    public void tearDown() throws Exception {
        pad.stop();
    }

    @Test
    public void aMemberIsFoundByPhone() throws Exception {
        pad.type(R.id.et_member_search, "13800000001");
        // 按手机号码搜索
        members.searchTypeDialog.getContentView().findViewById(2).performClick();
        pad.waitFor("the search", () -> members.rvMember.getChildCount() == 1);
        pad.clickRow(R.id.rv_member, "陈小姐");
        assertEquals("陈小姐", members.tvMemberName.getText().toString());
    }

    @Test
    public void anAddedMemberJoinsTheList() throws Exception {
        pad.click(R.id.btnAddMember);
        pad.type(R.id.etName, "王先生");
        pad.type(R.id.etPhone, "13900000009");
        pad.click(R.id.btnConfirm);
        pad.waitFor("the new member in the list", () -> members.rvMember.getChildCount() == 3);
        pad.clickRow(R.id.rv_member, "王先生");
        assertEquals("13900000009", members.tvMemberPhone.getText().toString());
        assertEquals("普通会员", members.memberInfo.getLevelName());
    }

    @Test
    public void aCashRechargeFillsTheWalletAndIsBookedAsAMemberTrade() throws Exception {
        pad.clickRow(R.id.rv_member, "陈小姐");
        // Selecting the member alone shows a should-pay amount of ￥100.00, the recharge that the
        // confirm below books.
        assertEquals("应收金额：￥100.00", members.tvMemberShouldPay.getText().toString());
        pad.click(R.id.btnMemberCharge);
        pad.click(R.id.member_recharge_confirm);
        pad.waitFor("the result", () -> pad.view(R.id.tv_message) != null && pad.view(R.id.tv_message).isShown());
        assertEquals("陈小姐：当前余额为266.00元", ((TextView) pad.view(R.id.tv_message)).getText().toString());

        ArrayList<OrderTradeData> trades = pad.app().getOrderTradeDao().getAllDataList();
        // One trade in total, so the recharge is the only trade the DAO holds after it.
        assertEquals(1, trades.size());
        assertEquals("member", trades.get(0).getModuleKey());
        assertEquals("100.00", trades.get(0).getIncomeAmount());
        assertEquals("cash", pad.app().getOrderTradeDetailDao().findDataByTradeId(trades.get(0).get_id()).get(0).getPayType());
    }

    @Test
    public void aWeChatRechargeComesBackUnpaidAndBooksNothing() throws Exception {
        pad.clickRow(R.id.rv_member, "陈小姐");
        pad.clickRow(R.id.rv_paytype, "微信支付");
        pad.click(R.id.btnMemberCharge);
        pad.click(R.id.member_recharge_confirm);
        // 扫码枪逐字输入付款码
        ViewGroup scannerLayout = (ViewGroup) pad.view(R.id.llScannerCode);
        // The scanner input is taken as the layout's last child.
        EditText scanner = (EditText) scannerLayout.getChildAt(scannerLayout.getChildCount() - 1);
        scanner.setText("13456");
        scanner.append("7890123456789");
        pad.waitFor("the result", () -> pad.view(R.id.tv_message) != null && pad.view(R.id.tv_message).isShown());

        // An unpaid WeChat recharge ends in the failure message and books no trade at all.
        assertEquals("充值失败，请重试！", ((TextView) pad.view(R.id.tv_message)).getText().toString());
        assertEquals(0, pad.app().getOrderTradeDao().getAllDataList().size());
    }

    @Test
    public void theDetailShowsTheMembersWalletRecords() throws Exception {
        openDetail("￥156.00");
        pad.click(R.id.rb_recharge_record);
        RecyclerView records = (RecyclerView) pad.screenView(R.id.rv_recharge_record);
        // The same RecyclerView is polled until its one recharge record shows, the ￥200.00 row
        // clicked next.
        pad.waitFor("the recharge record", () -> records.getChildCount() == 1);
        pad.clickRow(R.id.rv_recharge_record, "￥200.00");
        // 点中的充值记录被选中，可撤销
        assertTrue(((RadioButton) records.getChildAt(0).findViewById(R.id.item_record_select_radio)).isChecked());
    }

    @Test
    public void aConsumeRecordOpensTheOrderTheWalletPaid() throws Exception {
        openDetail("￥156.00");
        RecyclerView records = (RecyclerView) pad.screenView(R.id.rv_consume_record);
        // One consume record: the wallet payment of the A2 order, 44.00.
        pad.waitFor("the consume record", () -> records.getChildCount() == 1);
        records.getChildAt(0).findViewById(R.id.ibtn_detail).performClick();
        pad.waitForScreen(MemberConsumeDetailFragmentV3.class);
        // The table name is awaited before the amount and pay type are read, since the detail
        // screen's texts are filled after it opens.
        pad.waitFor("the order", () -> "A2".equals(((TextView) pad.screenView(R.id.tv_table_name)).getText().toString()));
        assertEquals("44.00", ((TextView) pad.screenView(R.id.tv_income_amount)).getText().toString());
        assertEquals("会员钱包", ((TextView) pad.screenView(R.id.tv_pay_types)).getText().toString());
    }

    /**
     * A cash recharge of this shift is cancelled from the member's detail: the wallet goes back
     * and the recharge's trade is deleted.
     */
    @Test
    public void aRechargeOfThisShiftIsCancelledFromTheDetail() throws Exception {
        pad.clickRow(R.id.rv_member, "陈小姐");
        pad.click(R.id.btnMemberCharge);
        pad.click(R.id.member_recharge_confirm);
        pad.waitFor("the result", () -> pad.view(R.id.tv_message) != null && pad.view(R.id.tv_message).isShown());
        pad.click(R.id.btn_confirm);
        // The only trade at this point is the recharge; its id is kept to check the deletion
        // below.
        OrderTradeData trade = pad.app().getOrderTradeDao().getAllDataList().get(0);

        openDetail("￥266.00");
        pad.click(R.id.rb_recharge_record);
        RecyclerView records = (RecyclerView) pad.screenView(R.id.rv_recharge_record);
        // Two records now: the earlier ￥200.00 and this shift's ￥100.00, which is the one chosen.
        pad.waitFor("the recharge records", () -> records.getChildCount() == 2);
        pad.clickRow(R.id.rv_recharge_record, "￥100.00");
        pad.click(R.id.btn_cancel_recharge);
        pad.click(R.id.btn_confirm);
        pad.waitFor("the wallet as before", () -> "￥156.00".equals(((TextView) pad.screenView(R.id.tv_wallet)).getText().toString()));
        // The wait ends when findDataByIdButCancel no longer finds the recharge's trade.
        pad.waitFor("the deleted trade", () -> pad.app().getOrderTradeDao().findDataByIdButCancel(trade.get_id()) == null);
    }

    /**
     * A new entity card, typed in and read, is given to the member from the detail, which then
     * shows the card in use.
     */
    @Test
    public void anEntityCardIsGivenToTheMemberFromTheDetail() throws Exception {
        openDetail("￥156.00");
        pad.click(R.id.btn_member_grant_card);
        // Kept in a local because the chip reader opens another dialog, after which
        // getLatestDialog no longer returns this one.
        Dialog cardInput = ShadowDialog.getLatestDialog();
        ((EditText) cardInput.findViewById(R.id.etMembersCardCode)).setText("90000009");
        pad.click(R.id.tvReadChip);
        // 读卡器逐字输入芯片号
        ViewGroup readerLayout = (ViewGroup) pad.view(R.id.card_reader_layout);
        EditText reader = (EditText) readerLayout.getChildAt(readerLayout.getChildCount() - 1);
        reader.setText("04A1");
        reader.append("B2C3");
        // The chip counts as read once the latest dialog, the reader, has closed.
        pad.waitFor("the chip", () -> !ShadowDialog.getLatestDialog().isShowing());
        cardInput.findViewById(R.id.btnConfirm).performClick();
        pad.settle();
        // A further confirm on the screen follows the dialog's, after which the card number is
        // awaited.
        pad.click(R.id.btn_confirm);
        pad.waitFor("the card", () -> "90000009".equals(((TextView) pad.screenView(R.id.tv_member_card_number)).getText().toString()));
        assertEquals("使用中", ((TextView) pad.screenView(R.id.tv_member_card_status)).getText().toString());
    }

    /**
     * Opens the detail of the first member, whose wallet the cloud holds, once it shows the given
     * balance.
     */
    private void openDetail(String wallet) throws Exception {
        // Always the first row, the member whose wallet balances the tests expect.
        members.rvMember.getChildAt(0).findViewById(R.id.btn_member_item_check_detail).performClick();
        pad.waitForScreen(MemberDetailFragmentV3.class);
        // Waits on the wallet text rather than on the screen alone, because the expected balance
        // depends on what the test did before.
        pad.waitFor("the wallet", () -> wallet.equals(((TextView) pad.screenView(R.id.tv_wallet)).getText().toString()));
    }
}
