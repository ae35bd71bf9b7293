/*
 * Builds a settings screen of toggle switches, a radio group that picks one of four panels, a
 * first-number text field and two buttons, and saves each switch to FrameUtilSharePreferences
 * under its own string key. initialize takes the preferences object from the main application,
 * initControls attaches one listener per control, and initData reads every key back into its
 * control. Each key string therefore appears once in each of those two methods, and both places
 * must change together. Ten of the switches also put a fixed on/off text into the shared
 * tipMessage field and pass it to the order controller's broadcastSettings. ButterKnife fills the
 * view fields in onCreateView and sets them back to null in onDestroyView.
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
 * The fragment is its own click listener for the two buttons and its own group listener for the
 * panel radio group; each toggle gets a separate lambda instead.
 */
public class FastSettingFragmentV3 extends BaseFragment implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{

    /**
     * Every view field from here to tgbTotalPrintNewProduct is package-private so
     * FastSettingFragmentV3_ViewBinding can assign and clear it directly; each one is null while
     * no view is bound.
     */
    Button btnClose;

    Button btnSelectSerialPort;

    /**
     * Its text is turned into the first_daily_number int only when tgbOrderDailyNumber changes
     * state.
     */
    EditText etFirstDailyNumber;

    /**
     * The four ll panels are mutually exclusive: onCheckedChanged hides all of them, then shows at
     * most one.
     */
    LinearLayout llSettingCheckout;

    LinearLayout llSettingOrder;

    LinearLayout llSettingPhone;

    LinearLayout llSettingSystem;

    RadioButton rbSettingCheckout;

    RadioButton rbSettingOrder;

    RadioButton rbSettingPhone;

    RadioButton rbSettingSystem;

    /**
     * The ids of this group's radio buttons are matched in onCheckedChanged to choose the visible
     * panel.
     */
    RadioGroup rgEatSetting;

    ToggleButton tbAutoPropertyMethod;

    ToggleButton tbPhoneContinueOrder;

    ToggleButton tbUnCheckPrint;

    ToggleButton tbgOnlineUnReceive;

    ToggleButton tgbSwitchHybridPay;

    ToggleButton tgbAutoResetProduct;

    ToggleButton tgbCheckoutOpenCashBox;

    ToggleButton tgbCombineWxAndAli;

    ToggleButton tgbFastOrderCheckout;

    ToggleButton tgbMustSelectTable;

    ToggleButton tgbNotAutoPrintTotalOrder;

    ToggleButton tgbNotPrint;

    ToggleButton tgbNotProperty;

    ToggleButton tgbNotSelectNotPaid;

    ToggleButton tgbOpenPhoneUnion;

    ToggleButton tgbOrderDailyNumber;

    ToggleButton tgbPhoneCheckout;

    ToggleButton tgbPreChooseTable;

    ToggleButton tgbPrintSplitSingle;

    ToggleButton tgbPrintVoice;

    ToggleButton tgbPrintWwjCode;

    ToggleButton tgbRecheckoutPrintTotalOrder;

    ToggleButton tgbTipSelectPrinterCheckout;

    ToggleButton tgbTotalPrintNewProduct;

    /**
     * Holds the last on/off text. Each broadcasting toggle overwrites it just before passing it to
     * broadcastSettings, and nothing else reads it.
     */
    private String tipMessage = "";

    /**
     * Set in onCreateView and used once in onDestroyView; unbinding it a second time throws.
     */
    Unbinder unbinder;

    /**
     * Assigned in initialize. initData and every toggle listener dereference it, so initialize
     * must run before either of them.
     */
    FrameUtilSharePreferences sharePreferences;

    @Override
    protected void initControls() {
        this.rgEatSetting.setOnCheckedChangeListener(this);
        this.btnClose.setOnClickListener(this);
        this.btnSelectSerialPort.setOnClickListener(this);
        this.etFirstDailyNumber.addTextChangedListener(new FirstDailyNumberWatcher(this));
        this.tbgOnlineUnReceive.setOnCheckedChangeListener((buttonView, isChecked) -> FastSettingFragmentV3.this.sharePreferences.saveDataBoolean("switch_un_receive", isChecked));
        this.tgbPreChooseTable.setOnCheckedChangeListener((buttonView, isChecked) -> {
            FastSettingFragmentV3.this.sharePreferences.saveDataBoolean("switch_pre_choose_table", isChecked);
            // The on or off text is chosen by isChecked alone. The broadcast always follows the
            // save, so the preference already holds the new state when broadcastSettings is
            // called.
            FastSettingFragmentV3.this.tipMessage = isChecked ? "已开启下单弹窗选择餐桌" : "已关闭下单弹窗选择餐桌";
            FastSettingFragmentV3.this.getMainApplication().getOrderController().broadcastSettings(FastSettingFragmentV3.this.tipMessage);
        });
        this.tgbAutoResetProduct.setOnCheckedChangeListener((buttonView, isChecked) -> FastSettingFragmentV3.this.sharePreferences.saveDataBoolean("switch_auto_reset_product", isChecked));
        this.tgbCheckoutOpenCashBox.setOnCheckedChangeListener((buttonView, isChecked) -> FastSettingFragmentV3.this.sharePreferences.saveDataBoolean("switch_checkout_open_cash_box", isChecked));
        this.tgbPrintSplitSingle.setOnCheckedChangeListener((buttonView, isChecked) -> FastSettingFragmentV3.this.sharePreferences.saveDataBoolean("switch_print_split_single", isChecked));
        this.tgbPrintVoice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            FastSettingFragmentV3.this.sharePreferences.saveDataBoolean("switch_print_voice", isChecked);
            // The print-voice state is also handed straight to the application object; this switch
            // sends no broadcast.
            FastSettingFragmentV3.this.getMainApplication().setPrintVoiceEnabled(isChecked);
        });
        this.tgbNotAutoPrintTotalOrder.setOnCheckedChangeListener((buttonView, isChecked) -> FastSettingFragmentV3.this.sharePreferences.saveDataBoolean("switch_auto_print_total_order", isChecked));
        this.tgbNotSelectNotPaid.setOnCheckedChangeListener((buttonView, isChecked) -> FastSettingFragmentV3.this.sharePreferences.saveDataBoolean("switch_not_select_not_paid_table", isChecked));
        this.tbAutoPropertyMethod.setOnCheckedChangeListener((buttonView, isChecked) -> FastSettingFragmentV3.this.sharePreferences.saveDataBoolean("switch_auto_property_method", isChecked));
        this.tbUnCheckPrint.setOnCheckedChangeListener((buttonView, isChecked) -> {
            FastSettingFragmentV3.this.sharePreferences.saveDataBoolean("switch_un_check_print", isChecked);
            FastSettingFragmentV3.this.tipMessage = isChecked ? "已开未结账打单模式" : "已关闭未结账打单模式";
            FastSettingFragmentV3.this.getMainApplication().getOrderController().broadcastSettings(FastSettingFragmentV3.this.tipMessage);
        });
        this.tbPhoneContinueOrder.setOnCheckedChangeListener((buttonView, isChecked) -> {
            FastSettingFragmentV3.this.sharePreferences.saveDataBoolean("switch_phone_continue_order", isChecked);
            FastSettingFragmentV3.this.tipMessage = isChecked ? "已开启手机继续点餐" : "已关闭手机继续点餐";
            FastSettingFragmentV3.this.getMainApplication().getOrderController().broadcastSettings(FastSettingFragmentV3.this.tipMessage);
        });
        this.tgbPhoneCheckout.setOnCheckedChangeListener((buttonView, isChecked) -> {
            FastSettingFragmentV3.this.sharePreferences.saveDataBoolean("switch_checkout_authority", isChecked);
            FastSettingFragmentV3.this.tipMessage = isChecked ? "已开启手机收银" : "已关闭手机收银";
            FastSettingFragmentV3.this.getMainApplication().getOrderController().broadcastSettings(FastSettingFragmentV3.this.tipMessage);
        });
        this.tgbOrderDailyNumber.setOnCheckedChangeListener((buttonView, isChecked) -> {
            FastSettingFragmentV3.this.sharePreferences.saveDataBoolean("switch_first_daily_number", isChecked);
            // The field's number is saved together with the switch. Empty text is stored as 0;
            // otherwise the parsed value is stored, so "25" stores 25. It is saved whether the
            // switch turns on or off.
            FastSettingFragmentV3.this.sharePreferences.saveDataInt("first_daily_number", (FastSettingFragmentV3.this.etFirstDailyNumber.getText().toString().isEmpty())?0:Integer.valueOf(FastSettingFragmentV3.this.etFirstDailyNumber.getText().toString()).intValue());
            FastSettingFragmentV3.this.tipMessage = isChecked ? "已开启使用自定义的首个取餐号" : "已关闭使用自定义的首个取餐号";
            FastSettingFragmentV3.this.getMainApplication().getOrderController().broadcastSettings(FastSettingFragmentV3.this.tipMessage);
        });
        this.tgbMustSelectTable.setOnCheckedChangeListener((buttonView, isChecked) -> {
            FastSettingFragmentV3.this.sharePreferences.saveDataBoolean("switch_must_select_table", isChecked);
            FastSettingFragmentV3.this.tipMessage = isChecked ? "已开启必选餐桌模式" : "已关闭必选餐桌模式";
            FastSettingFragmentV3.this.getMainApplication().getOrderController().broadcastSettings(FastSettingFragmentV3.this.tipMessage);
        });
        this.tgbTipSelectPrinterCheckout.setOnCheckedChangeListener((buttonView, isChecked) -> {
            FastSettingFragmentV3.this.sharePreferences.saveDataBoolean("switch_select_printer_for_checkout", isChecked);
            FastSettingFragmentV3.this.tipMessage = isChecked ? "已开启结账时选择打印机" : "已关闭结账时选择打印机";
            FastSettingFragmentV3.this.getMainApplication().getOrderController().broadcastSettings(FastSettingFragmentV3.this.tipMessage);
        });
        this.tgbTotalPrintNewProduct.setOnCheckedChangeListener((buttonView, isChecked) -> {
            FastSettingFragmentV3.this.sharePreferences.saveDataBoolean("switch_total_print_new_product", isChecked);
            FastSettingFragmentV3.this.tipMessage = isChecked ? "已开启总单打印新加菜品" : "已关闭总单打印新加菜品";
            FastSettingFragmentV3.this.getMainApplication().getOrderController().broadcastSettings(FastSettingFragmentV3.this.tipMessage);
        });
        this.tgbFastOrderCheckout.setOnCheckedChangeListener((buttonView, isChecked) -> FastSettingFragmentV3.this.sharePreferences.saveDataBoolean("switch_fast_order_checkout", isChecked));
        this.tgbNotProperty.setOnCheckedChangeListener((buttonView, isChecked) -> FastSettingFragmentV3.this.sharePreferences.saveDataBoolean("switch_not_property", isChecked));
        this.tgbPrintWwjCode.setOnCheckedChangeListener((buttonView, isChecked) -> FastSettingFragmentV3.this.sharePreferences.saveDataBoolean("switch_print_wwj_code", isChecked));
        this.tgbRecheckoutPrintTotalOrder.setOnCheckedChangeListener((buttonView, isChecked) -> FastSettingFragmentV3.this.sharePreferences.saveDataBoolean("switch_recheckout_print_total_order", isChecked));
        this.tgbOpenPhoneUnion.setOnCheckedChangeListener((buttonView, isChecked) -> {
            FastSettingFragmentV3.this.sharePreferences.saveDataBoolean("switch_union_pay", isChecked);
            FastSettingFragmentV3.this.tipMessage = isChecked ? "已开启银联刷卡" : "已关闭银联刷卡";
            FastSettingFragmentV3.this.getMainApplication().getOrderController().broadcastSettings(FastSettingFragmentV3.this.tipMessage);
        });
        this.tgbSwitchHybridPay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            FastSettingFragmentV3.this.sharePreferences.saveDataBoolean("switch_hybrid_pay", isChecked);
            FastSettingFragmentV3.this.tipMessage = isChecked ? "已开启混合支付" : "已关闭混合支付";
            FastSettingFragmentV3.this.getMainApplication().getOrderController().broadcastSettings(FastSettingFragmentV3.this.tipMessage);
        });
        this.tgbNotPrint.setOnCheckedChangeListener((buttonView, isChecked) -> FastSettingFragmentV3.this.sharePreferences.saveDataBoolean("switch_not_print", isChecked));
        this.tgbCombineWxAndAli.setOnCheckedChangeListener((buttonView, isChecked) -> FastSettingFragmentV3.this.sharePreferences.saveDataBoolean("switch_combine_wx_and_ali", isChecked));
    }

    /**
     * Restores the screen from preferences. The int key fills the text field, then each toggle
     * reads the same key its listener writes. Three toggles read through getDataBooleanTrue and
     * the rest through getDataBooleanFalse.
     */
    @Override
    protected void initData() {
        // R.id.rb_setting_system is the id bound to rbSettingSystem. With the group listener attached, this
        // makes the system panel the first one shown.
        this.rgEatSetting.check(R.id.rb_setting_system);
        // Written back as text, so a stored 0 shows as "0" rather than an empty field.
        this.etFirstDailyNumber.setText(String.valueOf(this.sharePreferences.getDataInt("first_daily_number", 0)));
        // A CompoundButton calls its listener only when its state actually changes. If
        // initControls has already attached the listeners, each toggle restored to checked here
        // runs its lambda, which rewrites the same value and, for broadcasting switches, sends a
        // tip message.
        this.tbgOnlineUnReceive.setChecked(this.sharePreferences.getDataBooleanTrue("switch_un_receive"));
        this.tbUnCheckPrint.setChecked(this.sharePreferences.getDataBooleanFalse("switch_un_check_print"));
        this.tbAutoPropertyMethod.setChecked(this.sharePreferences.getDataBooleanFalse("switch_auto_property_method"));
        this.tgbPreChooseTable.setChecked(this.sharePreferences.getDataBooleanFalse("switch_pre_choose_table"));
        this.tgbCheckoutOpenCashBox.setChecked(this.sharePreferences.getDataBooleanTrue("switch_checkout_open_cash_box"));
        this.tgbAutoResetProduct.setChecked(this.sharePreferences.getDataBooleanFalse("switch_auto_reset_product"));
        this.tgbPhoneCheckout.setChecked(this.sharePreferences.getDataBooleanFalse("switch_checkout_authority"));
        this.tgbPrintVoice.setChecked(this.sharePreferences.getDataBooleanFalse("switch_print_voice"));
        this.tgbPrintSplitSingle.setChecked(this.sharePreferences.getDataBooleanFalse("switch_print_split_single"));
        this.tgbNotAutoPrintTotalOrder.setChecked(this.sharePreferences.getDataBooleanFalse("switch_auto_print_total_order"));
        this.tgbNotSelectNotPaid.setChecked(this.sharePreferences.getDataBooleanFalse("switch_not_select_not_paid_table"));
        this.tgbMustSelectTable.setChecked(this.sharePreferences.getDataBooleanFalse("switch_must_select_table"));
        this.tgbTipSelectPrinterCheckout.setChecked(this.sharePreferences.getDataBooleanFalse("switch_select_printer_for_checkout"));
        this.tgbTotalPrintNewProduct.setChecked(this.sharePreferences.getDataBooleanFalse("switch_total_print_new_product"));
        this.tgbFastOrderCheckout.setChecked(this.sharePreferences.getDataBooleanFalse("switch_fast_order_checkout"));
        this.tgbNotProperty.setChecked(this.sharePreferences.getDataBooleanFalse("switch_not_property"));
        this.tgbPrintWwjCode.setChecked(this.sharePreferences.getDataBooleanFalse("switch_print_wwj_code"));
        this.tgbRecheckoutPrintTotalOrder.setChecked(this.sharePreferences.getDataBooleanFalse("switch_recheckout_print_total_order"));
        this.tgbOpenPhoneUnion.setChecked(this.sharePreferences.getDataBooleanFalse("switch_union_pay"));
        this.tgbNotPrint.setChecked(this.sharePreferences.getDataBooleanFalse("switch_not_print"));
        this.tgbCombineWxAndAli.setChecked(this.sharePreferences.getDataBooleanFalse("switch_combine_wx_and_ali"));
        this.tbPhoneContinueOrder.setChecked(this.sharePreferences.getDataBooleanFalse("switch_phone_continue_order"));
        this.tgbOrderDailyNumber.setChecked(this.sharePreferences.getDataBooleanFalse("switch_first_daily_number"));
        this.tgbSwitchHybridPay.setChecked(this.sharePreferences.getDataBooleanTrue("switch_hybrid_pay"));
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // The preferences object comes from the application, not from this fragment, so every
        // screen using the same object sees the same stored switches.
        this.sharePreferences = getMainApplication().getFrameUtilSharePreferences();
    }

    @Override
    public boolean onBackPressed() {
        // Returns to the main screen by class; the close button reaches this method too.
        getMainActivity().changeFragment(MainFragmentV3.class);
        return false;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Hiding all four first leaves exactly one panel visible for a known id; an unknown id
        // leaves all of them hidden.
        this.llSettingSystem.setVisibility(View.GONE);
        this.llSettingPhone.setVisibility(View.GONE);
        this.llSettingCheckout.setVisibility(View.GONE);
        this.llSettingOrder.setVisibility(View.GONE);
        switch(checkedId) {
            case R.id.rb_setting_checkout:
                this.llSettingCheckout.setVisibility(View.VISIBLE);
                return;
            case R.id.rb_setting_phone:
                this.llSettingPhone.setVisibility(View.VISIBLE);
                return;
            case R.id.rb_setting_order:
                this.llSettingOrder.setVisibility(View.VISIBLE);
                return;
            // The system case breaks out of the switch to reach the show call below it, while the
            // other cases return right after showing their panel.
            case R.id.rb_setting_system:
                break;
            default:
                return;
        }
        this.llSettingSystem.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select_serial_port:
                (new DialogSelectDisplaySerialPort()).show(getMainActivity().getSupportFragmentManager(), null);
                return;
            // Close breaks out to the onBackPressed call after the switch, so closing and the back
            // key share one path.
            case R.id.btn_close:
                break;
            default:
                return;
        }
        onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the container only supplies layout parameters, and the fragment
        // framework adds the returned view itself.
        View layout = inflater.inflate(R.layout.fragment_fast_setting, container, false);
        // Fills every view field and keeps the Unbinder for onDestroyView; no listeners are
        // attached here.
        this.unbinder = ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every view field after the parent teardown, so code reaching those fields after
        // this point finds null.
        this.unbinder.unbind();
    }

    /**
     * Has no state to clear; every setting lives in preferences and is loaded again by initData.
     */
    @Override
    public void reset() {}
}
