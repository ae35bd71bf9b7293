/*
 * Binds the seven views of a CancelOrderAdapter.CancelHolder from an item view and releases them
 * again. The constructor looks up the selection radio button and the index, order-number,
 * take-number, amount, operator and creation-time labels by id. Each lookup fails if the view is
 * missing or has the wrong type. unbind nulls all seven fields.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.fast;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class CancelOrderAdapter$CancelHolder_ViewBinding implements Unbinder {
    private CancelOrderAdapter.CancelHolder target;

    @UiThread
    public CancelOrderAdapter$CancelHolder_ViewBinding(CancelOrderAdapter.CancelHolder target, View source) {
        this.target = target;

        // The string argument names the field in the error raised when the view is missing or has
        // another type.
        target.rbSelected = Utils.findRequiredViewAsType(source, R.id.rb_selected, "field 'rbSelected'", RadioButton.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvTakeNumber = Utils.findRequiredViewAsType(source, R.id.tv_take_number, "field 'tvTakeNumber'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvMan = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CancelOrderAdapter.CancelHolder target = this.target;
        // Because target is nulled just below, unbind can succeed only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbSelected = null;
        target.tvIndex = null;
        target.tvOrderNumber = null;
        target.tvTakeNumber = null;
        target.tvAmount = null;
        target.tvMan = null;
        target.tvCreateTime = null;
    }
}
