/*
 * Lets the cashier either create an ad hoc product for an order or edit a weighed product already
 * on the order being edited. If orderDetail is null, confirming builds the values and hands them
 * to the TempProductListener. Otherwise confirming rewrites the matching detail in the first
 * editing order, recomputes that order's totals and saves both on a background thread. The
 * fragment lifecycle sets the order of calls: onCreateView finds the views, onActivityCreated
 * sizes the window and creates the adapter and listeners, and onStart loads the production areas
 * and resets or fills the form.
 */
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.order.ProductMakeAdapter;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.ProductMakeData;
import com.teltazo.cate.cashier_desk.model.table.WeightProductData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.threads.BrilezoThreadManager;

import java.util.ArrayList;

public class DialogCreateTempProduct extends BaseDialogFragment implements View.OnClickListener {
    public interface TempProductListener {
        /**
         * In create mode, price is the typed text, or "0.00" when weighing with an empty field,
         * and weightProductData is null unless the weight box was checked; edit mode calls this
         * with blank strings, null and false after saving.
         */
        void onConfirm(String name, String price, ProductMakeData productMake, boolean discount, String remark, WeightProductData weightProductData);
    }

    private MainActivity activity;
    private Button btnConfirm;
    private Button btnCancel;
    private EditText etName;
    /**
     * etPrice, etWeight, productMake and adapter are package-visible, unlike the other fields, and
     * the price and weight watchers and the spinner listener are each given this dialog.
     */
    EditText etPrice;
    EditText etWeight;
    private EditText etRemark;
    private CheckBox cbWeight;
    private CheckBox cbPrivilege;
    private TextView tvWeightUnit;
    private TextView tvTitle;
    private RadioGroup rgWeightUnit;
    private Spinner spProductArea;
    private TempProductListener listener;
    private OrderDetailData orderDetail;
    /**
     * Never assigned in this class; both confirm paths stop with a toast while it is null.
     */
    ProductMakeData productMake;
    ProductMakeAdapter adapter;
    /**
     * Starts as the same label that the rbKg option sets, so a weight confirmed without touching
     * the radio group still carries a unit.
     */
    private String weightUnit = "千克";

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity) getActivity();
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = (int) (getResources().getDimension(R.dimen.dialog_create_temp_product_width));
        lp.height = (int) (getResources().getDimension(R.dimen.dialog_create_temp_product_height));
        lp.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(lp);
        // This runs before onStart, so the adapter that initData fills already exists.
        bindListeners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                this.dismiss();
                break;
            case R.id.btnConfirm:
                // orderDetail being non-null is what puts the dialog in edit mode.
                if (orderDetail == null) {
                    createTempProduct();
                } else {
                    updateTempProduct();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_create_temp_product, container, false);
        btnConfirm = view.findViewById(R.id.btnConfirm);
        btnCancel = view.findViewById(R.id.btnCancel);
        etName = view.findViewById(R.id.etName);
        etPrice = view.findViewById(R.id.etPrice);
        etWeight = view.findViewById(R.id.etWeight);
        cbWeight = view.findViewById(R.id.cbWeight);
        cbPrivilege = view.findViewById(R.id.cbPrivilege);
        rgWeightUnit = view.findViewById(R.id.rgWeightUnit);
        tvWeightUnit = view.findViewById(R.id.tvWeightUnit);
        tvTitle = view.findViewById(R.id.tvTitle);
        spProductArea = view.findViewById(R.id.spSubbranchProductarea);
        etRemark = view.findViewById(R.id.etRemark);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the form is reset or refilled each time the dialog is shown.
        initData();
    }

    public void reset() {
        etName.setText("");
        etPrice.setText("");
        etWeight.setText("");
        etRemark.setText("");
        cbPrivilege.setChecked(false);
        cbWeight.setChecked(false);
        // fillForm disables the weight box, so it has to be enabled again for create mode.
        cbWeight.setEnabled(true);
    }

    private void initData() {
        // The production area list is reloaded from the application on each start.
        adapter.setDatas(activity.getMainApplication().getProductMakeDatas());
        if (orderDetail == null) {
            reset();
            tvTitle.setText("临时菜");
        } else {
            fillForm();
            tvTitle.setText("修改称重菜品");
        }
    }

    private void createTempProduct() {
        if (productMake == null) {
            activity.getFrameToastData().reset().setMessage("请在后台设置出品区域！");
            activity.showToast();
            return;
        }
        String name = etName.getText().toString();
        String price = etPrice.getText().toString();
        String remark = etRemark.getText().toString();
        String weight = etWeight.getText().toString();
        if (name.isEmpty()) {
            activity.getFrameToastData().reset().setMessage("菜品名字不能为空！");
            activity.showToast();
            return;
        }
        WeightProductData weightProductData = null;
        // For a weighed product the total is weight times unit price, for example weight "1.5" at
        // price "20" gives 30, which goes through bigDecimal2String_2; a product that is not
        // weighed passes the price as typed, even an empty one.
        if (cbWeight.isChecked()) {
            if (weight.isEmpty()) {
                activity.getFrameToastData().reset().setMessage("重量不能为空！");
                activity.showToast();
                return;
            }
            weightProductData = new WeightProductData();
            weightProductData.setWeight(weight);
            weightProductData.setWeightUnit(weightUnit);
            if (price.isEmpty()) {
                price = "0.00";
            }
            weightProductData.setTimePrice(price);
            weightProductData.setBaseFinalPrice(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(weight).multiply(FrameUtilBigDecimal.getBigDecimal(price))));
        }
        // The dialog is dismissed even when no listener is set.
        if (listener != null)
            listener.onConfirm(name, price, productMake, cbPrivilege.isChecked(), remark, weightProductData);
        dismiss();
    }

    private void updateTempProduct() {
        if (productMake == null) {
            activity.getFrameToastData().reset().setMessage("请在后台设置出品区域！");
            activity.showToast();
            return;
        }
        String name = etName.getText().toString();
        String price = etPrice.getText().toString();
        String remark = etRemark.getText().toString();
        String weight = etWeight.getText().toString();
        if (name.isEmpty()) {
            activity.getFrameToastData().reset().setMessage("菜品名字不能为空！");
            activity.showToast();
            return;
        }
        // If the weight box is unchecked, nothing is saved and the dialog stays open; fillForm
        // checks and locks the box, so edit mode normally reaches the block below.
        if (cbWeight.isChecked()) {
            if (weight.isEmpty()) {
                activity.getFrameToastData().reset().setMessage("重量不能为空！");
                activity.showToast();
                return;
            }
            ArrayList<OrderInfoData> orderInfoDatas = activity.getMainApplication().getEditingOrderInfoDatas();
            // Only the first editing order is searched, and a detail is matched by _id; with no
            // editing order, nothing is changed but the listener still fires.
            if (orderInfoDatas.size() > 0) {
                OrderInfoData orderInfoData = orderInfoDatas.get(0);
                OrderDetailData updateDetail = null;
                for (OrderDetailData detailData : orderInfoData.getOrderDetailDatas()) {
                    if (detailData.get_id() == orderDetail.get_id()) {
                        detailData.setWeight(weight);
                        detailData.setProductName(name);
                        detailData.setWeightUnit(weightUnit);
                        if (price.isEmpty()) {
                            price = "0.00";
                        }
                        detailData.setTimePrice(price);
                        // The base price is weight times unit price, for example "2" at "15" gives
                        // 30; the true price then comes from getAmountWithPrivilege, and the true
                        // amount is true price times count, so 30.00 with count 2 gives 60.00.
                        detailData.setBasePrice(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(weight).multiply(FrameUtilBigDecimal.getBigDecimal(price))));
                        detailData.setRemark(remark);
                        detailData.setProductMakeId(productMake.get_id());
                        detailData.setTruePrice(FrameUtilBigDecimal.bigDecimal2String_2(detailData.getAmountWithPrivilege()));
                        detailData.setTrueAmount(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(detailData.getTruePrice()).multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(detailData.getCount())))));
                        updateDetail = detailData;
                        break;
                    }
                }
                // Recalculate the order totals after the weighed product changed
                orderInfoData.setProductCount(OrderInfoData.getAllCount(orderInfoData.getOrderDetailDatas()));
                orderInfoData.setProductAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllAmountWithoutPrivilege(orderInfoData.getOrderDetailDatas())));
                orderInfoData.setProductCouponAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllCouponAmount(orderInfoData.getOrderDetailDatas())));
                orderInfoData.setProductDiscountAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllDiscountAmount(orderInfoData.getOrderDetailDatas())));
                // A final copy is needed because the lambda cannot capture updateDetail, which is
                // reassigned inside the loop.
                OrderDetailData finalUpdateDetail = updateDetail;
                // The detail and then the order are written off the UI thread, after the in-memory
                // totals have already changed.
                BrilezoThreadManager.getInstance().executeCached(() -> {
                    activity.getMainApplication().getOrderDetailDao().update(finalUpdateDetail);
                    activity.getMainApplication().getOrderInfoDao().update(orderInfoData);
                });
            }
            if (listener != null)
                listener.onConfirm("", "", null, false, "", null);
            dismiss();
        }
    }

    private void bindListeners() {
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        adapter = new ProductMakeAdapter(activity);
        spProductArea.setAdapter(adapter);
        // The weight input, unit group and unit label are shown only while the box is checked;
        // reset and fillForm drive this through setChecked.
        cbWeight.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rgWeightUnit.setVisibility(View.VISIBLE);
                etWeight.setVisibility(View.VISIBLE);
                tvWeightUnit.setVisibility(View.VISIBLE);
            } else {
                rgWeightUnit.setVisibility(View.GONE);
                etWeight.setVisibility(View.GONE);
                tvWeightUnit.setVisibility(View.GONE);
            }
        });
        rgWeightUnit.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbGram:
                    weightUnit = "克";
                    tvWeightUnit.setText("克");
                    break;
                case R.id.rbJin:
                    weightUnit = "斤";
                    tvWeightUnit.setText("斤");
                    break;
                case R.id.rbKg:
                    weightUnit = "千克";
                    tvWeightUnit.setText("千克");
                    break;
                case R.id.rbLiang:
                    weightUnit = "两";
                    tvWeightUnit.setText("两");
                    break;
            }
        });
        // The spinner listener and both text watchers are given this dialog rather than separate
        // callbacks.
        spProductArea.setOnItemSelectedListener(new ProductSelectListener(this));
        etPrice.addTextChangedListener(new PriceTextWatcher(this));
        etWeight.addTextChangedListener(new WeightTextWatcher(this));
        // These start hidden by hand because setChecked(false) on a box that is already unchecked
        // does not fire the listener.
        rgWeightUnit.setVisibility(View.GONE);
        etWeight.setVisibility(View.GONE);
        tvWeightUnit.setVisibility(View.GONE);
    }

    public void fillForm() {
        etName.setText(orderDetail.getProductName());
        etPrice.setText(orderDetail.getTimePrice());
        etWeight.setText(orderDetail.getWeight());
        etRemark.setText(orderDetail.getRemark());
        cbPrivilege.setChecked(false);
        // Checking and locking the box keeps an edit on the weighed path and shows the weight
        // fields.
        cbWeight.setChecked(true);
        cbWeight.setEnabled(false);
    }

    public void showDialog(FragmentManager manager) {
        // The fragment is shown with no tag.
        super.show(manager, null);
    }

    public void setListener(TempProductListener listener) {
        this.listener = listener;
    }

    @Override
    public int getTheme() {
        return R.style.DiagFrameTheme;
    }

}
