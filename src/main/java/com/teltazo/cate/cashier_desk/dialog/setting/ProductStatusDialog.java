/*
 * Lets the user pick one of three product statuses with radio buttons and applies it to a list of
 * products shared with the caller. The radio group listener records the choice as a numeric code.
 * Confirm either asks for a choice or passes the code to the order controller, then empties the
 * list, refreshes the adapter and closes.
 */
package com.teltazo.cate.cashier_desk.dialog.setting;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.adapterV3.manage.ManageProductPackageAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.util.ToastUtils;

import java.util.ArrayList;

public class ProductStatusDialog extends AlertDialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private BaseFragment fragment;
    private ArrayList<ProductData> products;
    private ManageProductPackageAdapter adapter;
    /**
     * 0 means nothing chosen yet; the radio handler sets 1, 2 or 3.
     */
    private int selectedStatus = 0;

    public ProductStatusDialog(BaseFragment fragment, int themeResId, ArrayList<ProductData> products,
                               ManageProductPackageAdapter adapter) {
        super(fragment.getFrameActivity(), themeResId);
        this.fragment = fragment;
        this.products = products;
        this.adapter = adapter;
    }

    // 保存状态
    private void applyStatus(int status) {
        // The status goes to the order controller before the shared list is cleared.
        fragment.getMainApplication().getOrderController().setProductStatus(products, status);
        products.clear();
        adapter.notifyDataSetChanged();
        dismiss();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The null button maps to 3, not 0, so it still counts as a choice. Ids not listed here
        // leave the previous code in place.
        switch (checkedId) {
            case R.id.btn_manage_status_null:
                selectedStatus = 3;
                break;
            case R.id.btn_manage_status_sell:
                selectedStatus = 1;
                break;
            case R.id.btn_manage_status_sellout:
                selectedStatus = 2;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Blocks confirm until a radio button has been checked at least once.
                if(selectedStatus == 0) {
                    ToastUtils.show(fragment.getActivity(), "请选择状态！");
                }else {
                    applyStatus(selectedStatus);
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_product_status);
        Button confirmButton = findViewById(R.id.btn_confirm);
        Button cancelButton = findViewById(R.id.btn_cancel);
        RadioGroup rgStatus = findViewById(R.id.rg_manage_status);
        // 设置监听
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        rgStatus.setOnCheckedChangeListener(this);
    }
}
