/*
 * Handles the weight dialog's outcome for NewFastFragmentV3. A confirmed product is added with its
 * weight data and detail rows. Cancelling in auto-scan mode clears the search field and returns
 * focus to it.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.dialog.order.DialogWeightProduct;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.WeightProductData;

import java.util.ArrayList;

class NewFastWeightCallback implements DialogWeightProduct.WeightProductCallback {

    final NewFastFragmentV3 newFastFragment;

    NewFastWeightCallback(NewFastFragmentV3 newFastFragment) {
        this.newFastFragment = newFastFragment;
    }

    @Override
    public void onConfirm(ProductData productData, WeightProductData productWeightData,
                          ArrayList<OrderDetailData> detailData) {
        // A non-null product adds one unit with an empty price string and the dialog's detail
        // rows.
        if (productData != null) {
            newFastFragment.addProduct(productData, productWeightData, 1, "", detailData);
        } else {
            // A null product means no new line is added, so only the summary and the detail list
            // are recomputed from the current order.
            newFastFragment.updateDetailSummary();
            newFastFragment.refreshDetailList();
        }
    }

    @Override
    public void onCancel() {
        // In auto-scan mode, clearing and refocusing the search field leaves it ready for the next
        // scan.
        if (newFastFragment.cbAutoScanOrder.isChecked()) {
            newFastFragment.etSearchProductCode.setText("");
            newFastFragment.etSearchProductCode.requestFocus();
        }
    }
}
