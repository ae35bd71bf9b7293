/*
 * Asks the cashier to confirm a member recharge. showRecharge shows the dialog, then fills in the
 * member name, pay method, operator and amount. Confirm passes the stored member to the optional
 * listener and dismisses. Cancel only dismisses.
 */
package com.teltazo.cate.cashier_desk.dialog.member;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.model.table.MemberRechargeSettingData;
import com.teltazo.cate.cashier_desk.model.table.PayModelData;

public class MemberRechargeDialog extends Dialog implements View.OnClickListener {
    private MainActivity activity;
    private MemberInfoData memberInfo;
    private RechargeConfirmListener listener;
    public MemberRechargeDialog(MainActivity activity) {
        super(activity, R.style.dialog_alert_2);
        this.activity = activity;
    }

    public void setListener(RechargeConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.member_recharge_cancel) {
            //取消充值
            this.dismiss();
        } else if (id == R.id.member_recharge_confirm) {
            // 确认充值
            if (listener != null)
                listener.onRechargeConfirmed(memberInfo);
            // The dialog closes whether or not a listener was set.
            this.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_member_recharge_layout);

        Button btnConfirm = findViewById(R.id.member_recharge_confirm);
        Button btnCancel = findViewById(R.id.member_recharge_cancel);

        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    public void showRecharge(MemberRechargeSettingData settingData, MemberInfoData memberInfo, PayModelData payModelData, String amount){
        // super.show() comes first so that onCreate has set the content view before the
        // findViewById calls below. The views are looked up again on each call instead of being
        // kept in fields.
        super.show();
        // This member is kept so confirm can hand it back, and it stays as the one from the latest
        // showRecharge call.
        this.memberInfo = memberInfo;
        TextView memberName = findViewById(R.id.member_recharge_member_name);
        TextView amountView = findViewById(R.id.member_recharge_amount);
        TextView payModel = findViewById(R.id.member_recharge_pay_name);
        TextView operator = findViewById(R.id.member_recharge_operator_);
        memberName.setText(this.memberInfo.getName());
        payModel.setText(payModelData.getPayName());
        // The operator shown is the real name of the application's current user.
        operator.setText(activity.getMainApplication().getCurrentUser().getRealName());
        // An empty amount falls back to the setting's base cash. For example, "" shows
        // getBaseCash() formatted, while "50" shows 50 formatted. A null amount throws here.
        if (amount.isEmpty()){
            amountView.setText(String.format(activity.getResources().getString(R.string.order_cash_format), settingData.getBaseCash()));
        }else {
            amountView.setText(String.format(activity.getResources().getString(R.string.order_cash_format), amount));
        }
    }
    /**
     * Returning false for every key bypasses the base Dialog's back-key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return false;
    }

    public interface RechargeConfirmListener{
        void onRechargeConfirmed(MemberInfoData memberInfoData);
    }
}
