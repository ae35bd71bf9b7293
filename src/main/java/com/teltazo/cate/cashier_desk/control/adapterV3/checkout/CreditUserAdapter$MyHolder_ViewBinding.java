/*
 * Binds the nine view fields of a CreditUserAdapter.MyHolder to child views of one row and later
 * clears them. The constructor finds each view by resource id through ButterKnife's Utils, which
 * fails with the quoted field name if a view is missing. unbind may run only once after that,
 * because it nulls both its own target reference and every field the constructor set.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

/**
 * Holds the holder whose fields it filled, so that unbind can clear those same fields.
 */
public class CreditUserAdapter$MyHolder_ViewBinding implements Unbinder {
    private CreditUserAdapter.MyHolder target;

    @UiThread
    public CreditUserAdapter$MyHolder_ViewBinding(CreditUserAdapter.MyHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds and casts the view; the quoted string is only used in
        // the error it raises.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        target.tvCreditPhone = Utils.findRequiredViewAsType(source, R.id.tv_credit_phone, "field 'tvCreditPhone'", TextView.class);
        target.labelCredit = Utils.findRequiredViewAsType(source, R.id.label_credit, "field 'labelCredit'", TextView.class);
        target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tvCredit'", TextView.class);
        target.tvCreditName = Utils.findRequiredViewAsType(source, R.id.tv_credit_name, "field 'tvCreditName'", TextView.class);
        target.labelCreditAll = Utils.findRequiredViewAsType(source, R.id.label_credit_all, "field 'labelCreditAll'", TextView.class);
        target.tvCreditAll = Utils.findRequiredViewAsType(source, R.id.tv_credit_all, "field 'tvCreditAll'", TextView.class);
        // line is kept as a plain View, so findRequiredView is used with no cast.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.ibEdit = Utils.findRequiredViewAsType(source, R.id.ib_edit, "field 'ibEdit'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreditUserAdapter.MyHolder target = this.target;
        // A second unbind throws here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so any later call takes the
        // exception path above.
        this.target = null;

        target.checkBox = null;
        target.tvCreditPhone = null;
        target.labelCredit = null;
        target.tvCredit = null;
        target.tvCreditName = null;
        target.labelCreditAll = null;
        target.tvCreditAll = null;
        target.line = null;
        target.ibEdit = null;
    }
}
