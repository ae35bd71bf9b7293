/*
 * Adds a product once the time-price dialog returns a price: one unit at that price string, with
 * no weight data and no meal list.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.order.DialogSetTimePrice;
import com.teltazo.cate.cashier_desk.model.table.ProductData;

class TimePriceCallback implements DialogSetTimePrice.PriceSetListener {
    final NormalOrderFragment fragment;
    TimePriceCallback(NormalOrderFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPriceSet(ProductData productData, String price) {
        fragment.addProduct(productData, null, 1, price, null);
    }
}
