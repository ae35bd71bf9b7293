/*
 * Binds DialogRegister's two text views from its layout by id and clears them in unbind(), which
 * throws if it is called twice.
 */
package com.teltazo.cate.cashier_desk.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class DialogRegister_ViewBinding implements Unbinder {
    private DialogRegister target;

    @UiThread
    public DialogRegister_ViewBinding(DialogRegister target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or if the view is not a TextView.
        target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogRegister target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvPercent = null;
        target.tvMsg = null;
    }
}
