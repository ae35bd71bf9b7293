/*
 * Quick-settings screen that shows one of four setting panels at a time, chosen by a radio group,
 * and writes each toggle to shared preferences as soon as it changes. initialize fetches the
 * preferences object, onCreateView binds the views, initData loads stored values into the controls
 * and selects the system tab, and initControls wires the listeners. Several toggles also broadcast
 * an on/off status text through the order controller, and the print-voice toggle also updates the
 * application. The close button and back press both go to MainFragmentV3.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * 新版快速设置界面
 */
public class NewFastSettingFragmentV3 extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    RadioButton rbSettingSystem;//系统设置
    RadioButton rbSettingPhone;//手机点菜
    RadioButton rbSettingOrder;//点菜收银
    RadioButton rbSettingCheckout;//结账设置
    RadioGroup rgEatSetting;
    ToggleButton tbgOnlineUnReceive;//线上订单未接单模式
    ToggleButton tgbPrintSplitSingle;//拆分打印多份，多份产品拆单打印
    ToggleButton tgbOrderDailyNumber;//使用自定义的首个取餐号
    ToggleButton tgbNotSelectNotPaid;//禁止选择未结账桌位
    ToggleButton tgbPrintVoice;//打印语音提醒
    Button btnSelectSerialPort;//选择串口按钮
    ToggleButton tgbPrintWwjCode;
    ToggleButton tgbFastOrderCheckout;//快速下单模式开通
    LinearLayout llSettingSystem;
    ToggleButton tgbPhoneCheckout;//手机收银
    ToggleButton tbPhoneContinueOrder;//手机继续点餐
    ToggleButton tgbTotalPrintNewProduct;
    ToggleButton tgbOpenPhoneUnion;//开启银联刷卡功能
    LinearLayout llSettingPhone;
    ToggleButton tgbPreChooseTable;//预选桌位
    ToggleButton tgbMustSelectTable;//强制手动选桌
    ToggleButton tbAutoPropertyMethod;//自动携带上一次支付方式
    ToggleButton tgbNotProperty;
    LinearLayout llSettingOrder;
    ToggleButton tbUnCheckPrint;//是否开启未结账打单模式
    ToggleButton tgbCheckoutOpenCashBox;//收银之后打开钱箱
    ToggleButton tgbTipSelectPrinterCheckout;//开启结账前提示选择打印机
    ToggleButton tgbRecheckoutPrintTotalOrder;//重新结账自动打印整份小票
    ToggleButton tgbNotAutoPrintTotalOrder;
    ToggleButton tgbCombineWxAndAli;//合并微信/支付宝
    LinearLayout llSettingCheckout;
    Button btnClose;
    EditText etFirstDailyNumber;
    ToggleButton tgbNotPrint;//不打印
    ToggleButton tgbSwitchHybridPay;//使用支持混合支付的模式
    ToggleButton tgbAutoResetProduct;//开启自动恢复产品设置

    /**
     * Assigned in initialize; every listener and initData go through it, so it must be set before
     * any of them run.
     */
    FrameUtilSharePreferences preferences;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls
     * every view field.
     */
    Unbinder unbinder;
    /**
     * Shared by all broadcasting listeners; each overwrites it with its own on/off text just
     * before broadcasting, so it holds only the latest message.
     */
    private String statusMessage = "";

    @Override
    protected void initControls() {
        // Only registers listeners and reads no stored values; loading the saved state happens in
        // initData.
        rgEatSetting.setOnCheckedChangeListener(this);
        btnClose.setOnClickListener(this);
        btnSelectSerialPort.setOnClickListener(this);
        //输入自定义的首个流水号
        etFirstDailyNumber.addTextChangedListener(new FirstDailyNumberWatcher(this));
        //线上单模式切换
        tbgOnlineUnReceive.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Like most toggles here, this saves on every flip under its own key and does nothing
            // else.
            preferences.saveDataBoolean("switch_un_receive", isChecked);
        });
        //预选桌位
        tgbPreChooseTable.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            preferences.saveDataBoolean("switch_pre_choose_table", isChecked);
        });
        //自动恢复产品设置
        tgbAutoResetProduct.setOnCheckedChangeListener((buttonView, isChecked) -> {
            preferences.saveDataBoolean("switch_auto_reset_product", isChecked);
        });

        //收银后打开钱箱
        tgbCheckoutOpenCashBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            preferences.saveDataBoolean("switch_checkout_open_cash_box", isChecked);
        });
        //拆分单独打印
        tgbPrintSplitSingle.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            //保存
            preferences.saveDataBoolean("switch_print_split_single", isChecked);
        });
        //打印声音功能
        tgbPrintVoice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //保存
            preferences.saveDataBoolean("switch_print_voice", isChecked);
            //设置是否播放声音
            getMainApplication().setPrintVoice(isChecked);
        });
        tgbNotAutoPrintTotalOrder.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The key written here, switch_auto_print_total_order, is the same key initData reads
            // into this toggle.
            preferences.saveDataBoolean("switch_auto_print_total_order", isChecked);
        });
        //禁止选择未结账桌位
        tgbNotSelectNotPaid.setOnCheckedChangeListener((buttonView, isChecked) -> {
            preferences.saveDataBoolean("switch_not_select_not_paid_table", isChecked);
        });
        //自动携带上次的支付方式
        tbAutoPropertyMethod.setOnCheckedChangeListener((buttonView, isChecked) -> {
            preferences.saveDataBoolean("switch_auto_property_method", isChecked);
        });
        //开启未结账模式的打单
        tbUnCheckPrint.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //保存数据
            preferences.saveDataBoolean("switch_un_check_print", isChecked);
            // The flag is saved before broadcasting, and the text only reports the new state; the
            // other broadcasting toggles follow the same save-then-broadcast order.
            statusMessage = isChecked ? "已开未结账打单模式" : "已关闭未结账打单模式";
            getMainApplication().getOrderController().broadcastSettings(statusMessage);
        });
        //开启手机继续点菜模式

        tbPhoneContinueOrder.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //保存数据到sp
            preferences.saveDataBoolean("switch_phone_continue_order", isChecked);
            statusMessage = isChecked ? "已开启手机继续点餐" : "已关闭手机继续点餐";
            getMainApplication().getOrderController().broadcastSettings(statusMessage);
        });
        //开启手机收银
        tgbPhoneCheckout.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //保存设置状态到sp
            preferences.saveDataBoolean("switch_checkout_authority", isChecked);
            statusMessage = isChecked ? "已开启手机收银" : "已关闭手机收银";
            getMainApplication().getOrderController().broadcastSettings(statusMessage);
        });
        //开启首个取餐号自定义功能
        tgbOrderDailyNumber.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //直接保存到sp
            preferences.saveDataBoolean("switch_first_daily_number", isChecked);
            //首个取餐号转为int类型
            int value = etFirstDailyNumber.getText().toString().isEmpty() ? 0 : Integer.valueOf(etFirstDailyNumber.getText().toString());
            //保存到sp
            preferences.saveDataInt("first_daily_number", value);
            statusMessage = isChecked ? "已开启使用自定义的首个取餐号" : "已关闭使用自定义的首个取餐号";
            getMainApplication().getOrderController().broadcastSettings(statusMessage);

        });
        tgbMustSelectTable.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            preferences.saveDataBoolean("switch_must_select_table", isChecked);
        });
        tgbTipSelectPrinterCheckout.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //保存
            preferences.saveDataBoolean("switch_select_printer_for_checkout", isChecked);
            statusMessage = isChecked ? "已开启结账时选择打印机" : "已关闭结账时选择打印机";
            getMainApplication().getOrderController().broadcastSettings(statusMessage);
        });
        tgbTotalPrintNewProduct.setOnCheckedChangeListener((buttonView, isChecked) -> {
            preferences.saveDataBoolean("switch_total_print_new_product", isChecked);
            statusMessage = isChecked ? "已开启总单打印新加菜品" : "已关闭总单打印新加菜品";
            getMainApplication().getOrderController().broadcastSettings(statusMessage);
        });
        //快速结账模式
        tgbFastOrderCheckout.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            preferences.saveDataBoolean("switch_fast_order_checkout", isChecked);
        });
        tgbNotProperty.setOnCheckedChangeListener((buttonView, isChecked) -> {
            preferences.saveDataBoolean("switch_not_property", isChecked);
        });
        tgbPrintWwjCode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            preferences.saveDataBoolean("switch_print_wwj_code", isChecked);
        });
        //重新结账自动打印整份小票
        tgbRecheckoutPrintTotalOrder.setOnCheckedChangeListener((buttonView, isChecked) -> {
            preferences.saveDataBoolean("switch_recheckout_print_total_order", isChecked);
        });
        //开启银联刷卡
        tgbOpenPhoneUnion.setOnCheckedChangeListener((buttonView, isChecked) -> {
            preferences.saveDataBoolean("switch_union_pay", isChecked);
            statusMessage = isChecked ? "已开启银联刷卡" : "已关闭银联刷卡";
            getMainApplication().getOrderController().broadcastSettings(statusMessage);
        });
        //开启支持多笔混合支付
        tgbSwitchHybridPay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //保存
            preferences.saveDataBoolean("switch_hybrid_pay", isChecked);
            statusMessage = isChecked ? "已开启混合支付" : "已关闭混合支付";
            getMainApplication().getOrderController().broadcastSettings(statusMessage);
        });
        //不打印
        tgbNotPrint.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //保存设置状态到sp
            preferences.saveDataBoolean("switch_not_print", isChecked);
        });
        //启用合并微信/支付宝功能
        tgbCombineWxAndAli.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //保存设置状态到sp
            preferences.saveDataBoolean("switch_combine_wx_and_ali", isChecked);
        });
    }

    @Override
    public boolean onBackPressed() {
        // Always navigates to the main fragment; the close button reuses this path.
        getMainActivity().changeFragment(MainFragmentV3.class);
        return false;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // All four panels are hidden first so at most one is visible afterward; an id outside the
        // four cases leaves every panel hidden.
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
            case R.id.btn_close:
                // Closing goes through the same path as the back key.
                onBackPressed();
                break;
            case R.id.btn_select_serial_port:
                // Shows the serial-port selection dialog on the activity's fragment manager with a
                // null tag.
                new DialogSelectDisplaySerialPort().show(getMainActivity().getSupportFragmentManager(), null);
                break;
        }
    }

    @Override
    protected void initData() {
        // Opens on the system tab.
        rgEatSetting.check(R.id.rb_setting_system);
        //获取首个取餐号的值
        int firstDailyNumber = preferences.getDataInt("first_daily_number", 0);
        etFirstDailyNumber.setText(String.valueOf(firstDailyNumber));
        // switch_un_receive, switch_checkout_open_cash_box and switch_hybrid_pay are read with
        // getDataBooleanTrue; every other key in this method uses getDataBooleanFalse.
        tbgOnlineUnReceive.setChecked(preferences.getDataBooleanTrue("switch_un_receive"));
        //未结账打单模式
        tbUnCheckPrint.setChecked(preferences.getDataBooleanFalse("switch_un_check_print"));
        //自动携带上一次支付方式
        tbAutoPropertyMethod.setChecked(preferences.getDataBooleanFalse("switch_auto_property_method"));
        tgbPreChooseTable.setChecked(preferences.getDataBooleanFalse("switch_pre_choose_table"));
        //收银后打开钱箱的设置默认为开
        tgbCheckoutOpenCashBox.setChecked(preferences.getDataBooleanTrue("switch_checkout_open_cash_box"));
        //自动恢复产品设置
        tgbAutoResetProduct.setChecked(preferences.getDataBooleanFalse("switch_auto_reset_product"));
        //开启手机收银
        tgbPhoneCheckout.setChecked(preferences.getDataBooleanFalse("switch_checkout_authority"));
        //开启打印声音
        tgbPrintVoice.setChecked(preferences.getDataBooleanFalse("switch_print_voice"));
        tgbPrintSplitSingle.setChecked(preferences.getDataBooleanFalse("switch_print_split_single"));
        // Reads the same key that this toggle's listener writes.
        tgbNotAutoPrintTotalOrder.setChecked(preferences.getDataBooleanFalse("switch_auto_print_total_order"));
        //禁止选择未结账桌位
        tgbNotSelectNotPaid.setChecked(preferences.getDataBooleanFalse("switch_not_select_not_paid_table"));
        //强制手动选桌
        tgbMustSelectTable.setChecked(preferences.getDataBooleanFalse("switch_must_select_table"));
        //开启结账前提示选择打印机的选项
        tgbTipSelectPrinterCheckout.setChecked(preferences.getDataBooleanFalse("switch_select_printer_for_checkout"));
        tgbTotalPrintNewProduct.setChecked(preferences.getDataBooleanFalse("switch_total_print_new_product"));
        tgbFastOrderCheckout.setChecked(preferences.getDataBooleanFalse("switch_fast_order_checkout"));
        tgbNotProperty.setChecked(preferences.getDataBooleanFalse("switch_not_property"));
        tgbPrintWwjCode.setChecked(preferences.getDataBooleanFalse("switch_print_wwj_code"));
        tgbRecheckoutPrintTotalOrder.setChecked(preferences.getDataBooleanFalse("switch_recheckout_print_total_order"));
        tgbOpenPhoneUnion.setChecked(preferences.getDataBooleanFalse("switch_union_pay"));
        tgbNotPrint.setChecked(preferences.getDataBooleanFalse("switch_not_print"));
        tgbCombineWxAndAli.setChecked(preferences.getDataBooleanFalse("switch_combine_wx_and_ali"));
        //手机继续点餐功能
        tbPhoneContinueOrder.setChecked(preferences.getDataBooleanFalse("switch_phone_continue_order"));
        // Only restores the switch; the number itself was put into the text box from
        // first_daily_number above.
        tgbOrderDailyNumber.setChecked(preferences.getDataBooleanFalse("switch_first_daily_number"));
        //混合支付功能
        tgbSwitchHybridPay.setChecked(preferences.getDataBooleanTrue("switch_hybrid_pay"));
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Taken from the application, so this screen uses the same preferences store as the rest
        // of the app.
        preferences = getMainApplication().getFrameUtilSharePreferences();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_new_fast_setting_v3, container, false);
        // Fills every view field; until this runs they are null, so initControls and initData
        // depend on it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Runs the base teardown first, then unbinds.
        super.onDestroyView();
        // Unbinding nulls all view fields; calling it a second time throws, so it must run once
        // per bind.
        unbinder.unbind();
    }

    @Override
    public void reset() {

    }
}
