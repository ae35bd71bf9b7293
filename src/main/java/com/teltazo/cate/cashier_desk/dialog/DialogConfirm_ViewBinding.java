/*
 * ButterKnife binding for DialogConfirm, created by ButterKnife.bind in onCreateView. It looks up
 * six views by id and stores them in the dialog's package-private fields. unbind, which the dialog
 * calls from onDestroyView, clears them again.
 */
package com.teltazo.cate.cashier_desk.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class DialogConfirm_ViewBinding implements Unbinder {
    private DialogConfirm target;

    @UiThread
    public DialogConfirm_ViewBinding(DialogConfirm target, View source) {
        // Kept so unbind knows which dialog to clear; a null value also marks the binding as
        // already unbound.
        this.target = target;

        // Lookups run on the UI thread and throw if an id is missing from the given view or the
        // view type differs.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        target.tvSecondaryTitle = Utils.findRequiredViewAsType(source, R.id.tv_secondary_title, "field 'tvSecondaryTitle'", TextView.class);
        target.ivTips = Utils.findRequiredViewAsType(source, R.id.ivTips, "field 'ivTips'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogConfirm target = this.target;
        // Throws on a second call, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvMessage = null;
        target.btnConfirm = null;
        target.btnCancel = null;
        target.tvSecondaryTitle = null;
        target.ivTips = null;
    }
}
