/*
 * Lets the cashier pick a payment mode for a refund. showPayModes shows the dialog. When the
 * branch setting asks for refunds to the original payment mode, it totals the trade details per
 * pay type and adds one radio button per distinct type whose mode is found. A cash button is added
 * when no trade detail has cash. On confirm, the checked mode goes to the listener only if it is
 * cash or its paid total covers the absolute refund total; otherwise a toast asks for another
 * mode. onCreate, run through show, must set the views before they are used.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.PayModelData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class PayModeSelectDialog extends Dialog implements View.OnClickListener {
    private MainActivity mainActivity;
    private PayModeSelectListener payModeListener = null;
    //支付集合
    private HashMap<String, BigDecimal> amountByPayType = new HashMap<>();
    //总金额
    private String totalAmount = "0.00";
    private RadioGroup payModeGroup;
    private TextView titleView;
    /**
     * Maps each radio button's view id to its pay mode and is cleared on each showPayModes call.
     */
    private SparseArray<PayModelData> payModes;

    public PayModeSelectDialog(MainActivity mainActivity) {
        super(mainActivity, R.style.notitle_dialog);
        this.mainActivity = mainActivity;
        payModes = new SparseArray<>();
    }

    public void showPayModes(ArrayList<OrderTradeDetailData> tradeDetails, String totalAmount) {
        // super.show() comes first so that onCreate has set payModeGroup and titleView before they
        // are used below.
        super.show();
        payModeGroup.clearCheck();
        payModeGroup.removeAllViews();
        payModes.clear();

        this.totalAmount = totalAmount;
        titleView.setText(String.format("%s (%s %s)", titleView.getText(), mainActivity.getString(R.string.yuan), totalAmount));
        // Rebuilt on each call, this map holds the per pay-type sum of trade amounts plus a zero
        // cash entry; onClick checks the chosen mode's total here.
        amountByPayType.clear();
        // 0 means no button is checked yet, so the first button added, in trade-detail order,
        // becomes the checked one.
        int checkedId = 0;
        int isRefundOrigin = MainApplication.getSubbranchSetting().getIsRefundOrigin();
        HashMap<String, PayModelData> payModeMap = mainActivity.getMainApplication().getPayModeMap();
        if (isRefundOrigin == CateTableData.TRUE) {
            for (OrderTradeDetailData tradeDetail : tradeDetails) {
                // The first detail of a pay type creates its button, and later details of that
                // type only add to its total: wechat 30.00 then 20.00 gives one wechat button with
                // 50.00.
                if (!amountByPayType.containsKey(tradeDetail.getPayType())) {
                    amountByPayType.put(tradeDetail.getPayType(), FrameUtilBigDecimal.getBigDecimal(tradeDetail.getAmount()));
                    PayModelData payMode = payModeMap.get(tradeDetail.getPayType());
                    if (payMode == null) {
                        // Modes missing from the map are looked up with deleted ones included; if
                        // none is found, the total is still kept but no button appears.
                        payMode = mainActivity.getMainApplication().getPayModelDao().findPayModeByPayTypeIncludeDelete(tradeDetail.getPayType());
                    }
                    if (payMode != null) {
                        RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.cell_pay_mode_select, payModeGroup, false);
                        radioButton.setText(payMode.getPayName());
                        payModeGroup.addView(radioButton);
                        payModes.put(radioButton.getId(), payMode);
                        if (checkedId == 0)
                            checkedId = radioButton.getId();
                    }
                } else {
                    BigDecimal bigDecimalOld = amountByPayType.get(tradeDetail.getPayType());
                    BigDecimal bigDecimalNew = FrameUtilBigDecimal.getBigDecimal(tradeDetail.getAmount());
                    amountByPayType.put(tradeDetail.getPayType(), bigDecimalOld.add(bigDecimalNew));
                }
            }
        }
        // Cash gets a zero total here, and onClick lets cash through whatever its total is.
        if (amountByPayType.containsKey("cash") == false) {
            amountByPayType.put("cash", FrameUtilBigDecimal.BIG_DECIMAL_ZERO);
            PayModelData cashPayMode = payModeMap.get("cash");
            RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.cell_pay_mode_select, payModeGroup, false);
            radioButton.setTextColor(mainActivity.getResources().getColor(R.color.colorTextPrimaryForeground));
            radioButton.setText(cashPayMode.getPayName());
            payModeGroup.addView(radioButton);
            payModes.put(radioButton.getId(), cashPayMode);
            if (checkedId == 0)
                checkedId = radioButton.getId();
        }
        payModeGroup.check(checkedId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                PayModelData payMode = payModes.get(payModeGroup.getCheckedRadioButtonId());
                BigDecimal bigDecimal = amountByPayType.get(payMode.getPayType());
                // A mode with no recorded total does nothing at all: no callback and no dismiss.
                if (bigDecimal != null) {
                    // Non-cash modes need a paid total of at least the absolute total: a total of
                    // -80.00 against a card total of 50.00 fails because 50 < 80 and shows the
                    // toast, while 100.00 passes.
                    if (payMode.getPayType().equals("cash") == true || bigDecimal.compareTo(FrameUtilBigDecimal.getBigDecimal(totalAmount).abs()) >= 0) {
                        if (payModeListener != null) {
                            try {
                                payModeListener.onPayModeSelected(payMode);
                            } catch (CloneNotSupportedException e) {
                                // The listener's checked exception is only logged, and the dialog
                                // is still dismissed.
                                e.printStackTrace();
                            }
                        }
                        dismiss();
                    } else {
                        mainActivity.getFrameToastData().reset().setMessage("退款金额大于" + payMode.getPayName() + "支付金额，请重新选择退款方式！");
                        mainActivity.showToast();
                    }
                }
                break;
            case R.id.btnCancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_select_pay_mode_without_cell_phone);
        payModeGroup = (RadioGroup) findViewById(R.id.rgPayModes);
        Button confirmButton = (Button) findViewById(R.id.btnConfirm);
        Button cancelButton = (Button) findViewById(R.id.btnCancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.textView16);
    }

    public void setPayModeListener(PayModeSelectListener payModeListener) {
        this.payModeListener = payModeListener;
    }

    public interface PayModeSelectListener {
        void onPayModeSelected(PayModelData payMode) throws CloneNotSupportedException;
    }
}
