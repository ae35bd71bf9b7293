/*
 * Adds a product picked in the scan search dialog to the order. Each callback stores the product
 * in the fragment's selectedProduct first, because onProductSelected receives only a count. The
 * count-less form uses 1.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.order.DialogSearchProductByScan;
import com.teltazo.cate.cashier_desk.model.table.ProductData;

class ScanSearchCallback implements DialogSearchProductByScan.OnProductSelectListener {
    final NormalOrderFragment fragment;
    ScanSearchCallback(NormalOrderFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onProductSelectedWithCount(ProductData product, int count) {
        fragment.selectedProduct = product;
        fragment.onProductSelected(count);
    }
    @Override
    public void onProductSelected(ProductData product) {
        fragment.selectedProduct = product;
        fragment.onProductSelected(1);
    }
}
