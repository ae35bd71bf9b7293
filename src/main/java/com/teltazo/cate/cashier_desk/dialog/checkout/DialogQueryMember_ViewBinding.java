/*
 * Connects the views of a DialogQueryMember to its package-private fields, and releases them
 * again. The constructor finds each view by resource id under the given root and assigns it to the
 * target. unbind clears the same fields. Each binding serves one target, from construction until
 * the first unbind.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class DialogQueryMember_ViewBinding implements Unbinder {
    /**
     * The dialog being filled. It is null after unbind, which makes any repeated unbind fail.
     */
    private DialogQueryMember target;

    /**
     * Run this on the UI thread once the dialog's layout is set, as DialogQueryMember.onCreate
     * does before it adds listeners. Each lookup is required, so a missing id or a view of the
     * wrong class throws, naming the field, instead of leaving it null.
     */
    @UiThread
    public DialogQueryMember_ViewBinding(DialogQueryMember target, View source) {
        this.target = target;

        target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
        target.rbPhone = Utils.findRequiredViewAsType(source, R.id.rb_phone, "field 'rbPhone'", RadioButton.class);
        target.rbCardNumber = Utils.findRequiredViewAsType(source, R.id.rb_card_number, "field 'rbCardNumber'", RadioButton.class);
        target.rbScan = Utils.findRequiredViewAsType(source, R.id.rb_scan, "field 'rbScan'", RadioButton.class);
        target.rgSearchType = Utils.findRequiredViewAsType(source, R.id.rg_search_type, "field 'rgSearchType'", RadioGroup.class);
        target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
        target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", Button.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.tvWalletMemberRank = Utils.findRequiredViewAsType(source, R.id.tv_wallet_member_rank, "field 'tvWalletMemberRank'", TextView.class);
        target.tvWalletMemberName = Utils.findRequiredViewAsType(source, R.id.tv_wallet_member_name, "field 'tvWalletMemberName'", TextView.class);
        target.tvWalletMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_wallet_member_num, "field 'tvWalletMemberNum'", TextView.class);
        target.tvWalletMemberWxNum = Utils.findRequiredViewAsType(source, R.id.tv_wallet_member_wx_num, "field 'tvWalletMemberWxNum'", TextView.class);
        target.tvWalletMemberPhone = Utils.findRequiredViewAsType(source, R.id.tv_wallet_member_phone, "field 'tvWalletMemberPhone'", TextView.class);
        target.tvWalletMemberScore = Utils.findRequiredViewAsType(source, R.id.tv_wallet_member_score, "field 'tvWalletMemberScore'", TextView.class);
        target.tvWalletRemain = Utils.findRequiredViewAsType(source, R.id.tv_wallet_remain, "field 'tvWalletRemain'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        target.llBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
        // etQueryValue is the last field bound. setupListeners relies on it and on the radio
        // group, buttons and llBackground all being set by this point.
        target.etQueryValue = Utils.findRequiredViewAsType(source, R.id.et_query_value, "field 'etQueryValue'", EditText.class);
    }

    /**
     * Overriding subclasses must call this method, as CallSuper requires, so the fields are still
     * cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        DialogQueryMember target = this.target;
        // A second unbind finds no target and throws, rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, every view field of the dialog is null, so any click or refresh that reaches
        // the dialog later would see null views.
        target.tvPayAmount = null;
        target.rbPhone = null;
        target.rbCardNumber = null;
        target.rbScan = null;
        target.rgSearchType = null;
        target.btnSearch = null;
        target.btnReset = null;
        target.tvSearch = null;
        target.tvWalletMemberRank = null;
        target.tvWalletMemberName = null;
        target.tvWalletMemberNum = null;
        target.tvWalletMemberWxNum = null;
        target.tvWalletMemberPhone = null;
        target.tvWalletMemberScore = null;
        target.tvWalletRemain = null;
        target.tvDetail = null;
        target.btnConfirm = null;
        target.btnCancel = null;
        target.llBackground = null;
        target.etQueryValue = null;
    }
}
