/*
 * Connects the two text views of a TradeDetailAdapter.Holder to its item view when constructed,
 * and clears them on unbind. ButterKnife.bind in Holder finds this class by the holder's binary
 * class name.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class TradeDetailAdapter$Holder_ViewBinding implements Unbinder {
    private TradeDetailAdapter.Holder target;

    @UiThread
    public TradeDetailAdapter$Holder_ViewBinding(TradeDetailAdapter.Holder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks the id or the view is not a TextView.
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TradeDetailAdapter.Holder target = this.target;
        // Because target is nulled below, a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAmount = null;
        target.tvPayType = null;
    }
}
