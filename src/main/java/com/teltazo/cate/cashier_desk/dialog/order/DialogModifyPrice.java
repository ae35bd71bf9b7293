package com.teltazo.cate.cashier_desk.dialog.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardDecimalOne;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;

/**
 * DialogModifyPrice — dialog for entering a new price of an order detail.
 * OTHER NOTES: Validates that the entered price is not less than the order
 *      detail's plus amount without discount, then notifies the
 *      OnPriceConfirmListener with the new price. Uses the decimal keyboard
 *      with a reset button.
 */
public class DialogModifyPrice extends BaseDialogFragment implements View.OnClickListener{
    /**
     * Fragments are re-created through this public no-argument constructor, so the order detail is
     * passed in showDialog.
     */
    public DialogModifyPrice() {

    }

    public interface OnPriceConfirmListener {
        /**
         * onPriceConfirmed — callback fired when the new price is confirmed
         *      for the given order detail.
         */
        void onPriceConfirmed(OrderDetailData orderDetail, String newPrice);
    }

    private MainActivity activity;
    /**
     * Set in showDialog and read on confirm for the plus amount without discount.
     */
    private OrderDetailData orderDetail;
    private OnPriceConfirmListener listener;

    private EditText priceInput;
    ImageButton resetButton;
    private KeyboardDecimalOne keyboard;
    private Button confirmButton, cancelButton;

    /**
     * getTheme — returns the custom dialog theme used by this dialog.
     */
    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }

    /**
     * onActivityCreated — binds the activity and sizes/positions the dialog
     *      window after the activity is created.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity)getActivity();

        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_800);
        layoutParams.height = (int) getResources().getDimension(R.dimen.dp_650);
        layoutParams.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(layoutParams);

        bindListeners();
    }

    /**
     * onClick — handles cancel and confirm button clicks, validating the
     *      entered price against the plus amount without discount
     *      before invoking the listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // the new price must not be below the plus amount
                String priceText = priceInput.getText().toString();
                // Empty input shows a toast and leaves the dialog open.
                if(!priceText.isEmpty()) {
                    BigDecimal newPrice = FrameUtilBigDecimal.getBigDecimal(priceText);
                    // A price below the plus amount without discount is refused, and an equal
                    // price is accepted. For example, with a plus amount of 3.00, 2.50 is refused
                    // and 3.00 passes.
                    if(newPrice.subtract(orderDetail.getPlusAmountWithoutDiscount())
                        .compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) < 0) {
                        // insufficient price notification
                        activity.getFrameToastData().reset()
                                .setMessage(activity.getResources().getString(R.string.tips_action_failure_with_input_price));
                        activity.showToast();
                    } else {
                        if(listener != null) {
                            // The listener receives the text exactly as typed, not the parsed
                            // BigDecimal. For example, "12.5" is passed on as "12.5".
                            listener.onPriceConfirmed(orderDetail, priceText);
                        }
                        dismiss();
                     }
                } else {
                    activity.getFrameToastData().reset().setMessage("请输入价格！");
                    activity.showToast();
                }

                break;
        }
    }

    /**
     * onCreateView — inflates the dialog layout and caches references to the
     *      price input, reset button, keyboard and buttons.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_modify_price, container, false);
        priceInput = (EditText) view.findViewById(R.id.et_price);
        resetButton = (ImageButton) view.findViewById(R.id.ib_reset);
        keyboard = (KeyboardDecimalOne) view.findViewById(R.id.keyboard);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);

        return view;
    }

    /**
     * onStart — standard lifecycle hook (triggers initData).
     */
    @Override
    public void onStart() {
        super.onStart();

        initData();
    }

    /**
     * initData — clears the price input field.
     */
    private void initData() {
        // The input is cleared on every start, so a reshown dialog opens empty.
        priceInput.setText("");
    }

    /**
     * bindListeners — wires the confirm/cancel clicks, sets up the decimal
     *      keyboard with 2 decimal digits, binds it to the price input,
     *      configures the reset button and attaches the price TextWatcher.
     */
    private void bindListeners() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The keyboard limits the input to two decimal places.
        keyboard.setDecimalDigits(2);
        keyboard.setTargetEditext(priceInput);

        resetButton.setVisibility(View.GONE);
        resetButton.setOnClickListener(view -> {
            priceInput.setText("");
        });

        priceInput.addTextChangedListener(new PriceTextWatcher(this));
    }

    /**
     * showDialog — displays the dialog and stores the order detail being
     *      repriced.
     */
    public void showDialog(FragmentManager fm, OrderDetailData orderDetail) {
        // show() commits later, so orderDetail is set before the confirm button can be used.
        super.show(fm, null);
        this.orderDetail = orderDetail;
    }

    /**
     * setListener — registers the OnPriceConfirmListener for confirm events.
     */
    public void setListener(OnPriceConfirmListener listener) {
        this.listener = listener;
    }
}
