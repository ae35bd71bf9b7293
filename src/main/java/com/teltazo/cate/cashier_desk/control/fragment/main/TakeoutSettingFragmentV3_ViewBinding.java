/*
 * Binds the takeout settings views into TakeoutSettingFragmentV3's fields and clears them again.
 * The constructor looks up eight views in source by id and casts each to its field's type. unbind
 * nulls the same fields and drops the target, so a binding can be released only once.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class TakeoutSettingFragmentV3_ViewBinding implements Unbinder {
    private TakeoutSettingFragmentV3 target;

    @UiThread
    public TakeoutSettingFragmentV3_ViewBinding(TakeoutSettingFragmentV3 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when an id is missing or has another
        // type, so the layout must contain every id listed here.
        target.rbSettingSystem = Utils.findRequiredViewAsType(source, R.id.rb_setting_system, "field 'rbSettingSystem'", RadioButton.class);
        target.rgTakeoutSetting = Utils.findRequiredViewAsType(source, R.id.rg_takeout_setting, "field 'rgTakeoutSetting'", RadioGroup.class);
        target.tbTakeOutUnReceive = Utils.findRequiredViewAsType(source, R.id.tb_take_out_un_receive, "field 'tbTakeOutUnReceive'", ToggleButton.class);
        target.tbTakeOutAcceptAutoPrint = Utils.findRequiredViewAsType(source, R.id.tb_take_out_accept_auto_print, "field 'tbTakeOutAcceptAutoPrint'", ToggleButton.class);
        target.tbTakeOutAutoComplete = Utils.findRequiredViewAsType(source, R.id.tb_take_out_auto_complete, "field 'tbTakeOutAutoComplete'", ToggleButton.class);
        target.tbTakeOutMtStatus = Utils.findRequiredViewAsType(source, R.id.tb_take_out_mt_status, "field 'tbTakeOutMtStatus'", ToggleButton.class);
        target.llSettingSystem = Utils.findRequiredViewAsType(source, R.id.ll_setting_system, "field 'llSettingSystem'", LinearLayout.class);
        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TakeoutSettingFragmentV3 target = this.target;
        // A second unbind throws here, because the first call set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so the binding no longer holds the
        // fragment.
        this.target = null;

        target.rbSettingSystem = null;
        target.rgTakeoutSetting = null;
        target.tbTakeOutUnReceive = null;
        target.tbTakeOutAcceptAutoPrint = null;
        target.tbTakeOutAutoComplete = null;
        target.tbTakeOutMtStatus = null;
        target.llSettingSystem = null;
        target.btnClose = null;
    }
}
