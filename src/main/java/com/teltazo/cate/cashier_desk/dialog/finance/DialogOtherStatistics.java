/*
 * Shows a shift record's recharge and credit amounts per payment channel in a fixed-size centred
 * dialog. showDialog shows the fragment and stores the record. onCreateView inflates and binds the
 * views, onActivityCreated sizes the window and wires the cancel button, and onStart fills every
 * amount through one format string. Without a record, the dialog closes itself and shows an error
 * toast.
 */
package com.teltazo.cate.cashier_desk.dialog.finance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;

public class DialogOtherStatistics extends BaseDialogFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.tv_recharge_cash)
    TextView tvRechargeCash;
    @BindView(R.id.tv_recharge_union)
    TextView tvRechargeUnion;
    @BindView(R.id.tv_recharge_ali)
    TextView tvRechargeAli;
    @BindView(R.id.tv_recharge_wx)
    TextView tvRechargeWx;
    @BindView(R.id.tv_recharge_other)
    TextView tvRechargeOther;
    @BindView(R.id.tv_credit_cash)
    TextView tvCreditCash;
    @BindView(R.id.tv_credit_union)
    TextView tvCreditUnion;
    @BindView(R.id.tv_credit_wx)
    TextView tvCreditWx;
    @BindView(R.id.tv_credit_ali)
    TextView tvCreditAli;
    @BindView(R.id.tv_credit_other)
    TextView tvCreditOther;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.tv_dialog_confirm_title)
    TextView tvDialogConfirmTitle;

    private MainActivity activity;
    /**
     * Set by showDialog after show commits its transaction, so it is already assigned when onStart
     * runs initData.
     */
    private WorkRecordData workRecord;

    @Override
    public int getTheme() {
        return R.style.Animation_Dialog_Exit_Bigger;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity) getActivity();

        // Size comes from dimension resources and is applied once the dialog window exists.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        //宽度
        params.width = (int) getResources().getDimension(R.dimen.dialog_other_statistics_width);
        //高度
        params.height = (int) getResources().getDimension(R.dimen.dialog_other_statistics_height);
        //对话框位置
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);

        setupViews();
    }

    /**
     * Only the cancel button is given this listener, so the confirm branch in onClick runs only if
     * another part of the program registers it.
     */
    public void setupViews() {
        btnCancel.setOnClickListener(this);
    }

    public void initData() {
        if (workRecord != null) {
            // Each amount becomes the single argument of this format string; the two "other" cells
            // are fixed at "0.00" and are not read from the record.
            String format = activity.getResources().getString(R.string.text_tag_whole_money);
            // 充值金额
            tvRechargeCash.setText(String.format(format, workRecord.getRechargeCashAmount()));
            tvRechargeUnion.setText(String.format(format, workRecord.getRechargeUnionAmount()));
            tvRechargeWx.setText(String.format(format, workRecord.getRechargeWxpayAmount()));
            tvRechargeAli.setText(String.format(format, workRecord.getRechargeOtherAmount()));
            tvRechargeOther.setText(String.format(format, "0.00"));

            // 挂账金额
            tvCreditCash.setText(String.format(format, workRecord.getCreditCashAmount()));
            tvCreditUnion.setText(String.format(format, workRecord.getCreditUnionAmount()));
            tvCreditWx.setText(String.format(format, workRecord.getCreditWxpayAmount()));
            tvCreditAli.setText(String.format(format, workRecord.getCreditOtherAmount()));
            tvCreditOther.setText(String.format(format, "0.00"));
        } else {
            // A missing record closes the dialog and shows an error toast instead of leaving the
            // cells blank.
            dismiss();
            activity.getFrameToastData().reset().setMessage("数据异常！");
            activity.showToast();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                dismiss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_other_statistics, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView; initData must not run after this.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refills every amount each time the dialog starts, so a record assigned by showDialog
        // appears on the first start.
        initData();
    }

    public void showDialog(FragmentManager fragmentManager, WorkRecordData workRecordData) {
        super.show(fragmentManager, null);
        workRecord = workRecordData;
    }
}
