/*
 * Connects a SecondOrderDetailAdapter.ViewHolder to the child views of one inflated row. The
 * constructor looks up twenty-one views by resource id and stores them in the holder's
 * package-private fields, and unbind clears them again. The holder's constructor reaches this
 * class through ButterKnife.bind, so every field is filled before onBindViewHolder reads it.
 * Unbind works once per binding, and a second call throws.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.second;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.teltazo.cate.cashier_desk.R;

public class SecondOrderDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. Unbind sets it to null, and that null also marks the bindings as
     * already cleared.
     */
    private SecondOrderDetailAdapter.ViewHolder target;

    /**
     * Must run on the UI thread. Each lookup is required: findRequiredViewAsType throws an
     * exception naming the quoted field when the id is missing from source or the view has a
     * different type, so a layout lacking any of these ids cannot be bound.
     */
    @UiThread
    public SecondOrderDetailAdapter$ViewHolder_ViewBinding(SecondOrderDetailAdapter.ViewHolder target, View source) {
        this.target = target;
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'tvProperty'", TextView.class);
        target.tvMethod = Utils.findRequiredViewAsType(source, R.id.tv_method, "field 'tvMethod'", TextView.class);
        target.tvReturnReason = Utils.findRequiredViewAsType(source, R.id.tv_return_reason, "field 'tvReturnReason'", TextView.class);
        target.tvFreeReason = Utils.findRequiredViewAsType(source, R.id.tv_free_reason, "field 'tvFreeReason'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.tvDetailWeight = Utils.findRequiredViewAsType(source, R.id.tv_detail_weight, "field 'tvDetailWeight'", TextView.class);
        target.tvDetailWeightPrice = Utils.findRequiredViewAsType(source, R.id.tv_detail_weight_price, "field 'tvDetailWeightPrice'", TextView.class);
        target.tvDetailNotOrderDiscount = Utils.findRequiredViewAsType(source, R.id.tv_detail_not_order_discount, "field 'tvDetailNotOrderDiscount'", TextView.class);
        target.tvIsGift = Utils.findRequiredViewAsType(source, R.id.tv_is_gift, "field 'tvIsGift'", TextView.class);
        target.tvIsTmpDish = Utils.findRequiredViewAsType(source, R.id.tv_is_tmp_dish, "field 'tvIsTmpDish'", TextView.class);
        // This is the only ImageView; the other fields apart from llBackground are TextViews, and
        // a wrong view class in the layout fails here rather than at first use.
        target.ivCanEdit = Utils.findRequiredViewAsType(source, R.id.iv_can_edit, "field 'ivCanEdit'", ImageView.class);
        target.tvIsPackage = Utils.findRequiredViewAsType(source, R.id.tv_is_package, "field 'tvIsPackage'", TextView.class);
        target.tvIsHandUp = Utils.findRequiredViewAsType(source, R.id.tv_is_hand_up, "field 'tvIsHandUp'", TextView.class);
        target.tvDishIsReturn = Utils.findRequiredViewAsType(source, R.id.tv_dish_is_return, "field 'tvDishIsReturn'", TextView.class);
        target.tvDetailNotPrintSplit = Utils.findRequiredViewAsType(source, R.id.tv_detail_not_print_split, "field 'tvDetailNotPrintSplit'", TextView.class);
        // llBackground is the container that onBindViewHolder appends combo rows to.
        target.llBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
    }

    /**
     * Subclasses overriding this must call super so the holder's view references are released.
     */
    @Override
    @CallSuper
    public void unbind() {
        SecondOrderDetailAdapter.ViewHolder target = this.target;
        // A second unbind finds target null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so this binding drops its reference to the holder and any later call hits
        // the check above.
        this.target = null;

        // After this, every view field of the holder reads as null, so the holder no longer keeps
        // the row's views reachable.
        target.tvIndex = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvCount = null;
        target.tvAmount = null;
        target.tvProperty = null;
        target.tvMethod = null;
        target.tvReturnReason = null;
        target.tvFreeReason = null;
        target.tvRemark = null;
        target.tvDetailWeight = null;
        target.tvDetailWeightPrice = null;
        target.tvDetailNotOrderDiscount = null;
        target.tvIsGift = null;
        target.tvIsTmpDish = null;
        target.ivCanEdit = null;
        target.tvIsPackage = null;
        target.tvIsHandUp = null;
        target.tvDishIsReturn = null;
        target.tvDetailNotPrintSplit = null;
        target.llBackground = null;
    }
}
