/*
 * Shows a dialog that edits an order's coupon amount and discount percentage, each through its own
 * on-screen keyboard. The values live in three BigDecimal fields, seeded by showWithValues and
 * rendered into the inputs by initData on every onStart. Each keyboard edit runs applyCoupon or
 * applyDiscount, which parse the text back into the fields and reset manualDiscount to zero.
 * Tapping a field switches which keyboard is visible and highlights that field's frame. Confirm
 * hands all three values to the listener, and cancel calls its onCancel.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardDecimalOne;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardNumber;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;

public class DialogSettingOrderPrivilege extends DialogFragment implements View.OnClickListener {


    TextView tvPrivilegeDetail;
    TextView tvLabel;
    EditText etCoupon;
    ImageButton ibCouponReset;
    LinearLayout llInput;
    TextView tvUnit;
    TextView tvLabel_;
    EditText etDiscount;
    ImageButton ibDiscountReset;
    LinearLayout llInput_;
    TextView tvUnit_;
    KeyboardNumber keyboardNumber;
    KeyboardDecimalOne keyboardDecimal;
    Button btnConfirm;
    Button btnCancel;
    Unbinder unbinder;
    private PrivilegeListener listener;
    private MainActivity activity;
    /**
     * Zero renders as an empty coupon field.
     */
    private BigDecimal couponValue = BigDecimal.ZERO;
    private BigDecimal manualDiscount = BigDecimal.ZERO;
    /**
     * 100 is the value for an empty discount field. applyDiscount also falls back to it for empty,
     * zero or over-100 input.
     */
    private BigDecimal discountPercent = FrameUtilBigDecimal.getBigDecimal("100");

    private void setupListeners() {
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        etCoupon.setOnClickListener(this);
        etDiscount.setOnClickListener(this);
        // TYPE_NULL keeps the system input method from opening, so text comes only from the custom
        // keyboards.
        etCoupon.setInputType(InputType.TYPE_NULL);
        etDiscount.setInputType(InputType.TYPE_NULL);
        etCoupon.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().isEmpty()) {
                    ibCouponReset.setVisibility(View.GONE);
                } else {
                    ibCouponReset.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().isEmpty()) {
                    ibDiscountReset.setVisibility(View.GONE);
                } else {
                    ibDiscountReset.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clearing the text directly does not go through the keyboard listener, so the matching
        // apply method is called to reset the stored value.
        ibCouponReset.setOnClickListener(v -> {
            etCoupon.setText("");
            applyCoupon(etCoupon);
        });
        ibDiscountReset.setOnClickListener(v -> {
            etDiscount.setText("");
            applyDiscount(etDiscount);
        });

        // The coupon uses the decimal keyboard limited to two digits, and the discount uses the
        // number keyboard. Each keyboard's listener recomputes its field's value.
        keyboardDecimal.setDecimalDigits(2);
        keyboardDecimal.setTargetEditext(etCoupon);
        keyboardNumber.setTargetEditext(etDiscount);
        keyboardDecimal.setKeyboardListener(this::applyCoupon);
        keyboardNumber.setKeyboardListener(this::applyDiscount);
    }

    /**
     * Starts with the coupon input active and the decimal keyboard showing.
     */
    public void initData() {
        activateInput(llInput, etCoupon);
        deactivateInput(llInput_, etDiscount);
        keyboardNumber.setVisibility(View.GONE);
        keyboardDecimal.setVisibility(View.VISIBLE);

        // Only amounts above zero are shown, formatted by the two-decimal helper. Zero or less
        // leaves the field empty.
        if (couponValue.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
            etCoupon.setText(FrameUtilBigDecimal.bigDecimal2String_2(couponValue));
        } else {
            etCoupon.setText("");
        }

        // Exactly 100 shows as empty. Any other value, such as 85, is shown through the
        // one-decimal formatter.
        if (discountPercent.compareTo(FrameUtilBigDecimal.getBigDecimal("100")) == 0) {
            etDiscount.setText("");
        } else {
            etDiscount.setText(FrameUtilBigDecimal.bigDecimal2String_1(discountPercent));
        }
        onValuesChanged();
    }

    public void onValuesChanged() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs a MainActivity host, whose resources and toasts activateInput, deactivateInput and
        // applyDiscount use.
        this.activity = (MainActivity) getActivity();

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

        params.width = (int) getResources().getDimension(R.dimen.Dimension_1836);
        params.height = (int) getResources().getDimension(R.dimen.Dimension_1050);
        params.gravity = Gravity.CENTER;//设置dialog的位置
        getDialog().getWindow().setAttributes(params);

        // Runs after onCreateView has bound the views.
        setupListeners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.btn_confirm:
                if (listener != null) {
                    // Passes the stored field values as they are. Values in showWithValues are
                    // only checked if the user edits them through applyDiscount.
                    listener.onConfirm(discountPercent, couponValue, manualDiscount);
                }
                dismiss();
                break;
            // Tapping a field swaps the visible keyboard and the highlighted frame. The stored
            // values are left unchanged.
            case R.id.et_coupon:
                activateInput(llInput, etCoupon);
                deactivateInput(llInput_, etDiscount);
                keyboardNumber.setVisibility(View.GONE);
                keyboardDecimal.setVisibility(View.VISIBLE);
                break;
            case R.id.et_discount:
                deactivateInput(llInput, etCoupon);
                activateInput(llInput_, etDiscount);
                keyboardNumber.setVisibility(View.VISIBLE);
                keyboardDecimal.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_setting_order_privilege, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-renders the stored values each time the dialog starts.
        initData();
    }

    /**
     * Any coupon edit zeroes manualDiscount. Empty or blank text gives a coupon of zero.
     */
    private void applyCoupon(EditText editText) {
        manualDiscount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        if (!editText.getText().toString().trim().isEmpty()) {
            couponValue = FrameUtilBigDecimal.getBigDecimal(editText.getText().toString().trim());
        } else {
            couponValue = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        }
        onValuesChanged();
    }

    /**
     * Zeroes manualDiscount, then parses the trimmed text. For example, "85" stores 85, while
     * empty text stores 100.
     */
    private void applyDiscount(EditText editText) {
        manualDiscount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        if (editText.getText().toString().trim().isEmpty()) {
            discountPercent = FrameUtilBigDecimal.getBigDecimal("100");
        } else {
            discountPercent = FrameUtilBigDecimal.getBigDecimal(editText.getText().toString().trim());
            // For example, "120" is rejected: the value returns to 100, the field is cleared and a
            // toast is shown.
            if (discountPercent.compareTo(FrameUtilBigDecimal.getBigDecimal("100")) > 0) {
                discountPercent = FrameUtilBigDecimal.getBigDecimal("100");
                editText.setText("");
                activity.getFrameToastData().reset().setMessage(activity.getResources().getString(R.string.privilege_discount_can_not_zero));
                activity.showToast();
            } else if (discountPercent.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) == 0) {
                editText.setText("");
                discountPercent = FrameUtilBigDecimal.getBigDecimal("100");
                activity.getFrameToastData().reset().setMessage(activity.getResources().getString(R.string.privilege_discount_can_not_zero));
                activity.showToast();
            }
        }
        onValuesChanged();
    }

    /**
     * Uses activity for colours, so it only works after onActivityCreated.
     */
    public void deactivateInput(LinearLayout linearLayout, EditText editText) {
        linearLayout.setBackgroundResource(R.drawable.bg_textview_round_corner_grey_8);
        editText.setTextColor(activity.getResources().getColor(R.color.gray_num_1));
    }

    public void activateInput(LinearLayout linearLayout, EditText editText) {
        linearLayout.setBackgroundResource(R.drawable.bg_textview_round_corner);
        editText.setTextColor(activity.getResources().getColor(R.color.black));
    }

    public interface PrivilegeListener {
        void onConfirm(BigDecimal discountPercent, BigDecimal couponValue, BigDecimal manualDiscount);

        void onCancel();
    }

    public void setSelectListener(PrivilegeListener listener) {
        this.listener = listener;
    }

    /**
     * show runs before the fields are assigned. initData reads them later, during onStart, and
     * returns them unchanged on confirm if they are not edited.
     */
    public void showWithValues(FragmentManager manager, BigDecimal discountPercent, BigDecimal couponValue, BigDecimal manualDiscount, BigDecimal mealFee
            , BigDecimal packAmount, BigDecimal deliveryFee, BigDecimal considerAmount, BigDecimal orderAmount) {
        super.show(manager, null);
        this.discountPercent = discountPercent;
        this.couponValue = couponValue;
        this.manualDiscount = manualDiscount;
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }
}
