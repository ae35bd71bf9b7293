/*
 * Settings screen whose toggles each persist one boolean under a fixed preference key the moment
 * they change, split across four panels chosen by a radio group. initialize takes the preferences
 * helper from the application, initControls wires the listeners and buttons, and initData loads
 * saved values back into the toggles. Seven toggles also send a status message through the order
 * controller, and the print voice toggle also updates the application. Nothing is saved on close,
 * because every change is already written.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.dialog.setting.DialogSelectDisplaySerialPort;

import info.brilezo.baseframework.utils.FrameUtilSharePreferences;

public class EatSettingFragmentV3 extends BaseFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Assigned in initialize; every listener and initData dereference it, so it must be set before
     * either runs.
     */
    private FrameUtilSharePreferences preferences;  //SP存储
    /**
     * Holds the last message built by a broadcasting toggle; it is overwritten on each change and
     * only passed straight to broadcastSettings.
     */
    private String statusText = "";
    RadioButton rbSettingSystem;
    RadioButton rbSettingPhone;
    RadioButton rbSettingOrder;
    RadioButton rbSettingCheckout;
    RadioGroup rgEatSetting;
    ToggleButton tgbNotPrint;
    ToggleButton tbCancelClearTable;
    ToggleButton tbCancelAutoPrintTotalOrder;
    ToggleButton tgbPrintPriceAndAmount;
    ToggleButton tgbPrintWwjCode;
    ToggleButton tgbPrintVoice;
    Button btnSelectSerialPort;
    LinearLayout llSettingSystem;
    ToggleButton tgbPhoneCheckout;
    ToggleButton tgbTotalPrintNewProduct;
    ToggleButton tgbOpenPhoneUnion;
    LinearLayout llSettingPhone;
    LinearLayout llSettingOrder;
    ToggleButton tgbCheckoutOpenCashBox;
    ToggleButton tgbTipSelectPrinterCheckout;
    ToggleButton tgbRecheckoutPrintTotalOrder;
    ToggleButton tgbCombineWxAndAli;
    ToggleButton tgbOpenTableNeedTeaSeat;
    ToggleButton tbPhoneContinueOrder;
    LinearLayout llSettingCheckout;
    Button btnClose;
    ToggleButton tgbSwitchHybridPay;
    ToggleButton tgbAutoResetProduct;
    ToggleButton tbAutoPropertyMethod;
    ToggleButton tgbNotProperty;

    /**
     * Set in onCreateView and released in onDestroyView; the view fields are only non-null between
     * those two calls.
     */
    Unbinder unbinder;

    /**
     * The radio group switches panels, and each toggle writes isChecked under its own key, so the
     * stored value always follows the last toggle state.
     */
    @Override
    protected void initControls() {
        //添加监听事件
        rgEatSetting.setOnCheckedChangeListener(this);
        tbCancelClearTable.setOnCheckedChangeListener((buttonView, isChecked) -> preferences.saveDataBoolean(
                "switch_clear_table", isChecked));
        tbCancelAutoPrintTotalOrder.setOnCheckedChangeListener((buttonView, isChecked) -> preferences.saveDataBoolean(
                "switch_auto_print_total_order", isChecked));
        tgbAutoResetProduct.setOnCheckedChangeListener((buttonView, isChecked) -> preferences.saveDataBoolean(
                "switch_auto_reset_product", isChecked));
        tgbNotProperty.setOnCheckedChangeListener((buttonView, isChecked) -> preferences.saveDataBoolean(
                "switch_not_property", isChecked));
        tgbCheckoutOpenCashBox.setOnCheckedChangeListener((buttonView, isChecked) -> preferences.saveDataBoolean(
                "switch_checkout_open_cash_box", isChecked));
        // Saves first, then picks the message from isChecked, e.g. turning it on sends "已开启手机收银"
        // and off sends "已关闭手机收银"; the six other broadcasting toggles follow the same pattern.
        tgbPhoneCheckout.setOnCheckedChangeListener((buttonView, isChecked) -> {
            preferences.saveDataBoolean("switch_checkout_authority", isChecked);
            statusText = isChecked ? "已开启手机收银" : "已关闭手机收银";
            getMainApplication().getOrderController().broadcastSettings(statusText);
        });
        tgbTipSelectPrinterCheckout.setOnCheckedChangeListener((buttonView, isChecked) -> {
            preferences.saveDataBoolean("switch_select_printer_for_checkout", isChecked);
            statusText = isChecked ? "已开启结账选择打印机" : "已关闭结账选择打印机";
            getMainApplication().getOrderController().broadcastSettings(statusText);
        });
        tgbTotalPrintNewProduct.setOnCheckedChangeListener((buttonView, isChecked) -> {
            preferences.saveDataBoolean("switch_total_print_new_product", isChecked);
            statusText = isChecked ? "已开启总单打印新加菜品" : "已关闭总单打印新加菜品";
            getMainApplication().getOrderController().broadcastSettings(statusText);
        });
        // Besides saving, passes the same value to the application so its copy matches the stored
        // one.
        tgbPrintVoice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            preferences.saveDataBoolean("switch_print_voice", isChecked);
            getMainApplication().setPrintVoice(isChecked);
        });
        tgbPrintPriceAndAmount.setOnCheckedChangeListener((buttonView, isChecked) -> preferences.saveDataBoolean(
                "switch_print_price_and_amount", isChecked));
        tgbPrintWwjCode.setOnCheckedChangeListener((buttonView, isChecked) -> preferences.saveDataBoolean(
                "switch_print_wwj_code", isChecked));
        tgbRecheckoutPrintTotalOrder.setOnCheckedChangeListener((buttonView, isChecked) -> preferences.saveDataBoolean(
                "switch_recheckout_print_total_order", isChecked));
        tbAutoPropertyMethod.setOnCheckedChangeListener((buttonView, isChecked) -> preferences.saveDataBoolean(
                "switch_auto_property_method", isChecked));
        //切换后修改数值
        tgbOpenPhoneUnion.setOnCheckedChangeListener((buttonView, isChecked) -> {
            preferences.saveDataBoolean("switch_union_pay", isChecked);
            statusText = isChecked ? "已开启银联刷卡" : "已关闭银联刷卡";
            getMainApplication().getOrderController().broadcastSettings(statusText);
        });
        tgbSwitchHybridPay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            preferences.saveDataBoolean("switch_hybrid_pay", isChecked);
            statusText = isChecked ? "已开启混合支付" : "已关闭混合支付";
            getMainApplication().getOrderController().broadcastSettings(statusText);
        });
        tgbNotPrint.setOnCheckedChangeListener((buttonView, isChecked) ->
                preferences.saveDataBoolean("switch_not_print", isChecked));
        tgbCombineWxAndAli.setOnCheckedChangeListener((buttonView, isChecked) ->
                preferences.saveDataBoolean("switch_combine_wx_and_ali", isChecked));
        tgbOpenTableNeedTeaSeat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            preferences.saveDataBoolean("switch_open_table_need_tea_seat", isChecked);
            statusText = isChecked ? "已开启开台选择茶位费" : "已关闭开台选择茶位费";
            getMainApplication().getOrderController().broadcastSettings(statusText);
        });
        tbPhoneContinueOrder.setOnCheckedChangeListener((buttonView, isChecked) -> {
            preferences.saveDataBoolean("switch_phone_continue_order", isChecked);
            statusText = isChecked ? "已开启手机继续点餐" : "已关闭手机继续点餐";
            getMainApplication().getOrderController().broadcastSettings(statusText);
        });

        // Both buttons share onClick, which tells them apart by view id.
        btnSelectSerialPort.setOnClickListener(this);
        btnClose.setOnClickListener(this);
    }

    /**
     * Three keys are read with getDataBooleanTrue, namely cash box, price and amount, and hybrid
     * pay, and the rest with getDataBooleanFalse. setChecked fires a registered listener only when
     * the state actually changes, so if the listeners are already wired, loading a different value
     * saves it again and, for broadcasting toggles, sends the message again.
     */
    @Override
    protected void initData() {
        // If the group's checked id changes, this fires onCheckedChanged, which leaves only the
        // system panel visible.
        rgEatSetting.check(rbSettingSystem.getId());
        tgbAutoResetProduct.setChecked(preferences.getDataBooleanFalse("switch_auto_reset_product"));
        tbCancelClearTable.setChecked(preferences.getDataBooleanFalse("switch_clear_table"));
        tbCancelAutoPrintTotalOrder.setChecked(preferences.getDataBooleanFalse("switch_auto_print_total_order"));
        tgbCheckoutOpenCashBox.setChecked(preferences.getDataBooleanTrue("switch_checkout_open_cash_box"));
        tgbPhoneCheckout.setChecked(preferences.getDataBooleanFalse("switch_checkout_authority"));
        tgbTipSelectPrinterCheckout.setChecked(preferences.getDataBooleanFalse("switch_select_printer_for_checkout"));
        tgbTotalPrintNewProduct.setChecked(preferences.getDataBooleanFalse("switch_total_print_new_product"));
        tgbPrintVoice.setChecked(preferences.getDataBooleanFalse("switch_print_voice"));
        tgbPrintPriceAndAmount.setChecked(preferences.getDataBooleanTrue("switch_print_price_and_amount"));
        tgbPrintWwjCode.setChecked(preferences.getDataBooleanFalse("switch_print_wwj_code"));
        tgbRecheckoutPrintTotalOrder.setChecked(preferences.getDataBooleanFalse("switch_recheckout_print_total_order"));
        tgbOpenPhoneUnion.setChecked(preferences.getDataBooleanFalse("switch_union_pay"));
        tgbNotPrint.setChecked(preferences.getDataBooleanFalse("switch_not_print"));
        tgbCombineWxAndAli.setChecked(preferences.getDataBooleanFalse("switch_combine_wx_and_ali"));
        tgbOpenTableNeedTeaSeat.setChecked(preferences.getDataBooleanFalse("switch_open_table_need_tea_seat"));
        tgbSwitchHybridPay.setChecked(preferences.getDataBooleanTrue("switch_hybrid_pay"));
        tbPhoneContinueOrder.setChecked(preferences.getDataBooleanFalse("switch_phone_continue_order"));
        tbAutoPropertyMethod.setChecked(preferences.getDataBooleanFalse("switch_auto_property_method"));
        tgbNotProperty.setChecked(preferences.getDataBooleanFalse("switch_not_property"));
    }

    /**
     * Must run before initControls and initData use preferences, or their first access throws a
     * NullPointerException.
     */
    @Override
    protected void initialize(Bundle savedInstanceState) {
        preferences = getMainApplication().getFrameUtilSharePreferences();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View v = inflater.inflate(R.layout.activity_eat_setting_v3, container, false);
        // Fills every view field through the generated binding; the returned Unbinder is kept so
        // onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound view fields; calling it a second time throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void reset() {
        // Re-reads every toggle from preferences and puts the tabs back on the system panel.
        initData();
    }

    @Override
    public boolean onBackPressed() {
        // Always navigates to MainFragmentV3 and returns false; the close button reuses this path.
        getMainActivity().changeFragment(MainFragmentV3.class);
        return false;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // All four panels are hidden first so exactly one is visible after a match, e.g.
        // rb_setting_phone leaves only llSettingPhone shown; an unmatched id leaves all four
        // hidden.
        llSettingSystem.setVisibility(View.GONE);
        llSettingPhone.setVisibility(View.GONE);
        llSettingCheckout.setVisibility(View.GONE);
        llSettingOrder.setVisibility(View.GONE);
        switch (checkedId) {
            case R.id.rb_setting_system:
                llSettingSystem.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_setting_phone:
                llSettingPhone.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_setting_order:
                llSettingOrder.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_setting_checkout:
                llSettingCheckout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select_serial_port:
                // Shown with a null tag, so the fragment manager cannot find this dialog by tag
                // later.
                new DialogSelectDisplaySerialPort().show(getMainActivity().getSupportFragmentManager(), null);
                break;
            case R.id.btn_close:
                // Close behaves exactly like the back key.
                onBackPressed();
                break;
        }
    }
}
