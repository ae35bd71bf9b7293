/*
 * Shows one member's details and lets the cashier bind a physical card to that member. show()
 * fills the views only after super.show(), because the views are looked up in onCreate, which runs
 * during the first show. Confirm rejects members with a nonzero WeChat or Alipay id by showing a
 * toast. Otherwise it opens a DialogConfirm whose BindCardConfirmListener receives this dialog.
 * Cancel only dismisses.
 */
package com.teltazo.cate.cashier_desk.dialog.member;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;

public class MemberCardDialog extends Dialog implements View.OnClickListener{
    private MainActivity activity;
    private TextView nameView, cardNumberView, remainAmountView, phoneView, memberTypeView;
    MemberSelectListener listener;
    MemberInfoData memberInfo;
    public MemberCardDialog(MainActivity activity, int theme, MemberInfoData memberInfo, MemberSelectListener listener) {
        super(activity, theme);
        this.activity = activity;
        this.listener = listener;
        this.memberInfo = memberInfo;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.member_card_bottom_btn_cancel) {
            // 取消
            this.dismiss();
        } else if (id == R.id.member_card_bottom_btn_confirm) {
            // 绑定实体卡
            if (memberInfo.getWxUserId() != 0 || memberInfo.getAliUserId() != 0){
                // Only a member whose two ids are both 0 gets past this check. For example,
                // wxUserId 0 and aliUserId 5 stops here.
                activity.getFrameToastData().reset().setMessage("只能绑定实体卡会员！");
                activity.showToast();
                return;
            }
            if (memberInfo != null){
                DialogConfirm dialogConfirm = new DialogConfirm();
                // The bind itself happens only if the second confirmation is accepted, through the
                // listener that holds this dialog.
                dialogConfirm.setConfirmListener(new BindCardConfirmListener(this));
                dialogConfirm.showMessage(activity.getSupportFragmentManager(),activity.getResources().getString(R.string.title_confirm),"请确认是否已认真核对要绑定的实体卡信息\n一经绑定，无法撤回，请谨慎操作！",0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_member_card_layout);

        Button btnConfirm = findViewById(R.id.member_card_bottom_btn_confirm);
        Button btnCancel = findViewById(R.id.member_card_bottom_btn_cancel);
        nameView = findViewById(R.id.member_card_name);
        cardNumberView = findViewById(R.id.member_card_number);
        remainAmountView = findViewById(R.id.member_card_remain);
        phoneView = findViewById(R.id.member_card_phone);
        memberTypeView = findViewById(R.id.member_card_type);

        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    /**
     * Returning false for every key bypasses the base Dialog's back-key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void show() {
        super.show();
        // Calling refreshViews before super.show() would reach views that are still null, because
        // onCreate runs inside the first show.
        refreshViews();
    }

    /**
     * The member type is checked in this order: WeChat, then Alipay, then physical card. A member
     * with both ids nonzero is shown as a WeChat member. Nothing changes when memberInfo is null.
     */
    public void refreshViews(){
        if (memberInfo != null){
            nameView.setText(memberInfo.getName());
            cardNumberView.setText(memberInfo.getCardNumber());
            phoneView.setText(memberInfo.getPhone());
            // The remaining balance is formatted with the shared order_cash_format string.
            remainAmountView.setText(String.format(activity.getResources().getString(R.string.order_cash_format), memberInfo.getRemainAmount()));
            if (memberInfo.getWxUserId() != 0){
                memberTypeView.setText("微信会员");
            }else if (memberInfo.getAliUserId() != 0){
                memberTypeView.setText("支付宝会员");
            }else {
                memberTypeView.setText("实体卡会员");
            }
        }
    }

    public interface MemberSelectListener{
        void onMemberSelected(MemberInfoData memberInfoData);
    }
}
