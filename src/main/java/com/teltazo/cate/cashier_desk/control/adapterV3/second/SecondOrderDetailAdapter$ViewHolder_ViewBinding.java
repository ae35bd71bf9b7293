package com.teltazo.cate.cashier_desk.control.adapterV3.second;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Looks up each ViewHolder field's view in the row. unbind later clears them.
 */
public class SecondOrderDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SecondOrderDetailAdapter.ViewHolder target;

    /**
     * Must run on the UI thread.
     */
    @UiThread
    public SecondOrderDetailAdapter$ViewHolder_ViewBinding(SecondOrderDetailAdapter.ViewHolder target, View source) {
        // The target is kept so that unbind can null its fields.
        this.target = target;
        target.tvIndex = Utils.findRequiredViewAsType(source, 2131232077, "field 'tvIndex'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, 2131232210, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, 2131232267, "field 'tvPrice'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, 2131231974, "field 'tvCount'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, 2131231914, "field 'tvAmount'", TextView.class);
        target.tvProperty = Utils.findRequiredViewAsType(source, 2131232292, "field 'tvProperty'", TextView.class);
        target.tvMethod = Utils.findRequiredViewAsType(source, 2131232206, "field 'tvMethod'", TextView.class);
        target.tvReturnReason = Utils.findRequiredViewAsType(source, 2131232331, "field 'tvReturnReason'", TextView.class);
        target.tvFreeReason = Utils.findRequiredViewAsType(source, 2131232069, "field 'tvFreeReason'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, 2131232323, "field 'tvRemark'", TextView.class);
        target.tvDetailWeight = Utils.findRequiredViewAsType(source, 2131232011, "field 'tvDetailWeight'", TextView.class);
        target.tvDetailWeightPrice = Utils.findRequiredViewAsType(source, 2131232012, "field 'tvDetailWeightPrice'", TextView.class);
        target.tvDetailNotOrderDiscount = Utils.findRequiredViewAsType(source, 2131232009, "field 'tvDetailNotOrderDiscount'", TextView.class);
        target.tvIsGift = Utils.findRequiredViewAsType(source, 2131232082, "field 'tvIsGift'", TextView.class);
        target.tvIsTmpDish = Utils.findRequiredViewAsType(source, 2131232086, "field 'tvIsTmpDish'", TextView.class);
        target.ivCanEdit = Utils.findRequiredViewAsType(source, 2131231230, "field 'ivCanEdit'", ImageView.class);
        target.tvIsPackage = Utils.findRequiredViewAsType(source, 2131232084, "field 'tvIsPackage'", TextView.class);
        target.tvIsHandUp = Utils.findRequiredViewAsType(source, 2131232083, "field 'tvIsHandUp'", TextView.class);
        target.tvDishIsReturn = Utils.findRequiredViewAsType(source, 2131232023, "field 'tvDishIsReturn'", TextView.class);
        target.tvDetailNotPrintSplit = Utils.findRequiredViewAsType(source, 2131232010, "field 'tvDetailNotPrintSplit'", TextView.class);
        target.llBackground = Utils.findRequiredViewAsType(source, 2131231358, "field 'llBackground'", LinearLayout.class);
    }

    /**
     * Subclasses that override this must call it.
     */
    @Override
    @CallSuper
    public void unbind() {
        SecondOrderDetailAdapter.ViewHolder target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a repeated call fails at the check above.
        this.target = null;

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
