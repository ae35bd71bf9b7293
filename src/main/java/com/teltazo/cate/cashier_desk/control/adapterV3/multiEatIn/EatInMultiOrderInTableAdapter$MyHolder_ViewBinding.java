/*
 * Ties the seven views of one order-in-table row to the fields of
 * EatInMultiOrderInTableAdapter.MyHolder, and clears them when unbind is called.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.multiEatIn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.teltazo.cate.cashier_desk.R;

public class EatInMultiOrderInTableAdapter$MyHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. The null check in unbind relies on this.
     */
    private EatInMultiOrderInTableAdapter.MyHolder holder;

    @UiThread
    public EatInMultiOrderInTableAdapter$MyHolder_ViewBinding(EatInMultiOrderInTableAdapter.MyHolder holder, View view) {
        this.holder = holder;
        // Each required lookup finds the view by id within the row and casts it to the given type.
        // A missing id or a wrong type makes ButterKnife throw, naming the field in the message.
        holder.tvIndex = Utils.findRequiredViewAsType(view, R.id.tv_index, "field 'tvIndex'", TextView.class);
        holder.tvOrderId = Utils.findRequiredViewAsType(view, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
        holder.tvCreateTime = Utils.findRequiredViewAsType(view, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        holder.tvOrderAmount = Utils.findRequiredViewAsType(view, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
        holder.tvOrderStatus = Utils.findRequiredViewAsType(view, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        holder.ivDetail = Utils.findRequiredViewAsType(view, R.id.iv_detail, "field 'ivDetail'", ImageView.class);
        holder.clBackground = Utils.findRequiredViewAsType(view, R.id.cl_background, "field 'clBackground'", ConstraintLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        EatInMultiOrderInTableAdapter.MyHolder myHolder = this.holder;
        // Calling unbind twice throws rather than silently returning.
        if (myHolder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        // Once every field is cleared, any later use of these holder fields would throw
        // NullPointerException.
        myHolder.tvIndex = null;
        myHolder.tvOrderId = null;
        myHolder.tvCreateTime = null;
        myHolder.tvOrderAmount = null;
        myHolder.tvOrderStatus = null;
        myHolder.ivDetail = null;
        myHolder.clBackground = null;
    }
}
