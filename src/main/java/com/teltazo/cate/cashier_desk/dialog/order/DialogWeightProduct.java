/*
 * Shows a dialog that records a weighed or per-piece item for an order, works out its gross
 * amount, discount, coupon and final price as the cashier types, and either hands the result back
 * through WeightProductCallback or writes it into an existing order line. showWithData picks the
 * mode: with a ProductData it adds a new item, and with only an OrderDetailData it edits that
 * line's weight and price. The lifecycle order matters: onCreateView binds the views,
 * onActivityCreated sizes the window and wires the listeners, and onStart calls initData to fill
 * the fields for the current mode. An on-screen keyboard view is pointed at one read-only field at
 * a time. Its listener calls updatePriceDisplay, which stores the gross amount in totalAmount for
 * the confirm handler.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardDecimalOne;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.WeightProductData;
import com.teltazo.cate.cashier_desk.util.GlideUtils;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.threads.BrilezoThreadManager;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Acts as its own click listener for the three buttons and its own focus listener for the four
 * input fields, so onClick and onFocusChange route everything by view id.
 */
public class DialogWeightProduct extends BaseDialogFragment implements View.OnClickListener, View.OnFocusChangeListener {

    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnOneMore)
    Button btnOneMore;
    /**
     * Custom numeric keyboard. setTargetEditext points it at one edit field at a time, and
     * bindListeners limits it to two decimal digits.
     */
    @BindView(R.id.keyboard)
    KeyboardDecimalOne keyboard;

    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tvBasePrice)
    TextView tvBasePrice;
    /**
     * Unit price for weighed items. It is left empty in rbTake mode, and confirm treats an empty
     * value as "0".
     */
    @BindView(R.id.etPrice)
    EditText etPrice;
    /**
     * Weight typed on the keyboard. For anything that is not a type 8 product, confirm rejects an
     * empty or non-positive value before doing anything else.
     */
    @BindView(R.id.etWeight)
    EditText etWeight;
    @BindView(R.id.labelTimePrice)
    TextView labelTimePrice;
    @BindView(R.id.tvProductPrivilege)
    TextView tvProductPrivilege;
    @BindView(R.id.tvProductFinalPrice)
    TextView tvProductFinalPrice;
    @BindView(R.id.ivProduct)
    ImageView ivProduct;
    @BindView(R.id.flImg)
    FrameLayout flImg;
    @BindView(R.id.labelYuan)
    TextView labelYuan;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llOneMoreDetail)
    LinearLayout llOneMoreDetail;
    @BindView(R.id.rbJin)
    RadioButton rbJin;
    @BindView(R.id.rbLiang)
    RadioButton rbLiang;
    @BindView(R.id.rbGram)
    RadioButton rbGram;
    @BindView(R.id.rbThousandGram)
    RadioButton rbThousandGram;

    @BindView(R.id.rgSelectUnit)
    RadioGroup rgSelectUnit;
    @BindView(R.id.labelUnitType)
    TextView labelUnitType;

    @BindView(R.id.clWeight)
    ConstraintLayout clWeight;

    @BindView(R.id.cbAutoWeight)
    CheckBox cbAutoWeight;
    @BindView(R.id.cbAutoChuanWeight)
    CheckBox cbAutoChuanWeight;

    @BindView(R.id.labelChuanWeightUnit)
    TextView labelChuanWeightUnit;
    /**
     * Total weight for type 8 items. Each keyboard change here recomputes etChuanCount from the
     * product's per-piece weight.
     */
    @BindView(R.id.etChuanWeight)
    EditText etChuanWeight;
    @BindView(R.id.labelChuanCount)
    TextView labelChuanCount;
    /**
     * Piece count for type 8 items. It is filled from etChuanWeight but can also be typed
     * directly, and confirm needs a non-zero whole number.
     */
    @BindView(R.id.etChuanCount)
    EditText etChuanCount;
    @BindView(R.id.tvChuanPerWeight)
    TextView tvChuanPerWeight;

    @BindView(R.id.clMoreDetail)
    ConstraintLayout clMoreDetail;
    @BindView(R.id.clPrice)
    ConstraintLayout clPrice;
    @BindView(R.id.clChuanWeight)
    ConstraintLayout clChuanWeight;
    @BindView(R.id.clChuanCount)
    ConstraintLayout clChuanCount;

    /**
     * Switches between normal weighed sale and rbTake mode. Any change reruns initData, and rbTake
     * mode sets every amount to zero in updatePriceDisplay.
     */
    @BindView(R.id.rgSelectProductType)
    RadioGroup rgSelectProductType;
    @BindView(R.id.rbWeight)
    RadioButton rbWeight;
    @BindView(R.id.rbTake)
    RadioButton rbTake;

    @BindView(R.id.label)
    View label;

    /**
     * Released in onDestroyView. The views bound through it are valid only between onCreateView
     * and onDestroyView.
     */
    Unbinder unbinder;
    /**
     * When non-null, the dialog adds a new item, and this field takes precedence over orderDetail
     * throughout the class.
     */
    ProductData product;
    /**
     * Used only when product is null. The dialog then edits this existing order line in place and
     * saves it on confirm.
     */
    private OrderDetailData orderDetail;
    /**
     * May be null because every use checks it first. Cancel and confirm still dismiss the dialog
     * without it.
     */
    private WeightProductCallback callback;
    MainActivity activity;
    /**
     * Set only by the unit radio group listener when its checked button changes. Confirm copies it
     * into the result.
     */
    private String weightUnit;

    // 是否允许捡货
    int productTypeMode = 0;

    /**
     * Gross amount from the most recent updatePriceDisplay call: quantity times price, before
     * discount and coupon. It is zero in rbTake mode and null until that method first runs.
     */
    private BigDecimal totalAmount;

    /**
     * A new item comes back as the product, its WeightProductData and orderDetailList. An edited
     * order line is signalled with three nulls after the line has already been updated.
     */
    public interface WeightProductCallback {
        void onConfirm(ProductData product, WeightProductData weightProductData, ArrayList<OrderDetailData> moreOrderDetailList);

        void onCancel();
    }

    /**
     * This class only resets it to null in bindListeners and passes it unchanged to onConfirm.
     */
    ArrayList<OrderDetailData> orderDetailList;

    /**
     * Refills every field for the current mode and selection, then recomputes prices. It runs from
     * onStart and again whenever the product type radio changes.
     */
    @SuppressLint("SetTextI18n")
    public void initData() {
        if (product != null) {
            GlideUtils.loadImage(activity, "http://img.shop.example/" + product.getThumbnail(), ivProduct, R.drawable.ic_glide_utils);
            tvProductName.setText(product.getName());

            // 类型8：串串商品，按根数计价
            if (product.getType() == 8) {
                // Type 8 items are priced per product unit, while the other branches are priced
                // per weight unit.
                tvBasePrice.setText("￥" + product.getBasePrice() + "/" + product.getUnit());

                // Forces weighed mode and hides the selector, so updatePriceDisplay never takes
                // the rbTake path for these items. If this changes the selection, the group
                // listener reruns initData once, and the nested check is then a no-op.
                rgSelectProductType.check(R.id.rbWeight);
                rgSelectProductType.setVisibility(View.GONE);
                clPrice.setVisibility(View.GONE);
                clWeight.setVisibility(View.GONE);
                clChuanCount.setVisibility(View.VISIBLE);
                clChuanWeight.setVisibility(View.VISIBLE);
                clMoreDetail.setVisibility(View.GONE);

                labelChuanWeightUnit.setText(product.getWeightUnit());
                etChuanWeight.setText("");
                etChuanCount.setText("");

                // Input starts on the weight field, and the keyboard listener derives the count
                // from it.
                keyboard.setTargetEditext(etChuanWeight);
                etChuanWeight.requestFocus();
            } else {
                tvBasePrice.setText("￥" + product.getBasePrice() + "/" + product.getWeightUnit());

                rgSelectProductType.setVisibility(View.VISIBLE);
                // The price row is shown only in weighed mode; in rbTake mode no price is entered.
                if (rgSelectProductType.getCheckedRadioButtonId() == R.id.rbWeight) {
                    clPrice.setVisibility(View.VISIBLE);
                } else {
                    clPrice.setVisibility(View.GONE);
                }
                clWeight.setVisibility(View.VISIBLE);
                clChuanCount.setVisibility(View.GONE);
                clChuanWeight.setVisibility(View.GONE);
                clMoreDetail.setVisibility(View.VISIBLE);

                // Preselects the radio button that matches the product's weight unit. The label
                // shows the raw unit text even when none of the four cases matches.
                String pickUnit = product.getWeightUnit();
                switch (pickUnit) {
                    case "斤":
                        rgSelectUnit.check(R.id.rbJin);
                        break;
                    case "克":
                        rgSelectUnit.check(R.id.rbGram);
                        break;
                    case "千克":
                        rgSelectUnit.check(R.id.rbThousandGram);
                        break;
                    case "两":
                        rgSelectUnit.check(R.id.rbLiang);
                        break;
                }
                labelUnitType.setText(pickUnit);

                if (rgSelectProductType.getCheckedRadioButtonId() == R.id.rbTake) {
                    etPrice.setText("");

                } else {
                    // Prefills the unit price with the product's base price formatted by
                    // bigDecimal2String_2, so the cashier normally enters only the weight.
                    etPrice.setText(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(product.getBasePrice())));
                }

                // Focus and keyboard go to the weight field. The weight is cleared on every
                // initData call, including a switch of the product type radio.
                keyboard.setTargetEditext(etWeight);
                etWeight.requestFocus();
                etWeight.setText("");
            }

            updatePriceDisplay();

        } else {
            // Edit mode: the order line supplies the unit, price and weight, and the type selector
            // is fixed to weighed mode and hidden.
            if (orderDetail != null) {
                clChuanCount.setVisibility(View.GONE);
                clChuanWeight.setVisibility(View.GONE);

                rgSelectProductType.check(R.id.rbWeight);
                rgSelectProductType.setVisibility(View.GONE);

                // This local product only supplies the image and the base price text. The field
                // product stays null, so confirm takes the order-line path.
                ProductData product = activity.getMainApplication().getProductDataMap().get(orderDetail.getProductId());
                if (product != null) {
                    GlideUtils.loadImage(activity, "http://img.shop.example/" + product
                            .getThumbnail(), ivProduct, R.drawable.ic_glide_utils);
                    tvBasePrice.setText("￥" + product.getBasePrice() + "/" + product.getWeightUnit());
                }
                tvProductName.setText(orderDetail.getProductName());

                switch (orderDetail.getWeightUnit()) {
                    case "斤":
                        rgSelectUnit.check(R.id.rbJin);
                        break;
                    case "克":
                        rgSelectUnit.check(R.id.rbGram);
                        break;
                    case "千克":
                        rgSelectUnit.check(R.id.rbThousandGram);
                        break;
                    case "两":
                        rgSelectUnit.check(R.id.rbLiang);
                        break;
                }
                labelUnitType.setText(orderDetail.getWeightUnit());

                // A stored time price of zero or less shows as an empty field instead of a number.
                if (FrameUtilBigDecimal.getBigDecimal(orderDetail.getTimePrice()).compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                    etPrice.setText(orderDetail.getTimePrice());
                } else {
                    etPrice.setText("");
                }
                // Focusing the price field triggers onFocusChange, which points the keyboard at
                // it.
                etPrice.requestFocus();

                etWeight.setText(orderDetail.getWeight());

                updatePriceDisplay();

            } else {
                // Neither a product nor an order line was supplied, so the dialog shows an error
                // toast and closes.
                activity.getFrameToastData()
                        .reset()
                        .setMessage("数据异常，请重新操作！");
                activity.showToast();
                dismiss();
            }
        }
    }


    /**
     * Runs after onCreateView, so the bound views exist when bindListeners wires them. initData
     * follows later, in onStart.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (MainActivity) getActivity();

        // The dialog window is sized from the dp_1000 and dp_850 dimension resources and centered.
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) getResources().getDimension(R.dimen.dp_1000);
        lp.height = (int) getResources().getDimension(R.dimen.dp_850);
        lp.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(lp);

        bindListeners();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                // Type 8 items are confirmed by piece count alone; no weight or price is sent.
                if (product != null && product.getType() == 8) {
                    String count = etChuanCount.getText().toString();
                    // An empty or zero count shows a toast and keeps the dialog open.
                    if (count.isEmpty() || FrameUtilBigDecimal.getBigDecimal(count).compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) == 0) {
                        activity.getFrameToastData()
                                .reset()
                                .setMessage("请输入正确的数量！");
                        activity.showToast();

                    } else {
                        // Without a callback the dialog still closes, but nothing is reported.
                        if (callback != null) {
                            WeightProductData weightProductData = new WeightProductData();
                            int tc = 0;
                            try {
                                // A count that is not a whole number is rejected and the dialog stays open.
                                tc = new BigDecimal(count).intValueExact();
                            } catch (Exception e) {
                                activity.getFrameToastData()
                                        .reset()
                                        .setMessage("请输入正确的数量！");
                                activity.showToast();
                                break;
                            }
                            weightProductData.setCount(tc);
                            // Only the count is set on this result.
                            callback.onConfirm(product, weightProductData, orderDetailList);
                        }
                        dismiss();
                    }

                } else {
                    // Weighed items and edited order lines share these checks: an empty or
                    // non-positive weight shows a toast and keeps the dialog open.
                    String weight = etWeight.getText().toString();
                    if (weight.isEmpty()) {
                        activity.getFrameToastData()
                                .reset()
                                .setMessage("请输入商品重量！");
                        activity.showToast();

                    } else {
                        if (FrameUtilBigDecimal.getBigDecimal(weight).compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) <= 0) {
                            activity.getFrameToastData()
                                    .reset()
                                    .setMessage("请输入正确的重量！");
                            activity.showToast();

                        } else {
                            if (product != null) {
                                if (callback != null) {
                                    WeightProductData weightProductData = new WeightProductData();
                                    if (product.getType() == 8) {
                                        int tc = 0;
                                        try {
                                            tc = Integer.valueOf(etChuanCount.getText().toString());
                                        } catch (Exception e) {

                                        }
                                        weightProductData.setCount(tc);
                                    } else {
                                        weightProductData.setWeight(weight);
                                        weightProductData.setWeightUnit(weightUnit);
                                        String price = etPrice.getText().toString();
                                        // An empty price field is sent as "0", which is always the
                                        // case in rbTake mode.
                                        weightProductData.setTimePrice(price.isEmpty() ? "0" : price);
                                        // baseFinalPrice receives totalAmount, the gross amount
                                        // before discount and coupon. For example, 2 × 15 sends 30
                                        // (formatted by bigDecimal2String_2) even when a discount
                                        // applies.
                                        weightProductData.setBaseFinalPrice(FrameUtilBigDecimal.bigDecimal2String_2(totalAmount));
                                    }
                                    // The pick flag follows the product type radio at the moment
                                    // of confirm.
                                    if (rgSelectProductType.getCheckedRadioButtonId() == R.id.rbTake) {
                                        weightProductData.setIsPickProduct(CateTableData.TRUE);
                                    } else {
                                        weightProductData.setIsPickProduct(CateTableData.FALSE);
                                    }

                                    callback.onConfirm(product, weightProductData, orderDetailList);
                                }
                            } else {
                                // Writes the new price, gross amount, weight and unit into the
                                // existing line. basePrice here receives the gross totalAmount,
                                // not a unit price.
                                if (orderDetail != null) {
                                    String price = etPrice.getText().toString();
                                    String timePrice = price.isEmpty() ? "0" : price;
                                    orderDetail.setTimePrice(timePrice);
                                    orderDetail.setBasePrice(FrameUtilBigDecimal.bigDecimal2String_2(totalAmount));

                                    // Edited lines are always marked as not picked, matching the
                                    // selector that initData fixed to weighed mode.
                                    orderDetail.setIsPickProduct(CateTableData.FALSE);
                                    orderDetail.setWeight(etWeight.getText().toString());
                                    orderDetail.setWeightUnit(weightUnit);

                                    // 设置成实际后台计算前金额、（防止折扣大于原金额，优惠金额大于原金额）
                                    BigDecimal amountWithPrivilege = orderDetail.getAmountWithPrivilege();
                                    // Clamps a negative value to zero, so for example -10 is
                                    // stored as 0.
                                    if (amountWithPrivilege.compareTo(BigDecimal.ZERO) < 0) {
                                        amountWithPrivilege = BigDecimal.ZERO;
                                    }
                                    orderDetail.setTruePrice(FrameUtilBigDecimal.bigDecimal2String_2(amountWithPrivilege));
                                    // trueAmount multiplies the clamped value by the line's count,
                                    // for example 27 with count 2 gives 54.
                                    orderDetail.setTrueAmount(FrameUtilBigDecimal.bigDecimal2String_2(amountWithPrivilege.multiply(
                                            FrameUtilBigDecimal.getBigDecimal(String.valueOf(orderDetail.getCount())))));

                                    // Database work runs on a cached background thread. The line
                                    // is saved first, then the order is reloaded with its current
                                    // lines and its productAmount is recalculated from them, so
                                    // the order total includes this edit. The callback below does
                                    // not wait for this task.
                                    BrilezoThreadManager.getInstance().executeCached(() -> {
                                        activity.getMainApplication().getOrderDetailDao().update(orderDetail);

                                        OrderInfoData orderInfoData = activity.getMainApplication().getOrderInfoDao().findDataById(orderDetail.getOrderId());
                                        if (orderInfoData != null) {
                                            ArrayList<OrderDetailData> orderDetailDataList = activity.getMainApplication().getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id());
                                            orderInfoData.setOrderDetailDatas(orderDetailDataList);
                                            orderInfoData.setProductAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllAmountWithoutPrivilege(orderDetailDataList)));
                                            activity.getMainApplication().getOrderInfoDao().update(orderInfoData);
                                        }
                                    });

                                    if (callback != null) {
                                        // Three nulls tell the caller that an existing line was
                                        // edited rather than a new item added.
                                        callback.onConfirm(null, null, null);
                                    }
                                }
                            }
                            // Closes for both new items and edits once the weight has passed
                            // validation, even if callback was null.
                            dismiss();
                        }
                    }
                }
                break;

            // Cancel notifies the callback when one is set, then always closes.
            case R.id.btnCancel:
                if (callback != null) {
                    callback.onCancel();
                }

                dismiss();
                break;

            // Opens DialogMethodOrProperty for a blank OrderDetailData, with
            // WeightProductMethodCallback wrapping this dialog as its listener. This dialog stays
            // open meanwhile.
            case R.id.btnOneMore:
                DialogMethodOrProperty dialogMethodOrProperty = new DialogMethodOrProperty();
                dialogMethodOrProperty.setListener(new WeightProductMethodCallback(this));
                dialogMethodOrProperty.showDialog(getFragmentManager(), 0, new OrderDetailData(), true);
                break;


        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_weight_product, container, false);
        // The binding must happen here, before onActivityCreated and bindListeners touch any bound
        // view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view references so they are not used after the view hierarchy is
        // gone.
        unbinder.unbind();
    }

    /**
     * Only focus gains matter. The keyboard follows whichever of the four fields was focused last,
     * including focus set by requestFocus in initData.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.etPrice:
                    keyboard.setTargetEditext(etPrice);
                    break;

                case R.id.etWeight:
                    keyboard.setTargetEditext(etWeight);
                    break;

                case R.id.etChuanWeight:
                    keyboard.setTargetEditext(etChuanWeight);
                    break;

                case R.id.etChuanCount:
                    keyboard.setTargetEditext(etChuanCount);
                    break;

            }
        }
    }

    /**
     * initData runs on every start, so the fields are refilled each time the dialog starts. For
     * new items, the typed weight or counts are cleared.
     */
    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    /**
     * Wires every listener once per view creation. It must run after view binding and before
     * initData.
     */
    private void bindListeners() {
        keyboard.setDecimalDigits(2);

        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnOneMore.setOnClickListener(this);

        etPrice.setOnFocusChangeListener(this);
        etWeight.setOnFocusChangeListener(this);
        etChuanCount.setOnFocusChangeListener(this);
        etChuanWeight.setOnFocusChangeListener(this);

        // TYPE_NULL keeps the system input method from editing these fields, so text comes only
        // through the on-screen keyboard view.
        etPrice.setInputType(InputType.TYPE_NULL);
        etWeight.setInputType(InputType.TYPE_NULL);
        etChuanWeight.setInputType(InputType.TYPE_NULL);
        etChuanCount.setInputType(InputType.TYPE_NULL);

        // initData later sets this visibility again for each mode, showing the selector for
        // products other than type 8.
        if (productTypeMode == 0) {
            rgSelectProductType.setVisibility(View.GONE);
        } else {
            rgSelectProductType.setVisibility(View.VISIBLE);
        }

        // For type 8 products, a change in the weight field derives the count: weight divided by
        // weightPer, rounded half up to a whole number. For example, 100 / 12 = 8.33 becomes 8. A
        // zero weightPer or a negative result gives 0. Any other target just refreshes the totals.
        keyboard.setKeyboardListener(target -> {
            if (product != null && target == etChuanWeight) {
                String newWeight = etChuanWeight.getText().toString();
                BigDecimal newWeightBig = FrameUtilBigDecimal.getBigDecimal(newWeight);
                BigDecimal finalValue = FrameUtilBigDecimal.getBigDecimal("0");
                if (FrameUtilBigDecimal.getBigDecimal(product.getWeightPer()).compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) != 0) {
                    finalValue = newWeightBig.divide(FrameUtilBigDecimal.getBigDecimal(product.getWeightPer()), 0, BigDecimal.ROUND_HALF_UP);
                }
                if (finalValue.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) < 0) {
                    finalValue = FrameUtilBigDecimal.getBigDecimal("0");
                }
                etChuanCount.setText(FrameUtilBigDecimal.bigDecimal2String_0(finalValue));
                updatePriceDisplay();

            } else {
                updatePriceDisplay();
            }
        });

        // Only the four known unit buttons set weightUnit, and the label mirrors whatever it
        // holds.
        rgSelectUnit.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rbJin:
                    weightUnit = "斤";
                    break;
                case R.id.rbGram:
                    weightUnit = "克";
                    break;
                case R.id.rbThousandGram:
                    weightUnit = "千克";
                    break;
                case R.id.rbLiang:
                    weightUnit = "两";
                    break;
            }
            labelUnitType.setText(weightUnit);
        });

        // The default is checked before the listener is attached, so this does not trigger
        // initData before onStart.
        rgSelectProductType.check(R.id.rbWeight);
        rgSelectProductType.setOnCheckedChangeListener((radioGroup, i) -> {
            initData();
        });

        orderDetailList = null;
    }

    /**
     * Recomputes the totals from the current text fields and stores the gross amount in
     * totalAmount for onClick. It chooses, in this order, the rbTake, type 8, new weighed item or
     * edited line formula.
     */
    @SuppressLint("SetTextI18n")
    public void updatePriceDisplay() {
        tvChuanPerWeight.setVisibility(View.GONE);
        // rbTake mode: both texts show 0.00 and the gross amount becomes zero.
        if (rgSelectProductType.getCheckedRadioButtonId() == R.id.rbTake) {
            tvProductPrivilege.setText(String.format(activity.getResources().getString(R.string.format_coupon_and_discount), "0.00"));
            tvProductFinalPrice.setText(String.format(activity.getResources().getString(R.string.format_final_product_amount), "0.00"));
            totalAmount = BigDecimal.ZERO;

        } else {
            BigDecimal minusAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;

            // 商品详细属性
            String discountString = "";
            String couponString = "";
            String theFinalPrivilege = "";

            // Example: 8 pieces at base price 1.5 gives 12. A base discount of 0.8 removes 12 ×
            // 0.2 = 2.4, and a coupon of 0.1 per piece removes 0.8, so the final price is 12 − 3.2
            // = 8.8.
            if (product != null && product.getType() == 8) {
                // 串串显示重量
                tvChuanPerWeight.setVisibility(View.VISIBLE);
                tvChuanPerWeight.setText("每根串串重量：" + product.getWeightPer() + product.getWeightUnit());

                totalAmount = FrameUtilBigDecimal
                        .getBigDecimal(etChuanCount.getText().toString())
                        .multiply(FrameUtilBigDecimal.getBigDecimal(product.getBasePrice()));

                // 减去折扣减掉的钱
                BigDecimal discount = FrameUtilBigDecimal.getBigDecimal("1").subtract(FrameUtilBigDecimal.getBigDecimal(product.getBaseDiscount()));
                minusAmount = totalAmount.multiply(discount);

                // 减去直接优惠减掉的钱
                BigDecimal baseCoupon = FrameUtilBigDecimal.getBigDecimal(etChuanCount.getText().toString())
                        .multiply(FrameUtilBigDecimal.getBigDecimal(product.getBaseCoupon()));
                minusAmount = minusAmount.add(baseCoupon);

                BigDecimal finalValue = totalAmount.subtract(minusAmount);

                // 显示优惠信息
                // 商品使用折扣，显示折扣率（如果是0，直接显示0折）
                if (FrameUtilBigDecimal.getBigDecimal(product.getBaseDiscount()).compareTo(FrameUtilBigDecimal.getBigDecimal("1")) < 0) {
                    discountString = FrameUtilBigDecimal.bigDecimal2String_1(FrameUtilBigDecimal
                            .getBigDecimal(product.getBaseDiscount())
                            .multiply(FrameUtilBigDecimal.getBigDecimal("10"))) + "折";
                }
                if (FrameUtilBigDecimal.getBigDecimal(product.getBaseCoupon()).compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                    couponString = "直接优惠：￥" + FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal
                            .getBigDecimal(product.getBaseCoupon()));
                }
                // The label lists the discount, the coupon or both; with neither it stays empty.
                if (!discountString.isEmpty() && couponString.isEmpty()) {
                    theFinalPrivilege = "（" + discountString + "）";
                } else if (discountString.isEmpty() && !couponString.isEmpty()) {
                    theFinalPrivilege = "（" + couponString + "）";
                } else if (!discountString.isEmpty()) {
                    theFinalPrivilege = "（" + discountString + "，" + couponString + "）";
                }
                // Unlike the other branches, this label omits the total amount taken off and shows
                // only the discount and coupon text.
                tvProductPrivilege.setText("优惠折扣：" + theFinalPrivilege);
                tvProductFinalPrice.setText(String.format(activity.getResources().getString(R.string.format_final_product_amount), FrameUtilBigDecimal.bigDecimal2String_2(finalValue)));

            } else {
                // Example: weight 2 at price 15 gives 30. A discount of 0.9 removes 3, and a
                // coupon of 5 is subtracted once rather than per unit, leaving 22.
                if (product != null) {
                    totalAmount = FrameUtilBigDecimal
                            .getBigDecimal(etWeight.getText().toString())
                            .multiply(FrameUtilBigDecimal.getBigDecimal(etPrice.getText().toString()));

                    // 减去折扣减掉的钱
                    BigDecimal discount = FrameUtilBigDecimal.getBigDecimal("1").subtract(FrameUtilBigDecimal.getBigDecimal(product.getBaseDiscount()));
                    minusAmount = totalAmount.multiply(discount);

                    // 减去直接优惠减掉的钱
                    BigDecimal couponAmount = FrameUtilBigDecimal.getBigDecimal(product.getBaseCoupon());
                    minusAmount = minusAmount.add(couponAmount);
                    BigDecimal theRealAmount = totalAmount.subtract(minusAmount);


                    // 显示优惠信息
                    discountString = "";
                    couponString = "";
                    theFinalPrivilege = "";

                    // A discount of 1 or more counts as none and shows no rate. A rate of 0.85
                    // becomes 0.85 × 10 = 8.5, formatted by bigDecimal2String_1 before the 折
                    // suffix.
                    if (FrameUtilBigDecimal.getBigDecimal(product.getBaseDiscount()).compareTo(FrameUtilBigDecimal.getBigDecimal("1")) < 0) {
                        discountString = FrameUtilBigDecimal.bigDecimal2String_1(FrameUtilBigDecimal
                                .getBigDecimal(product.getBaseDiscount())
                                .multiply(FrameUtilBigDecimal.getBigDecimal("10"))) + "折";
                    }
                    if (couponAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                        couponString = "直接优惠：￥" + FrameUtilBigDecimal.bigDecimal2String_2(couponAmount);
                    }
                    if (!discountString.isEmpty() && couponString.isEmpty()) {
                        theFinalPrivilege = "（" + discountString + "）";
                    } else if (discountString.isEmpty() && !couponString.isEmpty()) {
                        theFinalPrivilege = "（" + couponString + "）";
                    } else if (!discountString.isEmpty()) {
                        theFinalPrivilege = "（" + discountString + "，" + couponString + "）";
                    }
                    tvProductPrivilege.setText(String.format(activity.getResources().getString(R.string.format_coupon_and_discount), FrameUtilBigDecimal.bigDecimal2String_2(minusAmount)) + theFinalPrivilege);
                    tvProductFinalPrice.setText(String.format(activity.getResources().getString(R.string.format_final_product_amount), FrameUtilBigDecimal.bigDecimal2String_2(theRealAmount)));

                } else if (orderDetail != null) {
                    totalAmount = FrameUtilBigDecimal
                            .getBigDecimal(etWeight.getText().toString())
                            .multiply(FrameUtilBigDecimal.getBigDecimal(etPrice.getText().toString()));

                    // 减去折扣减掉的钱
                    BigDecimal discount = FrameUtilBigDecimal.getBigDecimal("1").subtract(FrameUtilBigDecimal.getBigDecimal(orderDetail.getBaseDiscount()));
                    minusAmount = totalAmount.multiply(discount);

                    // 减去直接优惠减掉的钱
                    BigDecimal couponAmount = FrameUtilBigDecimal.getBigDecimal(orderDetail.getBaseCoupon());
                    minusAmount = minusAmount.add(couponAmount);
                    BigDecimal theRealAmount = totalAmount.subtract(minusAmount);

                    discountString = "";
                    couponString = "";
                    theFinalPrivilege = "";

                    if (FrameUtilBigDecimal.getBigDecimal(orderDetail.getBaseDiscount()).compareTo(FrameUtilBigDecimal.getBigDecimal("1")) < 0) {
                        discountString = FrameUtilBigDecimal.bigDecimal2String_1(FrameUtilBigDecimal
                                .getBigDecimal(orderDetail.getBaseDiscount())
                                .multiply(FrameUtilBigDecimal.getBigDecimal("10"))) + "折";
                    }

                    if (couponAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                        couponString = "直接优惠：￥" + FrameUtilBigDecimal.bigDecimal2String_2(couponAmount);
                    }
                    if (!discountString.isEmpty() && couponString.isEmpty()) {
                        theFinalPrivilege = "（" + discountString + "）";
                    } else if (discountString.isEmpty() && !couponString.isEmpty()) {
                        theFinalPrivilege = "（" + couponString + "）";
                    } else if (!discountString.isEmpty()) {
                        theFinalPrivilege = "（" + discountString + "，" + couponString + "）";
                    }
                    tvProductPrivilege.setText(String.format(activity.getResources().getString(R.string.format_coupon_and_discount), FrameUtilBigDecimal.bigDecimal2String_2(minusAmount)) + theFinalPrivilege);
                    tvProductFinalPrice.setText(String.format(activity.getResources().getString(R.string.format_final_product_amount), FrameUtilBigDecimal.bigDecimal2String_2(theRealAmount)));
                } else {
                    tvProductPrivilege.setText(String.format(activity.getResources().getString(R.string.format_coupon_and_discount), FrameUtilBigDecimal.bigDecimal2String_2(minusAmount)) + theFinalPrivilege);
                    tvProductFinalPrice.setText(String.format(activity.getResources().getString(R.string.format_final_product_amount), FrameUtilBigDecimal.bigDecimal2String_2(BigDecimal.ZERO)));
                }
            }
        }
    }

    /**
     * show() only commits a fragment transaction. The callbacks that read product, orderDetail and
     * productTypeMode run after it executes, so assigning the fields afterwards still reaches
     * bindListeners and initData. Pass a product to add an item, or null plus an order line to
     * edit one.
     */
    public void showWithData(FragmentManager fm, ProductData product, OrderDetailData orderDetail, int productTypeMode) {
        super.show(fm, null);
        this.product = product;
        this.orderDetail = orderDetail;
        this.productTypeMode = productTypeMode;
    }

    /**
     * Replaces the receiver of confirm and cancel events; null is accepted because every use
     * checks for it.
     */
    public void setCallback(WeightProductCallback callback) {
        this.callback = callback;
    }

    /**
     * Supplies the transparent dialog style used when the dialog is created.
     */
    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }

}
