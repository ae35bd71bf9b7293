/*
 * Connects DialogLockScreen's view fields to the views in its inflated layout and later detaches
 * them. The constructor looks up each id in the source view and assigns the result straight into
 * the target's package-private fields. unbind() nulls the same fields, so the dialog stops holding
 * those views.
 */
package com.teltazo.cate.cashier_desk.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardNumberTransparent;

public class DialogLockScreen_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(); a null value marks the binding as already released.
     */
    private DialogLockScreen target;

    @UiThread
    public DialogLockScreen_ViewBinding(DialogLockScreen target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or if the view is not
        // of the given class. The quoted field name appears in that error.
        target.guideline1 = Utils.findRequiredViewAsType(source, R.id.guideline1, "field 'guideline1'", Guideline.class);
        target.guideline2 = Utils.findRequiredViewAsType(source, R.id.guideline2, "field 'guideline2'", Guideline.class);
        target.guideline3 = Utils.findRequiredViewAsType(source, R.id.guideline3, "field 'guideline3'", Guideline.class);
        target.guideline4 = Utils.findRequiredViewAsType(source, R.id.guideline4, "field 'guideline4'", Guideline.class);
        target.tvLockTitle = Utils.findRequiredViewAsType(source, R.id.tv_lock_title, "field 'tvLockTitle'", TextView.class);
        target.etUnLockPassword = Utils.findRequiredViewAsType(source, R.id.et_un_lock_password, "field 'etUnLockPassword'", EditText.class);
        target.ibReset = Utils.findRequiredViewAsType(source, R.id.ib_reset, "field 'ibReset'", ImageButton.class);
        target.kvLogin = Utils.findRequiredViewAsType(source, R.id.kv_login, "field 'kvLogin'", KeyboardNumberTransparent.class);
        target.btnLoginConfirm = Utils.findRequiredViewAsType(source, R.id.btn_login_confirm, "field 'btnLoginConfirm'", Button.class);
        target.llUnlockByPassword = Utils.findRequiredViewAsType(source, R.id.ll_unlock_by_password, "field 'llUnlockByPassword'", LinearLayout.class);
        target.llUnlockByCard = Utils.findRequiredViewAsType(source, R.id.ll_unlock_by_card, "field 'llUnlockByCard'", LinearLayout.class);
        target.tvUnlockTypeChange = Utils.findRequiredViewAsType(source, R.id.tv_unlock_type_change, "field 'tvUnlockTypeChange'", TextView.class);
        target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogLockScreen target = this.target;
        // A second unbind() fails at once instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Released before the fields are cleared; the local copy still gives access to them.
        this.target = null;

        target.guideline1 = null;
        target.guideline2 = null;
        target.guideline3 = null;
        target.guideline4 = null;
        target.tvLockTitle = null;
        target.etUnLockPassword = null;
        target.ibReset = null;
        target.kvLogin = null;
        target.btnLoginConfirm = null;
        target.llUnlockByPassword = null;
        target.llUnlockByCard = null;
        target.tvUnlockTypeChange = null;
        target.cl = null;
    }
}
