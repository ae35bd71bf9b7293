/*
 * Connects a DialogSettingPrintMargin to its inflated layout. The constructor looks up each view
 * by id, stores it in the dialog's package-visible fields and attaches click listeners to the
 * confirm and cancel buttons. unbind undoes all of this. The two button views are kept so their
 * listeners can be removed later.
 */
package com.teltazo.cate.cashier_desk.dialog.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.teltazo.cate.cashier_desk.R;

public class DialogSettingPrintMargin_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind; null marks an instance that is already
     * unbound.
     */
    private DialogSettingPrintMargin target;

    private View confirmButtonView;
    private View cancelButtonView;

    @UiThread
    public DialogSettingPrintMargin_ViewBinding(final DialogSettingPrintMargin target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing from
        // the layout or the view has another type. The layout and the field types must therefore
        // stay in step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etPaperWidth = Utils.findRequiredViewAsType(source, R.id.et_paper_width, "field 'etPaperWidth'", EditText.class);
        target.etPaperHeigh = Utils.findRequiredViewAsType(source, R.id.et_paper_heigh, "field 'etPaperHeigh'", EditText.class);
        target.etPaperMargin = Utils.findRequiredViewAsType(source, R.id.et_paper_margin, "field 'etPaperMargin'", EditText.class);
        target.rbPrintFront = Utils.findRequiredViewAsType(source, R.id.rb_print_front, "field 'rbPrintFront'", RadioButton.class);
        target.rbPrintReverse = Utils.findRequiredViewAsType(source, R.id.rb_print_reverse, "field 'rbPrintReverse'", RadioButton.class);
        target.rgPrintOrientation = Utils.findRequiredViewAsType(source, R.id.rg_print_orientation, "field 'rgPrintOrientation'", RadioGroup.class);
        target.etWidthMargin = Utils.findRequiredViewAsType(source, R.id.et_width_margin, "field 'etWidthMargin'", EditText.class);
        target.etHeightMargin = Utils.findRequiredViewAsType(source, R.id.et_height_margin, "field 'etHeightMargin'", EditText.class);

        View view;
        // The button is first fetched as a plain view because the same view is both stored in the
        // field and given a listener. castView then checks its type.
        view = Utils.findRequiredView(source, R.id.btn_dialog_confirm, "field 'btnDialogConfirm' and method 'onViewClicked'");
        target.btnDialogConfirm = Utils.castView(view, R.id.btn_dialog_confirm, "field 'btnDialogConfirm'", Button.class);
        confirmButtonView = view;
        // Both listeners end in onViewClicked, which tells confirm from cancel by the view id.
        view.setOnClickListener(new DialogSettingPrintMarginConfirmListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_dialog_cancel, "field 'btnDialogCancel' and method 'onViewClicked'");
        target.btnDialogCancel = Utils.castView(view, R.id.btn_dialog_cancel, "field 'btnDialogCancel'", Button.class);
        cancelButtonView = view;
        view.setOnClickListener(new DialogSettingPrintMarginCancelListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogSettingPrintMargin target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.tvTitle = null;
            target.etPaperWidth = null;
            target.etPaperHeigh = null;
            target.etPaperMargin = null;
            target.rbPrintFront = null;
            target.rbPrintReverse = null;
            target.rgPrintOrientation = null;
            target.etWidthMargin = null;
            target.etHeightMargin = null;
            target.btnDialogConfirm = null;
            target.btnDialogCancel = null;

            // Removing the listeners drops their references to the dialog, which they hold through
            // target.
            confirmButtonView.setOnClickListener(null);
            confirmButtonView = null;
            cancelButtonView.setOnClickListener(null);
            cancelButtonView = null;
        }
    }
}
