/*
 * Handles the weighing dialog's result for the order fragment. A confirmed product is added as one
 * unit with its weight data and meal list. A confirm without a product only refreshes the view and
 * buttons.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.order.DialogWeightProduct;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.WeightProductData;

import java.util.ArrayList;

class WeightProductCallback implements DialogWeightProduct.WeightProductCallback {
    final NormalOrderFragment fragment;
    WeightProductCallback(NormalOrderFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onCancel() {
        // In scan mode the search box is emptied and focused again, ready for the next scan.
        if (fragment.searchLockCheck.isChecked()) {
            fragment.searchEdit.setText("");
            fragment.searchEdit.requestFocus();
        }
    }
    @Override
    public void onConfirm(ProductData productData, WeightProductData weightProductData, ArrayList<OrderDetailData> mealList) {
        if (productData != null) {
            fragment.addProduct(productData, weightProductData, 1, "", mealList);
        } else {
            fragment.refreshView();
            fragment.refreshButtons();
        }
    }
}
