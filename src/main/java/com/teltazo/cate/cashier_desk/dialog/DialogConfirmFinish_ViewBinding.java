/*
 * ButterKnife binding for DialogConfirmFinish. ButterKnife.bind constructs it with the dialog and
 * its inflated view, and the constructor fills the seven view fields by id. unbind sets them back
 * to null when the dialog's view is destroyed.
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

public class DialogConfirmFinish_ViewBinding implements Unbinder {
    private DialogConfirmFinish target;

    @UiThread
    public DialogConfirmFinish_ViewBinding(DialogConfirmFinish target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type, and names the
        // field in the message, so a layout without btn_confirm_finish fails here.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        target.tvSecondaryTitle = Utils.findRequiredViewAsType(source, R.id.tv_secondary_title, "field 'tvSecondaryTitle'", TextView.class);
        target.ivTips = Utils.findRequiredViewAsType(source, R.id.ivTips, "field 'ivTips'", ImageView.class);
        target.btnConfirmFinish = Utils.findRequiredViewAsType(source, R.id.btn_confirm_finish, "field 'btnConfirmFinish'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogConfirmFinish target = this.target;
        // Guards against a second unbind: the first call sets target to null, so calling again
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvMessage = null;
        target.btnConfirm = null;
        target.btnCancel = null;
        target.tvSecondaryTitle = null;
        target.ivTips = null;
        target.btnConfirmFinish = null;
    }
}
