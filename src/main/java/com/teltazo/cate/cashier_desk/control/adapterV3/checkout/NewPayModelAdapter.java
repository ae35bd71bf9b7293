/*
 * Renders the checkout list of pay methods: one row per PayModelData with its name, icon and the
 * amount already assigned to it. convert picks the amount by pay type from the PaymentTotals given
 * to the constructor. It then decides whether that amount goes into the title or the second line,
 * and applies selection colours and finally the enabled state. selectedPayModel, badgeVisible and
 * cashUnionOnly are read on every bind, so their setters only affect rows bound after a refresh.
 * The wx row also depends on the branch's alipay setting and the stored switch_combine_wx_and_ali
 * preference.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.checkout;

import android.support.annotation.NonNull;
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

//支付方式选择列表
public class NewPayModelAdapter extends BaseQuickAdapter<PayModelData, BaseViewHolder> {

    /**
     * Supplies resources for icons, strings and colours, and the preference store read by the wx
     * branches.
     */
    private MainActivity mainActivity;
    /**
     * Source of every amount shown; it is read again on each bind, not copied.
     */
    private PaymentTotals payAmounts;
    /**
     * When true, updateEnabledState disables every row except cash and union.
     */
    private boolean cashUnionOnly = false;

    public void setCashUnionOnly(boolean cashUnionOnly) {
        this.cashUnionOnly = cashUnionOnly;
    }

    /**
     * Compared by reference against each row's item to pick the highlighted row.
     */
    private PayModelData selectedPayModel;

    public NewPayModelAdapter(MainActivity mainActivity, PaymentTotals payAmounts) {
        super(R.layout.order_checkout_pay_model_list_item);
        this.mainActivity = mainActivity;
        this.payAmounts = payAmounts;
    }

    /**
     * Shows the tv_pay_icon badge, but only on rows whose amount is positive.
     */
    private boolean badgeVisible = false;

    @Override
    protected void convert(BaseViewHolder helper, PayModelData item) {
        TextView tvPayName = (TextView) helper.getView(R.id.tv_pay_name);
        tvPayName.setText(item.getPayName());
        // Registers the row container so that taps reach the adapter's child-click listener with
        // ll_item as the clicked id.
        helper.addOnClickListener(R.id.ll_item);
        LinearLayout llView = (LinearLayout) helper.getView(R.id.ll_item);
        TextView tvPayAmount = (TextView) helper.getView(R.id.tv_pay_amount);
        TextView tvPayName2 = (TextView) helper.getView(R.id.tv_pay_name2);
        // Hidden first on every bind, since holders are recycled; only the combined wx case shows
        // it again below.
        tvPayName2.setVisibility(View.GONE);
        //表示一个金额的变量
        BigDecimal amount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;

        // Each case both picks the amount and sets or clears the start icon, so a recycled row
        // never keeps another method's icon.
        switch (item.getPayType()) {
            case "cash":
                amount = payAmounts.getCashAmount();
                tvPayName.setCompoundDrawablesRelativeWithIntrinsicBounds(mainActivity.getResources().getDrawable(R.drawable.icon_cash),null,null,null);
                break;
            case "union":
                tvPayName.setCompoundDrawablesRelativeWithIntrinsicBounds(mainActivity.getResources().getDrawable(R.drawable.icon_union),null,null,null);
                amount = payAmounts.getUnionAmount();
                break;
            case "free":
                // free leaves amount at zero, so its row always takes the zero-amount path below.
                tvPayName.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
                break;
            case "member_wallet":
                tvPayName.setCompoundDrawablesRelativeWithIntrinsicBounds(mainActivity.getResources().getDrawable(R.drawable.icon_member_wallet_pay),null,null,null);
                amount = payAmounts.getWalletAmount();
                break;
            case "wx":
                tvPayName.setCompoundDrawablesRelativeWithIntrinsicBounds(mainActivity.getResources().getDrawable(R.drawable.icon_wx),null,null,null);
                // With alipay enabled and the combine switch on, the wx row shows getWxAmount if
                // positive, else getAlipayAmount if positive, else zero. For example, 0 and 12.50
                // gives 12.50.
                if (MainApplication.getSubbranchSetting().getIsUseAlipay() == CateTableData.TRUE){

                    if (mainActivity.getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_combine_wx_and_ali")){
                        //如果微信金额大于0就用微信的，否则再看支付宝

                        BigDecimal wxAmount = payAmounts.getWxAmount();
                        BigDecimal aliAmount = payAmounts.getAlipayAmount();
                        //如果微信金额大于0，显示微信的
                        if (wxAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO)>0){
                            amount = wxAmount;
                        }else if(aliAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO)>0){
                            //微信没钱，就显示支付宝的
                            amount = aliAmount;
                        }
                    }else {
                        //不合起来的话，只要微信的
                        amount = payAmounts.getWxAmount();
                    }
                }else {
                    //未激活支付宝，那肯定只有微信的
                    amount = payAmounts.getWxAmount();
                }
                break;
            case "alipay":
                // Without alipay enabled, the alipay row reads the details map instead of
                // getAlipayAmount.
                if (MainApplication.getSubbranchSetting().getIsUseAlipay() == CateTableData.TRUE){
                    amount = payAmounts.getAlipayAmount();
                }else {
                    // The details map is keyed by pay type; a missing key gives zero.
                    HashMap<String, BigDecimal> amountHashMap = payAmounts.getDetails();
                    if (amountHashMap.get(item.getPayType()) != null) {
                        amount = amountHashMap.get(item.getPayType());
                    } else
                        amount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                }
                tvPayName.setCompoundDrawablesRelativeWithIntrinsicBounds(mainActivity.getResources().getDrawable(R.drawable.icon_ali),null,null,null);

                break;
            case "credit":
                amount = payAmounts.getCreditAmount();
                tvPayName.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
                break;
            // Any other pay type looks itself up in the details map; for example a type mapped to
            // 20 shows 20, and an unmapped type shows zero.
            default:
                HashMap<String, BigDecimal> amountHashMap = payAmounts.getDetails();
                if (amountHashMap.get(item.getPayType()) != null) {
                    amount = amountHashMap.get(item.getPayType());
                } else
                    amount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;

                tvPayName.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
                break;
        }

        // A positive amount decides where the figure appears: wx puts it in the title or a
        // labelled second line, and every other type puts it in the second line.
        if (amount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
            //如果是微信，也需要动态slogan
            if (item.getPayType().equals("wx")&& MainApplication.getSubbranchSetting().getIsUseAlipay() == CateTableData.TRUE){
                if (mainActivity.getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_combine_wx_and_ali")){
                    BigDecimal wxAmount = payAmounts.getWxAmount();
                    BigDecimal aliAmount = payAmounts.getAlipayAmount();

                    //如果支付金额大于0
                    if (wxAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                        // Example: wx 0 and alipay 12.50 skip this line and give the alipay label
                        // with 12.50.
                        tvPayAmount.setText(String.format("微信：￥%s", FrameUtilBigDecimal.bigDecimal2String_2(amount)));
                    }else if(aliAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0){
                        //如果支付宝有钱，微信没钱
                        tvPayAmount.setText(String.format("支付宝：￥%s",FrameUtilBigDecimal.bigDecimal2String_2(amount)));
                    }
                    tvPayAmount.setVisibility(View.VISIBLE);
                }else {
                    tvPayAmount.setVisibility(View.GONE);
                    // Replaces the pay name in the title with the formatted amount through the
                    // price_number string.
                    tvPayName.setText(String.format(mainActivity.getResources().getString(R.string.price_number), FrameUtilBigDecimal.bigDecimal2String_2(amount)));
                }
            }else if (item.getPayType().equals("wx")){
                //如果是微信，不用单独显示金额，直接显示在标题中
                tvPayAmount.setVisibility(View.GONE);
                tvPayName.setText(String.format(mainActivity.getResources().getString(R.string.price_number), FrameUtilBigDecimal.bigDecimal2String_2(amount)));
            }else {
                //单独显示在下方
                tvPayAmount.setVisibility(View.VISIBLE);
                tvPayAmount.setText(String.format(mainActivity.getResources().getString(R.string.price_number),
                        FrameUtilBigDecimal.bigDecimal2String_2(amount)));
            }


            // The badge follows badgeVisible only here; the zero-amount path always hides it.
            helper.setVisible(R.id.tv_pay_icon, badgeVisible);

        } else {
            //特殊处理，支付方式没钱时候的支付方式显示
            BigDecimal amountTemp = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            boolean hasPayAmount = false;
            switch (item.getPayType()){
                case "wx":
                    BigDecimal wxAmountTemp = payAmounts.getWxPayAmount();
                    if (wxAmountTemp.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO)>0){
                        amountTemp = wxAmountTemp;
                        hasPayAmount = true;
                    }
                    break;
                case "alipay":
                    BigDecimal aliAmountTemp = payAmounts.getAlipayPayAmount();
                    if (aliAmountTemp.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO)>0) {
                        amountTemp = aliAmountTemp;
                        hasPayAmount = true;
                    }
                    break;
                case "member_wallet":
                    BigDecimal walletAmountTemp = payAmounts.getWalletPayAmount();
                    if (walletAmountTemp.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO)>0) {
                        amountTemp = walletAmountTemp;
                        hasPayAmount = true;
                    }

                    break;
                case "credit":
                    BigDecimal creditAmountTemp = payAmounts.getCreditPayAmount();
                    if (creditAmountTemp.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO)>0) {
                        amountTemp = creditAmountTemp;
                        hasPayAmount = true;
                    }
                    break;
                default:
                    break;
            }
            // If nothing was found the title keeps the pay name set at the top of convert.
            if (hasPayAmount){
                //如果是微信，不用单独显示金额，直接显示在标题中
                if (item.getPayType().equals("wx")){
                    tvPayName.setText(String.format(mainActivity.getResources().getString(R.string.price_number), FrameUtilBigDecimal.bigDecimal2String_2(amountTemp)));
                    tvPayAmount.setVisibility(View.GONE);
                }else {
                    //单独显示在下方
                    tvPayAmount.setText(String.format(mainActivity.getResources().getString(R.string.price_number),
                            FrameUtilBigDecimal.bigDecimal2String_2(amountTemp)));
                    tvPayAmount.setVisibility(View.VISIBLE);
                }
            }else {
                tvPayAmount.setVisibility(View.GONE);
            }
            helper.setVisible(R.id.tv_pay_icon, false);
        }

        //如果是微信，也需要动态slogan
        if (item.getPayType().equals("wx")&& MainApplication.getSubbranchSetting().getIsUseAlipay() == CateTableData.TRUE){
            if (mainActivity.getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_combine_wx_and_ali")){
                tvPayName2.setVisibility(View.VISIBLE);
                if (selectedPayModel==item){
                    tvPayName2.setTextColor(mainActivity.getResources().getColor(R.color.button_orange));
                }else {
                    tvPayName2.setTextColor(mainActivity.getResources().getColor(R.color.primary_text));
                }
            }
        }


        // The else branch resets the selected state and colours, so recycled rows lose a previous
        // highlight.
        if (selectedPayModel == item) {
            llView.setSelected(true);
            helper.setTextColor(R.id.tv_pay_name,mainActivity.getResources().getColor(R.color.button_orange));
            helper.setTextColor(R.id.tv_pay_amount,mainActivity.getResources().getColor(R.color.button_orange));
        } else {
            llView.setSelected(false);
            helper.setTextColor(R.id.tv_pay_name,mainActivity.getResources().getColor(R.color.primary_text));
            helper.setTextColor(R.id.tv_pay_amount,mainActivity.getResources().getColor(R.color.secondary_text));
        }


        // Runs last so that the orange it gives disabled rows overrides the selection colours set
        // just above.
        updateEnabledState(helper, llView, item.getPayType());
    }

    /**
     * Has no effect until rows are bound again.
     */
    public void setBadgeVisible(boolean badgeVisible) {
        this.badgeVisible = badgeVisible;
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Adds nothing to the base behaviour; it only restates the return type as non-null.
        return super.onCreateViewHolder(parent, viewType);
    }

    //只允许现金和银联时，禁用其它支付方式
    private void updateEnabledState(BaseViewHolder helper, LinearLayout llView, String payType) {
        // Every branch sets enabled explicitly, because recycled rows may still be disabled from
        // an earlier bind.
        if (cashUnionOnly) {
            if (!payType.equals("cash") && !payType.equals("union")) {
                llView.setEnabled(false);
                helper.setTextColor(R.id.tv_pay_name, mainActivity.getResources().getColor(R.color.button_orange));
                helper.setTextColor(R.id.tv_pay_name2, mainActivity.getResources().getColor(R.color.button_orange));
            } else {
                llView.setEnabled(true);
            }
        } else {
            llView.setEnabled(true);
        }
    }

    /**
     * Does not redraw; call a refresh after it so the highlight moves.
     */
    public void setSelectedPayModel(PayModelData selectedPayModel) {
        this.selectedPayModel = selectedPayModel;
    }
}
