/*
 * Asks for a coupon amount on a two-decimal keypad and applies it to a list of products shared
 * with the caller. Confirm compares the input with the maximum coupon from the system settings. An
 * amount over that limit is replaced by the limit and a toast is shown. Otherwise the order
 * controller applies the amount, the list is emptied, the adapter is refreshed and the dialog
 * closes.
 */
package com.teltazo.cate.cashier_desk.dialog.setting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.teltazo.cate.cashier_desk.control.adapterV3.manage.ManageProductPackageAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardDecimalOne;
import com.teltazo.cate.cashier_desk.model.table.ProductData;

import info.brilezo.baseframework.R;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 设置最大优惠
 */
public class MaxCouponDialog extends AlertDialog implements View.OnClickListener {

    ImageButton clearButton;
    EditText amountInput;

    private BaseFragment fragment;
    /**
     * The caller's list itself, since the constructor stores the reference; it is emptied after a
     * successful apply.
     */
    private ArrayList<ProductData> products;
    private ManageProductPackageAdapter adapter;

    public MaxCouponDialog(BaseFragment fragment, int themeResId, ArrayList<ProductData> products,
                           ManageProductPackageAdapter adapter) {
        super(fragment.getFrameActivity(), themeResId);
        this.fragment = fragment;
        this.products = products;
        this.adapter = adapter;
    }

    @SuppressLint(value = {"SetTextI18n"})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                this.dismiss();
                return;
            case R.id.ib_reset:
                amountInput.setText("");
                return;
            case R.id.btn_confirm:
                BigDecimal discount = FrameUtilBigDecimal.getBigDecimal(this.fragment.getMainApplication().getSystemSetting().getProductMaxCoupon());
                BigDecimal input = FrameUtilBigDecimal.getBigDecimal(amountInput.getText().toString().trim());
                // compareTo ignores scale, so with a limit of 10 the input "10.00" passes while
                // "10.01" is rejected.
                if(input.compareTo(discount) > 0) {
                    this.fragment.getFrameActivity().getFrameToastData().reset().setMessage(String.format(this.fragment.getResources().getString(R.string.tips_input_error_product_coupon), discount));
                    this.fragment.getFrameActivity().showToast();
                    // The field is reset to the limit, so a second tap on confirm accepts it.
                    amountInput.setText(discount.toString());
                }else {
                    // The untrimmed text is passed on here, while the comparison above used the
                    // trimmed value.
                    this.fragment.getMainApplication().getOrderController().setProductBaseCoupon(this.products, amountInput.getText().toString());
                    // The list is emptied only after the controller has been handed it.
                    this.products.clear();
                    this.adapter.notifyDataSetChanged();
                    this.dismiss();
                }
                return;
            default:

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_max_coupon);
        Button cancelButton = this.findViewById(R.id.btn_cancel);
        Button confirmButton = this.findViewById(R.id.btn_confirm);
        amountInput = this.findViewById(R.id.et_manage_cash_discount_input);
        KeyboardDecimalOne amountKeyboard = this.findViewById(R.id.keyboard_decimal);
        clearButton = this.findViewById(R.id.ib_reset);

        this.getWindow().setBackgroundDrawableResource(R.color.transparent);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // Limits keypad entry to two decimal places; the keypad writes into amountInput.
        amountKeyboard.setDecimalDigits(2);
        amountKeyboard.setTargetEditext(amountInput);

        this.amountInput.addTextChangedListener(new MaxCouponTextWatcher(this));
    }
}
