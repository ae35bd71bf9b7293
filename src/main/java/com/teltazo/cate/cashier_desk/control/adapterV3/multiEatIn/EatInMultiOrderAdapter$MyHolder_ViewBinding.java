/*
 * Connects the views of one order row to the fields of an EatInMultiOrderAdapter.MyHolder: the
 * constructor fills each field from the row view, and unbind later empties those fields again.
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

public class EatInMultiOrderAdapter$MyHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields were filled. It becomes null once unbind has run, which is how a
     * second unbind is detected.
     */
    private EatInMultiOrderAdapter.MyHolder holder;

    @UiThread
    public EatInMultiOrderAdapter$MyHolder_ViewBinding(EatInMultiOrderAdapter.MyHolder holder, View view) {
        this.holder = holder;
        // Each lookup finds the view by id inside the row and casts it to the given class.
        // ButterKnife throws if the layout lacks the id or the view has another type, quoting the
        // field name in the message.
        holder.ivOrderFrom = Utils.findRequiredViewAsType(view, R.id.iv_order_from, "field 'ivOrderFrom'", ImageView.class);
        holder.tvOrderStatus = Utils.findRequiredViewAsType(view, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        holder.tvOrderAmount = Utils.findRequiredViewAsType(view, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
        holder.tvOrderTable = Utils.findRequiredViewAsType(view, R.id.tv_order_table, "field 'tvOrderTable'", TextView.class);
        holder.tvOrderId = Utils.findRequiredViewAsType(view, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
        holder.tvStaffName = Utils.findRequiredViewAsType(view, R.id.tv_staff_name, "field 'tvStaffName'", TextView.class);
        holder.clBackground = Utils.findRequiredViewAsType(view, R.id.cl_background, "field 'clBackground'", ConstraintLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        EatInMultiOrderAdapter.MyHolder myHolder = this.holder;
        // A second call throws IllegalStateException instead of returning quietly.
        if (myHolder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        myHolder.ivOrderFrom = null;
        myHolder.tvOrderStatus = null;
        myHolder.tvOrderAmount = null;
        myHolder.tvOrderTable = null;
        myHolder.tvOrderId = null;
        myHolder.tvStaffName = null;
        myHolder.clBackground = null;
    }
}
