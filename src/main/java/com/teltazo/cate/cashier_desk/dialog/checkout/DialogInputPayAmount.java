/*
 * Shows a pay-amount entry dialog whose text field is typed into only through a custom decimal
 * keyboard. onCreateDialog inflates the layout and finds the views. onActivityCreated then sizes
 * the window from dimension resources and wires the keyboard and listeners; it relies on those
 * views already being found. Each onStart refills the field with defaultAmount. Confirm checks
 * that the text is non-empty and greater than zero, passes the typed string and remark to the
 * listener if one is set, and closes the dialog. Cancel only closes it.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.util.DensityUtil;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.custom_view.FrameKeyboardDecimal4;

import java.math.BigDecimal;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

public class DialogInputPayAmount extends DialogFragment implements View.OnClickListener{
    /**
     * Receives the confirmed amount. It may be null, in which case confirm still dismisses.
     */
    private PayAmountListener amountListener;
    private Button btnConfirm;
    private Button btnCancel;
    EditText etAmount;
    private FrameKeyboardDecimal4 keyboard;
    /**
     * Written into etAmount on every onStart, so returning to the dialog discards an amount typed
     * earlier.
     */
    String defaultAmount="0.00";
    private String remark="";


    private void initData() {
        etAmount.setText(defaultAmount);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Dialog size comes from dp dimension resources converted to pixels
        TypedValue width = new TypedValue();
        TypedValue height = new TypedValue();
        // The true flag resolves references, so width.data holds the packed dimension that
        // complexToFloat unpacks below.
        getActivity().getResources().getValue(R.dimen.dialog_input_pay_amount_width,width,true);
        getActivity().getResources().getValue(R.dimen.dialog_input_pay_amount_height, height,true);
        getDialog().getWindow().setLayout(DensityUtil.dip2px(getActivity(),TypedValue.complexToFloat(width.data)),
                DensityUtil.dip2px(getActivity(),TypedValue.complexToFloat(height.data)));
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // The default text "0.00" is non-empty and passes this check, so an untouched
                // field is caught by the zero check below instead.
                String amountStr = etAmount.getText().toString();
                if (amountStr.isEmpty()) {
                    ((MainActivity)getActivity()).getFrameToastData().reset().setMessage("请输入支付金额！");
                    ((MainActivity)getActivity()).showToast();
                    return;
                }
                BigDecimal amount = FrameUtilBigDecimal.getBigDecimal(amountStr);
                // Zero and negative amounts are rejected. For example, "0.00" parses to zero,
                // compareTo returns 0, and a toast is shown while the dialog stays open.
                if (amount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) <= 0) {
                    ((MainActivity)getActivity()).getFrameToastData().reset().setMessage("支付金额必须大于0！");
                    ((MainActivity)getActivity()).showToast();
                    return;
                }
                if (amountListener != null) {
                    // The listener gets the raw text as typed, not the parsed BigDecimal.
                    amountListener.onPayAmountConfirmed(amountStr,remark);
                }
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }

    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built by hand with a custom style, so the views are found on the inflated
        // view here rather than in onCreateView.
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_input_pay_amount, null);
        btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        etAmount = (EditText) view.findViewById(R.id.et_amount);
        keyboard = (FrameKeyboardDecimal4) view.findViewById(R.id.keyboard);
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    private void initViews() {
        // TYPE_NULL keeps the system soft keyboard from opening. Digits arrive only through the
        // custom keyboard targeted on the next line, which is given a decimal-digit setting of 2
        // to match the two-place default.
        etAmount.setInputType(InputType.TYPE_NULL);
        keyboard.setTargetEditText(etAmount);
        keyboard.setDecimalDigits(2);

        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // The watcher is handed this fragment, so it can reach the fragment's package-visible
        // fields such as etAmount.
        etAmount.addTextChangedListener(new PayAmountWatcher(this));

    }

    /**
     * Callback through which the confirmed amount string and remark leave the dialog.
     */
    public interface PayAmountListener{
        void onPayAmountConfirmed(String amount,String remark);
    }

}
