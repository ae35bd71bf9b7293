/*
 * Connects the six view fields of HandOrderAdapter.HandHolder to the views in a quick hand-order
 * row, and clears them again on unbind. The constructor runs from ButterKnife.bind in the holder's
 * constructor. unbind can run only once per instance.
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

public class HandOrderAdapter$HandHolder_ViewBinding implements Unbinder {
    private HandOrderAdapter.HandHolder target;

    /**
     * Each lookup throws if its id is absent under source or the view has the wrong class. For
     * example, a layout lacking rb_quickHandOrderAdapter_selected fails at bind time, naming field
     * 'rbSelected'.
     */
    @UiThread
    public HandOrderAdapter$HandHolder_ViewBinding(HandOrderAdapter.HandHolder target, View source) {
        this.target = target;

        target.tvOrderDailyNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderListAdapter_orderDailyNumber, "field 'tvOrderDailyNumber'", TextView.class);
        target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_orderListAdapter_orderAmount, "field 'tvOrderAmount'", TextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_orderListAdapter_orderId, "field 'tvOrderId'", TextView.class);
        target.tvStaffName = Utils.findRequiredViewAsType(source, R.id.tv_orderListAdapter_staffName, "field 'tvStaffName'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_quickHandOrderAdapter_createTime, "field 'tvCreateTime'", TextView.class);
        target.rbSelected = Utils.findRequiredViewAsType(source, R.id.rb_quickHandOrderAdapter_selected, "field 'rbSelected'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling this.target before clearing the fields makes any repeated unbind throw
        // IllegalStateException.
        HandOrderAdapter.HandHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrderDailyNumber = null;
        target.tvOrderAmount = null;
        target.tvOrderId = null;
        target.tvStaffName = null;
        target.tvCreateTime = null;
        target.rbSelected = null;
    }
}
