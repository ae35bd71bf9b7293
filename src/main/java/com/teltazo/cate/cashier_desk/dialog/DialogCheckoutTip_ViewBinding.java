/*
 * ButterKnife binding for DialogCheckoutTip. ButterKnife.bind creates it with the dialog and its
 * inflated view, and the constructor stores five views, looked up by id, in the dialog's
 * package-private fields. unbind sets those fields back to null when the dialog's view is
 * destroyed.
 */
package com.teltazo.cate.cashier_desk.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class DialogCheckoutTip_ViewBinding implements Unbinder {
    private DialogCheckoutTip target;

    @UiThread
    public DialogCheckoutTip_ViewBinding(DialogCheckoutTip target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the inflated layout or the view
        // has a different type; the quoted field name goes into that error.
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
        target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tv_table_name, "field 'tvTableName'", TextView.class);
        target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        target.ivPayType = Utils.findRequiredViewAsType(source, R.id.ivPayType, "field 'ivPayType'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogCheckoutTip target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIncome = null;
        target.tvTableName = null;
        target.tvOrderInfo = null;
        target.btnConfirm = null;
        target.ivPayType = null;
    }
}
