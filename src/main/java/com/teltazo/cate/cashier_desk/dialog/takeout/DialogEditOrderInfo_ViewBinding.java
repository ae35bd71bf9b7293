/*
 * Binds each view field of DialogEditOrderInfo to the matching layout view by resource id, and
 * clears those fields again. DialogEditOrderInfo.onCreateView creates it through ButterKnife.bind
 * and keeps it as its Unbinder. onDestroyView then calls unbind. The constructor and unbind touch
 * exactly the same set of fields, so any field added to the dialog must be added to both.
 */
package com.teltazo.cate.cashier_desk.dialog.takeout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

/**
 * Dialog---外卖订单信息填写 ButterKnife代码生成
 */
public class DialogEditOrderInfo_ViewBinding implements Unbinder {
    /**
     * Holds the bound dialog until unbind. Null afterwards, which is how a repeated unbind is
     * detected.
     */
    private DialogEditOrderInfo target;

    @UiThread
    public DialogEditOrderInfo_ViewBinding(DialogEditOrderInfo target, View source) {
        // The target is stored first so unbind can reach the same instance later.
        this.target = target;

        // Each lookup gets the view id, a field description used in the helper's failure message,
        // and the expected class. The result is assigned straight into the dialog's
        // package-private field.
        target.labelPhone = Utils.findRequiredViewAsType(source, R.id.label_phone, "field 'labelPhone'", TextView.class);
        // The line view is kept as a plain View because no specific widget type is requested for
        // it.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.labelAddress = Utils.findRequiredViewAsType(source, R.id.label_address, "field 'labelAddress'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.labelName = Utils.findRequiredViewAsType(source, R.id.label_name, "field 'labelName'", TextView.class);
        target.rgDate = Utils.findRequiredViewAsType(source, R.id.rg_date, "field 'rgDate'", RadioGroup.class);
        target.labelTime = Utils.findRequiredViewAsType(source, R.id.label_time, "field 'labelTime'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.btnTime = Utils.findRequiredViewAsType(source, R.id.btn_time, "field 'btnTime'", ImageView.class);
        // The time row is bound as a LinearLayout because the dialog attaches its click listener
        // to this container, not to the icon inside it.
        target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.labelPackage = Utils.findRequiredViewAsType(source, R.id.label_package, "field 'labelPackage'", TextView.class);
        target.etPackage = Utils.findRequiredViewAsType(source, R.id.et_package, "field 'etPackage'", EditText.class);
        target.labelFreight = Utils.findRequiredViewAsType(source, R.id.label_freight, "field 'labelFreight'", TextView.class);
        target.etFreight = Utils.findRequiredViewAsType(source, R.id.et_freight, "field 'etFreight'", EditText.class);
        target.labelRemark = Utils.findRequiredViewAsType(source, R.id.label_remark, "field 'labelRemark'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        // The confirm and cancel buttons use the shared button ids that
        // DialogEditOrderInfo.onClick switches on, so those ids must stay in step with that
        // switch.
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.button_confirm, "field 'btnConfirm'", Button.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.button_cancel, "field 'btnCancel'", Button.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.rbToday = Utils.findRequiredViewAsType(source, R.id.rb_date_today, "field 'rbToday'", RadioButton.class);
        target.rbTomorrow = Utils.findRequiredViewAsType(source, R.id.rb_date_tomorrow, "field 'rbTomorrow'", RadioButton.class);
        target.rbDayAfterTomorrow = Utils.findRequiredViewAsType(source, R.id.rb_date_day_after_tomorrow, "field 'rbDayAfterTomorrow'", RadioButton.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The sex checkbox is bound as a CheckBox so the dialog can attach its check-change
        // listener, which swaps the honorific label.
        target.cbSex = Utils.findRequiredViewAsType(source, R.id.cb_sex, "field 'cbSex'", CheckBox.class);
        target.llTakeOutTips = Utils.findRequiredViewAsType(source, R.id.ll_takeout_tips, "field 'llTakeOutTips'", LinearLayout.class);
        target.llSelfTakeTips = Utils.findRequiredViewAsType(source, R.id.ll_selftake_tips, "field 'llSelfTakeTips'", LinearLayout.class);
        target.labelDate = Utils.findRequiredViewAsType(source, R.id.label_date, "field 'labelDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the method clear this.target before nulling the fields.
        DialogEditOrderInfo target = this.target;
        if (target == null) {
            // A second unbind finds target already null and throws instead of silently doing
            // nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first means this binding no longer points at the dialog, even
        // though it still clears the fields below.
        this.target = null;

        // Every field the constructor assigned is nulled here, so the dialog keeps no references
        // to views from a destroyed layout.
        target.labelPhone = null;
        target.line = null;
        target.labelAddress = null;
        target.etPhone = null;
        target.labelName = null;
        target.rgDate = null;
        target.labelTime = null;
        target.tvTime = null;
        target.btnTime = null;
        target.llTime = null;
        target.etAddress = null;
        target.labelPackage = null;
        target.etPackage = null;
        target.labelFreight = null;
        target.etFreight = null;
        target.labelRemark = null;
        target.etRemark = null;
        target.btnConfirm = null;
        target.btnCancel = null;
        target.etName = null;
        target.rbToday = null;
        target.rbTomorrow = null;
        target.rbDayAfterTomorrow = null;
        target.tvTitle = null;
        target.cbSex = null;
        target.llTakeOutTips = null;
        target.llSelfTakeTips = null;
        target.labelDate = null;
    }
}
