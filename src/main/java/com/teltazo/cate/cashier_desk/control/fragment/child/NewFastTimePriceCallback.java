/*
 * Sends the price confirmed in the time-price dialog back to NewFastFragmentV3, where the product
 * is added as one line.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.dialog.order.DialogSetTimePrice;
import com.teltazo.cate.cashier_desk.model.table.ProductData;

class NewFastTimePriceCallback implements DialogSetTimePrice.PriceSetListener {

    final NewFastFragmentV3 newFastFragment;

    NewFastTimePriceCallback(NewFastFragmentV3 newFastFragment) {
        this.newFastFragment = newFastFragment;
    }

    @Override
    public void onPriceSet(ProductData product, String setPrice) {
        // Adds a count of one with the typed price string. The weight data and detail list are
        // null because the dialog supplies neither.
        newFastFragment.addProduct(product, null, 1, setPrice, null);
    }
}
