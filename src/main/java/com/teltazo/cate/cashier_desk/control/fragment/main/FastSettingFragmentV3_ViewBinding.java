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
 * Fills the fragment's view fields from the inflated layout and clears them again on unbind. Every
 * field set in the constructor has a matching null in unbind.
 */
public class FastSettingFragmentV3_ViewBinding implements Unbinder{

    private FastSettingFragmentV3 target;

    /**
     * Each lookup throws if the id is missing from the layout or has another view type. The quoted
     * field name is used in that error message.
     */
    @UiThread
    public FastSettingFragmentV3_ViewBinding(FastSettingFragmentV3 paramFastSettingFragmentV3, View paramView) {
        this.target = paramFastSettingFragmentV3;
        // These four radio ids are the cases in the fragment's onCheckedChanged and the id checked
        // in initData.
        paramFastSettingFragmentV3.rbSettingSystem = Utils.findRequiredViewAsType(paramView, 2131231610, "field 'rbSettingSystem'", RadioButton.class);
        paramFastSettingFragmentV3.rbSettingPhone = Utils.findRequiredViewAsType(paramView, 2131231609, "field 'rbSettingPhone'", RadioButton.class);
        paramFastSettingFragmentV3.rbSettingOrder = Utils.findRequiredViewAsType(paramView, 2131231608, "field 'rbSettingOrder'", RadioButton.class);
        paramFastSettingFragmentV3.rbSettingCheckout = Utils.findRequiredViewAsType(paramView, 2131231607, "field 'rbSettingCheckout'", RadioButton.class);
        paramFastSettingFragmentV3.rgEatSetting = Utils.findRequiredViewAsType(paramView, 2131231638, "field 'rgEatSetting'", RadioGroup.class);
        paramFastSettingFragmentV3.tbgOnlineUnReceive = Utils.findRequiredViewAsType(paramView, 2131231800, "field 'tbgOnlineUnReceive'", ToggleButton.class);
        paramFastSettingFragmentV3.tgbPrintSplitSingle = Utils.findRequiredViewAsType(paramView, 2131231820, "field 'tgbPrintSplitSingle'", ToggleButton.class);
        paramFastSettingFragmentV3.tgbOrderDailyNumber = Utils.findRequiredViewAsType(paramView, 2131231816, "field 'tgbOrderDailyNumber'", ToggleButton.class);
        paramFastSettingFragmentV3.tgbNotSelectNotPaid = Utils.findRequiredViewAsType(paramView, 2131231813, "field 'tgbNotSelectNotPaid'", ToggleButton.class);
        paramFastSettingFragmentV3.tgbPrintVoice = Utils.findRequiredViewAsType(paramView, 2131231821, "field 'tgbPrintVoice'", ToggleButton.class);
        // Same id as the first case in the fragment's onClick.
        paramFastSettingFragmentV3.btnSelectSerialPort = Utils.findRequiredViewAsType(paramView, 2131230964, "field 'btnSelectSerialPort'", Button.class);
        paramFastSettingFragmentV3.tgbPrintWwjCode = Utils.findRequiredViewAsType(paramView, 2131231822, "field 'tgbPrintWwjCode'", ToggleButton.class);
        paramFastSettingFragmentV3.tgbFastOrderCheckout = Utils.findRequiredViewAsType(paramView, 2131231809, "field 'tgbFastOrderCheckout'", ToggleButton.class);
        paramFastSettingFragmentV3.llSettingSystem = Utils.findRequiredViewAsType(paramView, 2131231458, "field 'llSettingSystem'", LinearLayout.class);
        paramFastSettingFragmentV3.tgbPhoneCheckout = Utils.findRequiredViewAsType(paramView, 2131231817, "field 'tgbPhoneCheckout'", ToggleButton.class);
        paramFastSettingFragmentV3.tbPhoneContinueOrder = Utils.findRequiredViewAsType(paramView, 2131231794, "field 'tbPhoneContinueOrder'", ToggleButton.class);
        paramFastSettingFragmentV3.tgbTotalPrintNewProduct = Utils.findRequiredViewAsType(paramView, 2131231831, "field 'tgbTotalPrintNewProduct'", ToggleButton.class);
        paramFastSettingFragmentV3.tgbOpenPhoneUnion = Utils.findRequiredViewAsType(paramView, 2131231814, "field 'tgbOpenPhoneUnion'", ToggleButton.class);
        paramFastSettingFragmentV3.llSettingPhone = Utils.findRequiredViewAsType(paramView, 2131231457, "field 'llSettingPhone'", LinearLayout.class);
        paramFastSettingFragmentV3.tgbPreChooseTable = Utils.findRequiredViewAsType(paramView, 2131231818, "field 'tgbPreChooseTable'", ToggleButton.class);
        paramFastSettingFragmentV3.tgbMustSelectTable = Utils.findRequiredViewAsType(paramView, 2131231810, "field 'tgbMustSelectTable'", ToggleButton.class);
        paramFastSettingFragmentV3.tbAutoPropertyMethod = Utils.findRequiredViewAsType(paramView, 2131231791, "field 'tbAutoPropertyMethod'", ToggleButton.class);
        paramFastSettingFragmentV3.tgbNotProperty = Utils.findRequiredViewAsType(paramView, 2131231805, "field 'tgbNotProperty'", ToggleButton.class);
        paramFastSettingFragmentV3.llSettingOrder = Utils.findRequiredViewAsType(paramView, 2131231456, "field 'llSettingOrder'", LinearLayout.class);
        paramFastSettingFragmentV3.tbUnCheckPrint = Utils.findRequiredViewAsType(paramView, 2131231799, "field 'tbUnCheckPrint'", ToggleButton.class);
        paramFastSettingFragmentV3.tgbCheckoutOpenCashBox = Utils.findRequiredViewAsType(paramView, 2131231807, "field 'tgbCheckoutOpenCashBox'", ToggleButton.class);
        paramFastSettingFragmentV3.tgbTipSelectPrinterCheckout = Utils.findRequiredViewAsType(paramView, 2131231830, "field 'tgbTipSelectPrinterCheckout'", ToggleButton.class);
        paramFastSettingFragmentV3.tgbRecheckoutPrintTotalOrder = Utils.findRequiredViewAsType(paramView, 2131231823, "field 'tgbRecheckoutPrintTotalOrder'", ToggleButton.class);
        paramFastSettingFragmentV3.tgbNotAutoPrintTotalOrder = Utils.findRequiredViewAsType(paramView, 2131231811, "field 'tgbNotAutoPrintTotalOrder'", ToggleButton.class);
        paramFastSettingFragmentV3.tgbCombineWxAndAli = Utils.findRequiredViewAsType(paramView, 2131231808, "field 'tgbCombineWxAndAli'", ToggleButton.class);
        paramFastSettingFragmentV3.llSettingCheckout = Utils.findRequiredViewAsType(paramView, 2131231455, "field 'llSettingCheckout'", LinearLayout.class);
        // Same id as the close case in the fragment's onClick.
        paramFastSettingFragmentV3.btnClose = Utils.findRequiredViewAsType(paramView, 2131230818, "field 'btnClose'", Button.class);
        paramFastSettingFragmentV3.etFirstDailyNumber = Utils.findRequiredViewAsType(paramView, 2131231094, "field 'etFirstDailyNumber'", EditText.class);
        paramFastSettingFragmentV3.tgbNotPrint = Utils.findRequiredViewAsType(paramView, 2131231812, "field 'tgbNotPrint'", ToggleButton.class);
        paramFastSettingFragmentV3.tgbSwitchHybridPay = Utils.findRequiredViewAsType(paramView, 2131231829, "field 'tgbSwitchHybridPay'", ToggleButton.class);
        paramFastSettingFragmentV3.tgbAutoResetProduct = Utils.findRequiredViewAsType(paramView, 2131231806, "field 'tgbAutoResetProduct'", ToggleButton.class);
    }

    /**
     * Only one call per binding is allowed, since a second call throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        FastSettingFragmentV3 fastSettingFragmentV3 = this.target;
        if (fastSettingFragmentV3 != null) {
            // target is cleared before the fields, so the instance cannot be unbound again.
            this.target = null;
            fastSettingFragmentV3.rbSettingSystem = null;
            fastSettingFragmentV3.rbSettingPhone = null;
            fastSettingFragmentV3.rbSettingOrder = null;
            fastSettingFragmentV3.rbSettingCheckout = null;
            fastSettingFragmentV3.rgEatSetting = null;
            fastSettingFragmentV3.tbgOnlineUnReceive = null;
            fastSettingFragmentV3.tgbPrintSplitSingle = null;
            fastSettingFragmentV3.tgbOrderDailyNumber = null;
            fastSettingFragmentV3.tgbNotSelectNotPaid = null;
            fastSettingFragmentV3.tgbPrintVoice = null;
            fastSettingFragmentV3.btnSelectSerialPort = null;
            fastSettingFragmentV3.tgbPrintWwjCode = null;
            fastSettingFragmentV3.tgbFastOrderCheckout = null;
            fastSettingFragmentV3.llSettingSystem = null;
            fastSettingFragmentV3.tgbPhoneCheckout = null;
            fastSettingFragmentV3.tbPhoneContinueOrder = null;
            fastSettingFragmentV3.tgbTotalPrintNewProduct = null;
            fastSettingFragmentV3.tgbOpenPhoneUnion = null;
            fastSettingFragmentV3.llSettingPhone = null;
            fastSettingFragmentV3.tgbPreChooseTable = null;
            fastSettingFragmentV3.tgbMustSelectTable = null;
            fastSettingFragmentV3.tbAutoPropertyMethod = null;
            fastSettingFragmentV3.tgbNotProperty = null;
            fastSettingFragmentV3.llSettingOrder = null;
            fastSettingFragmentV3.tbUnCheckPrint = null;
            fastSettingFragmentV3.tgbCheckoutOpenCashBox = null;
            fastSettingFragmentV3.tgbTipSelectPrinterCheckout = null;
            fastSettingFragmentV3.tgbRecheckoutPrintTotalOrder = null;
            fastSettingFragmentV3.tgbNotAutoPrintTotalOrder = null;
            fastSettingFragmentV3.tgbCombineWxAndAli = null;
            fastSettingFragmentV3.llSettingCheckout = null;
            fastSettingFragmentV3.btnClose = null;
            fastSettingFragmentV3.etFirstDailyNumber = null;
            fastSettingFragmentV3.tgbNotPrint = null;
            fastSettingFragmentV3.tgbSwitchHybridPay = null;
            fastSettingFragmentV3.tgbAutoResetProduct = null;
            return;
        }
        // Reached when unbind is called after the binding was already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }

}
