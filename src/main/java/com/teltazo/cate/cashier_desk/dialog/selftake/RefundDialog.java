/*
 * Collects a refund amount and refund type for one trade and hands them to a RefundListener.
 * onCreate binds the views, routes the on-screen decimal keyboard into the amount field,
 * preselects the first refund-type option, attaches the click handlers and the capping watcher,
 * then prefills the field with the trade's income amount. Confirm rejects an empty amount, maps
 * the checked radio button to a type code and passes the trimmed text to the listener before
 * dismissing.
 */
package com.teltazo.cate.cashier_desk.dialog.selftake;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardDecimalOne;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

/**
 * 退款方式
 */
public class RefundDialog extends Dialog implements View.OnClickListener {
    /**
     * Package-visible, like trade and amountInput, because RefundAmountWatcher reads all three.
     */
    MainActivity activity;

    // 数据
    OrderTradeData trade;

    private RefundListener listener;

    private Button cancelButton;
    private Button confirmButton;
    private RadioGroup refundTypeGroup;
    private KeyboardDecimalOne keyboard;
    EditText amountInput;

    public RefundDialog(MainActivity mainActivity, int themeResId, OrderTradeData trade) {
        super(mainActivity, themeResId);
        this.activity = mainActivity;
        this.trade = trade;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                if (amountInput.getText().toString().isEmpty()) {
                    activity.getFrameToastData().reset().setMessage("请输入退款金额！");
                    activity.showToast();
                    return;
                }
                // Any checked button other than rb_back_money, including none checked, leaves the
                // type at 0; rb_back_money gives 1.
                int refundType = 0;
                switch (refundTypeGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_back_money:
                        refundType = 1;
                        break;
                    default:
                        break;
                }

                if (listener != null) {
                    // The amount is passed on as text; any numeric parsing is left to the
                    // listener.
                    listener.onRefundConfirmed(refundType, amountInput.getText().toString().trim());
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_refund_v3);
        getWindow().setBackgroundDrawableResource(info.brilezo.baseframework.R.color.transparent);

        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton = findViewById(R.id.btn_confirm);
        refundTypeGroup = findViewById(R.id.rg_refund_type);
        keyboard = findViewById(R.id.kd_refund);
        amountInput = findViewById(R.id.tv_refund_amount);
        // TYPE_NULL keeps the system soft keyboard from opening, so input comes through the
        // KeyboardDecimalOne bound just below.
        amountInput.setInputType(InputType.TYPE_NULL);

        keyboard.setTargetEditext(amountInput);
        keyboard.setDecimalLimit(false);
        // Two decimal digits match the two-place text that showIncomeAmount and the watcher write
        // into the field.
        keyboard.setDecimalDigits(2);

        // Clicking the first child of the group selects it, so a refund type is chosen before the
        // user touches the group.
        refundTypeGroup.getChildAt(0).performClick();

        setListeners();
        // Runs after setListeners, so the prefilled text also passes through the watcher; it
        // equals the income amount and is left unchanged.
        showIncomeAmount();
    }

    public void setListeners() {
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        amountInput.addTextChangedListener(new RefundAmountWatcher(this));
    }

    public void showIncomeAmount() {
        if (trade != null) {
            amountInput.setText(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(trade.getIncomeAmount())));
        }
    }

    public void setListener(RefundListener listener) {
        this.listener = listener;
    }

    public interface RefundListener {
        void onRefundConfirmed(int mode, String refundAmount);
    }
}
