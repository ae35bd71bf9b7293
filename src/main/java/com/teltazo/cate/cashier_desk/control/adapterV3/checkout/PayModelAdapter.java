/*
 * Renders the checkout's payment-method buttons, filling each with the amount for its pay type
 * taken from the shared PaymentTotals. convert first looks for a positive amount due for the type.
 * If there is none, it falls back to an amount already paid through that type, and otherwise hides
 * the amount. WeChat is handled specially when Alipay is enabled for the branch and the
 * 'switch_combine_wx_and_ali' preference is on: one button then stands for both WeChat and Alipay.
 * The selected method, a lock that leaves only cash and union enabled, and the tag's visibility
 * all come from setters that do not rebind, so callers must refresh the list after using them.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.checkout;

import static info.brilezo.baseframework.utils.FrameUtilBigDecimal.bigDecimal2String_2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.interfaces.PaymentTotals;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.PayModelData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;
import java.util.HashMap;

public class PayModelAdapter extends BaseQuickAdapter<PayModelData, BaseViewHolder> {
    MainActivity activity;
    PaymentTotals payTotals;
    /**
     * Compared by reference in convert, so only the adapter's own item instance gets highlighted.
     */
    PayModelData selectedPay;
    /**
     * When true, only cash and union rows stay enabled; see updateItemEnabled.
     */
    private boolean paymentLocked = false;
    /**
     * Controls the tag view on rows with a positive amount due; rows without one always hide it.
     */
    private boolean showTips = false;

    public PayModelAdapter(MainActivity activity, PaymentTotals payTotals) {
        super(R.layout.item_pay_model);
        this.activity = activity;
        this.payTotals = payTotals;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayModelData item) {
        TextView textView = helper.getView(R.id.id_pay_model_item_tv_name);
        textView.setText(item.getPayName());
        // Clicks on the row's layout reach the owner through BaseQuickAdapter's item-child click
        // listener rather than a plain item click.
        helper.addOnClickListener(R.id.id_pay_model_item_ll);
        LinearLayout linearLayout = helper.getView(R.id.id_pay_model_item_ll);

        // WeChat gets the alternative frame unless the combined mode is on, meaning Alipay is
        // enabled for the branch and the preference is set; every other type uses the standard
        // frame.
        if (item.getPayType().equals("wx") && (MainApplication.getSubbranchSetting().getIsUseAlipay()!= CateTableData.TRUE || !activity.getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_combine_wx_and_ali"))) {
            linearLayout.setBackground(activity.getResources().getDrawable(R.drawable.pay_type_item_frame2));
        }else {
            linearLayout.setBackground(activity.getResources().getDrawable(R.drawable.pay_type_item_frame));
        }

        TextView amountTextView = helper.getView(R.id.id_pay_model_item_tv_amount);
        TextView wxTips = helper.getView(R.id.tv_wx_tips);
        // Hidden by default because rows are recycled; only the combined WeChat row turns it back
        // on below.
        wxTips.setVisibility(View.GONE);

        // Stays zero for 'free', and types that read the details map fall back to it.
        BigDecimal amount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;

        switch (item.getPayType()) {
            case "cash":
                amount = payTotals.getCashAmount();
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.pay_type_xianjin), null, null, null);
                break;
            case "credit":
                amount = payTotals.getCreditAmount();
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                break;
            case "alipay":
                // With Alipay enabled the dedicated total is used; otherwise the amount comes from
                // the per-type details map, defaulting to zero when the key is absent.
                if (MainApplication.getSubbranchSetting().getIsUseAlipay()== CateTableData.TRUE)
                    amount = payTotals.getAlipayAmount();
                else {
                    HashMap<String, BigDecimal> hashMap = payTotals.getDetails();
                    if (hashMap.get(item.getPayType()) != null)
                        amount = hashMap.get(item.getPayType());
                    else
                        amount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                }
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.pay_type_zhifubao), null, null, null);
                break;
            case "wx":
                // In combined mode WeChat's amount due wins when positive, else Alipay's, else
                // zero; e.g. WeChat 0 and Alipay 12 gives 12, shown under the Alipay label.
                if (MainApplication.getSubbranchSetting().getIsUseAlipay()== CateTableData.TRUE&& activity.getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_combine_wx_and_ali")) {
                    BigDecimal wxAmount = payTotals.getWxAmount();
                    BigDecimal alipayAmount = payTotals.getAlipayAmount();
                    if (wxAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                        amount = wxAmount;
                    else if (alipayAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                        amount = alipayAmount;

                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.pay_type_wx_or_zhifubao), null, null, null);
                } else {
                    amount = payTotals.getWxAmount();
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.pay_type_weixin), null, null, null);
                }
                break;
            case "union":
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.pay_type_yinhanglogo), null, null, null);
                amount = payTotals.getUnionAmount();
                break;

            case "member_wallet":
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.pay_type_vip), null, null, null);
                amount = payTotals.getWalletAmount();
                break;

            case "free":
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                break;
            default:
                // Other pay types look up their amount in the details map by pay type, getting
                // zero when it is missing.
                HashMap<String, BigDecimal> hashMap = payTotals.getDetails();
                if (hashMap.get(item.getPayType()) != null)
                    amount = hashMap.get(item.getPayType());
                else
                    amount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                break;
        }

        // A positive amount due is shown here; otherwise the else branch looks for an amount
        // already paid.
        if (amount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
            if (item.getPayType().equals("wx") && (MainApplication.getSubbranchSetting().getIsUseAlipay()== CateTableData.TRUE&&activity.getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_combine_wx_and_ali"))) {
                BigDecimal wxAmount = payTotals.getWxAmount();
                BigDecimal alipayAmount = payTotals.getAlipayAmount();
                // Repeats the choice made above, so the prefix names whichever of WeChat or Alipay
                // supplied the amount.
                if (wxAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                    amountTextView.setText(String.format("微信：￥%s", bigDecimal2String_2(amount)));
                else if (alipayAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                    amountTextView.setText(String.format("支付宝：￥%s", bigDecimal2String_2(amount)));
                amountTextView.setVisibility(View.VISIBLE);
            } else if (item.getPayType().equals("wx")) {
                // Non-combined WeChat shows the amount inside its name text instead of the
                // separate amount view.
                amountTextView.setVisibility(View.GONE);
                textView.setText(String.format(activity.getResources().getString(R.string.pay_type_name_amount), bigDecimal2String_2(amount)));
            } else {
                amountTextView.setVisibility(View.VISIBLE);
                amountTextView.setText(String.format(activity.getResources().getString(R.string.pay_type_name_amount), bigDecimal2String_2(amount)));
            }
            helper.setVisible(R.id.id_pay_model_item_tv_tag, showTips);
        } else {
            // Only credit, Alipay, WeChat and member wallet have a paid amount to fall back to;
            // cash, union, free and other types hide the amount here.
            amount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            BigDecimal paidAmount;
            boolean havePay = false;
            switch (item.getPayType()){
                case "credit":
                    paidAmount = payTotals.getCreditPayAmount();
                    if (paidAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO)>0){
                        havePay = true;
                        amount = paidAmount;
                    }
                    break;
                case "alipay":
                    paidAmount =payTotals.getAlipayPayAmount();
                    if (paidAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                        havePay = true;
                        amount = paidAmount;
                    }
                    break;
                case "wx":
                    paidAmount = payTotals.getWxPayAmount();
                    if (paidAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                        havePay = true;
                        amount = paidAmount;
                    }
                    break;

                case "member_wallet":
                    paidAmount = payTotals.getWalletPayAmount();
                    if (paidAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                        havePay = true;
                        amount = paidAmount;
                    }
                    break;

            }
            // A paid amount is laid out like an amount due: inside the name for WeChat and in the
            // amount view for the rest.
            if (havePay) {
                if (item.getPayType().equals("wx")){
                    textView.setText(String.format(activity.getResources().getString(R.string.pay_type_name_amount), bigDecimal2String_2(amount)));
                    amountTextView.setVisibility(View.GONE);
                }else {
                    amountTextView.setText(String.format(activity.getResources().getString(R.string.pay_type_name_amount), bigDecimal2String_2(amount)));
                    amountTextView.setVisibility(View.VISIBLE);
                }
            } else
                amountTextView.setVisibility(View.GONE);
            // The tag never shows without an amount due, whatever showTips says.
            helper.setVisible(R.id.id_pay_model_item_tv_tag, false);
        }

        // The tips line appears only on the combined WeChat row, white when that row is selected
        // and dark otherwise.
        if (item.getPayType().equals("wx")&&(MainApplication.getSubbranchSetting().getIsUseAlipay()== CateTableData.TRUE&&activity.getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_combine_wx_and_ali")))
        {
            wxTips.setVisibility(View.VISIBLE);
            if (selectedPay==item)
                wxTips.setTextColor(activity.getResources().getColor(R.color.white));
            else
                wxTips.setTextColor(activity.getResources().getColor(R.color.COLOR_333333));
        }

        // The selected row gets the layout's selected state and white name and amount text.
        if (selectedPay == item) {
            linearLayout.setSelected(true);
            helper.setTextColor(R.id.id_pay_model_item_tv_name, activity.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.id_pay_model_item_tv_amount, activity.getResources().getColor(R.color.white));
        } else {
            linearLayout.setSelected(false);
            // Unselected non-combined WeChat keeps white name text, while combined WeChat and all
            // other types use dark text.
            if (item.getPayType().equals("wx")){
                if (MainApplication.getSubbranchSetting().getIsUseAlipay()== CateTableData.TRUE&&activity.getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_combine_wx_and_ali")) {
                    helper.setTextColor(R.id.id_pay_model_item_tv_name, activity.getResources().getColor(R.color.COLOR_333333));
                }else {
                    helper.setTextColor(R.id.id_pay_model_item_tv_name, activity.getResources().getColor(R.color.white));
                }
            }
            else {
                helper.setTextColor(R.id.id_pay_model_item_tv_name, activity.getResources().getColor(R.color.COLOR_333333));
            }
            helper.setTextColor(R.id.id_pay_model_item_tv_amount, activity.getResources().getColor(R.color.COLOR_666666));
        }

        // Runs last so that its white text for disabled rows overrides the colors chosen above.
        updateItemEnabled(helper, linearLayout, item.getPayType());
    }

    /**
     * Takes effect only on the next rebind.
     */
    public void setPaymentLocked(boolean paymentLocked) {
        this.paymentLocked = paymentLocked;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);

    }

    /**
     * When locked, cash and union stay enabled and any other type is disabled, so Android does not
     * deliver its click, and its name and tips text turn white. When unlocked, every row is
     * enabled, which undoes an earlier lock on a recycled view.
     */
    private void updateItemEnabled(BaseViewHolder helper, LinearLayout layout, String payType) {
        if (paymentLocked) {
            if (payType.equals("cash") || payType.equals("union")) {
                layout.setEnabled(true);
            } else {
                layout.setEnabled(false);
                helper.setTextColor(R.id.id_pay_model_item_tv_name, activity.getResources().getColor(R.color.white));
                helper.setTextColor(R.id.tv_wx_tips, activity.getResources().getColor(R.color.white));
            }
        } else {
            layout.setEnabled(true);
        }
    }

    /**
     * Read only for rows with a positive amount due, and shown only after a rebind.
     */
    public void setShowTips(boolean showTips) {
        this.showTips = showTips;
    }

    /**
     * The highlight moves only after the list is rebound.
     */
    public void setSelectedPay(PayModelData selectedPay) {
        this.selectedPay = selectedPay;
    }
}
