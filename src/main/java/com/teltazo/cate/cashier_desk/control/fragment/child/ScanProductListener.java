/*
 * Adds a product picked in the scan search dialog to the order in NewFastFragmentV3, using the
 * chosen count or a count of one.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.dialog.order.DialogSearchProductByScan;
import com.teltazo.cate.cashier_desk.model.table.ProductData;

class ScanProductListener implements DialogSearchProductByScan.OnProductSelectListener {

    private final NewFastFragmentV3 fragment;

    ScanProductListener(NewFastFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProductSelectedWithCount(ProductData product, int count) {
        // selectedProduct is assigned first, because the add call receives only the count and not
        // the product.
        fragment.selectedProduct = product;
        fragment.addSelectedProductWithCount(count);
    }

    @Override
    public void onProductSelected(ProductData product) {
        fragment.selectedProduct = product;
        fragment.addSelectedProductWithCount(1);
    }
}
