/*
 * Binds the radio button of a DurationAdapter.CancelHolder by id, failing if it is missing or has
 * the wrong type, and unbind nulls it. A second unbind call throws.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.fast;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class DurationAdapter$CancelHolder_ViewBinding implements Unbinder {
    private DurationAdapter.CancelHolder target;

    @UiThread
    public DurationAdapter$CancelHolder_ViewBinding(DurationAdapter.CancelHolder target, View source) {
        this.target = target;

        target.rbSelected = Utils.findRequiredViewAsType(source, R.id.rb_selected, "field 'rbSelected'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DurationAdapter.CancelHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbSelected = null;
    }
}
