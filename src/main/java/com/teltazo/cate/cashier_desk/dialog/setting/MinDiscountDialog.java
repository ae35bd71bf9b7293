/*
 * Asks for a discount percentage on a number keypad and applies it to a list of products shared
 * with the caller. The keypad listener pulls each entry back into the range 1 to 100. Confirm
 * rejects values below the minimum discount from the system settings. Otherwise it sends the text
 * to the order controller, empties the list, refreshes the adapter and closes.
 */
package com.teltazo.cate.cashier_desk.dialog.setting;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.teltazo.cate.cashier_desk.control.adapterV3.manage.ManageProductPackageAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardNumber;
import com.teltazo.cate.cashier_desk.model.table.ProductData;

import info.brilezo.baseframework.R;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 设置最小优惠
 */
public class MinDiscountDialog extends AlertDialog implements  View.OnClickListener {

    ImageButton clearButton;
    /**
     * Written by the keypad and by the clamp in the keypad listener; read on confirm.
     */
    EditText discountInput;

    private BaseFragment fragment;
    private ArrayList<ProductData> products;
    private ManageProductPackageAdapter adapter;

    public MinDiscountDialog(BaseFragment fragment, int themeResId, ArrayList<ProductData> products,
                             ManageProductPackageAdapter adapter) {
        super(fragment.getFrameActivity(), themeResId);
        this.fragment = fragment;
        this.products = products;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case (R.id.btn_cancel): {
                this.dismiss();
                break;
            }
            case (R.id.ib_reset): {
                discountInput.setText("");
                break;
            }
            case (R.id.btn_confirm): {
                // The setting is multiplied by 100 before comparing. A setting of 0.85 gives a
                // floor of 85, so an input of 80 is refused while 85 passes.
                BigDecimal discount = FrameUtilBigDecimal.getBigDecimal(this.fragment.getMainApplication().getSystemSetting().getProductMinDiscount()).multiply(FrameUtilBigDecimal.getBigDecimal("100"));
                BigDecimal getInputDiscount = FrameUtilBigDecimal.getBigDecimal(discountInput.getText().toString());
                if(getInputDiscount.compareTo(discount) < 0) {
                    // The input is left as typed, unlike the keypad clamp, which rewrites the
                    // field. The toast shows the floor as formatted by bigDecimal2String_0.
                    this.fragment.getMainActivity().getFrameToastData().reset().setMessage(String.format(this.fragment.getResources().getString(R.string.tips_input_error_product_discount), FrameUtilBigDecimal.bigDecimal2String_0(discount)));
                    this.fragment.getMainActivity().showToast();
                }else {
                    // Receives the raw field text while the list is still full; clearing follows.
                    this.fragment.getMainApplication().getOrderController().updateProductDiscount(this.products, discountInput.getText().toString());
                    this.products.clear();
                    this.adapter.notifyDataSetChanged();
                    this.dismiss();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_min_discount);
        this.getWindow().setBackgroundDrawableResource(R.color.transparent);
        Button cancelButton = this.findViewById(R.id.btn_cancel);
        Button confirmButton = this.findViewById(R.id.btn_confirm);
        discountInput = this.findViewById(R.id.et_manage_cash_discount_input);
        KeyboardNumber amountInteKeyboard = this.findViewById(R.id.kv_manage_discount_Number);
        clearButton = this.findViewById(R.id.ib_reset);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        amountInteKeyboard.setTargetEditext(discountInput);

        // 限制折扣输入在 1 到 100 之间
        amountInteKeyboard.setKeyboardListener((text) -> {
                // Empty text is skipped, so clearing the field never triggers a clamp.
                if(!text.getText().toString().isEmpty()) {
                    // Typing 150 resets the field to 100, and 0 resets it to 1, each with a toast;
                    // 1 and 100 themselves are kept.
                    if(Integer.valueOf(text.getText().toString()) > 100) {
                        discountInput.setText("100");
                        fragment.getFrameActivity().getFrameToastData().reset().setMessage("超过最大折扣!");
                        fragment.getFrameActivity().showToast();
                    }else if(Integer.valueOf(text.getText().toString()) < 1) {
                        discountInput.setText("1");
                        fragment.getFrameActivity().getFrameToastData().reset().setMessage("超过最小折扣!");
                        fragment.getFrameActivity().showToast();
                    }
                }
        });

        discountInput.addTextChangedListener(new MinDiscountTextWatcher(this));
    }
}
