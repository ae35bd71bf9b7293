/*
 * Links the weighing dialog to the coupon checkout dialog: a confirmed weighed product goes to the
 * owner's addProduct with the fixed arguments 1 and an empty string plus its order details, and
 * cancel clears the owner's selected detail.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import com.teltazo.cate.cashier_desk.dialog.order.DialogWeightProduct;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.WeightProductData;

import java.util.ArrayList;

class WeightProductCallback implements DialogWeightProduct.WeightProductCallback {
    final CouponCheckoutDialog owner;
    WeightProductCallback(CouponCheckoutDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(ProductData productData, WeightProductData weightProductData, ArrayList<OrderDetailData> detailDatas) {
        owner.addProduct(productData, weightProductData, 1, "", detailDatas);
    }

    @Override
    public void onCancel() {
        owner.selectedDetail = null;
    }
}
