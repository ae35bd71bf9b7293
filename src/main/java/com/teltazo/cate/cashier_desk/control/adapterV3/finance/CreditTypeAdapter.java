/*
 * Lists payment-method codes for settling credit, turning each code into a Chinese label. It
 * checks the row whose code equals the stored selection. The caller stores the selection with
 * setSelectedType and reads it back with getSelectedType. Rows pick up a new selection only when
 * they are bound again.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.finance;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;

public class CreditTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private MainActivity activity;
    private String selectedType;

    public CreditTypeAdapter(MainActivity activity) {
        super(R.layout.item_credit_type);
        this.activity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView rbCreditType = (TextView) helper.getView(R.id.rb_credit_type);
        // Covers union, cash, alipay, wx and member_wallet; any other code leaves the label as it
        // was.
        switch (item) {
            case "union":
                rbCreditType.setText("银联支付");
                break;
            case "cash":
                rbCreditType.setText("现金支付");
                break;
            case "alipay":
                rbCreditType.setText("支付宝");
                break;
            case "wx":
                rbCreditType.setText("微信支付");
                break;
            case "member_wallet":
                rbCreditType.setText("会员钱包");
                break;
        }

        // selectedType must be set before any row is bound, because a null selection throws here.
        if (selectedType.equals(item)) {
            helper.setChecked(R.id.rb_credit_type, true);
        } else {
            helper.setChecked(R.id.rb_credit_type, false);
        }
    }

    public String getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
    }
}
