/*
 * Runs the credit repayment dialog. The caller opens it with showCreditUser, which shows the
 * dialog, so that onCreate binds the views and builds the payment-type grid, and then fills in the
 * credit account, the outstanding amount and an empty member panel. The cashier picks a payment
 * type, edits the amount with the on-screen keyboard and may look up a member through a nested
 * DialogQueryMember; showMember stores the chosen member in the member field. Confirm checks the
 * amount against the outstanding balance and, when a member is set, against the member's wallet
 * balance, then reports to OnCreditBackListener; cancel reports onCancel, and both dismiss.
 */
package com.teltazo.cate.cashier_desk.dialog.finance;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.finance.CreditTypeAdapter;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardDecimalOne;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogQueryMember;
import com.teltazo.cate.cashier_desk.model.table.CreditUserData;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 挂账还款
 */
public class DialogCreditBack extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_credit)
    TextView tvCredit;
    @BindView(R.id.label_credit_user_name)
    TextView labelCreditUserName;
    @BindView(R.id.tv_credit_user_name)
    TextView tvCreditUserName;
    @BindView(R.id.label_credit_user_phone)
    TextView labelCreditUserPhone;
    @BindView(R.id.tv_credit_user_phone)
    TextView tvCreditUserPhone;
    @BindView(R.id.label_all_credit)
    TextView labelAllCredit;
    @BindView(R.id.tv_all_credit)
    TextView tvAllCredit;
    @BindView(R.id.label_create_time)
    TextView labelCreateTime;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.btn_query_member)
    Button btnQueryMember;
    @BindView(R.id.ll_member_title)
    LinearLayout llMemberTitle;
    @BindView(R.id.label_member_tag)
    TextView labelMemberTag;
    @BindView(R.id.tv_member_name)
    TextView tvMemberName;
    @BindView(R.id.tv_member_level)
    TextView tvMemberLevel;
    @BindView(R.id.tv_member_phone)
    TextView tvMemberPhone;
    @BindView(R.id.tv_member_card_num)
    TextView tvMemberCardNum;
    @BindView(R.id.tv_member_wx_id)
    TextView tvMemberWxId;
    @BindView(R.id.guideline)
    Guideline guideline;
    @BindView(R.id.tv_member_point)
    TextView tvMemberPoint;
    @BindView(R.id.tv_member_remain_amount)
    TextView tvMemberRemainAmount;
    @BindView(R.id.cl_member)
    ConstraintLayout clMember;
    @BindView(R.id.rv_credit_type)
    RecyclerView rvCreditType;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.ib_reset)
    ImageButton ibReset;
    @BindView(R.id.ll_amount)
    LinearLayout llAmount;
    @BindView(R.id.keyboard)
    KeyboardDecimalOne keyboard;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    /**
     * Payment type keys in display order. The same list is handed to the adapter, so a clicked
     * adapter position indexes straight into it, and the two must keep the same order.
     */
    private ArrayList<String> creditTypes = new ArrayList<>();
    private MainActivity activity;
    /**
     * Credit record being repaid. The outstanding amount used for display and for validation is
     * its credit pay amount minus its credit back amount.
     */
    private CreditUserData creditUser;
    /**
     * Member picked for this repayment, reset to null on each showCreditUser. When it is non-null,
     * confirm also checks the amount against its remaining wallet balance.
     */
    private MemberInfoData member;
    private DialogQueryMember queryMemberDialog;     // 查询会员弹框
    private OnCreditBackListener listener;
    private CreditTypeAdapter creditTypeAdapter;

    /**
     * The activity supplies toasts, preferences, the adapter context and the nested query dialog.
     * The listener may be null, in which case confirm and cancel only dismiss the dialog.
     */
    public DialogCreditBack(@NonNull MainActivity activity, int themeResId, OnCreditBackListener listener) {
        super(activity, themeResId);
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Rebuilds the type list on every bind so the preference is read fresh: union is listed only
     * while "switch_union_pay" is false, giving five entries with it and four without. The first
     * entry, cash, becomes the selected type, so the member panel starts hidden.
     */
    private void initCreditTypes() {
        creditTypes.clear();
        creditTypes.add("cash");
        if (!activity.getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_union_pay")) {
            creditTypes.add("union");
        }
        creditTypes.add("wx");
        creditTypes.add("alipay");
        creditTypes.add("member_wallet");
        String type = creditTypes.get(0);
        creditTypeAdapter.setSelectedType(type);
        if (type.equals("member_wallet")) {
            clMember.setVisibility(View.VISIBLE);
        } else {
            clMember.setVisibility(View.GONE);
        }
        creditTypeAdapter.setNewData(creditTypes);
    }

    @Override
    public void onClick(View v) {
        String amount;
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.btn_confirm:
                // The checks run in order, and each failure shows a toast and returns with the
                // dialog still open, so nothing is reported until every check passes.
                amount = etAmount.getText().toString();
                if (amount.isEmpty()) {
                    activity.getFrameToastData().reset().setMessage("请输入还款金额！");
                    activity.showToast();
                    return;
                }
                // Rejects zero and negative amounts as parsed by getBigDecimal.
                if (BrilezoUtilsBigDecimal.getBigDecimal(amount).compareTo(BigDecimal.ZERO) <= 0) {
                    activity.getFrameToastData().reset().setMessage("还款金额不能小于或等于0！");
                    activity.showToast();
                    return;
                }
                // Outstanding equals pay amount minus back amount; e.g. pay 100.00 and back 30.00
                // leave 70.00, so an entry of 80 is replaced by "70.00" and the cashier must press
                // confirm again.
                if (BrilezoUtilsBigDecimal.getBigDecimal(amount).compareTo(BrilezoUtilsBigDecimal.getBigDecimal(creditUser.getCreditPayAmount()).subtract(FrameUtilBigDecimal.getBigDecimal(creditUser.getCreditBackAmount()))) > 0) {
                    activity.getFrameToastData().reset().setMessage("还款金额不能大于待还金额，已修正！");
                    activity.showToast();
                    etAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(creditUser.getCreditPayAmount()).subtract(FrameUtilBigDecimal.getBigDecimal(creditUser.getCreditBackAmount()))));
                    return;
                }
                // Applies whenever a member has been chosen, whatever payment type is selected;
                // e.g. a wallet balance of 50.00 rejects an amount of 60.
                if (member != null) {
                    if (FrameUtilBigDecimal.getBigDecimal(member.getRemainAmount()).compareTo(FrameUtilBigDecimal.getBigDecimal(amount)) < 0) {
                        activity.getFrameToastData().reset().setMessage("还款金额不能大于当前会员余额！");
                        activity.showToast();
                        return;
                    }
                }
                if (listener != null) {
                    // The amount goes out as the raw text from the field, not as the parsed
                    // BigDecimal.
                    listener.onConfirm(creditTypeAdapter.getSelectedType(), amount, creditUser, member);
                }
                dismiss();
                break;
            case R.id.btn_query_member:
                // The query dialog is built once and then reused. Its callback ignores fileIds and
                // routes the chosen member through showMember, which both displays and stores it.
                if (queryMemberDialog == null) {
                    queryMemberDialog = new DialogQueryMember(activity);
                    queryMemberDialog.setListener((member, fileIds) -> showMember(member));
                }
                queryMemberDialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_credit_back);
        ButterKnife.bind(this);
        // The keyboard writes into etAmount and limits input to two decimal places;
        // AmountTextWatcher also sees every change to the field.
        keyboard.setTargetEditext(etAmount);
        keyboard.setDecimalDigits(2);
        etAmount.addTextChangedListener(new AmountTextWatcher(this));

        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnQueryMember.setOnClickListener(this);
        // Reset only clears the text; the prefilled outstanding amount returns on the next
        // bindCreditData.
        ibReset.setOnClickListener(v -> etAmount.setText(""));

        creditTypeAdapter = new CreditTypeAdapter(activity);
        // Payment types are laid out three per row.
        rvCreditType.setLayoutManager(new GridLayoutManager(activity, 3));
        rvCreditType.addItemDecoration(new SpaceItemDecoration(0, 0, 3, activity));
        rvCreditType.setAdapter(creditTypeAdapter);
        // Tapping a type shows the member panel only for member_wallet, records the selection and
        // redraws the whole grid so the previous highlight is cleared.
        creditTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            String type = creditTypes.get(position);
            if (type.equals("member_wallet")) {
                clMember.setVisibility(View.VISIBLE);
            } else {
                clMember.setVisibility(View.GONE);
            }
            creditTypeAdapter.setSelectedType(type);
            creditTypeAdapter.notifyDataSetChanged();
        });
    }

    @SuppressLint("SetTextI18n")
    public void bindCreditData() {
        initCreditTypes();
        if (creditUser != null) {
            tvCreditUserPhone.setText(creditUser.getCellphone());
            tvCreditUserName.setText(creditUser.getUsername());
            tvCredit.setText("￥" + FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(creditUser.getCreditPayAmount()).subtract(FrameUtilBigDecimal.getBigDecimal(creditUser.getCreditBackAmount()))));
            tvAllCredit.setText("￥" + creditUser.getCreditPayAmount());
            etAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(creditUser.getCreditPayAmount()).subtract(FrameUtilBigDecimal.getBigDecimal(creditUser.getCreditBackAmount()))));
            // Keeps the first 16 characters of the create time; a shorter string throws
            // StringIndexOutOfBoundsException.
            tvCreateTime.setText(creditUser.getCreateTime().substring(0, 16));
        }
        showMember(member);
    }

    @SuppressLint("SetTextI18n")
    private void showMember(@Nullable MemberInfoData member) {
        this.member = member;
        if (member != null) {
            tvMemberName.setText("会员昵称：" + member.getName());
            tvMemberLevel.setText("会员等级：" + member.getLevelName());
            tvMemberPhone.setText("手机号码：" + member.getPhone());
            tvMemberCardNum.setText("实体卡号：" + member.getCardNumber());
            tvMemberWxId.setText("微信会员编号：" + member.getNumber());
            tvMemberPoint.setText("积分：" + member.getRemainPoint());
            tvMemberRemainAmount.setText("钱包余额：￥" + member.getRemainAmount());
        } else {
            tvMemberName.setText("会员昵称：");
            tvMemberLevel.setText("会员等级：");
            tvMemberPhone.setText("手机号码：");
            tvMemberCardNum.setText("实体卡号：");
            tvMemberWxId.setText("微信会员编号：");
            tvMemberPoint.setText("积分：");
            tvMemberRemainAmount.setText("钱包余额：");
        }
    }

    /**
     * super.show() must come first: the first show runs onCreate, which binds the views and
     * creates the adapter that bindCreditData needs.
     */
    public void showCreditUser(@Nullable CreditUserData creditUser) {
        super.show();
        this.creditUser = creditUser;
        this.member = null;
        bindCreditData();
    }

    /**
     * Forwards a member to the query dialog only while that dialog is open; otherwise the member
     * is dropped.
     */
    public void onMemberSelected(@Nullable MemberInfoData member) {
        if (queryMemberDialog == null || !queryMemberDialog.isShowing()) {
            return;
        }
        queryMemberDialog.bindMember(member);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Callback for the outcome. onConfirm receives the selected type key, the amount text, the
     * credit record and the member or null.
     */
    public interface OnCreditBackListener {
        void onCancel();

        void onConfirm(String type, String amount, CreditUserData creditUser, @Nullable MemberInfoData member);
    }
}
