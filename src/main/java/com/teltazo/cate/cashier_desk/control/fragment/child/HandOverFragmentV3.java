package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.util.DensityUtil;
import com.teltazo.cate.cashier_desk.util.ToastUtils;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.DetailConsumptionFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.LoginFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.MainFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.OrderConsumptionFragmentV3;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardDecimalOneTransparent;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.handover.DialogOrderComputeAlgorithm;
import com.teltazo.cate.cashier_desk.dialog.handover.DialogOtherPayDetail;
import com.teltazo.cate.cashier_desk.dialog.PrintModuleDialog;
import com.teltazo.cate.cashier_desk.dialog.PermissionDialog;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionStatisticMember;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.PayTypeAmount;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.model.table.WorkDutyTimeData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordDetailData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.baseframework.utils.FrameUtilDate;
import info.brilezo.baseframework.utils.FrameUtilSharePreferences;
import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.core.BrilezoSocketWorker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 交接班碎片。
 */
public class HandOverFragmentV3 extends BaseFragment implements
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Shows the member balance total; initData writes a zero amount into it whenever the loaded
     * record is still open, and it sits in memberBalanceLayout, which is hidden for closed
     * records.
     */
    TextView memberBalanceTotalText;
    /**
     * The work record on screen. initData sets it from the latest duty or record and previous/next
     * navigation swaps it. Loading, binding, saving and printing all read this same object, so
     * each replacement is followed by loadHandOverData to keep the module details in step.
     */
    WorkRecordData workRecord;
    /**
     * Per-product lines for the shown record, either built by the order controller for an open
     * shift or merged by product name for a closed one. The detail-consumption screen and the
     * handover print both receive this list.
     */
    private ArrayList<OrderDetailData> orderDetailList;
    private FrameUtilSharePreferences sharedPreferences;
    /**
     * Read once from preferences under new_hand_over_default_module, falling back to "%", the
     * module key that parseDetailPayTypes treats as the all-modules row.
     */
    private String defaultModuleKey;
    /**
     * Both dialogs are created on first use and reused for later clicks.
     */
    private DialogOrderComputeAlgorithm orderComputeDialog;
    private DialogOtherPayDetail otherPayDetailDialog;
    /**
     * Used only when multi-shift is on. It holds the duty whose record is shown and is the anchor
     * from which previous/next duty lookups start; it moves only when a matching work record is
     * found.
     */
    private WorkDutyTimeData currentDutyTime;
    /**
     * Extra pay-type totals for all modules. The next four lists hold the same for eat-in,
     * take-out, self-take and appointment, each paired with the detail field of the same module
     * below.
     */
    private List<PayTypeAmount> allPayTypeAmounts;
    private List<PayTypeAmount> eatInPayTypeAmounts;
    private List<PayTypeAmount> takeOutPayTypeAmounts;
    private List<PayTypeAmount> selfTakePayTypeAmounts;
    private List<PayTypeAmount> appointPayTypeAmounts;
    /**
     * Summary row with module key "%"; the next four fields are the rows for eatIn, takeOut,
     * selfTake and appoint. collectPaymentStatistics rebuilds them, parseDetailPayTypes reads them
     * back from storage, and saveWorkRecordDetails writes all five.
     */
    private WorkRecordDetailData allModuleDetail;
    private WorkRecordDetailData eatInDetail;
    private WorkRecordDetailData takeOutDetail;
    private WorkRecordDetailData selfTakeDetail;
    private WorkRecordDetailData appointDetail;
    /**
     * Staff member taken from the application in initData. It becomes the handover user of a
     * closed shift, and a null value stops the hand-over button.
     */
    private StaffAccountData currentStaff;
    /**
     * Pending credit repayment total, filled only while loading an open shift and shown by
     * refreshHandOverStatus with two decimals.
     */
    private BigDecimal creditBackPendingAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    /**
     * Id of the latest duty (multi-shift) or latest work record, fixed by initData and not changed
     * by previous/next navigation. The unpaid-order checks and fillWorkRecordData key on this id
     * rather than on workRecord.
     */
    private long currentWorkRecordId = 0L;
    /**
     * View fields from here on are looked up by id once in initialize and are not reassigned.
     */
    private TextView handOverTitleText;
    private Button infoButton;
    private Button detailConsumptionButton;
    private Button orderConsumptionButton;
    /**
     * Pending panel and completed panel; by the end of initData exactly one of the two is visible.
     */
    private LinearLayout pendingHandOverLayout;
    private LinearLayout completedHandOverLayout;
    private TextView grandTotalText;
    private TextView orderIncomeText;
    private TextView rechargeIncomeText;
    private TextView creditBackText;
    private TextView creditBackPendingText;
    private TextView orderIncomeLabel;
    private LinearLayout orderDetailSummaryLayout;
    private View orderDetailEmptyView;
    private ImageButton orderComputeButton;
    private TextView orderSettlementText;
    private CheckBox orderDetailCheckBox;
    private LinearLayout eatInDetailLayout;
    private LinearLayout takeOutDetailLayout;
    private LinearLayout selfTakeDetailLayout;
    private LinearLayout appointDetailLayout;
    private LinearLayout totalDetailLayout;
    private LinearLayout memberRechargeSectionLayout;
    private View memberRechargeEmptyView;
    private TextView memberRechargeIncomeText;
    private TextView memberRechargeTotalText;
    private CheckBox memberRechargeCheckBox;
    private LinearLayout memberRechargeContainer;
    private LinearLayout memberRechargeBreakdownLayout;
    private LinearLayout creditBackDetailLayout;
    private View creditBackEmptyView;
    private TextView creditBackIncomeText;
    private TextView creditBackTotalText;
    private CheckBox creditBackCheckBox;
    private LinearLayout creditSectionLayout;
    private LinearLayout creditBreakdownLayout;
    private TextView workerNameText;
    private TextView backupAmountText;
    private TextView dutyTimeText;
    private Button previousRecordButton;
    private Button nextRecordButton;
    private Button reprintButton;
    private TextView eatInCashText;
    private TextView takeOutCashText;
    private TextView selfTakeCashText;
    private TextView appointCashText;
    private TextView rechargeCashText;
    private TextView creditCashText;
    private TextView backupAmountSummaryText;
    private TextView shouldHandCashText;
    /**
     * Hand-in amount typed on handInKeyboard; performHandOver reads its text as the amount handed
     * in.
     */
    private EditText handInAmountInput;
    ImageButton clearHandInButton;
    private KeyboardDecimalOneTransparent handInKeyboard;
    private Button handOverButton;
    private TextView previousHandOverUserText;
    private Button logoutButton;
    private TextView previousBackupAmountText;
    private TextView previousShouldHandCashText;
    private TextView previousHandInText;
    /**
     * Backup amount for a new shift; startDuty refuses to start while it is blank.
     */
    private EditText backupAmountInput;
    ImageButton clearBackupButton;
    private KeyboardDecimalOneTransparent backupKeyboard;
    private Button onDutyButton;
    private LinearLayout memberBalanceLayout;
    /**
     * How many of confirmHandOver's checks have run; initData sets it back to 0, so the next
     * handover attempt runs all three checks again.
     */
    int confirmStep = 0;

    /**
     * Leaves for the login screen without logging clients out, unlike forceReLogin.
     */
    private void navigateToLogin() {
        getFrameActivity().changeFragment(LoginFragment.class);
    }

    /**
     * Starts a new shift. A blank backup amount only shows the tips_input_backup_amount toast.
     * Otherwise a background task inserts a work record owned by the current staff, makes the
     * DAO's latest server-pad record the application's current record, and switches to
     * MainFragmentV3.
     */
    private void startDuty() {
        if (backupAmountInput.getText().toString().trim().isEmpty()) {
            getMainActivity().getFrameToastData().reset().setMessage(getMainActivity().getResources().getString(R.string.tips_input_backup_amount));
            getMainActivity().showToast();
        } else {
            // The loading data's title and message are filled before refresh(1003) is sent to the
            // activity; refresh(1004) follows once the insert is done.
            getMainActivity().getLoadingData().setTitle(getMainActivity().getResources().getString(R.string.main_current_handling_standby)).setMessage("正在上班数据，请稍等。。。");
            getMainActivity().refresh(1003);
            BrilezoThreadManager.getInstance().executeCached(() -> {
                WorkRecordData record = new WorkRecordData();
                // Stored as the trimmed text; the backup keyboard limits input to two decimals.
                record.setBackupAmount(backupAmountInput.getText().toString().trim());
                record.setStartTime(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                record.setSubbranchId(getMainApplication().getSubbranchData().get_id());
                record.setUserId(currentStaff.get_id());
                record.setUsername(currentStaff.getRealName());
                // Same origin value that initData gives the record it builds for an open
                // multi-shift duty.
                record.setOffDutyFrom("server_pad");
                getMainApplication().getWorkRecordDao().addData(record);
                getMainActivity().refresh(1004);
                // The record is read back from the DAO rather than passing the local object, so
                // the application holds the row as the DAO returns it.
                WorkRecordData lastRecord = getMainApplication().getWorkRecordDao().findServerPadLastData();
                getMainApplication().setCurrentWorkRecord(lastRecord);
                getMainActivity().changeFragment(MainFragmentV3.class);
            });
        }
    }

    /**
     * Closes the shown shift on a background thread. It stamps the end time, hand-in amount and
     * handover user, and updates the record under single shift only. It then stores the five
     * detail rows, prints the daily statement, and either reloads or goes to login, depending on
     * server mode and multi-shift.
     */
    final void performHandOver() {
        BrilezoThreadManager.getInstance().executeCached(() -> {
            getMainActivity().getLoadingData().setTitle(getMainActivity().getResources().getString(R.string.main_current_handling_standby)).setMessage("正在处理下班事务，请稍等。。。");
            getMainActivity().refresh(1003);
            workRecord.setEndTime(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
            // The hand-in text becomes a BigDecimal and then a two-decimal string, so "12.5" is
            // stored as "12.50".
            workRecord.setHandInAmount(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(handInAmountInput.getText().toString())));
            workRecord.setHandoverUserId(currentStaff.get_id());
            workRecord.setHandoverUsername(currentStaff.getRealName());
            // Status 2 is written when the staff member closing the shift owns the record, 3
            // otherwise. For example, a record with user id 7 closed by staff 7 gets 2, and closed
            // by staff 9 gets 3.
            if (workRecord.getUserId() == currentStaff.get_id()) {
                workRecord.setHandoverStatus(2);
            } else {
                workRecord.setHandoverStatus(3);
            }
            // Under multi-shift the record was built in memory from duty data in initData, and
            // this update is skipped.
            if (MainApplication.getSubbranchSetting().getIsMultiShift() != CateTableData.TRUE) {
                getMainApplication().getWorkRecordDao().update(workRecord);
            }
            // Runs after the fields above are set and before printing, because it attaches the
            // detail rows to workRecord, the object the print call receives.
            saveWorkRecordDetails();
            // The print also receives the merged product list and the record id as text.
            getMainApplication().getPrintController().printMSDailyStatement(workRecord, orderDetailList, String.valueOf(workRecord.get_id()), "");
            getMainActivity().refresh(1004);
            // View changes and fragment switches are done back on the UI thread.
            getMainActivity().runOnUiThread(() -> {
                // Server mode with a single shift stays on this screen: initData reloads the
                // latest record and both inputs are cleared. Every other combination logs all
                // clients out and shows login.
                if (getMainApplication().isServerMode()) {
                    if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {
                        getMainApplication().logoutAllClients();
                        getMainActivity().changeFragment(LoginFragment.class);
                    } else {
                        initData();
                        handInAmountInput.setText("");
                        backupAmountInput.setText("");
                    }
                } else {
                    getMainApplication().logoutAllClients();
                    getMainActivity().changeFragment(LoginFragment.class);
                }
            });
        });
    }

    /**
     * Writes every summary figure of workRecord and the module details into the views. It needs
     * workRecord and allModuleDetail to be non-null, which is why initData creates empty ones
     * before calling it for a first shift.
     */
    private void bindSummaryData() {
        // Order income adds the cash, union, wxPay and alipay amounts of the "%" row to the total
        // of its extra pay types, and the grand total adds recharge income and credit repayment to
        // that. Example: 100 + 20 + 30 + 0 + 10 gives 160.00, and with 50 recharge and 5 credit
        // back the grand total is 215.00.
        BigDecimal allPayTotal = sumPayTypeAmounts(allPayTypeAmounts);
        String incomeText = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(allModuleDetail.getCashAmount())
                .add(FrameUtilBigDecimal.getBigDecimal(allModuleDetail.getUnionAmount()))
                .add(FrameUtilBigDecimal.getBigDecimal(allModuleDetail.getWxPayAmount()))
                .add(FrameUtilBigDecimal.getBigDecimal(allModuleDetail.getAlipayAmount()))
                .add(allPayTotal));
        grandTotalText.setText(String.format(getMainActivity().getResources().getString(R.string.tips_yuan_rmb), FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(incomeText)
                .add(FrameUtilBigDecimal.getBigDecimal(workRecord.getRechargeIncome()))
                .add(FrameUtilBigDecimal.getBigDecimal(workRecord.getCreditBack())))));
        orderIncomeText.setText(String.format(getMainActivity().getResources().getString(R.string.tips_yuan_rmb), incomeText));
        rechargeIncomeText.setText(String.format(getMainActivity().getResources().getString(R.string.tips_yuan_rmb), workRecord.getRechargeIncome()));
        creditBackText.setText(String.format(getMainActivity().getResources().getString(R.string.tips_yuan_rmb), workRecord.getCreditBack()));
        // The label and the amount get separate colour spans, joined into one text.
        SpannableStringBuilder sb = new SpannableStringBuilder("点餐实收：");
        sb.setSpan(new ForegroundColorSpan(getMainActivity().getResources().getColor(R.color.text_color_primary)), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder sb2 = new SpannableStringBuilder("￥" + incomeText);
        sb2.setSpan(new ForegroundColorSpan(getMainActivity().getResources().getColor(R.color.text_color_red)), 0, sb2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(sb2);
        orderIncomeLabel.setText(sb);
        // Settlement is order amount minus coupon and zero amounts; for example 200 - 15 - 0.5
        // gives 184.50.
        String settlementAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(allModuleDetail.getOrderAmount())
                .subtract(FrameUtilBigDecimal.getBigDecimal(allModuleDetail.getCouponAmount()))
                .subtract(FrameUtilBigDecimal.getBigDecimal(allModuleDetail.getZeroAmount())));
        orderSettlementText.setText(String.format("点餐收银：￥%s", settlementAmount));
        // Each module row is filled from its own detail and pay-type list. The "合计" key labels the
        // total row and is what the other-pay dialog receives for it.
        bindDetailRow("eatIn", eatInDetailLayout, eatInDetail, eatInPayTypeAmounts);
        bindDetailRow("takeOut", takeOutDetailLayout, takeOutDetail, takeOutPayTypeAmounts);
        bindDetailRow("selfTake", selfTakeDetailLayout, selfTakeDetail, selfTakePayTypeAmounts);
        bindDetailRow("appoint", appointDetailLayout, appointDetail, appointPayTypeAmounts);
        bindDetailRow("合计", totalDetailLayout, allModuleDetail, allPayTypeAmounts);
        bindRechargeBreakdown();
        bindCreditBreakdown();
        eatInCashText.setText(String.format(getMainActivity().getResources().getString(R.string.tips_yuan_rmb_left_blank), workRecord.getEatInCashAmount()));
        takeOutCashText.setText(String.format(getMainActivity().getResources().getString(R.string.tips_yuan_rmb_left_blank), workRecord.getTakeOutCashAmount()));
        selfTakeCashText.setText(String.format(getMainActivity().getResources().getString(R.string.tips_yuan_rmb_left_blank), workRecord.getSelfTakeCashAmount()));
        appointCashText.setText(String.format(getMainActivity().getResources().getString(R.string.tips_yuan_rmb_left_blank), workRecord.getBookCashAmount()));
        rechargeCashText.setText(String.format(getMainActivity().getResources().getString(R.string.tips_yuan_rmb_left_blank), workRecord.getRechargeCashAmount()));
        creditCashText.setText(String.format(getMainActivity().getResources().getString(R.string.tips_yuan_rmb_left_blank), workRecord.getCreditCashAmount()));
        backupAmountSummaryText.setText(String.format(getMainActivity().getResources().getString(R.string.tips_yuan_rmb_left_blank), FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(workRecord.getBackupAmount()))));
        shouldHandCashText.setText(String.format(getMainActivity().getResources().getString(R.string.tips_yuan_rmb_left_blank), workRecord.getShouldHandCashAmount()));
        // The input is prefilled with the should-hand cash amount; performHandOver later reads
        // whatever the input holds at that moment.
        handInAmountInput.setText(workRecord.getShouldHandCashAmount());
        workerNameText.setText(String.format("当班人:%s", workRecord.getUsername()));
        backupAmountText.setText(String.format("备用金:￥%s", workRecord.getBackupAmount()));
        // substring(0, 16) keeps the yyyy-MM-dd HH:mm part, so both stored times must be at least
        // 16 characters long.
        dutyTimeText.setText(String.format("当班时间:%s至%s", workRecord.getStartTime().substring(0, 16), workRecord.getEndTime().substring(0, 16)));
    }

    /**
     * Fills the credit repayment section with a two-colour label, a total line, and children 1 to
     * 5 of creditBreakdownLayout as the cash, union, wxPay, alipay and other amounts. Child 0 is
     * left as it is, and any child past 5 is not touched.
     */
    private void bindCreditBreakdown() {
        SpannableStringBuilder sb = new SpannableStringBuilder("挂账还款实收：");
        sb.setSpan(new ForegroundColorSpan(getMainActivity().getResources().getColor(R.color.text_color_primary)), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder sb2 = new SpannableStringBuilder("￥" + workRecord.getCreditBack());
        sb2.setSpan(new ForegroundColorSpan(getMainActivity().getResources().getColor(R.color.text_color_red)), 0, sb2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(sb2);
        creditBackIncomeText.setText(sb);
        creditBackTotalText.setText(String.format("挂账还款合计：￥%s", workRecord.getCreditBack()));
        // The loop is bounded by the actual child count, so a layout with fewer children simply
        // gets fewer columns filled.
        int count = creditBreakdownLayout.getChildCount();
        for (int i = 1; i < count; i++) {
            TextView textView = (TextView) creditBreakdownLayout.getChildAt(i);
            switch (i) {
                case 1:
                    textView.setText(String.format(getMainActivity().getString(R.string.tips_yuan_rmb), workRecord.getCreditCashAmount()));
                    break;
                case 2:
                    textView.setText(String.format(getMainActivity().getString(R.string.tips_yuan_rmb), workRecord.getCreditUnionAmount()));
                    break;
                case 3:
                    textView.setText(String.format(getMainActivity().getString(R.string.tips_yuan_rmb), workRecord.getCreditWxpayAmount()));
                    break;
                case 4:
                    textView.setText(String.format(getMainActivity().getString(R.string.tips_yuan_rmb), workRecord.getCreditAliAmount()));
                    break;
                case 5:
                    textView.setText(String.format(getMainActivity().getString(R.string.tips_yuan_rmb), workRecord.getCreditOtherAmount()));
                    break;
            }
        }
    }

    /**
     * Chooses between the closed-shift view and the open-shift view, then binds the summary.
     * workRecord, allModuleDetail and currentStaff must all be set; otherwise only a re-login
     * toast appears and nothing is bound.
     */
    final void refreshHandOverStatus() {
        if (workRecord != null && allModuleDetail != null && currentStaff != null) {
            // A non-zero handover user id marks the record as already handed over.
            if (workRecord.getHandoverUserId() != 0) {
                handOverTitleText.setText("上一班交班情况");
                memberBalanceLayout.setVisibility(View.GONE);
                previousHandOverUserText.setText(workRecord.getHandoverUsername());
                previousBackupAmountText.setText(String.format(getMainActivity().getResources().getString(R.string.tips_yuan_rmb_left_blank), workRecord.getBackupAmount()));
                previousShouldHandCashText.setText(String.format(getMainActivity().getResources().getString(R.string.tips_yuan_rmb_left_blank), workRecord.getShouldHandCashAmountButBackup()));
                // The hand-in line of this panel is written as 0.00 in this branch regardless of
                // the record.
                previousHandInText.setText(String.format(getMainActivity().getResources().getString(R.string.tips_yuan_rmb_left_blank), "0.00"));
                backupAmountInput.setText("");
            } else {
                // Open shift: the title carries today's date, and the pending credit repayment
                // total computed during loading is shown.
                handOverTitleText.setText(String.format("当班交班（%s）", FrameUtilDate.date2String(System.currentTimeMillis(), "yyyy-MM-dd")));
                memberBalanceLayout.setVisibility(View.VISIBLE);
                creditBackPendingText.setText(String.format("挂账待还款合计\n￥%s", FrameUtilBigDecimal.bigDecimal2String_2(creditBackPendingAmount)));
            }
            bindSummaryData();
        } else {
            getMainActivity().getFrameToastData().reset().setMessage("数据异常，请重新登录！");
            getMainActivity().showToast();
        }
    }

    /**
     * Same layout as the credit breakdown, for member recharge. The difference is column 5, the
     * other-pay amount, which becomes a clickable cell opening the recharge pay-type breakdown
     * when it is above zero.
     */
    private void bindRechargeBreakdown() {
        SpannableStringBuilder sb = new SpannableStringBuilder("会员充值实收：");
        sb.setSpan(new ForegroundColorSpan(getMainActivity().getResources().getColor(R.color.text_color_primary)), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder sb2 = new SpannableStringBuilder("￥" + workRecord.getRechargeIncome());
        sb2.setSpan(new ForegroundColorSpan(getMainActivity().getResources().getColor(R.color.text_color_red)), 0, sb2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(sb2);
        memberRechargeIncomeText.setText(sb);
        memberRechargeTotalText.setText(String.format("会员充值合计：￥%s", workRecord.getRechargeIncome()));
        int count = memberRechargeBreakdownLayout.getChildCount();
        for (int i = 1; i < count; i++) {
            TextView textView = (TextView) memberRechargeBreakdownLayout.getChildAt(i);
            switch (i) {
                case 1:
                    textView.setText(String.format(getMainActivity().getString(R.string.tips_yuan_rmb), workRecord.getRechargeCashAmount()));
                    break;
                case 2:
                    textView.setText(String.format(getMainActivity().getString(R.string.tips_yuan_rmb), workRecord.getRechargeUnionAmount()));
                    break;
                case 3:
                    textView.setText(String.format(getMainActivity().getString(R.string.tips_yuan_rmb), workRecord.getRechargeWxpayAmount()));
                    break;
                case 4:
                    textView.setText(String.format(getMainActivity().getString(R.string.tips_yuan_rmb), workRecord.getRechargeAliAmount()));
                    break;
                case 5:
                    // The same views are bound again as records change, so the zero branch
                    // restores plain styling and removes the listener. Without it, a record with
                    // no other-pay amount would keep the previous record's icon and click.
                    if (FrameUtilBigDecimal.getBigDecimal(workRecord.getRechargeOtherAmount()).compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                        textView.setGravity(Gravity.CENTER);
                        textView.setPaddingRelative(DensityUtil.dp2px(getMainActivity(), 5.0F), 0, DensityUtil.dp2px(getMainActivity(), 5.0F), 0);
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(getMainActivity().getResources().getDrawable(R.mipmap.ic_text_view), null, null, null);
                        textView.setOnClickListener(v -> {
                            if (otherPayDetailDialog == null) {
                                otherPayDetailDialog = new DialogOtherPayDetail();
                            }
                            // Shows workRecord's recharge pay-type list, which parseDetailPayTypes
                            // fills from stored JSON for closed records.
                            otherPayDetailDialog.showDetail(getMainActivity().getSupportFragmentManager(), "member", workRecord.getRechargePayTypeAmounts());
                        });
                    } else {
                        textView.setGravity(Gravity.CENTER);
                        textView.setPaddingRelative(0, 0, 0, 0);
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                        textView.setOnClickListener(null);
                    }
                    textView.setText(String.format(getMainActivity().getString(R.string.tips_yuan_rmb), workRecord.getRechargeOtherAmount()));
                    break;
            }
        }
    }

    /**
     * Loads the data for workRecord on a cached thread, then sends refresh(1004) to the activity
     * and refresh(256) to this fragment.
     */
    private void loadHandOverData() {
        BrilezoThreadManager.getInstance().executeCached(() -> {
            // Locking on the fragment keeps two loads, such as those from quick previous/next
            // clicks, from writing the shared module fields at the same time.
            synchronized (this) {
                getMainActivity().getLoadingData().setTitle(getMainActivity().getString(R.string.tips_working_reset)).setMessage(getMainActivity().getString(R.string.tips_wait_a_moment_please));
                getMainActivity().refresh(1003);
                // Status 1 takes the live path: statistics are computed from orders, a member
                // statistic request is sent over the socket, and the pending credit amount is
                // queried. Any other status reads back the rows that saveWorkRecordDetails stored.
                if (workRecord.getHandoverStatus() == 1) {
                    collectPaymentStatistics();
                    sendStatisticRequest();
                    creditBackPendingAmount = getMainApplication().getCreditUserDao().statisticsWaitCreditBackAmount();
                } else {
                    parseDetailPayTypes();
                    // Order detail rows for this record id, queried with "", "" and the "%" key.
                    ArrayList<OrderDetailData> details = getMainApplication().getOrderDetailDao().getHandOverDetail("", "", "%", workRecord.get_id());
                    HashMap<String, OrderDetailData> detailMap = new HashMap<>();
                    // Rows are merged by product name, and rows with a count of 0 or less are
                    // dropped. Example: "Rice" with count 2, true amount 20 and discount 2, then
                    // "Rice" with count 1, amount 10 and discount 0, gives one entry with count 3
                    // whose total grew by 18 and then by 10. The first row of each name is kept
                    // and mutated, so the DAO's objects change.
                    for (OrderDetailData detail : details) {
                        if (detail.getCount() > 0) {
                            if (detailMap.containsKey(detail.getProductName())) {
                                detailMap.get(detail.getProductName()).plusCount(detail.getCount());
                                detailMap.get(detail.getProductName()).plusTotalAmount(FrameUtilBigDecimal.getBigDecimal(detail.getTrueAmount())
                                        .subtract(FrameUtilBigDecimal.getBigDecimal(detail.getOrderDiscountAmount())));
                            } else {
                                detail.plusTotalAmount(FrameUtilBigDecimal.getBigDecimal(detail.getTrueAmount())
                                        .subtract(FrameUtilBigDecimal.getBigDecimal(detail.getOrderDiscountAmount())));
                                detailMap.put(detail.getProductName(), detail);
                            }
                        }
                    }
                    // The DAO's list is emptied and refilled with the merged entries, then sorted
                    // by count, highest first. Entries with equal counts keep the map's
                    // unspecified order.
                    details.clear();
                    details.addAll(detailMap.values());
                    orderDetailList = details;
                    Collections.sort(orderDetailList, (o1, o2) -> Integer.compare(o2.getCount(), o1.getCount()));
                }
                getMainActivity().refresh(1004);
                refresh(256);
            }
        });
    }

    /**
     * Wires the views once. Both number keyboards target their input with two decimals, the
     * buttons route to onClick, each check box expands or collapses its section, and watchers are
     * attached to both inputs.
     */
    @Override
    protected void initControls() {
        handInKeyboard.setTargetEditext(handInAmountInput);
        backupKeyboard.setTargetEditext(backupAmountInput);
        backupKeyboard.setDecimalDigits(2);
        handInKeyboard.setDecimalDigits(2);
        infoButton.setOnClickListener(this);
        detailConsumptionButton.setOnClickListener(this);
        orderConsumptionButton.setOnClickListener(this);
        reprintButton.setOnClickListener(this);
        handOverButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        onDutyButton.setOnClickListener(this);
        previousRecordButton.setOnClickListener(this);
        nextRecordButton.setOnClickListener(this);
        orderComputeButton.setOnClickListener(this);
        clearBackupButton.setOnClickListener(this);
        clearHandInButton.setOnClickListener(this);
        // Checked shows the section, hides its placeholder view and switches to a down arrow and
        // pack-up text; unchecked reverses all of it. The order detail box also toggles the five
        // module rows.
        orderDetailCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                orderDetailCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getMainActivity().getResources().getDrawable(R.drawable.ic_down), null);
                orderDetailCheckBox.setText(getMainActivity().getResources().getString(R.string.tips_pack_up));
                orderDetailSummaryLayout.setVisibility(View.VISIBLE);
                orderDetailEmptyView.setVisibility(View.GONE);
                eatInDetailLayout.setVisibility(View.VISIBLE);
                takeOutDetailLayout.setVisibility(View.VISIBLE);
                selfTakeDetailLayout.setVisibility(View.VISIBLE);
                appointDetailLayout.setVisibility(View.VISIBLE);
                totalDetailLayout.setVisibility(View.VISIBLE);
            } else {
                orderDetailCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getMainActivity().getResources().getDrawable(R.drawable.ic_right), null);
                orderDetailCheckBox.setText(getMainActivity().getResources().getString(R.string.tips_view_detail));
                orderDetailSummaryLayout.setVisibility(View.GONE);
                orderDetailEmptyView.setVisibility(View.VISIBLE);
                eatInDetailLayout.setVisibility(View.GONE);
                takeOutDetailLayout.setVisibility(View.GONE);
                selfTakeDetailLayout.setVisibility(View.GONE);
                appointDetailLayout.setVisibility(View.GONE);
                totalDetailLayout.setVisibility(View.GONE);
            }
        });
        memberRechargeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                memberRechargeCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getMainActivity().getResources().getDrawable(R.drawable.ic_down), null);
                memberRechargeCheckBox.setText(getMainActivity().getResources().getString(R.string.tips_pack_up));
                memberRechargeSectionLayout.setVisibility(View.VISIBLE);
                memberRechargeEmptyView.setVisibility(View.GONE);
            } else {
                memberRechargeCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getMainActivity().getResources().getDrawable(R.drawable.ic_right), null);
                memberRechargeCheckBox.setText(getMainActivity().getResources().getString(R.string.tips_view_detail));
                memberRechargeSectionLayout.setVisibility(View.GONE);
                memberRechargeEmptyView.setVisibility(View.VISIBLE);
            }
        });
        creditBackCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                creditBackCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getMainActivity().getResources().getDrawable(R.drawable.ic_down), null);
                creditBackCheckBox.setText(getMainActivity().getResources().getString(R.string.tips_pack_up));
                creditBackDetailLayout.setVisibility(View.VISIBLE);
                creditBackEmptyView.setVisibility(View.GONE);
            } else {
                creditBackCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getMainActivity().getResources().getDrawable(R.drawable.ic_right), null);
                creditBackCheckBox.setText(getMainActivity().getResources().getString(R.string.tips_view_detail));
                creditBackDetailLayout.setVisibility(View.GONE);
                creditBackEmptyView.setVisibility(View.VISIBLE);
            }
        });
        backupAmountInput.addTextChangedListener(new BackupAmountWatcher(this));
        handInAmountInput.addTextChangedListener(new HandInAmountWatcher(this));
    }

    /**
     * Decides which record to show and which panel is visible, then starts loading. It is also
     * called from reset() and after a single-shift handover in server mode. Unless no staff is
     * found, it ends by saving workRecord into the application.
     */
    @Override
    protected void initData() {
        confirmStep = 0;
        currentStaff = getMainApplication().getCurrentStaff();
        // Without a current staff member the user is sent back to login and nothing else is set
        // up.
        if (currentStaff == null) {
            forceReLogin();
            return;
        }
        // Multi-shift: the latest duty's id becomes currentWorkRecordId. If that duty is not yet
        // handed over, a new in-memory record copies its user, name and start time, and the duty
        // object's end time is set to now. If the duty is already handed over or none exists,
        // workRecord is not reassigned here.
        if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {
            currentDutyTime = getMainApplication().getWorkDutyTimeDao().getLastData();
            if (currentDutyTime != null) {
                currentWorkRecordId = currentDutyTime.get_id();
                if (currentDutyTime.getHandoverUserId() == 0) {
                    workRecord = new WorkRecordData();
                    workRecord.setUserId(currentDutyTime.getUserId());
                    workRecord.setUsername(currentDutyTime.getUsername());
                    workRecord.setOffDutyFrom("server_pad");
                    workRecord.setStartTime(currentDutyTime.getStartTime());
                    currentDutyTime.setEndTime(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                }
            }
            // Multi-shift shows the pending panel first; the branches below may switch it again.
            completedHandOverLayout.setVisibility(View.GONE);
            pendingHandOverLayout.setVisibility(View.VISIBLE);
        } else {
            // Single shift: the latest server-pad record, whose id becomes currentWorkRecordId.
            workRecord = getMainApplication().getWorkRecordDao().findServerPadLastData();
            if (workRecord != null) {
                currentWorkRecordId = workRecord.get_id();
            }
        }
        // No record at all means a first shift. Navigation is hidden, the completed panel is
        // shown, and empty record and detail objects are made so bindSummaryData can run. The
        // worker, backup and duty texts are set after bindSummaryData, so the "none" texts replace
        // what it bound.
        if (workRecord == null) {
            memberBalanceLayout.setVisibility(View.GONE);
            previousRecordButton.setVisibility(View.GONE);
            nextRecordButton.setVisibility(View.GONE);
            completedHandOverLayout.setVisibility(View.VISIBLE);
            pendingHandOverLayout.setVisibility(View.GONE);
            workRecord = new WorkRecordData();
            allModuleDetail = new WorkRecordDetailData();
            handOverTitleText.setText("第一次上班");
            StaffAccountData handoverUser = getMainApplication().getCurrentStaff();
            previousHandOverUserText.setText(handoverUser.getRealName());
            previousBackupAmountText.setText(String.format(getMainActivity().getResources().getString(R.string.tips_yuan_rmb_left_blank), "0.00"));
            previousShouldHandCashText.setText(String.format(getMainActivity().getResources().getString(R.string.tips_yuan_rmb_left_blank), "0.00"));
            previousHandInText.setText(String.format(getMainActivity().getResources().getString(R.string.tips_yuan_rmb_left_blank), "0.00"));
            backupAmountInput.setText("");
            bindSummaryData();
            workerNameText.setText("当班人：无");
            backupAmountText.setText("备用金：无");
            dutyTimeText.setText("当班时间：无");
        } else {
            // An open record gets its end time set to now, so statistics cover the shift so far; a
            // closed record shows the completed panel instead.
            if (workRecord.getHandoverUserId() == 0) {
                workRecord.setEndTime(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                completedHandOverLayout.setVisibility(View.GONE);
                pendingHandOverLayout.setVisibility(View.VISIBLE);
                memberBalanceLayout.setVisibility(View.VISIBLE);
                memberBalanceTotalText.setText(String.format("会员余额合计\n￥%s", FrameUtilBigDecimal.BIG_DECIMAL_ZERO));
            } else {
                completedHandOverLayout.setVisibility(View.VISIBLE);
                pendingHandOverLayout.setVisibility(View.GONE);
                memberBalanceLayout.setVisibility(View.GONE);
            }
            // Only this branch loads data; the first-shift branch binds directly.
            loadHandOverData();
        }
        // Shares the shown record with the application, including the empty one made for a first
        // shift.
        getMainApplication().saveWorkRecord(workRecord);
    }

    /**
     * Looks up all views and creates an empty product list, so the detail button has a list to
     * pass before the first load. It also reads the default module key and installs the fragment's
     * message handler.
     */
    @SuppressLint("HandlerLeak")
    @Override
    protected void initialize(Bundle savedInstanceState) {
        handOverTitleText = (TextView) getViewById(R.id.hand_over_title_text);
        infoButton = (Button) getViewById(R.id.info_button);
        detailConsumptionButton = (Button) getViewById(R.id.detail_consumption_button);
        orderConsumptionButton = (Button) getViewById(R.id.order_consumption_button);
        pendingHandOverLayout = (LinearLayout) getViewById(R.id.pending_hand_over_layout);
        completedHandOverLayout = (LinearLayout) getViewById(R.id.completed_hand_over_layout);
        grandTotalText = (TextView) getViewById(R.id.grand_total_text);
        orderIncomeText = (TextView) getViewById(R.id.order_income_text);
        rechargeIncomeText = (TextView) getViewById(R.id.recharge_income_text);
        creditBackText = (TextView) getViewById(R.id.credit_back_text);
        memberBalanceTotalText = (TextView) getViewById(R.id.member_balance_total_text);
        creditBackPendingText = (TextView) getViewById(R.id.credit_back_pending_text);
        orderIncomeLabel = (TextView) getViewById(R.id.order_income_label);
        orderDetailSummaryLayout = (LinearLayout) getViewById(R.id.order_detail_summary_layout);
        orderDetailEmptyView = getViewById(R.id.order_detail_empty_view);
        orderComputeButton = (ImageButton) getViewById(R.id.order_compute_button);
        orderSettlementText = (TextView) getViewById(R.id.order_settlement_text);
        orderDetailCheckBox = (CheckBox) getViewById(R.id.order_detail_check_box);
        eatInDetailLayout = (LinearLayout) getViewById(R.id.eat_in_detail_layout);
        takeOutDetailLayout = (LinearLayout) getViewById(R.id.take_out_detail_layout);
        selfTakeDetailLayout = (LinearLayout) getViewById(R.id.self_take_detail_layout);
        appointDetailLayout = (LinearLayout) getViewById(R.id.appoint_detail_layout);
        totalDetailLayout = (LinearLayout) getViewById(R.id.total_detail_layout);
        memberRechargeSectionLayout = (LinearLayout) getViewById(R.id.member_recharge_section_layout);
        memberRechargeEmptyView = getViewById(R.id.member_recharge_empty_view);
        memberRechargeIncomeText = (TextView) getViewById(R.id.member_recharge_income_text);
        memberRechargeTotalText = (TextView) getViewById(R.id.member_recharge_total_text);
        memberRechargeCheckBox = (CheckBox) getViewById(R.id.member_recharge_check_box);
        memberRechargeContainer = (LinearLayout) getViewById(R.id.member_recharge_container);
        memberRechargeBreakdownLayout = (LinearLayout) getViewById(R.id.member_recharge_breakdown_layout);
        creditBackDetailLayout = (LinearLayout) getViewById(R.id.credit_back_detail_layout);
        creditBackEmptyView = getViewById(R.id.credit_back_empty_view);
        creditBackIncomeText = (TextView) getViewById(R.id.credit_back_income_text);
        creditBackTotalText = (TextView) getViewById(R.id.credit_back_total_text);
        creditBackCheckBox = (CheckBox) getViewById(R.id.credit_back_check_box);
        creditSectionLayout = (LinearLayout) getViewById(R.id.credit_section_layout);
        creditBreakdownLayout = (LinearLayout) getViewById(R.id.credit_breakdown_layout);
        workerNameText = (TextView) getViewById(R.id.worker_name_text);
        backupAmountText = (TextView) getViewById(R.id.backup_amount_text);
        dutyTimeText = (TextView) getViewById(R.id.duty_time_text);
        previousRecordButton = (Button) getViewById(R.id.previous_record_button);
        nextRecordButton = (Button) getViewById(R.id.next_record_button);
        reprintButton = (Button) getViewById(R.id.reprint_button);
        eatInCashText = (TextView) getViewById(R.id.eat_in_cash_text);
        takeOutCashText = (TextView) getViewById(R.id.take_out_cash_text);
        selfTakeCashText = (TextView) getViewById(R.id.self_take_cash_text);
        appointCashText = (TextView) getViewById(R.id.appoint_cash_text);
        rechargeCashText = (TextView) getViewById(R.id.recharge_cash_text);
        creditCashText = (TextView) getViewById(R.id.credit_cash_text);
        backupAmountSummaryText = (TextView) getViewById(R.id.backup_amount_summary_text);
        shouldHandCashText = (TextView) getViewById(R.id.should_hand_cash_text);
        handInAmountInput = (EditText) getViewById(R.id.hand_in_amount_input);
        clearHandInButton = (ImageButton) getViewById(R.id.clear_hand_in_button);
        handInKeyboard = (KeyboardDecimalOneTransparent) getViewById(R.id.hand_in_keyboard);
        handOverButton = (Button) getViewById(R.id.hand_over_button);
        previousHandOverUserText = (TextView) getViewById(R.id.previous_hand_over_user_text);
        logoutButton = (Button) getViewById(R.id.logout_button);
        previousBackupAmountText = (TextView) getViewById(R.id.previous_backup_amount_text);
        previousShouldHandCashText = (TextView) getViewById(R.id.previous_should_hand_cash_text);
        previousHandInText = (TextView) getViewById(R.id.previous_hand_in_text);
        backupAmountInput = (EditText) getViewById(R.id.backup_amount_input);
        clearBackupButton = (ImageButton) getViewById(R.id.clear_backup_button);
        backupKeyboard = (KeyboardDecimalOneTransparent) getViewById(R.id.backup_keyboard);
        onDutyButton = (Button) getViewById(R.id.on_duty_button);
        memberBalanceLayout = (LinearLayout) getViewById(R.id.member_balance_layout);
        orderDetailList = new ArrayList<>();
        MainApplication application = getMainApplication();
        sharedPreferences = application.getFrameUtilSharePreferences();
        defaultModuleKey = sharedPreferences.getDataString("new_hand_over_default_module", "%");
        setHandler(new HandOverMessageHandler(this, this));
    }

    /**
     * Turns the stored data of a closed record back into fields. The recharge other-pay JSON
     * becomes the record's pay-type list, and each stored detail row is routed by module key to
     * its field together with its parsed other-amount JSON.
     */
    public void parseDetailPayTypes() {
        // A null or empty string leaves the record's recharge pay-type list as it was.
        if (workRecord.getRechargeOtherDetail() != null && !workRecord.getRechargeOtherDetail().isEmpty()) {
            List<PayTypeAmount> rechargePayTypeAmounts = JSON.parseArray(workRecord.getRechargeOtherDetail(), PayTypeAmount.class);
            workRecord.setRechargePayTypeAmounts(rechargePayTypeAmounts);
        }
        List<WorkRecordDetailData> detailData = getMainApplication().getWorkRecordDetailDao().findDatasByWorkRecordId(workRecord.get_id());
        for (WorkRecordDetailData detail : detailData) {
            String moduleKey = detail.getModuleKey();
            // Switching on a null String throws NullPointerException, so each stored row needs a
            // module key. Unknown keys are ignored, and a module with no row keeps whatever its
            // fields held before.
            switch (moduleKey) {
                case "%":
                    allModuleDetail = detail;
                    allPayTypeAmounts = JSON.parseArray(detail.getOtherAmount(), PayTypeAmount.class);
                    break;
                case "eatIn":
                    eatInDetail = detail;
                    eatInPayTypeAmounts = JSON.parseArray(detail.getOtherAmount(), PayTypeAmount.class);
                    break;
                case "takeOut":
                    takeOutDetail = detail;
                    takeOutPayTypeAmounts = JSON.parseArray(detail.getOtherAmount(), PayTypeAmount.class);
                    break;
                case "selfTake":
                    selfTakeDetail = detail;
                    selfTakePayTypeAmounts = JSON.parseArray(detail.getOtherAmount(), PayTypeAmount.class);
                    break;
                case "appoint":
                    appointDetail = detail;
                    appointPayTypeAmounts = JSON.parseArray(detail.getOtherAmount(), PayTypeAmount.class);
                    break;
            }
        }
    }

    /**
     * Shows a re-login toast, logs out all clients and shows the login screen; initData calls it
     * when no current staff is found.
     */
    public void forceReLogin() {
        getMainActivity().getFrameToastData().reset().setMessage("数据异常，需重新登录！");
        getMainActivity().showToast();
        getMainApplication().logoutAllClients();
        getMainActivity().changeFragment(LoginFragment.class);
    }

    /**
     * In server mode the whole application exits and false is returned; otherwise true is returned
     * and nothing else happens here.
     */
    @Override
    public boolean onBackPressed() {
        if (getMainApplication().isServerMode()) {
            getMainApplication().exit();
            return false;
        }
        return true;
    }

    /**
     * Routes each button registered in initControls by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.info_button:
                PrintModuleDialog menu = new PrintModuleDialog(getMainActivity(), R.style.AppTheme_Dialog);
                menu.show();
                break;
            case R.id.detail_consumption_button:
                // The product list is stored in the application before the screen changes.
                getMainApplication().setHandOverDetails(orderDetailList);
                getMainActivity().changeFragment(DetailConsumptionFragmentV3.class);
                break;
            case R.id.order_consumption_button:
                // The shown record, which after navigation may not be the latest one, is saved
                // into the application before the screen changes.
                getMainApplication().saveWorkRecord(workRecord);
                getMainActivity().changeFragment(OrderConsumptionFragmentV3.class);
                break;
            case R.id.order_compute_button:
                if (orderComputeDialog == null) {
                    orderComputeDialog = new DialogOrderComputeAlgorithm();
                }
                // Shows the breakdown of the "%" row together with its extra pay types.
                orderComputeDialog.showDetail(getMainActivity().getSupportFragmentManager(), allModuleDetail, allPayTypeAmounts);
                break;
            case R.id.logout_button:
                navigateToLogin();
                break;
            case R.id.on_duty_button:
                startDuty();
                break;
            case R.id.hand_over_button:
                // Checks for a missing staff member before asking for the work_settlement
                // permission; confirmHandOver is passed as the dialog's callback.
                if (currentStaff == null) {
                    getFrameActivity().getFrameToastData().reset().setMessage("数据出错，建议关闭系统，重新进入！");
                    getFrameActivity().showToast();
                    return;
                }
                new PermissionDialog(getMainActivity()).showWithPermission("work_settlement", "交班", staff -> confirmHandOver());
                break;
            case R.id.previous_record_button:
                WorkRecordData previousRecord = null;
                // Multi-shift steps back through duties: the previous duty's start and end time
                // locate its work record, and currentDutyTime moves only when such a record
                // exists. Single shift asks the DAO for the record before the current id.
                if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {
                    WorkDutyTimeData previousDuty = getMainApplication().getWorkDutyTimeDao().getPreviousData(String.valueOf(currentDutyTime.get_id()));
                    if (previousDuty != null) {
                        previousRecord = getMainApplication().getWorkRecordDao().findPadDataByTime(previousDuty.getStartTime(), previousDuty.getEndTime());
                        if (previousRecord != null) {
                            currentDutyTime = previousDuty;
                        }
                    }
                } else {
                    previousRecord = getMainApplication().getWorkRecordDao().findLastOrNextDataById(workRecord.get_id(), false);
                }
                if (previousRecord != null) {
                    List<WorkRecordDetailData> details = getMainApplication().getWorkRecordDetailDao().findDatasByWorkRecordId(previousRecord.get_id());
                    // A record with no stored detail rows counts as no earlier record, because the
                    // closed-record load rebuilds its figures from those rows.
                    if (details.size() > 0) {
                        workRecord = previousRecord;
                        loadHandOverData();
                    } else {
                        ToastUtils.show(getActivity(), "已经没有上一条记录了");
                    }
                } else {
                    ToastUtils.show(getActivity(), "已经没有上一条记录了");
                }
                break;
            case R.id.reprint_button:
                // Asks for confirmation first; HandOverReprintListener receives the answer along
                // with this fragment.
                new DialogConfirm().setConfirmListener(new HandOverReprintListener(this)).showMessage(getFragmentManager(), getMainActivity().getResources().getString(R.string.tips_title_reset_print), "是否确认重打次交班记录？", 0);
                break;
            case R.id.next_record_button:
                WorkRecordData nextRecord = null;
                // Multi-shift: a record id of 0 skips the lookup, leaving nextRecord null and
                // showing the no-next toast. When there is no next duty, or the next duty is not
                // yet handed over, reset() reloads the live state through initData instead of
                // navigating.
                if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {
                    if (workRecord.get_id() != 0) {
                        WorkDutyTimeData nextDuty = getMainApplication().getWorkDutyTimeDao().getNextData(String.valueOf(currentDutyTime.get_id()));
                        if (nextDuty == null) {
                            reset();
                            return;
                        } else if (nextDuty.getHandoverUserId() == 0) {
                            reset();
                            return;
                        } else {
                            nextRecord = getMainApplication().getWorkRecordDao().findPadDataByTime(nextDuty.getStartTime(), nextDuty.getEndTime());
                            if (nextRecord != null) {
                                currentDutyTime = nextDuty;
                            }
                        }
                    }
                } else {
                    nextRecord = getMainApplication().getWorkRecordDao().findLastOrNextDataById(workRecord.get_id(), true);
                }
                if (nextRecord != null) {
                    // An open record gets its end time set to now before loading, as initData
                    // does, so its statistics run up to the present.
                    if (nextRecord.getHandoverUserId() == 0) {
                        nextRecord.setEndTime(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                    }
                    workRecord = nextRecord;
                    loadHandOverData();
                } else {
                    ToastUtils.show(getActivity(), "已经没有下一条记录了");
                }
                break;
            case R.id.clear_backup_button:
                backupAmountInput.setText("");
                break;
            case R.id.clear_hand_in_button:
                handInAmountInput.setText("");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hand_over_v3, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Reloads everything through initData; the next-record button uses this to return to the live
     * shift.
     */
    @Override
    public void reset() {
        initData();
    }

    /**
     * The check boxes use their own lambdas set in initControls; this interface method has an
     * empty body.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    /**
     * Sends a member statistic request for the shown record's start and end time through the
     * socket client named "client". If that client's worker is missing or not running, a network
     * toast is shown instead. Nothing here waits for a reply.
     */
    public void sendStatisticRequest() {
        BrilezoSocketWorker worker = BrilezoSocketMain.getInstance().getClient("client").getWorker();
        if (worker != null && worker.isRunning()) {
            ActionStatisticMember statistic = new ActionStatisticMember();
            statistic.setStartTime(workRecord.getStartTime());
            statistic.setEndTime(workRecord.getEndTime());
            worker.writeJsonData(new BrilezoSocketData<>().setData(statistic).setAction(SocketAction4Internet.MEMBER_OFF_DUTY_STATISTIC));
        } else {
            getMainActivity().getFrameToastData().reset().setMessage("网络异常，请检查网络后再进行操作！");
            getMainActivity().showToast();
        }
    }

    /**
     * Rebuilds all five module details and pay-type maps from scratch and lets the order
     * controller fill them for the open shift, keyed by currentWorkRecordId. The controller also
     * fills workRecord's totals and a per-product list. The maps collect amounts per pay type and
     * are turned into lists at the end.
     */
    protected void collectPaymentStatistics() {
        allModuleDetail = new WorkRecordDetailData();
        eatInDetail = new WorkRecordDetailData();
        takeOutDetail = new WorkRecordDetailData();
        selfTakeDetail = new WorkRecordDetailData();
        appointDetail = new WorkRecordDetailData();
        HashMap<String, PayTypeAmount> allPayTypeMap = new HashMap<>();
        HashMap<String, PayTypeAmount> dailyPayTypeMap = new HashMap<>();
        HashMap<String, PayTypeAmount> takeOutPayTypeMap = new HashMap<>();
        HashMap<String, PayTypeAmount> selfTakePayTypeMap = new HashMap<>();
        HashMap<String, PayTypeAmount> appointPayTypeMap = new HashMap<>();
        HashMap<String, PayTypeAmount> memberPayTypeMap = new HashMap<>();
        ArrayList<OrderDetailData> productCountList = new ArrayList<>();
        getMainApplication().getOrderController()
                .fillWorkRecordData(workRecord, allModuleDetail, eatInDetail, takeOutDetail, selfTakeDetail, appointDetail,
                        allPayTypeMap, dailyPayTypeMap, takeOutPayTypeMap, selfTakePayTypeMap, appointPayTypeMap,
                        memberPayTypeMap, currentWorkRecordId, productCountList);
        orderDetailList = productCountList;
        // Under multi-shift, each record that findAllByDateButPad returns between workRecord's
        // start and end time adds its backup amount to workRecord; two such records with 200 and
        // 150 add 350. The end time must already be set, which initData and next-record navigation
        // do for open records.
        if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {
            List<WorkRecordData> workRecordDatas = getMainApplication().getWorkRecordDao().findAllByDateButPad(workRecord.getStartTime(), workRecord.getEndTime());
            for (WorkRecordData data : workRecordDatas) {
                workRecord.plusBackupAmount(data.getBackupAmount());
            }
        }
        allPayTypeAmounts = toPayTypeList(allPayTypeMap);
        // The eat-in list comes from dailyPayTypeMap.
        eatInPayTypeAmounts = toPayTypeList(dailyPayTypeMap);
        takeOutPayTypeAmounts = toPayTypeList(takeOutPayTypeMap);
        selfTakePayTypeAmounts = toPayTypeList(selfTakePayTypeMap);
        appointPayTypeAmounts = toPayTypeList(appointPayTypeMap);
    }

    /**
     * Persists the five detail rows for workRecord. Each pay-type list is stored as JSON in
     * otherAmount, the rows are linked by workRecord's id and inserted, and then the lists and
     * rows are attached to workRecord. parseDetailPayTypes reads this JSON back when a closed
     * record is shown.
     */
    public void saveWorkRecordDetails() {
        allModuleDetail.setOtherAmount(JSON.toJSONString(allPayTypeAmounts));
        eatInDetail.setOtherAmount(JSON.toJSONString(eatInPayTypeAmounts));
        takeOutDetail.setOtherAmount(JSON.toJSONString(takeOutPayTypeAmounts));
        selfTakeDetail.setOtherAmount(JSON.toJSONString(selfTakePayTypeAmounts));
        appointDetail.setOtherAmount(JSON.toJSONString(appointPayTypeAmounts));
        allModuleDetail.setWorkRecordId(workRecord.get_id());
        eatInDetail.setWorkRecordId(workRecord.get_id());
        takeOutDetail.setWorkRecordId(workRecord.get_id());
        selfTakeDetail.setWorkRecordId(workRecord.get_id());
        appointDetail.setWorkRecordId(workRecord.get_id());
        getMainApplication().getWorkRecordDetailDao().addData(allModuleDetail);
        getMainApplication().getWorkRecordDetailDao().addData(eatInDetail);
        getMainApplication().getWorkRecordDetailDao().addData(takeOutDetail);
        getMainApplication().getWorkRecordDetailDao().addData(selfTakeDetail);
        getMainApplication().getWorkRecordDetailDao().addData(appointDetail);
        // Attached after the inserts, so the record carries its rows into the print call in
        // performHandOver.
        allModuleDetail.setPayTypeAmounts(allPayTypeAmounts);
        eatInDetail.setPayTypeAmounts(eatInPayTypeAmounts);
        takeOutDetail.setPayTypeAmounts(takeOutPayTypeAmounts);
        selfTakeDetail.setPayTypeAmounts(selfTakePayTypeAmounts);
        appointDetail.setPayTypeAmounts(appointPayTypeAmounts);
        ArrayList<WorkRecordDetailData> details = new ArrayList<>();
        details.add(allModuleDetail);
        details.add(eatInDetail);
        details.add(takeOutDetail);
        details.add(selfTakeDetail);
        details.add(appointDetail);
        workRecord.setWorkRecordDetailDatas(details);
    }

    /**
     * Runs one check per call and advances through the checks with confirmStep. A step that finds
     * pending business shows a confirm dialog and stops; a step with nothing to report calls this
     * method again for the next step. Once step 3 or later has nothing to report, performHandOver
     * runs. Example: with no pending work, one call runs steps 1, 2 and 3 recursively and then
     * hands over.
     */
    public void confirmHandOver() {
        // A record that is already handed over cannot be handed over again.
        if (workRecord.getHandoverUserId() != 0) {
            getMainActivity().getFrameToastData().reset().setMessage("该交班记录已经交班，不需进行交班！");
            getMainActivity().showToast();
            return;
        }
        if (currentStaff == null) {
            getMainActivity().getFrameToastData().reset().setMessage("数据异常，需重新登录！");
            getMainActivity().showToast();
            getMainApplication().logoutAllClients();
            getMainActivity().changeFragment(LoginFragment.class);
            return;
        }
        confirmStep++;
        String message = "";
        boolean isConfirm = true;
        // Each step checks one kind of unfinished business before the shift can be handed over
        switch (confirmStep) {
            case 1:
                // Online method 1 checks only tables, and any table with status 2, 3 or 4 raises
                // the prompt. Otherwise the unpaid eat-in check runs only while the new pay-eat
                // model is 0.
                if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
                    isConfirm = false;
                    for (SubbranchTableData table : getMainApplication().getSubbranchTableDatas()) {
                        if (table.getStatus() == 3
                                || table.getStatus() == 2
                                || table.getStatus() == 4) {
                            message = "存在未完成的餐桌，是否继续交班！\n\n取消则前往处理餐桌！";
                            isConfirm = true;
                            break;
                        }
                    }
                } else if ((MainApplication.getSubbranchSetting().getIsNewPayEatModel() == 0 && getMainApplication().getOrderInfoDao().existNotPayOrder("eatIn", currentWorkRecordId))) {
                    message = getMainActivity().getResources().getString(R.string.tips_exist_not_pay_dine_in_order);
                } else {
                    isConfirm = false;
                }
                break;
            case 2:
                // Any count above zero of self-take orders raises the prompt.
                if (getMainApplication().getOrderInfoDao().existSelfTakeNotControlOrder() > 0) {
                    message = getMainActivity().getResources().getString(R.string.tips_exist_not_control_self_take_order);
                } else {
                    isConfirm = false;
                }
                break;
            case 3:
                if (getMainApplication().getOrderInfoDao().existNotCompleteOrder("takeOut", currentWorkRecordId)) {
                    message = getMainActivity().getResources().getString(R.string.tips_exist_not_complete_take_order);
                } else {
                    isConfirm = false;
                }
                break;
            default:
                isConfirm = false;
                break;
        }
        // The dialog gets HandOverConfirmListener with this fragment. confirmStep keeps its value,
        // so a later call resumes at the next step.
        if (isConfirm) {
            new DialogConfirm().setConfirmListener(new HandOverConfirmListener(this)).showMessage(getFragmentManager(), getMainActivity().getResources().getString(R.string.main_current_handling_standby), message, 0);
        } else if (confirmStep >= 3) {
            performHandOver();
        } else {
            confirmHandOver();
        }
    }

    /**
     * Copies the map's values into a new list; the order follows HashMap iteration and is not
     * defined.
     */
    public ArrayList<PayTypeAmount> toPayTypeList(HashMap<String, PayTypeAmount> map) {
        return new ArrayList<>(map.values());
    }

    /**
     * Fills columns 1 to 9 of one module row: cash, union, free, member, credit, wxPay, alipay,
     * other pay types and the row total. A null detail or pay-type list leaves the row as it was.
     */
    private void bindDetailRow(String modulekey, LinearLayout rootLayout, WorkRecordDetailData detail, List<PayTypeAmount> otherPayTypes) {
        if (detail != null && otherPayTypes != null) {
            int childCount = rootLayout.getChildCount();
            BigDecimal otherAmount = sumPayTypeAmounts(otherPayTypes);
            String incomeAmount4Text = "0.00";
            // Column 0 is skipped.
            for (int i = 1; i < childCount; ++i) {
                TextView textView = (TextView) rootLayout.getChildAt(i);
                switch (i) {
                    case 1:
                        incomeAmount4Text = detail.getCashAmount();
                        break;
                    case 2:
                        incomeAmount4Text = detail.getUnionAmount();
                        break;
                    case 3:
                        incomeAmount4Text = detail.getFreeAmount();
                        break;
                    case 4:
                        incomeAmount4Text = detail.getMemberAmount();
                        break;
                    case 5:
                        incomeAmount4Text = detail.getCreditAmount();
                        break;
                    case 6:
                        incomeAmount4Text = detail.getWxPayAmount();
                        break;
                    case 7:
                        incomeAmount4Text = detail.getAlipayAmount();
                        break;
                    case 8:
                        incomeAmount4Text = FrameUtilBigDecimal.bigDecimal2String_2(otherAmount);
                        // A positive other amount turns the cell into a clickable entry with an
                        // icon that opens this module's pay-type breakdown. A zero amount resets
                        // the styling and listener, because the same views are bound again for
                        // each record.
                        if (otherAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                            textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                            textView.setPaddingRelative(DensityUtil.dp2px(getMainActivity(), 5.0F), 0, DensityUtil.dp2px(getMainActivity(), 5.0F), 0);
                            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(getMainActivity().getResources().getDrawable(R.mipmap.ic_text_view), null, null, null);
                            textView.setOnClickListener(v -> {
                                if (otherPayDetailDialog == null) {
                                    otherPayDetailDialog = new DialogOtherPayDetail();
                                }
                                // The dialog receives a copy of the list, not the field's own
                                // list.
                                otherPayDetailDialog.showDetail(getMainActivity().getSupportFragmentManager(), modulekey, new ArrayList<>(otherPayTypes));
                            });
                        } else {
                            textView.setGravity(Gravity.CENTER);
                            textView.setPaddingRelative(0, 0, 0, 0);
                            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                            textView.setOnClickListener(null);
                        }
                        break;
                    case 9:
                        // The row total adds all eight amounts, unlike the order income in
                        // bindSummaryData, which leaves out free, credit and member. Example: cash
                        // 100, union 20, wxPay 30, alipay 0, free 5, credit 10, member 40 and
                        // other 10 give 215.00.
                        incomeAmount4Text = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(detail.getCashAmount())
                                .add(FrameUtilBigDecimal.getBigDecimal(detail.getUnionAmount()))
                                .add(FrameUtilBigDecimal.getBigDecimal(detail.getWxPayAmount()))
                                .add(FrameUtilBigDecimal.getBigDecimal(detail.getAlipayAmount()))
                                .add(FrameUtilBigDecimal.getBigDecimal(detail.getFreeAmount()))
                                .add(FrameUtilBigDecimal.getBigDecimal(detail.getCreditAmount()))
                                .add(FrameUtilBigDecimal.getBigDecimal(detail.getMemberAmount()))
                                .add(otherAmount));
                        break;
                }

                // Positive amounts use the darker colour in the total row and the primary colour
                // elsewhere; zero or negative amounts use the light colour.
                if (FrameUtilBigDecimal.getBigDecimal(incomeAmount4Text).compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                    if (rootLayout == totalDetailLayout) {
                        textView.setTextColor(getMainActivity().getResources().getColor(R.color.text_color_darker));
                    } else {
                        textView.setTextColor(getMainActivity().getResources().getColor(R.color.text_color_primary));
                    }
                } else {
                    textView.setTextColor(getMainActivity().getResources().getColor(R.color.text_color_light));
                }
                // The total row's last column gets a second line with the order cashier label.
                if (i == 9 && rootLayout == totalDetailLayout) {
                    textView.setText(String.format(getMainActivity().getString(R.string.tips_yuan_rmb), incomeAmount4Text + "\n(点餐收银)"));
                } else {
                    textView.setText(String.format(getMainActivity().getString(R.string.tips_yuan_rmb), incomeAmount4Text));
                }
            }

        }
    }

    /**
     * Adds up the amount of each pay type, read through getBigDecimal; a null list gives zero.
     */
    public BigDecimal sumPayTypeAmounts(List<PayTypeAmount> allPayTypes) {
        BigDecimal sum = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        if (allPayTypes != null) {
            for (PayTypeAmount payType : allPayTypes) {
                sum = sum.add(FrameUtilBigDecimal.getBigDecimal(payType.getAmount()));
            }
        }

        return sum;
    }
}
