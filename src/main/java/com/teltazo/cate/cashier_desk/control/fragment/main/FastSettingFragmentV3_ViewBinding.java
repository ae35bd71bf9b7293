/*
 * Looks up each view of the settings fragment by id and stores it in the matching field of
 * FastSettingFragmentV3, then clears those fields again on unbind. ButterKnife.bind in the
 * fragment's onCreateView creates this object and returns it as the Unbinder that the fragment
 * keeps. The constructor fills all 36 view fields and unbind nulls the same 36. Adding, removing
 * or renaming a view field therefore means changing the fragment, the constructor and unbind
 * together. Listener wiring stays in the fragment.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.teltazo.cate.cashier_desk.R;

/**
 * Implements Unbinder so the fragment can release its views through that interface alone.
 */
public class FastSettingFragmentV3_ViewBinding implements Unbinder{

    /**
     * Non-null from construction until the first unbind; the null value is what makes a second
     * unbind throw.
     */
    private FastSettingFragmentV3 target;

    /**
     * Runs on the UI thread. Each lookup throws if its id is missing from source or the view has
     * another type, and the quoted field name goes into that error. No lookup is optional, so the
     * layout must contain all 36 ids.
     */
    @UiThread
    public FastSettingFragmentV3_ViewBinding(FastSettingFragmentV3 target, View source) {
        this.target = target;
        target.rbSettingSystem = Utils.findRequiredViewAsType(source, R.id.rb_setting_system, "field 'rbSettingSystem'", RadioButton.class);
        target.rbSettingPhone = Utils.findRequiredViewAsType(source, R.id.rb_setting_phone, "field 'rbSettingPhone'", RadioButton.class);
        target.rbSettingOrder = Utils.findRequiredViewAsType(source, R.id.rb_setting_order, "field 'rbSettingOrder'", RadioButton.class);
        target.rbSettingCheckout = Utils.findRequiredViewAsType(source, R.id.rb_setting_checkout, "field 'rbSettingCheckout'", RadioButton.class);
        target.rgEatSetting = Utils.findRequiredViewAsType(source, R.id.rg_eat_setting, "field 'rgEatSetting'", RadioGroup.class);
        target.tbgOnlineUnReceive = Utils.findRequiredViewAsType(source, R.id.tbg_online_un_receive, "field 'tbgOnlineUnReceive'", ToggleButton.class);
        target.tgbPrintSplitSingle = Utils.findRequiredViewAsType(source, R.id.tgb_print_split_single, "field 'tgbPrintSplitSingle'", ToggleButton.class);
        target.tgbOrderDailyNumber = Utils.findRequiredViewAsType(source, R.id.tgb_order_daily_number, "field 'tgbOrderDailyNumber'", ToggleButton.class);
        // The field name and the layout id differ here; only the id decides which view is bound.
        target.tgbNotSelectNotPaid = Utils.findRequiredViewAsType(source, R.id.tgb_not_select_has_not_paid_table, "field 'tgbNotSelectNotPaid'", ToggleButton.class);
        target.tgbPrintVoice = Utils.findRequiredViewAsType(source, R.id.tgb_print_voice, "field 'tgbPrintVoice'", ToggleButton.class);
        target.btnSelectSerialPort = Utils.findRequiredViewAsType(source, R.id.btn_select_serial_port, "field 'btnSelectSerialPort'", Button.class);
        target.tgbPrintWwjCode = Utils.findRequiredViewAsType(source, R.id.tgb_print_wwj_code, "field 'tgbPrintWwjCode'", ToggleButton.class);
        target.tgbFastOrderCheckout = Utils.findRequiredViewAsType(source, R.id.tgb_fast_order_checkout, "field 'tgbFastOrderCheckout'", ToggleButton.class);
        target.llSettingSystem = Utils.findRequiredViewAsType(source, R.id.ll_setting_system, "field 'llSettingSystem'", LinearLayout.class);
        target.tgbPhoneCheckout = Utils.findRequiredViewAsType(source, R.id.tgb_phone_checkout, "field 'tgbPhoneCheckout'", ToggleButton.class);
        target.tbPhoneContinueOrder = Utils.findRequiredViewAsType(source, R.id.tb_phone_continue_order, "field 'tbPhoneContinueOrder'", ToggleButton.class);
        target.tgbTotalPrintNewProduct = Utils.findRequiredViewAsType(source, R.id.tgb_total_print_new_product, "field 'tgbTotalPrintNewProduct'", ToggleButton.class);
        target.tgbOpenPhoneUnion = Utils.findRequiredViewAsType(source, R.id.tgb_open_phone_union, "field 'tgbOpenPhoneUnion'", ToggleButton.class);
        target.llSettingPhone = Utils.findRequiredViewAsType(source, R.id.ll_setting_phone, "field 'llSettingPhone'", LinearLayout.class);
        target.tgbPreChooseTable = Utils.findRequiredViewAsType(source, R.id.tgb_pre_choose_table, "field 'tgbPreChooseTable'", ToggleButton.class);
        target.tgbMustSelectTable = Utils.findRequiredViewAsType(source, R.id.tgb_must_select_table, "field 'tgbMustSelectTable'", ToggleButton.class);
        target.tbAutoPropertyMethod = Utils.findRequiredViewAsType(source, R.id.tb_auto_property_method, "field 'tbAutoPropertyMethod'", ToggleButton.class);
        target.tgbNotProperty = Utils.findRequiredViewAsType(source, R.id.tgbNotProperty, "field 'tgbNotProperty'", ToggleButton.class);
        target.llSettingOrder = Utils.findRequiredViewAsType(source, R.id.ll_setting_order, "field 'llSettingOrder'", LinearLayout.class);
        target.tbUnCheckPrint = Utils.findRequiredViewAsType(source, R.id.tb_un_check_print, "field 'tbUnCheckPrint'", ToggleButton.class);
        target.tgbCheckoutOpenCashBox = Utils.findRequiredViewAsType(source, R.id.tgb_checkout_open_cash_box, "field 'tgbCheckoutOpenCashBox'", ToggleButton.class);
        target.tgbTipSelectPrinterCheckout = Utils.findRequiredViewAsType(source, R.id.tgb_tip_select_printer_checkout, "field 'tgbTipSelectPrinterCheckout'", ToggleButton.class);
        target.tgbRecheckoutPrintTotalOrder = Utils.findRequiredViewAsType(source, R.id.tgb_recheckout_print_total_order, "field 'tgbRecheckoutPrintTotalOrder'", ToggleButton.class);
        target.tgbNotAutoPrintTotalOrder = Utils.findRequiredViewAsType(source, R.id.tgb_not_auto_print_total_order, "field 'tgbNotAutoPrintTotalOrder'", ToggleButton.class);
        target.tgbCombineWxAndAli = Utils.findRequiredViewAsType(source, R.id.tgb_combine_wx_and_ali, "field 'tgbCombineWxAndAli'", ToggleButton.class);
        target.llSettingCheckout = Utils.findRequiredViewAsType(source, R.id.ll_setting_checkout, "field 'llSettingCheckout'", LinearLayout.class);
        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", Button.class);
        // The only EditText. Its text is parsed as an int by the fragment's daily-number toggle.
        target.etFirstDailyNumber = Utils.findRequiredViewAsType(source, R.id.et_first_daily_number, "field 'etFirstDailyNumber'", EditText.class);
        target.tgbNotPrint = Utils.findRequiredViewAsType(source, R.id.tgb_not_print, "field 'tgbNotPrint'", ToggleButton.class);
        target.tgbSwitchHybridPay = Utils.findRequiredViewAsType(source, R.id.tgb_switch_hybrid_pay, "field 'tgbSwitchHybridPay'", ToggleButton.class);
        target.tgbAutoResetProduct = Utils.findRequiredViewAsType(source, R.id.tgb_auto_reset_product, "field 'tgbAutoResetProduct'", ToggleButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FastSettingFragmentV3 target = this.target;
        // Only the first call passes this check, because the next line leaves target null.
        if (target != null) {
            this.target = null;
            target.rbSettingSystem = null;
            target.rbSettingPhone = null;
            target.rbSettingOrder = null;
            target.rbSettingCheckout = null;
            target.rgEatSetting = null;
            target.tbgOnlineUnReceive = null;
            target.tgbPrintSplitSingle = null;
            target.tgbOrderDailyNumber = null;
            target.tgbNotSelectNotPaid = null;
            target.tgbPrintVoice = null;
            target.btnSelectSerialPort = null;
            target.tgbPrintWwjCode = null;
            target.tgbFastOrderCheckout = null;
            target.llSettingSystem = null;
            target.tgbPhoneCheckout = null;
            target.tbPhoneContinueOrder = null;
            target.tgbTotalPrintNewProduct = null;
            target.tgbOpenPhoneUnion = null;
            target.llSettingPhone = null;
            target.tgbPreChooseTable = null;
            target.tgbMustSelectTable = null;
            target.tbAutoPropertyMethod = null;
            target.tgbNotProperty = null;
            target.llSettingOrder = null;
            target.tbUnCheckPrint = null;
            target.tgbCheckoutOpenCashBox = null;
            target.tgbTipSelectPrinterCheckout = null;
            target.tgbRecheckoutPrintTotalOrder = null;
            target.tgbNotAutoPrintTotalOrder = null;
            target.tgbCombineWxAndAli = null;
            target.llSettingCheckout = null;
            target.btnClose = null;
            target.etFirstDailyNumber = null;
            target.tgbNotPrint = null;
            target.tgbSwitchHybridPay = null;
            target.tgbAutoResetProduct = null;
            return;
        }
        // Reached on any later call, since the first call already set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }

}
