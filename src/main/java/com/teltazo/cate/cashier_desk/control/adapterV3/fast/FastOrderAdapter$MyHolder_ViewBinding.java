/*
 * Connects the eight view fields of FastOrderAdapter.MyHolder to the matching views in an inflated
 * order row, and later clears them. The constructor runs when the holder calls ButterKnife.bind.
 * It looks up each id under the source view and casts it to the field's type. unbind nulls the
 * same fields and works once per binding instance.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.fast;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class FastOrderAdapter$MyHolder_ViewBinding implements Unbinder {
    private FastOrderAdapter.MyHolder target;

    /**
     * findRequiredViewAsType throws if an id is missing under source or its view is not of the
     * given class, and the quoted field name goes into that error, so the row layout must carry
     * all eight ids.
     */
    @UiThread
    public FastOrderAdapter$MyHolder_ViewBinding(FastOrderAdapter.MyHolder target, View source) {
        this.target = target;

        target.ivOrderFrom = Utils.findRequiredViewAsType(source, R.id.iv_orderListAdapter_orderFrom, "field 'ivOrderFrom'", ImageView.class);
        target.tvOrderDailyNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderListAdapter_orderDailyNumber, "field 'tvOrderDailyNumber'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_orderListAdapter_orderStatus, "field 'tvOrderStatus'", TextView.class);
        target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_orderListAdapter_orderAmount, "field 'tvOrderAmount'", TextView.class);
        target.tvOrderTable = Utils.findRequiredViewAsType(source, R.id.tv_orderListAdapter_orderTable, "field 'tvOrderTable'", TextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_orderListAdapter_orderId, "field 'tvOrderId'", TextView.class);
        target.tvStaffName = Utils.findRequiredViewAsType(source, R.id.tv_orderListAdapter_staffName, "field 'tvStaffName'", TextView.class);
        target.clBackground = Utils.findRequiredViewAsType(source, R.id.cl_orderListAdapter_background, "field 'clBackground'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled before the views are cleared, so
        // a second unbind call throws IllegalStateException instead of repeating the work.
        FastOrderAdapter.MyHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivOrderFrom = null;
        target.tvOrderDailyNumber = null;
        target.tvOrderStatus = null;
        target.tvOrderAmount = null;
        target.tvOrderTable = null;
        target.tvOrderId = null;
        target.tvStaffName = null;
        target.clBackground = null;
    }
}
