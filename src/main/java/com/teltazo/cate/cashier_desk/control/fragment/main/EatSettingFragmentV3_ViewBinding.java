/*
 * Binds the settings layout to EatSettingFragmentV3 by looking up each view by resource id and
 * writing it into the fragment's matching field. unbind clears those same fields later. The
 * constructor must run on the UI thread after the layout is inflated, and every lookup is
 * required: a missing id or a view of another type throws during binding. unbind may succeed only
 * once per instance, after which the fragment's view fields are all null.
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

public class EatSettingFragmentV3_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks this binding as cleared.
   */
  private EatSettingFragmentV3 target;

  @UiThread
  public EatSettingFragmentV3_ViewBinding(EatSettingFragmentV3 target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message, e.g. a layout without
    // rb_setting_system fails here with a message naming rbSettingSystem.
    target.rbSettingSystem = Utils.findRequiredViewAsType(source, R.id.rb_setting_system, "field 'rbSettingSystem'", RadioButton.class);
    target.rbSettingPhone = Utils.findRequiredViewAsType(source, R.id.rb_setting_phone, "field 'rbSettingPhone'", RadioButton.class);
    target.rbSettingOrder = Utils.findRequiredViewAsType(source, R.id.rb_setting_order, "field 'rbSettingOrder'", RadioButton.class);
    target.rbSettingCheckout = Utils.findRequiredViewAsType(source, R.id.rb_setting_checkout, "field 'rbSettingCheckout'", RadioButton.class);
    // Bound as a RadioGroup because the fragment registers itself as its checked-change listener
    // and calls check on it.
    target.rgEatSetting = Utils.findRequiredViewAsType(source, R.id.rg_eat_setting, "field 'rgEatSetting'", RadioGroup.class);
    target.tgbNotPrint = Utils.findRequiredViewAsType(source, R.id.tgb_not_print, "field 'tgbNotPrint'", ToggleButton.class);
    target.tbCancelClearTable = Utils.findRequiredViewAsType(source, R.id.tb_cancel_clear_table, "field 'tbCancelClearTable'", ToggleButton.class);
    target.tbCancelAutoPrintTotalOrder = Utils.findRequiredViewAsType(source, R.id.tb_cancel_auto_print_total_order, "field 'tbCancelAutoPrintTotalOrder'", ToggleButton.class);
    target.tgbPrintPriceAndAmount = Utils.findRequiredViewAsType(source, R.id.tgb_print_price_and_amount, "field 'tgbPrintPriceAndAmount'", ToggleButton.class);
    target.tgbPrintWwjCode = Utils.findRequiredViewAsType(source, R.id.tgb_print_wwj_code, "field 'tgbPrintWwjCode'", ToggleButton.class);
    target.tgbPrintVoice = Utils.findRequiredViewAsType(source, R.id.tgb_print_voice, "field 'tgbPrintVoice'", ToggleButton.class);
    // The two buttons are bound as plain Button, and the fragment dispatches their clicks by id.
    target.btnSelectSerialPort = Utils.findRequiredViewAsType(source, R.id.btn_select_serial_port, "field 'btnSelectSerialPort'", Button.class);
    target.llSettingSystem = Utils.findRequiredViewAsType(source, R.id.ll_setting_system, "field 'llSettingSystem'", LinearLayout.class);
    target.tgbPhoneCheckout = Utils.findRequiredViewAsType(source, R.id.tgb_phone_checkout, "field 'tgbPhoneCheckout'", ToggleButton.class);
    target.tgbTotalPrintNewProduct = Utils.findRequiredViewAsType(source, R.id.tgb_total_print_new_product, "field 'tgbTotalPrintNewProduct'", ToggleButton.class);
    target.tgbOpenPhoneUnion = Utils.findRequiredViewAsType(source, R.id.tgb_open_phone_union, "field 'tgbOpenPhoneUnion'", ToggleButton.class);
    target.llSettingPhone = Utils.findRequiredViewAsType(source, R.id.ll_setting_phone, "field 'llSettingPhone'", LinearLayout.class);
    target.llSettingOrder = Utils.findRequiredViewAsType(source, R.id.ll_setting_order, "field 'llSettingOrder'", LinearLayout.class);
    target.tgbCheckoutOpenCashBox = Utils.findRequiredViewAsType(source, R.id.tgb_checkout_open_cash_box, "field 'tgbCheckoutOpenCashBox'", ToggleButton.class);
    target.tgbTipSelectPrinterCheckout = Utils.findRequiredViewAsType(source, R.id.tgb_tip_select_printer_checkout, "field 'tgbTipSelectPrinterCheckout'", ToggleButton.class);
    target.tgbRecheckoutPrintTotalOrder = Utils.findRequiredViewAsType(source, R.id.tgb_recheckout_print_total_order, "field 'tgbRecheckoutPrintTotalOrder'", ToggleButton.class);
    target.tgbCombineWxAndAli = Utils.findRequiredViewAsType(source, R.id.tgb_combine_wx_and_ali, "field 'tgbCombineWxAndAli'", ToggleButton.class);
    target.tgbOpenTableNeedTeaSeat = Utils.findRequiredViewAsType(source, R.id.tgb_open_table_need_tea_seat, "field 'tgbOpenTableNeedTeaSeat'", ToggleButton.class);
    target.tbPhoneContinueOrder = Utils.findRequiredViewAsType(source, R.id.tb_phone_continue_order, "field 'tbPhoneContinueOrder'", ToggleButton.class);
    target.llSettingCheckout = Utils.findRequiredViewAsType(source, R.id.ll_setting_checkout, "field 'llSettingCheckout'", LinearLayout.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", Button.class);
    target.tgbSwitchHybridPay = Utils.findRequiredViewAsType(source, R.id.tgb_switch_hybrid_pay, "field 'tgbSwitchHybridPay'", ToggleButton.class);
    target.tgbAutoResetProduct = Utils.findRequiredViewAsType(source, R.id.tgb_auto_reset_product, "field 'tgbAutoResetProduct'", ToggleButton.class);
    target.tbAutoPropertyMethod = Utils.findRequiredViewAsType(source, R.id.tb_auto_property_method, "field 'tbAutoPropertyMethod'", ToggleButton.class);
    target.tgbNotProperty = Utils.findRequiredViewAsType(source, R.id.tgb_not_property, "field 'tgbNotProperty'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the instance field can be cleared before the fragment's fields are
    // touched.
    EatSettingFragmentV3 target = this.target;
    // A second unbind finds target already null and fails here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step fails, this binding cannot be reused.
    this.target = null;

    // Nulls all 30 fields, the same set the constructor assigned, so the fragment keeps no view
    // references after its view is destroyed.
    target.rbSettingSystem = null;
    target.rbSettingPhone = null;
    target.rbSettingOrder = null;
    target.rbSettingCheckout = null;
    target.rgEatSetting = null;
    target.tgbNotPrint = null;
    target.tbCancelClearTable = null;
    target.tbCancelAutoPrintTotalOrder = null;
    target.tgbPrintPriceAndAmount = null;
    target.tgbPrintWwjCode = null;
    target.tgbPrintVoice = null;
    target.btnSelectSerialPort = null;
    target.llSettingSystem = null;
    target.tgbPhoneCheckout = null;
    target.tgbTotalPrintNewProduct = null;
    target.tgbOpenPhoneUnion = null;
    target.llSettingPhone = null;
    target.llSettingOrder = null;
    target.tgbCheckoutOpenCashBox = null;
    target.tgbTipSelectPrinterCheckout = null;
    target.tgbRecheckoutPrintTotalOrder = null;
    target.tgbCombineWxAndAli = null;
    target.tgbOpenTableNeedTeaSeat = null;
    target.tbPhoneContinueOrder = null;
    target.llSettingCheckout = null;
    target.btnClose = null;
    target.tgbSwitchHybridPay = null;
    target.tgbAutoResetProduct = null;
    target.tbAutoPropertyMethod = null;
    target.tgbNotProperty = null;
  }
}
