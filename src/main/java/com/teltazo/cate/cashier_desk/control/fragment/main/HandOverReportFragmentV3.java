/*
 * Runs the cashier's shift hand-over screen. It finds the current or most recent work record,
 * computes or reloads its sales figures, and shows them per dining module and pay type. Staff can
 * start a shift, hand over, reopen a hand-over, reprint, or page between past shifts. initData
 * picks the record, using duty-time rows in multi-shift mode and the last server-pad record
 * otherwise, then calls loadHandOverData. On a background thread that method either recomputes
 * totals through calculateTotals (handover status 1) or reloads stored rows through
 * parseDetailData. Handing over runs confirmHandOver's three checks in order, then endShift stamps
 * the record, stores the module totals through prepareDetailRecords and prints.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.teltazo.cate.cashier_desk.control.printer.PrintController;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardDecimalOneTransparent;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.PermissionDialog;
import com.teltazo.cate.cashier_desk.dialog.PrintModuleDialog;
import com.teltazo.cate.cashier_desk.dialog.handover.DialogOrderComputeAlgorithm;
import com.teltazo.cate.cashier_desk.dialog.handover.DialogOtherPayDetail;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionStatisticMember;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.PayTypeAmount;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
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
 * 交班
 */

public class HandOverReportFragmentV3 extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private TextView headerTitleView, dutyUserView, backupAmountView, dutyTimeView;
    /**
     * Written only for a record with no hand-over user; initData puts a zero balance into it.
     */
    TextView memberBalanceView;

    /**
     * onClick routes hand_over_btn to startShift, which opens a new shift. settleButton is the one
     * that reaches confirmHandOver, through a permission check.
     */
    private Button settingsButton, detailButton, orderButton, reprintButton,
            logoutButton, handOverButton, previousButton, nextButton
            , reHandOverButton, settleButton;

    /**
     * initData fills these with zeros on a first shift. updateHandOverState fills them, for a
     * handed-over record, with its backup and should-hand amounts. Every write shown puts 0.00
     * into the difference view.
     */
    private TextView userNameView, previousBackupView, previousShouldView, previousDiffView;

    private ImageButton computeButton;
    ImageButton clearBackupButton, clearHandInButton;
    /**
     * backupAmountEdit holds the float typed when starting a shift. handInAmountEdit holds the
     * cash handed in; showSummary prefills it with the should-hand amount and endShift reads it.
     */
    EditText backupAmountEdit, handInAmountEdit;
    private CheckBox rechargeCheckBox, creditCheckBox, expandOrderCheckBox;
    private KeyboardDecimalOneTransparent backupKeyboard, handInKeyboard;
    /**
     * The record being displayed or handed over. initData and previous/next navigation replace it.
     * Once initData gets past its staff check, this is never null, because a blank record is
     * created when none is found.
     */
    WorkRecordData workRecord;
    /**
     * In multi-shift mode, calculateTotals fills this with the pad records lying between
     * workRecord's start and end times, then adds their floats to workRecord.
     */
    private ArrayList<WorkRecordData> multiShiftRecords;
    /**
     * Totals for all modules and for each dining module. They are either rebuilt by
     * calculateTotals or taken from stored rows by parseDetailData, and bindPayTypeRow renders
     * them.
     */
    private WorkRecordDetailData totalDetail, eatInDetail, takeOutDetail, selfTakeDetail, appointDetail;

    /**
     * Logged-in staff captured in initData. If it is null, the user is sent to login and hand-over
     * is refused.
     */
    private StaffAccountData currentStaff;
    /**
     * Read in initialize with "%" as fallback. That is the same key parseDetailData uses for the
     * all-modules row.
     */
    private String defaultModuleKey;
    /**
     * Credit still awaiting repayment. It starts at zero and is re-read only on the status-1 path
     * of loadHandOverData. updateHandOverState shows it for a record that has not been handed
     * over.
     */
    private BigDecimal pendingCreditBack = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    /**
     * Set only in initData, from the latest duty-time row (multi-shift) or the last server-pad
     * record. Order checks in confirmHandOver and calculateTotals use it, and paging to another
     * shift leaves it as it is.
     */
    private long workRecordId = 0;
    /**
     * Breakdown of other pay types per module. sumPayTypeAmounts turns each list into the "other"
     * column, and prepareDetailRecords stores each as JSON.
     */
    private List<PayTypeAmount> totalPayTypes, eatInPayTypes, takeOutPayTypes, selfTakePayTypes, appointPayTypes;
    /**
     * Per-product sales lines. They go to the detail fragment and to the printer, and on the
     * stored-data path they are sorted by descending count.
     */
    private ArrayList<OrderDetailData> orderDetails;

    /**
     * Each row layout holds a label at child 0 followed by value TextViews. bindPayTypeRow fills
     * them by position, so child order in the layout decides which amount lands where.
     */
    private LinearLayout sumLayout, eatInLayout, takeOutLayout, selfTakeLayout, appointLayout, totalLayout;
    private LinearLayout eatInDetailLayout;

    //模块头部控件
    private TextView totalIncomeView, cashIncomeView, rechargeIncomeView,
            creditBackView;

    /**
     * orderCashView shows paid-in order income. orderCashTotalView shows the order amount less the
     * coupon and zero amounts.
     */
    private TextView orderCashView, orderCashTotalView;

    /**
     * The recharge section's detail layout, toggled by rechargeCheckBox. The placeholder takes its
     * place while it is collapsed.
     */
    private LinearLayout rechargeDetailLayout;
    private View rechargePlaceholderView;
    private TextView rechargeHeaderView, rechargeTotalView;

    //出账相关
    private TextView rechargeCashView, creditCashView, eatInCashView, takeOutCashView,
            selfTakeCashView, bookCashView, creditPendingView;

    /**
     * Label at child 0, then the recharge cash, union, wxpay, ali and other amounts at children 1
     * to 5, filled by showRechargeDetail.
     */
    private LinearLayout rechargeDetailsLayout;
    private LinearLayout creditDetailLayout;
    private View creditPlaceholderView;
    private TextView creditHeaderView, creditTotalView;
    /**
     * Same positional scheme as the recharge details: showCreditBack writes the credit cash,
     * union, wxpay, ali and other amounts into children 1 to 5.
     */
    private LinearLayout creditItemsLayout;

    private LinearLayout cashDetailLayout;

    /**
     * Two alternative panels. initData sets which one is visible from the mode and from whether
     * the record was handed over.
     */
    private LinearLayout multiShiftLayout, singleShiftLayout;

    private LinearLayout creditLayout;

    private FrameUtilSharePreferences sharePreferences;

    /**
     * initData and updateHandOverState show this only for a record that has no hand-over user.
     */
    private LinearLayout backupLayout;

    /**
     * Both dialogs are created on first use and reused for later clicks.
     */
    private DialogOrderComputeAlgorithm orderComputeDialog;
    private DialogOtherPayDetail otherPayDetailDialog;

    /**
     * Duty-time row currently shown in multi-shift mode. Previous and next navigation move it
     * together with workRecord, and its id anchors those lookups.
     */
    private WorkDutyTimeData currentDutyTime;

    /**
     * Inflates without attaching to the container; views are looked up later in initialize.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hand_over_report, container, false);
    }

    /**
     * Looks up every view by id and casts it, so a layout change that alters a view's type fails
     * here at runtime. detailPlaceholderView, backupView and shouldHandView are assigned here even
     * though they are declared further down.
     */
    @SuppressLint("HandlerLeak")
    @Override
    protected void initialize(Bundle savedInstanceState) {
        headerTitleView = (TextView) getViewById(R.id.header_title);

        settingsButton = (Button) getViewById(R.id.setting_btn);

        detailButton = (Button) getViewById(R.id.detail_btn);
        orderButton = (Button) getViewById(R.id.order_btn);
        multiShiftLayout = (LinearLayout) getViewById(R.id.multi_shift_layout);//多班
        singleShiftLayout = (LinearLayout) getViewById(R.id.single_shift_layout);//单班
        totalIncomeView = (TextView) getViewById(R.id.tv_total_income);
        cashIncomeView = (TextView) getViewById(R.id.tv_cash_income);
        rechargeIncomeView = (TextView) getViewById(R.id.tv_recharge_income);
        creditBackView = (TextView) getViewById(R.id.tv_credit_back);
        memberBalanceView = (TextView) getViewById(R.id.member_balance_view);
        creditPendingView = (TextView) getViewById(R.id.tv_credit_pending_amount_big);
        orderCashView = (TextView) getViewById(R.id.tv_order_cash);
        eatInDetailLayout = (LinearLayout) getViewById(R.id.eat_in_detail_layout);
        detailPlaceholderView = getViewById(R.id.detail_placeholder_view);
        computeButton = (ImageButton) getViewById(R.id.compute_btn);
        orderCashTotalView = (TextView) getViewById(R.id.tv_order_cash_total);
        expandOrderCheckBox = (CheckBox) getViewById(R.id.expand_order_checkbox);
        sumLayout = (LinearLayout) getViewById(R.id.sum_layout);

        // 具体支付方式行
        eatInLayout = (LinearLayout) getViewById(R.id.eat_in_layout);
        takeOutLayout = (LinearLayout) getViewById(R.id.take_out_layout);
        selfTakeLayout = (LinearLayout) getViewById(R.id.self_take_layout);
        appointLayout = (LinearLayout) getViewById(R.id.appoint_layout);

        // 合计行
        totalLayout = (LinearLayout) getViewById(R.id.total_layout);
        rechargeDetailLayout = (LinearLayout) getViewById(R.id.recharge_detail_layout);
        rechargePlaceholderView = getViewById(R.id.recharge_placeholder_view);
        rechargeHeaderView = (TextView) getViewById(R.id.tv_recharge_header);
        rechargeTotalView = (TextView) getViewById(R.id.tv_recharge_total);

        rechargeCheckBox = (CheckBox) getViewById(R.id.check_recharge);

        creditLayout = (LinearLayout) getViewById(R.id.credit_layout);
        rechargeDetailsLayout = (LinearLayout) getViewById(R.id.recharge_details_layout);

        creditDetailLayout = (LinearLayout) getViewById(R.id.credit_detail_layout);
        creditPlaceholderView = getViewById(R.id.credit_placeholder_view);
        creditHeaderView = (TextView) getViewById(R.id.tv_credit_header);
        creditTotalView = (TextView) getViewById(R.id.tv_credit_total);
        creditCheckBox = (CheckBox) getViewById(R.id.check_credit);
        cashDetailLayout = (LinearLayout) getViewById(R.id.cash_detail_layout);
        creditItemsLayout = (LinearLayout) getViewById(R.id.credit_items_layout);

        dutyUserView = (TextView) getViewById(R.id.duty_user_view);
        backupAmountView = (TextView) getViewById(R.id.duty_charge_view);
        dutyTimeView = (TextView) getViewById(R.id.duty_time_view);

        previousButton = (Button) getViewById(R.id.previous_btn);
        nextButton = (Button) getViewById(R.id.next_btn);
        reprintButton = (Button) getViewById(R.id.reprint_btn);

        eatInCashView = (TextView) getViewById(R.id.eat_in_cash);
        takeOutCashView = (TextView) getViewById(R.id.take_out_cash);
        selfTakeCashView = (TextView) getViewById(R.id.self_take_cash);
        bookCashView = (TextView) getViewById(R.id.book_cash);
        rechargeCashView = (TextView) getViewById(R.id.recharge_cash);
        creditCashView = (TextView) getViewById(R.id.credit_cash);
        backupView = (TextView) getViewById(R.id.chaege_cash);
        shouldHandView = (TextView) getViewById(R.id.should_hand_cash);
        handInAmountEdit = (EditText) getViewById(R.id.hand_in_amount);
        clearHandInButton = (ImageButton) getViewById(R.id.clear_hand_in_button);
        handInKeyboard = (KeyboardDecimalOneTransparent) getViewById(R.id.keyboard);

        settleButton = (Button) getViewById(R.id.settle_btn);
        userNameView = (TextView) getViewById(R.id.user_name_tv);
        logoutButton = (Button) getViewById(R.id.logout_btn);
        previousBackupView = (TextView) getViewById(R.id.previous_backup_view);
        previousShouldView = (TextView) getViewById(R.id.previous_should_view);
        previousDiffView = (TextView) getViewById(R.id.previous_diff_view);
        backupAmountEdit = (EditText) getViewById(R.id.backup_amount_edit);
        clearBackupButton = (ImageButton) getViewById(R.id.clear_backup_button);
        backupKeyboard = (KeyboardDecimalOneTransparent) getViewById(R.id.keyboard_backup);


        handOverButton = (Button) getViewById(R.id.hand_over_btn);
        backupLayout = (LinearLayout) getViewById(R.id.backup_layout);
        reHandOverButton = (Button) getViewById(R.id.re_hand_over_btn);
        // Starts empty so the detail button has a list to pass before any load finishes.
        orderDetails = new ArrayList<>();

        // The preference helper kept here is the application's shared instance.
        sharePreferences = getMainApplication().getFrameUtilSharePreferences();
        defaultModuleKey = sharePreferences.getDataString("new_hand_over_default_module", "%");

        setHandler(new HandOverReportHandler(this, this));
    }

    /**
     * Chooses the record to show and sets up the panels. reset() calls it again, so it also
     * restarts the hand-over checks at step 0.
     */
    @Override
    protected void initData() {
        confirmStep = 0;
        currentStaff = getMainApplication().getLoginStaffAccount();
        // With no logged-in staff there is nobody to attribute the shift to, so the user goes back
        // to login before any record is loaded.
        if (currentStaff == null) {
            forceRelogin();
            return;
        }

        // Multi-shift mode: the latest duty-time row decides the record. If that row has no
        // hand-over user, a WorkRecordData is built in memory from its user and start time,
        // without going through the work record DAO. If the row was already handed over,
        // workRecord stays null and the first-shift branch below runs.
        if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {//多班
            currentDutyTime = getMainApplication().getWorkDutyTimeDao().getLastData();//获取最后一次上班数据

            if (currentDutyTime != null) {
                workRecordId = currentDutyTime.get_id();//赋值workRecordId
                if (currentDutyTime.getHandoverUserId() == 0) {
                    workRecord = new WorkRecordData();
                    workRecord.setUserId(currentDutyTime.getUserId());
                    workRecord.setUsername(currentDutyTime.getUsername());
                    workRecord.setOffDutyFrom("server_pad");
                    workRecord.setStartTime(currentDutyTime.getStartTime());

                    // Stamps the duty row's end time to now, so its span closes at the moment the
                    // screen opens.
                    currentDutyTime.setEndTime(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                }
            }
            // These panel settings may be overwritten below, depending on whether a record was
            // found and whether it was handed over.
            singleShiftLayout.setVisibility(View.GONE);
            multiShiftLayout.setVisibility(View.VISIBLE);
        } else {
            // Single-shift mode uses the last server-pad record, and its id becomes workRecordId.
            workRecord = getMainApplication().getWorkRecordDao().findServerPadLastData();//获取最后一条单班数据
            if (workRecord != null) {
                workRecordId = workRecord.get_id();//赋值workRecordId
            }
        }
        // No record to show: a blank record and an empty total detail are created so showSummary
        // has objects to read. Paging and re-hand-over are hidden. bindPayTypeRow skips the module
        // rows, because their details are still null.
        if (workRecord == null) {
            backupLayout.setVisibility(View.GONE);
            previousButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            singleShiftLayout.setVisibility(View.VISIBLE);
            multiShiftLayout.setVisibility(View.GONE);

            workRecord = new WorkRecordData();

            totalDetail = new WorkRecordDetailData();

            headerTitleView.setText("第一次上班");

            userNameView.setText(getMainApplication().getLoginStaffAccount().getRealName());
            previousBackupView.setText(String.format(getMainActivity().getResources().getString(R.string.format_yuan_blank), "0.00"));
            previousShouldView.setText(String.format(getMainActivity().getResources().getString(R.string.format_yuan_blank), "0.00"));
            previousDiffView.setText(String.format(getMainActivity().getResources().getString(R.string.format_yuan_blank), "0.00"));

            backupAmountEdit.setText("");

            showSummary();
            dutyUserView.setText("当班人：无");
            backupAmountView.setText("备用金：无");
            dutyTimeView.setText("当班时间：无");

            reHandOverButton.setVisibility(View.GONE);
        } else {
            // A record with no hand-over user is still open. Its end time is stamped to now so its
            // figures cover up to this moment, and the float panel is shown.
            if (workRecord.getHandoverUserId() == 0) {//没有交班
                workRecord.setEndTime(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"));

                singleShiftLayout.setVisibility(View.GONE);
                multiShiftLayout.setVisibility(View.VISIBLE);
                backupLayout.setVisibility(View.VISIBLE);
                memberBalanceView.setText(String.format("会员余额合计\n￥%s", FrameUtilBigDecimal.BIG_DECIMAL_ZERO));
            } else {
                singleShiftLayout.setVisibility(View.VISIBLE);
                multiShiftLayout.setVisibility(View.GONE);
                backupLayout.setVisibility(View.GONE);
            }
            // Runs asynchronously, so the fields it fills are not ready when initData returns.
            loadHandOverData();
        }
        // Every path past the staff check stores the chosen record on the application object,
        // including the blank first-shift record.
        getMainApplication().saveWorkRecord(workRecord);
    }

    /**
     * Loads the shown record's figures off the UI thread. Synchronizing on the fragment makes
     * overlapping loads, such as quick previous and next clicks, run one after another instead of
     * interleaving writes to the shared fields. The loading text is set before refresh(1003),
     * refresh(1004) follows the work, and refresh(256) comes once the fields are filled.
     */
    private void loadHandOverData() {
        BrilezoThreadManager.getInstance().executeCached(() -> {
            synchronized (HandOverReportFragmentV3.this) {
                getMainActivity().getLoadingData().setTitle(getMainActivity().getString(R.string.prompt)).setMessage(getMainActivity().getString(R.string.calculating));
                getMainActivity().refresh(1003);

                // Handover status 1 takes the live path: totals are recomputed from orders, the
                // member statistic request is sent, and pending credit is re-read. Any other
                // status reads back the figures stored at hand-over.
                if (workRecord.getHandoverStatus() == 1) {
                    calculateTotals();
                    sendStatisticRequest();
                    pendingCreditBack = getMainApplication().getCreditUserDao().statisticsWaitCreditBackAmount();
                } else {
                    parseDetailData();
                    // Product lines for this record id are merged by product name. Lines with a
                    // count of zero or less are dropped. For each kept line, trueAmount minus
                    // orderDiscountAmount is added to the merged total. Example: two lines of one
                    // product with counts 2 and 1, amounts 20 and 10 and discounts 2 and 0 end as
                    // one entry with count 3 and a total raised by 18 plus 10.
                    ArrayList<OrderDetailData> detailList = getMainApplication().getOrderDetailDao().getHandOverDetail("", "", "%", workRecord.get_id());
                    HashMap<String, OrderDetailData> tempMap = new HashMap<>();
                    for (OrderDetailData detail : detailList) {
                        if (detail.getCount() > 0) {
                            if (tempMap.containsKey(detail.getProductName())) {
                                tempMap.get(detail.getProductName()).plusCount(detail.getCount());
                                tempMap.get(detail.getProductName()).plusTotalAmount(FrameUtilBigDecimal.getBigDecimal(detail.getTrueAmount())
                                        .subtract(FrameUtilBigDecimal.getBigDecimal(detail.getOrderDiscountAmount())));
                            } else {
                                // The first line seen for a name becomes the map entry itself, so
                                // later lines with that name change the same object.
                                detail.plusTotalAmount(FrameUtilBigDecimal.getBigDecimal(detail.getTrueAmount())
                                        .subtract(FrameUtilBigDecimal.getBigDecimal(detail.getOrderDiscountAmount())));
                                tempMap.put(detail.getProductName(), detail);
                            }
                        }
                    }
                    detailList.clear();
                    detailList.addAll(tempMap.values());
                    orderDetails = detailList;
                    // Highest count first. Ties keep the order the HashMap yielded, which is not
                    // defined.
                    Collections.sort(orderDetails, (d1, d2) -> Integer.compare(d2.getCount(), d1.getCount()));
                }
                getMainActivity().refresh(1004);

                refresh(256);
            }
        });
    }

    /**
     * 上班
     */
    private void startShift() {
        // An empty or blank float stops the start with a toast. Otherwise a new record is inserted
        // on a background thread. It carries the trimmed float text, the current time as start,
        // server_pad as origin, and the logged-in staff as its user.
        if (backupAmountEdit.getText().toString().trim().isEmpty()) {
            getMainActivity().getFrameToastData().reset().setMessage(getMainActivity().getResources().getString(R.string.label_input_petty_price));
            getMainActivity().showToast();
        } else {
            getMainActivity().getLoadingData().setTitle(getMainActivity().getResources().getString(R.string.tips)).setMessage("正在上班数据，请稍等。。。");
            getMainActivity().refresh(1003);

            BrilezoThreadManager.getInstance().executeCached(() -> {
                WorkRecordData workRecord = new WorkRecordData();
                workRecord.setBackupAmount(backupAmountEdit.getText().toString().trim());
                workRecord.setStartTime(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                workRecord.setSubbranchId(getMainApplication().getCurrentStaffData().get_id());

                workRecord.setUserId(currentStaff.get_id());//客户端上班人员id
                workRecord.setUsername(currentStaff.getRealName());//客户端上班人员名字
                workRecord.setOffDutyFrom("server_pad");

                // After the insert, the last server-pad record is read back, so the application
                // holds the stored row with its id rather than the local object.
                getMainApplication().getWorkRecordDao().addData(workRecord);

                getMainActivity().refresh(1004);

                WorkRecordData data = getMainApplication().getWorkRecordDao().findServerPadLastData();
                getMainApplication().setCurrentWorkRecord(data);

                // Product states are checked after switching to the main fragment, and the check
                // may raise a dialog offering to change them.
                getMainActivity().changeFragment(MainFragmentV3.class);

                checkProductStatus();//检查商品状态并重置
            });
        }
    }

    // 交班确认步骤
    int confirmStep = 0;

    /**
     * 确认交班
     */
    public void confirmHandOver() {
        // A record that already has a hand-over user cannot be handed over again.
        if (workRecord.getHandoverUserId() != 0) {
            getMainActivity().getFrameToastData().reset().setMessage("该交班记录已经交班，不需进行交班！");
            getMainActivity().showToast();
        } else {
            if (currentStaff == null) {
                getMainActivity().getFrameToastData().reset().setMessage("数据异常，需重新登录！");
                getMainActivity().showToast();
                getMainApplication().logoutAllClients();
                getMainActivity().changeFragment(LoginFragment.class);
            } else {
                // Each call advances one check. When step 1 or 2 finds nothing, the method calls
                // itself, so a clean run goes through steps 1, 2 and 3 and then endShift in one
                // click. When a check finds something, the dialog is shown and the method returns
                // with confirmStep left at that step.
                confirmStep++;

                boolean needConfirm = false;
                String allPayDesc = "";
                switch (confirmStep) {
                    case 1:
                        // 判断餐桌是否有未完成订单
                        if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
                            for (SubbranchTableData table : getMainApplication().getSubbranchTableList()) {
                                if (table.getStatus() == 3
                                        || table.getStatus() == 2
                                        || table.getStatus() == 4) {
                                    allPayDesc = "存在未完成的餐桌，是否继续交班！\n\n取消则前往处理餐桌！";
                                    needConfirm = true;
                                    break;
                                }
                            }
                        } else {
                            if (MainApplication.getSubbranchSetting().getIsNewPayEatModel() == 0 && getMainApplication().getOrderInfoDao().existNotPayOrder("eatIn", workRecordId)) {
                                allPayDesc = getMainActivity().getResources().getString(R.string.tips_exist_not_check_out_order);
                                needConfirm = true;
                            }

                        }
                        break;
                    case 2:
                        // Unlike the other two checks, this query is not given a record id.
                        if (getMainApplication().getOrderInfoDao().existSelfTakeNotControlOrder() > 0) {
                            allPayDesc = getMainActivity().getResources().getString(R.string.tips_self_take_exist_not_complete_order);
                            needConfirm = true;
                            break;
                        }

                        break;
                    case 3:
                        // Looks for unfinished take-out orders of workRecordId, the id captured by
                        // initData.
                        if (getMainApplication().getOrderInfoDao().existNotCompleteOrder("takeOut", workRecordId)) { // 外卖
                            allPayDesc = getMainActivity().getResources().getString(R.string.tips_take_out_exist_not_complete_order);
                            needConfirm = true;
                            break;
                        }
                        break;
                }

                // With nothing to confirm, the shift ends once confirmStep is 3 or more. A value
                // above 3 matches no case and also reaches endShift.
                if (needConfirm) {
                    new DialogConfirm().setConfirmListener(new ContinueHandOverListener(this))
                            .showMessage(getFragmentManager(), getMainActivity().getResources().getString(R.string.tips), allPayDesc, 0);
                } else {
                    if (confirmStep >= 3) {
                        endShift();
                    } else {
                        confirmHandOver();
                    }
                }
            }
        }
    }

    /**
     * 点击下班
     */
    final void endShift() {
        // Runs the whole hand-over off the UI thread. It stamps the end time, the hand-in amount
        // from the edit box and the hand-over staff. Status becomes 2 when the staff handing over
        // is the record's own user and 3 otherwise. Example: a record of user 7 handed over by
        // staff 7 gets 2; handed over by staff 9 it gets 3.
        BrilezoThreadManager.getInstance().executeCached(() -> {
            getMainActivity().getLoadingData().setTitle(getMainActivity().getResources().getString(R.string.tips)).setMessage("正在处理下班事务，请稍等。。。");
            getMainActivity().refresh(1003);

            workRecord.setEndTime(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
            workRecord.setHandInAmount(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(handInAmountEdit.getText().toString())));
            workRecord.setHandoverUserId(currentStaff.get_id());//交班人id
            workRecord.setHandoverUsername(currentStaff.getRealName());//交班人名字
            if (workRecord.getUserId() == currentStaff.get_id()) {
                workRecord.setHandoverStatus(2);
            } else {
                workRecord.setHandoverStatus(3);
            }
            // The record row is updated here only in single-shift mode. In multi-shift mode the
            // record was built in memory from a duty-time row and is not written through this DAO.
            if (MainApplication.getSubbranchSetting().getIsMultiShift() != CateTableData.TRUE) {
                getMainApplication().getWorkRecordDao().update(workRecord);
            }

            // Depends on the pay-type lists set by calculateTotals. It must run before printing,
            // because it attaches the five detail rows to the record passed to the printer.
            prepareDetailRecords();

            PrintController printController = getMainApplication().getPrintController();
            printController.printMSDailyStatement(workRecord, orderDetails, String.valueOf(workRecord.get_id()), "");

            getMainActivity().refresh(1004);

            // The completion task goes to the UI thread after the print call has returned.
            getMainActivity().runOnUiThread(new PrintDoneTask(this));
        });
    }


    /**
     * 计算总金额，财务统计
     */
    protected void calculateTotals() {
        // Recomputes everything from orders. Fresh detail objects and maps are passed to
        // fillWorkRecordData with the record and workRecordId, and afterwards they and detailList
        // are read as the results. Starting from new objects on each call keeps figures from a
        // previously shown shift out of the new totals.
        totalDetail = new WorkRecordDetailData();
        eatInDetail = new WorkRecordDetailData();
        takeOutDetail = new WorkRecordDetailData();
        selfTakeDetail = new WorkRecordDetailData();
        appointDetail = new WorkRecordDetailData();

        HashMap<String, PayTypeAmount> totalMap = new HashMap<>();
        HashMap<String, PayTypeAmount> eatInMap = new HashMap<>();
        HashMap<String, PayTypeAmount> takeOutMap = new HashMap<>();
        HashMap<String, PayTypeAmount> selfTakeMap = new HashMap<>();
        HashMap<String, PayTypeAmount> appointMap = new HashMap<>();
        HashMap<String, PayTypeAmount> creditMap = new HashMap<>();
        ArrayList<OrderDetailData> detailList = new ArrayList<>();

        getMainApplication().getOrderController().fillWorkRecordData(workRecord,
                totalDetail,
                eatInDetail,
                takeOutDetail,
                selfTakeDetail,
                appointDetail,
                totalMap,
                eatInMap,
                takeOutMap,
                selfTakeMap,
                appointMap,
                creditMap,
                workRecordId,
                detailList);

        orderDetails = detailList;
        // In multi-shift mode, the floats of pad records inside this record's time span are added
        // onto its backup amount. Floats of 200 and 100 in the span raise it by 300.
        if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {
            multiShiftRecords = getMainApplication().getWorkRecordDao().findAllByDateButPad(workRecord.getStartTime(), workRecord.getEndTime());
            for (WorkRecordData record : multiShiftRecords) {
                workRecord.plusBackupAmount(record.getBackupAmount());
            }
        }

        // The maps are turned into lists in HashMap order, so pay types may appear in any order on
        // screen and in storage.
        totalPayTypes = toPayTypeList(totalMap);
        eatInPayTypes = toPayTypeList(eatInMap);
        takeOutPayTypes = toPayTypeList(takeOutMap);
        selfTakePayTypes = toPayTypeList(selfTakeMap);
        appointPayTypes = toPayTypeList(appointMap);
    }

    /**
     * Copies the map's values into a new list. An empty map gives an empty list, and the map
     * itself is not changed.
     */
    public ArrayList<PayTypeAmount> toPayTypeList(HashMap<String, PayTypeAmount> map) {
        ArrayList<PayTypeAmount> payTypeAmountArrayList = new ArrayList<>();
        for (PayTypeAmount payTypeAmount : map.values()) {
            payTypeAmountArrayList.add(payTypeAmount);
        }
        return payTypeAmountArrayList;
    }

    /**
     * Stores the five module totals of the record. Before each add, a detail gets its pay-type
     * list as JSON in otherAmount and the record's id. parseDetailData later finds the rows by
     * that id and rebuilds the lists from that JSON. The lists are then also set as objects, and
     * the details are attached to the record in the order total, eat-in, take-out, self-take,
     * appoint.
     */
    public void prepareDetailRecords() {
        totalDetail.setOtherAmount(JSON.toJSONString(totalPayTypes));
        eatInDetail.setOtherAmount(JSON.toJSONString(eatInPayTypes));
        takeOutDetail.setOtherAmount(JSON.toJSONString(takeOutPayTypes));
        selfTakeDetail.setOtherAmount(JSON.toJSONString(selfTakePayTypes));
        appointDetail.setOtherAmount(JSON.toJSONString(appointPayTypes));
        totalDetail.setWorkRecordId(workRecord.get_id());
        eatInDetail.setWorkRecordId(workRecord.get_id());
        takeOutDetail.setWorkRecordId(workRecord.get_id());
        selfTakeDetail.setWorkRecordId(workRecord.get_id());
        appointDetail.setWorkRecordId(workRecord.get_id());

        getMainApplication().getWorkRecordDetailDao().addData(totalDetail);
        getMainApplication().getWorkRecordDetailDao().addData(eatInDetail);
        getMainApplication().getWorkRecordDetailDao().addData(takeOutDetail);
        getMainApplication().getWorkRecordDetailDao().addData(selfTakeDetail);
        getMainApplication().getWorkRecordDetailDao().addData(appointDetail);

        totalDetail.setPayTypeAmounts(totalPayTypes);
        eatInDetail.setPayTypeAmounts(eatInPayTypes);
        takeOutDetail.setPayTypeAmounts(takeOutPayTypes);
        selfTakeDetail.setPayTypeAmounts(selfTakePayTypes);
        appointDetail.setPayTypeAmounts(appointPayTypes);

        ArrayList<WorkRecordDetailData> details = new ArrayList<>();
        details.add(totalDetail);
        details.add(eatInDetail);
        details.add(takeOutDetail);
        details.add(selfTakeDetail);
        details.add(appointDetail);

        workRecord.setWorkRecordDetailDatas(details);
    }


    /**
     * Summary views that showSummary fills with the record's backup amount and should-hand cash
     * amount.
     */
    private TextView backupView;
    private TextView shouldHandView;

    /**
     * Takes the eat-in detail's place while expandOrderCheckBox is unchecked.
     */
    private View detailPlaceholderView;


    /**
     * Binds each keyboard to its edit box with two decimal places and routes every button to
     * onClick. Each of the three expand checkboxes gets its own lambda, which swaps the arrow
     * drawable and label and toggles the detail against its placeholder.
     */
    @Override
    protected void initControls() {
        handInKeyboard.setTargetEditext(handInAmountEdit);//实收输入结果
        backupKeyboard.setTargetEditext(backupAmountEdit);//备用金输入
        backupKeyboard.setDecimalDigits(2);
        handInKeyboard.setDecimalDigits(2);

        settingsButton.setOnClickListener(this);

        detailButton.setOnClickListener(this);
        orderButton.setOnClickListener(this);
        reprintButton.setOnClickListener(this);
        settleButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        handOverButton.setOnClickListener(this);

        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        computeButton.setOnClickListener(this);

        clearBackupButton.setOnClickListener(this);
        clearHandInButton.setOnClickListener(this);

        reHandOverButton.setOnClickListener(this);

        // Checking shows the eat-in detail and all five module rows. Unchecking hides them and
        // brings back the placeholder.
        expandOrderCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                expandOrderCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getMainActivity().getResources().getDrawable(R.drawable.ic_expand_order_check_box_2), null);
                expandOrderCheckBox.setText(getMainActivity().getResources().getString(R.string.label_detail_close));
                eatInDetailLayout.setVisibility(View.VISIBLE);
                detailPlaceholderView.setVisibility(View.GONE);

                eatInLayout.setVisibility(View.VISIBLE);
                takeOutLayout.setVisibility(View.VISIBLE);
                selfTakeLayout.setVisibility(View.VISIBLE);
                appointLayout.setVisibility(View.VISIBLE);
                totalLayout.setVisibility(View.VISIBLE);
            } else {
                expandOrderCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getMainActivity().getResources().getDrawable(R.drawable.ic_expand_order_check_box), null);
                expandOrderCheckBox.setText(getMainActivity().getResources().getString(R.string.label_detail_expand));
                eatInDetailLayout.setVisibility(View.GONE);
                detailPlaceholderView.setVisibility(View.VISIBLE);

                eatInLayout.setVisibility(View.GONE);
                takeOutLayout.setVisibility(View.GONE);
                selfTakeLayout.setVisibility(View.GONE);
                appointLayout.setVisibility(View.GONE);
                totalLayout.setVisibility(View.GONE);
            }
        });
        rechargeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rechargeCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getMainActivity().getResources().getDrawable(R.drawable.ic_expand_order_check_box_2), null);
                rechargeCheckBox.setText(getMainActivity().getResources().getString(R.string.label_detail_close));
                rechargeDetailLayout.setVisibility(View.VISIBLE);
                rechargePlaceholderView.setVisibility(View.GONE);
            } else {
                rechargeCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getMainActivity().getResources().getDrawable(R.drawable.ic_expand_order_check_box), null);
                rechargeCheckBox.setText(getMainActivity().getResources().getString(R.string.label_detail_expand));
                rechargeDetailLayout.setVisibility(View.GONE);
                rechargePlaceholderView.setVisibility(View.VISIBLE);
            }
        });

        creditCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                creditCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getMainActivity().getResources().getDrawable(R.drawable.ic_expand_order_check_box_2), null);
                creditCheckBox.setText(getMainActivity().getResources().getString(R.string.label_detail_close));
                creditDetailLayout.setVisibility(View.VISIBLE);
                creditPlaceholderView.setVisibility(View.GONE);
            } else {
                creditCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getMainActivity().getResources().getDrawable(R.drawable.ic_expand_order_check_box), null);
                creditCheckBox.setText(getMainActivity().getResources().getString(R.string.label_detail_expand));
                creditDetailLayout.setVisibility(View.GONE);
                creditPlaceholderView.setVisibility(View.VISIBLE);
            }
        });

        backupAmountEdit.addTextChangedListener(new BackupAmountWatcher(this));
        handInAmountEdit.addTextChangedListener(new HandInAmountWatcher(this));
    }

    /**
     * Brings the header and panels up to date once data is loaded. A null record, total detail or
     * staff shows an error toast and changes nothing. A handed-over record shows its float and
     * should-hand amount with the float panel hidden. An open record shows today's date in the
     * title, the float panel and the pending credit.
     */
    final void updateHandOverState() {
        if (workRecord == null || totalDetail == null || currentStaff == null) {
            getMainActivity().getFrameToastData().reset().setMessage("数据异常，请重新登录！");
            getMainActivity().showToast();
        } else {
            if (workRecord.getHandoverUserId() != 0) {
                headerTitleView.setText("上一班交班情况");
                backupLayout.setVisibility(View.GONE);

                userNameView.setText(getMainApplication().getLoginStaffAccount().getRealName());
                previousBackupView.setText(String.format(getMainActivity().getResources().getString(R.string.format_yuan_blank), workRecord.getBackupAmount()));
                previousShouldView.setText(String.format(getMainActivity().getResources().getString(R.string.format_yuan_blank), workRecord.getShouldHandCashAmountButBackup()));
                previousDiffView.setText(String.format(getMainActivity().getResources().getString(R.string.format_yuan_blank), "0.00"));

                backupAmountEdit.setText("");
            } else {
                headerTitleView.setText(String.format("当班交班（%s）", FrameUtilDate.date2String(System.currentTimeMillis(), "yyyy-MM-dd")));
                backupLayout.setVisibility(View.VISIBLE);

                creditPendingView.setText(String.format("挂账待还款合计\n￥%s", FrameUtilBigDecimal.bigDecimal2String_2(pendingCreditBack)));
            }
            showSummary();

            // Re-hand-over is offered only when the last server-pad record is the one on screen
            // and its handover status is not 1.
            WorkRecordData lastUnHandOverData = getMainApplication().getWorkRecordDao().findServerPadLastData();
            if (lastUnHandOverData != null && lastUnHandOverData.getHandoverStatus() != 1 && lastUnHandOverData.get_id() == workRecord.get_id()) {
                reHandOverButton.setVisibility(View.VISIBLE);
            } else {
                reHandOverButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the header from two spans, the label in the normal text color and the amount in
     * yellow, then fills the item row by position.
     */
    private void showCreditBack() {
        // 设置头部
        SpannableStringBuilder headerBuilder = new SpannableStringBuilder("挂账还款实收：");
        headerBuilder.setSpan(new ForegroundColorSpan(getMainActivity().getResources().getColor(R.color.common_text)),
                0, headerBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder amountBuilder = new SpannableStringBuilder("￥" + workRecord.getCreditBack());
        amountBuilder.setSpan(new ForegroundColorSpan(getMainActivity().getResources().getColor(R.color.common_yellow)),
                0, amountBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        headerBuilder.append(amountBuilder);
        creditHeaderView.setText(headerBuilder);

        // 设置合计
        creditTotalView.setText(String.format("挂账还款合计：￥%s", workRecord.getCreditBack()));

        // 设置明细
        int childCount = creditItemsLayout.getChildCount();
        // Child 0 is the label. Children 1 to 5 get the credit cash, union, wxpay, ali and other
        // amounts, and any further children are left untouched.
        for (int i = 1; i < childCount; i++) { // 跳过标签
            TextView textView = (TextView) creditItemsLayout.getChildAt(i);
            switch (i) {
                case 1:
                    textView.setText(String.format(getMainActivity().getString(R.string.format_rmb_blank), workRecord.getCreditCashAmount()));
                    break;
                case 2:
                    textView.setText(String.format(getMainActivity().getString(R.string.format_rmb_blank), workRecord.getCreditUnionAmount()));
                    break;
                case 3:
                    textView.setText(String.format(getMainActivity().getString(R.string.format_rmb_blank), workRecord.getCreditWxpayAmount()));
                    break;
                case 4:
                    textView.setText(String.format(getMainActivity().getString(R.string.format_rmb_blank), workRecord.getCreditAliAmount()));
                    break;
                case 5:
                    textView.setText(String.format(getMainActivity().getString(R.string.format_rmb_blank), workRecord.getCreditOtherAmount()));
                    break;
            }
        }
    }

    /**
     * Renders every figure from workRecord and the shared detail fields. calculateTotals or
     * parseDetailData must have run first, or the first-shift blanks must have been set.
     */
    private void showSummary() {
        BigDecimal totalPayTypeAmount = sumPayTypeAmounts(totalPayTypes);

        // Paid-in order income is cash plus union plus wxpay plus alipay plus the other pay types
        // of the total row; free, member and credit amounts are left out. With 100, 20, 30, 10 and
        // 5 it is 165. Total income then adds recharge income and credit back, so 50 and 15 more
        // give 230.
        String cashIncome = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(totalDetail.getCashAmount())
                .add(FrameUtilBigDecimal.getBigDecimal(totalDetail.getUnionAmount()))
                .add(FrameUtilBigDecimal.getBigDecimal(totalDetail.getWxPayAmount()))
                .add(FrameUtilBigDecimal.getBigDecimal(totalDetail.getAlipayAmount()))
                .add(totalPayTypeAmount));

        // 设置合计金额
        totalIncomeView.setText(String.format(getMainActivity().getResources().getString(R.string.format_rmb_blank),
                FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(cashIncome)
                        .add(FrameUtilBigDecimal.getBigDecimal(workRecord.getRechargeIncome())).add(FrameUtilBigDecimal.getBigDecimal(workRecord.getCreditBack())))));

        // 设置点餐实收
        cashIncomeView.setText(String.format(getMainActivity().getResources().getString(R.string.format_rmb_blank), cashIncome));

        // 设置充值金额
        rechargeIncomeView.setText(String.format(getMainActivity().getResources().getString(R.string.format_rmb_blank), workRecord.getRechargeIncome()));

        // 设置挂账还款金额
        creditBackView.setText(String.format(getMainActivity().getResources().getString(R.string.format_rmb_blank), workRecord.getCreditBack()));

        // 设置点餐实收
        SpannableStringBuilder orderBuilder = new SpannableStringBuilder("点餐实收：");
        orderBuilder.setSpan(new ForegroundColorSpan(getMainActivity().getResources().getColor(R.color.common_text)),
                0, orderBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder amountBuilder = new SpannableStringBuilder("￥" + cashIncome);
        amountBuilder.setSpan(new ForegroundColorSpan(getMainActivity().getResources().getColor(R.color.common_yellow)),
                0, amountBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        orderBuilder.append(amountBuilder);
        orderCashView.setText(orderBuilder);

        // 计算并设置点餐收银
        String orderCash = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(totalDetail.getOrderAmount())
                .subtract(FrameUtilBigDecimal.getBigDecimal(totalDetail.getCouponAmount())).subtract(FrameUtilBigDecimal.getBigDecimal(totalDetail.getZeroAmount())));
        orderCashTotalView.setText(String.format("点餐收银：￥%s", orderCash));


        // 设置各支付方式行
        bindPayTypeRow("eatIn", eatInLayout, eatInDetail, eatInPayTypes);
        bindPayTypeRow("takeOut", takeOutLayout, takeOutDetail, takeOutPayTypes);
        bindPayTypeRow("selfTake", selfTakeLayout, selfTakeDetail, selfTakePayTypes);
        bindPayTypeRow("appoint", appointLayout, appointDetail, appointPayTypes);
        bindPayTypeRow("合计", totalLayout, totalDetail, totalPayTypes);

        // 设置充值明细
        showRechargeDetail();
        // 设置挂账还款明细
        showCreditBack();

        // 设置出账相关
        eatInCashView.setText(String.format(getMainActivity().getResources().getString(R.string.format_yuan_blank), workRecord.getEatInCashAmount()));
        takeOutCashView.setText(String.format(getMainActivity().getResources().getString(R.string.format_yuan_blank), workRecord.getTakeOutCashAmount()));
        selfTakeCashView.setText(String.format(getMainActivity().getResources().getString(R.string.format_yuan_blank), workRecord.getSelfTakeCashAmount()));
        bookCashView.setText(String.format(getMainActivity().getResources().getString(R.string.format_yuan_blank), workRecord.getBookCashAmount()));


        rechargeCashView.setText(String.format(getMainActivity().getResources().getString(R.string.format_yuan_blank), workRecord.getRechargeCashAmount()));
        creditCashView.setText(String.format(getMainActivity().getResources().getString(R.string.format_yuan_blank), workRecord.getCreditCashAmount()));
        backupView.setText(String.format(getMainActivity().getResources().getString(R.string.format_yuan_blank), FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(workRecord.getBackupAmount()))));

        shouldHandView.setText(String.format(getMainActivity().getResources().getString(R.string.format_yuan_blank), workRecord.getShouldHandCashAmount()));

        // The hand-in box is prefilled with the expected amount, so handing over without editing
        // records exactly that figure.
        handInAmountEdit.setText(workRecord.getShouldHandCashAmount());
        dutyUserView.setText(String.format("当班人:%s", workRecord.getUsername()));
        backupAmountView.setText(String.format("备用金:￥%s", workRecord.getBackupAmount()));
        // Both times must be at least 16 characters long. The cut keeps yyyy-MM-dd HH:mm and drops
        // the seconds.
        dutyTimeView.setText(String.format("当班时间:%s至%s", workRecord.getStartTime().substring(0, 16), workRecord.getEndTime().substring(0, 16)));
    }

    /**
     * 绑定支付方式
     */
    private void bindPayTypeRow(String moduleKey, LinearLayout layout, WorkRecordDetailData detail, List<PayTypeAmount> payTypes) {
        // A row stays as it is when its detail or pay-type list is null, as the module rows are on
        // a first shift.
        if (detail == null || payTypes == null) {
            return;
        }

        // 跳过模块标签
        int childCount = layout.getChildCount();
        // Children 1 to 9 receive, by position: cash, union, free, member, credit, wxpay, alipay,
        // the summed other pay types and the row total. Child 0 is the label.
        BigDecimal otherAmount = sumPayTypeAmounts(payTypes);
        String value = "0.00";
        for (int i = 1; i < childCount; i++) {
            TextView textView = (TextView) layout.getChildAt(i);

            switch (i) {
                case 1:
                    value = detail.getCashAmount();
                    break;
                case 2:
                    value = detail.getUnionAmount();
                    break;
                case 3:
                    value = detail.getFreeAmount();
                    break;
                case 4:
                    value = detail.getMemberAmount();
                    break;
                case 5:
                    value = detail.getCreditAmount();
                    break;
                case 6:
                    value = detail.getWxPayAmount();
                    break;
                case 7:
                    value = detail.getAlipayAmount();
                    break;
                case 8:
                    value = FrameUtilBigDecimal.bigDecimal2String_2(otherAmount);

                    // A positive other amount turns the cell into a link with an icon that opens
                    // the shared dialog on a copy of this module's list. Otherwise the styling and
                    // click listener are removed, which matters because the same views are reused
                    // across loads.
                    if (otherAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

                        textView.setPaddingRelative(DensityUtil.dipToPx(getMainActivity(), 5f), 0, DensityUtil.dipToPx(getMainActivity(), 5f), 0);
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(getMainActivity().getResources().getDrawable(R.mipmap.ic_text_view), null, null, null);
                        textView.setOnClickListener(v -> {
                            if (otherPayDetailDialog == null) {
                                otherPayDetailDialog = new DialogOtherPayDetail();
                            }
                            otherPayDetailDialog.showDetail(getMainActivity().getSupportFragmentManager(), moduleKey, new ArrayList<>(payTypes));
                        });
                    } else {
                        textView.setGravity(Gravity.CENTER);
                        textView.setPaddingRelative(0, 0, 0, 0);
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                        textView.setOnClickListener(null);
                    }

                    break;
                case 9:
                    // The row total adds all eight columns. Cash 100, union 20, wxpay 30, alipay
                    // 10, free 5, credit 15, member 40 and other 5 give 225.
                    value = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(detail.getCashAmount())
                            .add(FrameUtilBigDecimal.getBigDecimal(detail.getUnionAmount()))
                            .add(FrameUtilBigDecimal.getBigDecimal(detail.getWxPayAmount()))
                            .add(FrameUtilBigDecimal.getBigDecimal(detail.getAlipayAmount())).add(FrameUtilBigDecimal.getBigDecimal(detail.getFreeAmount())).add(FrameUtilBigDecimal.getBigDecimal(detail.getCreditAmount()))
                            .add(FrameUtilBigDecimal.getBigDecimal(detail.getMemberAmount())).add(otherAmount));
                    break;
            }

            // Positive values are colored, with their own color on the total row. Zero and
            // negative values are gray.
            if (FrameUtilBigDecimal.getBigDecimal(value).compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                if (layout == totalLayout) {
                    textView.setTextColor(getMainActivity().getResources().getColor(R.color.button_open_table_background));
                } else {
                    textView.setTextColor(getMainActivity().getResources().getColor(R.color.common_text));
                }


            } else {
                textView.setTextColor(getMainActivity().getResources().getColor(R.color.common_gray));
            }
            // Only the last cell of the total row gets a second line marking it as order cash.
            if (i == 9 && layout == totalLayout) {
                textView.setText(String.format(getMainActivity().getString(R.string.format_rmb_blank), value + "\n" + "(点餐收银)"));
            } else {
                textView.setText(String.format(getMainActivity().getString(R.string.format_rmb_blank), value));
            }
        }
    }

    /**
     * 求和支付方式
     */
    public BigDecimal sumPayTypeAmounts(List<PayTypeAmount> payTypes) {
        // Adds each entry's amount as parsed by getBigDecimal. A null list gives zero, and amounts
        // 3.50 and 1.20 give 4.70.
        BigDecimal sum = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        if (payTypes != null) {
            for (PayTypeAmount payType : payTypes) {
                sum = sum.add(FrameUtilBigDecimal.getBigDecimal(payType.getAmount()));
            }
        }
        return sum;
    }

    /**
     * Same scheme as showCreditBack, for the recharge figures. Child 5 also becomes clickable when
     * the other recharge amount is positive. It then opens the dialog with the member key and the
     * list parseDetailData built from rechargeOtherDetail.
     */
    private void showRechargeDetail() {
        SpannableStringBuilder headerBuilder = new SpannableStringBuilder("会员充值实收：");
        headerBuilder.setSpan(new ForegroundColorSpan(getMainActivity().getResources().getColor(R.color.common_text)),
                0, headerBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder amountBuilder = new SpannableStringBuilder("￥" + workRecord.getRechargeIncome());
        amountBuilder.setSpan(new ForegroundColorSpan(getMainActivity().getResources().getColor(R.color.common_yellow)),
                0, amountBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        headerBuilder.append(amountBuilder);
        rechargeHeaderView.setText(headerBuilder);

        rechargeTotalView.setText(String.format("会员充值合计：￥%s", workRecord.getRechargeIncome()));

        int childCount = rechargeDetailsLayout.getChildCount();
        for (int i = 1; i < childCount; i++) {
            TextView textView = (TextView) rechargeDetailsLayout.getChildAt(i);

            switch (i) {
                case 1:
                    textView.setText(String.format(getMainActivity().getString(R.string.format_rmb_blank), workRecord.getRechargeCashAmount()));
                    break;
                case 2:
                    textView.setText(String.format(getMainActivity().getString(R.string.format_rmb_blank), workRecord.getRechargeUnionAmount()));
                    break;
                case 3:
                    textView.setText(String.format(getMainActivity().getString(R.string.format_rmb_blank), workRecord.getRechargeWxpayAmount()));
                    break;
                case 4:
                    textView.setText(String.format(getMainActivity().getString(R.string.format_rmb_blank), workRecord.getRechargeAliAmount()));
                    break;
                case 5:
                    BigDecimal otherAmount = FrameUtilBigDecimal.getBigDecimal(workRecord.getRechargeOtherAmount());
                    if (otherAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                        // 其他支付方式大于0，添加样式和点击事件
                        textView.setGravity(Gravity.CENTER);
                        textView.setPaddingRelative(DensityUtil.dipToPx(getMainActivity(), 5f), 0, DensityUtil.dipToPx(getMainActivity(), 5f), 0);
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(getMainActivity().getResources().getDrawable(R.mipmap.ic_text_view), null, null, null);

                        textView.setOnClickListener(v -> {
                            if (otherPayDetailDialog == null) {
                                otherPayDetailDialog = new DialogOtherPayDetail();
                            }
                            otherPayDetailDialog.showDetail(getMainActivity().getSupportFragmentManager(), "member", workRecord.getRechargePayTypeAmounts());
                        });
                    } else {
                        // 其他支付方式等于0，移除样式和点击事件
                        textView.setGravity(Gravity.CENTER);
                        textView.setPaddingRelative(0, 0, 0, 0);
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                        textView.setOnClickListener(null);
                    }

                    textView.setText(String.format(getMainActivity().getString(R.string.format_rmb_blank), workRecord.getRechargeOtherAmount()));
                    break;
            }
        }
    }

    /**
     * Reloads a handed-over record's stored figures. The recharge other-detail JSON is parsed only
     * when it is present and not empty. Each stored detail row of the record is assigned by module
     * key, with % as the all-modules row, and its otherAmount JSON is parsed back into the
     * matching list. Rows with other keys are ignored.
     */
    public void parseDetailData() {
        if (workRecord.getRechargeOtherDetail() != null && !workRecord.getRechargeOtherDetail().isEmpty()) {
            List<PayTypeAmount> payTypeAmounts = JSON.parseArray(workRecord.getRechargeOtherDetail(), PayTypeAmount.class);
            workRecord.setRechargePayTypeAmounts(payTypeAmounts);
        }

        List<WorkRecordDetailData> recordDetails = getMainApplication().getWorkRecordDetailDao().findDatasByWorkRecordId(workRecord.get_id());
        for (WorkRecordDetailData recordDetail : recordDetails) {
            switch (recordDetail.getModuleKey()) {
                case "%":
                    totalDetail = recordDetail;
                    totalPayTypes = JSON.parseArray(recordDetail.getOtherAmount(), PayTypeAmount.class);
                    break;
                case "eatIn":
                    eatInDetail = recordDetail;
                    eatInPayTypes = JSON.parseArray(recordDetail.getOtherAmount(), PayTypeAmount.class);
                    break;
                case "takeOut":
                    takeOutDetail = recordDetail;
                    takeOutPayTypes = JSON.parseArray(recordDetail.getOtherAmount(), PayTypeAmount.class);
                    break;
                case "selfTake":
                    selfTakeDetail = recordDetail;
                    selfTakePayTypes = JSON.parseArray(recordDetail.getOtherAmount(), PayTypeAmount.class);
                    break;
                case "appoint":
                    appointDetail = recordDetail;
                    appointPayTypes = JSON.parseArray(recordDetail.getOtherAmount(), PayTypeAmount.class);
                    break;
            }
        }
    }

    /**
     * Used when no staff is logged in: it shows a warning, logs out every client and returns to
     * the login screen.
     */
    public void forceRelogin() {
        getMainActivity().getFrameToastData().reset().setMessage("数据异常，需重新登录！");

        getMainActivity().showToast();

        getMainApplication().logoutAllClients();
        getMainActivity().changeFragment(LoginFragment.class);
    }

    /**
     * Runs after a new shift starts. With the auto-reset preference on, each product in status 2
     * or 3 is set to 1 and updated one by one. With it off, finding one such product is enough to
     * ask the user through a dialog, and no product is changed here.
     */
    public void checkProductStatus() {
        // 获取当前所有商品
        ArrayList<ProductData> products = getMainApplication().getProductList();

        boolean needReevaluate = false;
        // 判断是否自动重置
        boolean autoReset = getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_auto_reset_product");
        if (autoReset) {
            // 自动重置将状态为2或3的商品恢复为1
            for (ProductData product : products) {
                if (product.getStatus() == 2 || product.getStatus() == 3) {
                    product.setStatus(1);
                    getMainApplication().getProductDao().update(product);
                }
            }
        } else {
            // 非自动重置判断是否存在状态为2或3的商品
            for (ProductData product : products) {
                if (product.getStatus() == 2 || product.getStatus() == 3) {
                    needReevaluate = true;
                    break;
                }
            }
        }

        if (needReevaluate) {
            new DialogConfirm().setConfirmListener(new ProductStatusTipListener(this))
                    .showWithSize(getFragmentManager(), "商品管理提示", "温馨提示\n当前存在【售罄】或【下架】商品\n是否前往修改状态？", 0, (int) getMainActivity().getResources().getDimension(R.dimen.dp_900),
                    (int) getMainActivity().getResources().getDimension(R.dimen.dp_600), "", true);
        }
    }

    /**
     * Exits the application and returns false when shouldExit allows it; otherwise it returns true
     * and the screen stays.
     */
    @Override
    public boolean onBackPressed() {
        if (getMainApplication().shouldExit()) {
            getMainApplication().exit();
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Holds the record found by previous or next navigation, and stays null when none is
        // found.
        WorkRecordData lastData = null;
        switch (v.getId()) {
            case R.id.hand_over_btn:  //上班
                startShift();
                break;
            case R.id.re_hand_over_btn:  //重新交班
                // Only the staff account that handed the record over may reopen it; anyone else is
                // told which user to switch to.
                if (workRecord.getHandoverUserId() == getMainApplication().getLoginStaffAccount().get_id()) {
                    DialogConfirm dialog = new DialogConfirm();
                    dialog.setConfirmListener(new ReHandOverListener(this));
                    dialog.showMessage(getFragmentManager(), getMainActivity().getResources().getString(R.string.tips), "选择重新交班将会恢复上一班未交班状态，是否进行重新交班？", 0);
                } else {
                    ToastUtils.show(getActivity(), String.format("当前登录的账号为【%s】，上一班交班的用户为【%s】，请切换上一班交班用户！", getMainApplication().getLoginStaffAccount().getRealName(), workRecord.getHandoverUsername()));
                }
                break;
            case R.id.logout_btn:  //退出

                goToLogin();
                break;
            case R.id.setting_btn:  //设置
                new PrintModuleDialog(getMainActivity(), R.style.AppTheme_Dialog).show();
                break;
            case R.id.detail_btn:  //详情
                // The detail fragment reads product lines from the application object, so they are
                // stored there before the switch.
                getMainApplication().setOrderDetails(orderDetails);
                getMainActivity().changeFragment(DetailConsumptionFragmentV3.class);
                break;
            case R.id.order_btn:  //点餐
                // The shown record is stored on the application object before switching to the
                // order consumption view.
                getMainApplication().saveWorkRecord(workRecord);

                getMainActivity().changeFragment(OrderConsumptionFragmentV3.class);
                break;

            case R.id.settle_btn:  //结算
                if (currentStaff == null) {
                    getFrameActivity().getFrameToastData().reset().setMessage("数据出错，建议关闭系统，重新进入！");
                    getFrameActivity().showToast();
                } else {
                    // Hand-over needs the work_settlement permission, and confirmHandOver is
                    // passed as the permission dialog's callback.
                    new PermissionDialog(getMainActivity())//权限验证
                            .showWithPermission("work_settlement", "交班", data -> confirmHandOver());
                }
                break;
            case R.id.reprint_btn:  //重新打印
                // Reprinting asks for confirmation first. The dialog's confirm listener is a
                // ReprintListener bound to this fragment.
                new DialogConfirm().setConfirmListener(new ReprintListener(this))
                        .showMessage(getFragmentManager(), getMainActivity().getResources().getString(R.string.label_tips), "是否确认重打次交班记录？", 0);
                break;
            case R.id.previous_btn:  //上一班
                // In multi-shift mode, the previous duty-time row is found from currentDutyTime
                // and its pad record from that row's time span. currentDutyTime moves only when
                // such a record exists.
                if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {
                    WorkDutyTimeData previousDutyTime = getMainApplication().getWorkDutyTimeDao().getPreviousData(String.valueOf(currentDutyTime.get_id()));
                    if (previousDutyTime != null) {
                        WorkRecordData newWorkRecord = getMainApplication().getWorkRecordDao().findPadDataByTime(previousDutyTime.getStartTime(), previousDutyTime.getEndTime());
                        if (newWorkRecord != null) {
                            currentDutyTime = previousDutyTime;
                            lastData = newWorkRecord;
                        } else {
                            lastData = null;
                        }
                    } else {
                        lastData = null;
                    }
                } else {
                    lastData = getMainApplication().getWorkRecordDao().findLastOrNextDataById(workRecord.get_id(), false);//上一班
                }
                if (lastData != null) {
                    ArrayList<WorkRecordDetailData> workRecordDetailData = getMainApplication().getWorkRecordDetailDao().findDatasByWorkRecordId(lastData.get_id());
                    // A record that has no stored detail rows is treated the same as no record at
                    // all.
                    if (workRecordDetailData.size() > 0) {
                        workRecord = lastData;
                        loadHandOverData();
                    } else {
                        ToastUtils.show(getActivity(), "已经没有上一条记录了");
                    }
                } else {
                    ToastUtils.show(getActivity(), "已经没有上一条记录了");
                }
                break;
            case R.id.next_btn:  //下一班
                // In multi-shift mode, when there is no next duty-time row or it has no hand-over
                // user yet, reset rebuilds the screen from the latest duty-time row instead.
                if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {
                    // A record id of 0 skips the lookup, so lastData stays null and the no-next
                    // toast follows.
                    if (workRecord.get_id() != 0) {
                        WorkDutyTimeData nextDutyTime = getMainApplication().getWorkDutyTimeDao().getNextData(String.valueOf(currentDutyTime.get_id()));
                        if (nextDutyTime == null) {
                            reset();
                            return;
                        } else {
                            if (nextDutyTime.getHandoverUserId() == 0) {
                                reset();
                                return;
                            }
                        }
                        WorkRecordData newWorkRecord = getMainApplication().getWorkRecordDao().findPadDataByTime(nextDutyTime.getStartTime(), nextDutyTime.getEndTime());
                        if (newWorkRecord != null) {
                            currentDutyTime = nextDutyTime;
                            lastData = newWorkRecord;
                        }
                    }
                } else {
                    lastData = getMainApplication().getWorkRecordDao().findLastOrNextDataById(workRecord.get_id(), true);//下一班
                }
                if (lastData != null) {
                    // An open next record gets its end time set to now, so its figures run up to
                    // the present.
                    if (lastData.getHandoverUserId() == 0) {
                        lastData.setEndTime(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                    }

                    workRecord = lastData;

                    loadHandOverData();
                } else {
                    ToastUtils.show(getActivity(), "已经没有下一条记录了");
                }
                break;
            case R.id.compute_btn://财务计算
                if (orderComputeDialog == null) {
                    orderComputeDialog = new DialogOrderComputeAlgorithm();
                }

                // The calculation dialog receives the total detail and its pay-type list as they
                // stand at the moment of the click.
                orderComputeDialog.showDetail(getMainActivity().getSupportFragmentManager(), totalDetail, totalPayTypes);
                break;
            case R.id.clear_hand_in_button:
                handInAmountEdit.setText("");
                break;
            case R.id.clear_backup_button:
                backupAmountEdit.setText("");
                break;
        }
    }

    /**
     * Only switches to login; unlike forceRelogin, it does not log out the clients.
     */
    private void goToLogin() {
        getFrameActivity().changeFragment(LoginFragment.class);
    }

    /**
     * Adds nothing to the base behavior.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    /**
     * Reloads the screen by rerunning initData, which also sets confirmStep back to 0.
     */
    @Override
    public void reset() {
        initData();
    }


    /**
     * Left empty: each checkbox registers its own lambda in initControls.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }


    /**
     * Asks the client socket for member statistics over the record's start and end times. It
     * writes only when the worker exists and is running; otherwise a network toast is shown and
     * nothing is sent.
     */
    public void sendStatisticRequest() {
        BrilezoSocketWorker worker = BrilezoSocketMain.getInstance().getClient("client").getWorker();
        if (worker != null && worker.isRunning()) {
            ActionStatisticMember request = new ActionStatisticMember();
            request.setStartTime(workRecord.getStartTime());
            request.setEndTime(workRecord.getEndTime());

            BrilezoSocketData data = new BrilezoSocketData().setData(request).setAction(SocketAction4Internet.MEMBER_OFF_DUTY_STATISTIC);
            worker.writeJsonData(data);
        } else {
            getMainActivity().getFrameToastData().reset().setMessage("网络异常，请检查网络后再进行操作！");
            getMainActivity().showToast();
        }
    }


}
