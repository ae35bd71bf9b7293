/*
 * Assigns every view field of an OrderPresentation from its layout and clears those fields again
 * on unbind, in the form ButterKnife uses for its generated bindings. ButterKnife.bind in
 * OrderPresentation.onCreate creates this binding. Each view is found by resource id and checked
 * against its field's type, and the quoted text names the field in the error when the view is
 * missing or has another type. Because this class assigns the fields directly, they must stay
 * non-private and in the same package.
 */
package com.teltazo.cate.cashier_desk.control.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.view.SlideShowView;

public class OrderPresentation_ViewBinding implements Unbinder {
    /**
     * Set to null once unbind has run, and unbind uses that to reject a second call.
     */
    private OrderPresentation target;

    /**
     * Every listed view is required: a missing id or a wrong type makes the lookup throw. The
     * order_presentation layout therefore has to contain every id used here.
     */
    @UiThread
    public OrderPresentation_ViewBinding(OrderPresentation target, View source) {
        this.target = target;

        target.ivSecondOrderLogo = Utils.findRequiredViewAsType(source, R.id.iv_second_order_logo, "field 'ivSecondOrderLogo'", ImageView.class);
        target.tvSecondOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_second_order_title, "field 'tvSecondOrderTitle'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.secondOrderLl = Utils.findRequiredViewAsType(source, R.id.secondOrderLl, "field 'secondOrderLl'", LinearLayout.class);
        target.rvSecondOrderProduct = Utils.findRequiredViewAsType(source, R.id.rv_second_order_product, "field 'rvSecondOrderProduct'", RecyclerView.class);
        target.llNoOrder = Utils.findRequiredViewAsType(source, R.id.ll_no_order, "field 'llNoOrder'", LinearLayout.class);
        // The field rlRv is looked up under the id rl_sv, so renaming either one means keeping
        // this pair matched.
        target.rlRv = Utils.findRequiredViewAsType(source, R.id.rl_sv, "field 'rlRv'", RelativeLayout.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tvDetailCount = Utils.findRequiredViewAsType(source, R.id.tv_detail_count, "field 'tvDetailCount'", TextView.class);
        target.tvTable = Utils.findRequiredViewAsType(source, R.id.tv_table, "field 'tvTable'", TextView.class);
        target.tvChangeAmount = Utils.findRequiredViewAsType(source, R.id.tv_change_amount, "field 'tvChangeAmount'", TextView.class);
        target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
        target.guideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'guideline'", Guideline.class);
        target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
        target.tvOrderPrivilege = Utils.findRequiredViewAsType(source, R.id.tv_order_privilege, "field 'tvOrderPrivilege'", TextView.class);
        target.tvOrderShouldAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_shouldAmount, "field 'tvOrderShouldAmount'", TextView.class);
        target.tvOrderReceiveAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_receiveAmount, "field 'tvOrderReceiveAmount'", TextView.class);
        target.clBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
        target.prLeft = Utils.findRequiredViewAsType(source, R.id.pr_left, "field 'prLeft'", PercentRelativeLayout.class);
        // line is declared as a plain View, so it is found without a type check, under the id
        // view.
        target.line = Utils.findRequiredView(source, R.id.view, "field 'line'");
        target.ssvAdvertisement = Utils.findRequiredViewAsType(source, R.id.ssv_advertisement, "field 'ssvAdvertisement'", SlideShowView.class);
        target.llAdvertisement = Utils.findRequiredViewAsType(source, R.id.ll_advertisement, "field 'llAdvertisement'", LinearLayout.class);
        target.ivNoAdvertisement = Utils.findRequiredViewAsType(source, R.id.iv_no_advertisement, "field 'ivNoAdvertisement'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clears target first, then sets every bound field to null. A second call finds target
        // null and throws. Fields that are not bound here, such as adapter and settings, are left
        // as they are.
        OrderPresentation target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSecondOrderLogo = null;
        target.tvSecondOrderTitle = null;
        target.llTitle = null;
        target.secondOrderLl = null;
        target.rvSecondOrderProduct = null;
        target.llNoOrder = null;
        target.rlRv = null;
        target.iv = null;
        target.tvDetailCount = null;
        target.tvTable = null;
        target.tvChangeAmount = null;
        target.cl = null;
        target.guideline = null;
        target.tvOrderAmount = null;
        target.tvOrderPrivilege = null;
        target.tvOrderShouldAmount = null;
        target.tvOrderReceiveAmount = null;
        target.clBottom = null;
        target.prLeft = null;
        target.line = null;
        target.ssvAdvertisement = null;
        target.llAdvertisement = null;
        target.ivNoAdvertisement = null;
    }
}
