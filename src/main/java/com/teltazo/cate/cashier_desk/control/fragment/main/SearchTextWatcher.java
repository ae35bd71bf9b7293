/*
 * Drives the order screen's product search box in two modes chosen by searchLockCheck. When it is
 * checked, the text is treated as scanner input: a barcode lookup runs on a background thread and
 * its result is applied on the UI thread. Otherwise each edit filters the application's product
 * list into the fragment's list and adapter.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.model.table.ProductData;

import info.brilezo.frame.threads.BrilezoThreadManager;

class SearchTextWatcher implements TextWatcher {
    final NormalOrderFragment fragment;
    SearchTextWatcher(NormalOrderFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    @Override
    public void afterTextChanged(Editable editable) {
        if (fragment.searchLockCheck.isChecked()) {
            // Only the edit that makes the text exactly three characters long starts a lookup.
            // Earlier and later characters give other lengths and return here, so a scan sets off
            // one delayed lookup.
            if (editable.toString().length() != 3) {
                return;
            }
            // wait for the rest of the scanned barcode before looking it up
            fragment.searchEdit.postDelayed(() -> {
                BrilezoThreadManager.getInstance().executeCached(() -> {
                    // The text is read again after the delay, so the lookup uses the whole barcode
                    // typed so far, not just its first three characters.
                    String barcode = fragment.searchEdit.getText().toString();
                    ProductData product = fragment.getMainActivity().getMainApplication().getProductDao().findDataByBarCode(barcode);
                    fragment.getMainActivity().runOnUiThread(() -> {
                        if (product != null) {
                            // A product whose status is not 1, or whose module list as JSON does
                            // not contain the order type, is refused with the sold-out toast.
                            if (product.getStatus() != 1 || !JSON.toJSONString(product.getModuleList()).contains(fragment.orderType)) {
                                fragment.getMainActivity().getFrameToastData().reset().setTime(1).setMessage("亲，该商品已售罄或下架！");
                                fragment.getMainActivity().showToast();
                            } else {
                                fragment.selectedProduct = product;
                                fragment.onProductSelected(1);
                            }
                        } else {
                            fragment.getMainActivity().getFrameToastData().reset().setMessage("亲，找不到对应的商品，请重试！");
                            fragment.getMainActivity().showToast();
                        };
                    });
                });
            }, 1000);
        } else {
            // Whitespace-only text shows the clear button, but it trims to an empty keyword and
            // reloads the full list.
            if (editable.toString().isEmpty()) {
                fragment.clearSearchButton.setVisibility(View.GONE);
            } else {
                fragment.clearSearchButton.setVisibility(View.VISIBLE);
            };
            String keyword = editable.toString().trim();
            if (!keyword.isEmpty()) {
                fragment.productList.clear();
                for (ProductData product : fragment.getMainApplication().getProductList()) {
                    // Precedence groups this as (no match in code, pyCode or name) || status != 1
                    // || module missing. For example, keyword "ab" that appears in the name of an
                    // active product listed for the order type keeps that product.
                    if (!product.getCode().contains(keyword) && !product.getPyCode().contains(keyword) && !product.getName().contains(keyword) || product.getStatus() != 1 || !JSON.toJSONString(product.getModuleList()).contains(fragment.orderType)) {
                        continue;
                    }
                    fragment.productList.add(product);
                }
                fragment.productAdapter.notifyDataSetChanged();
            } else {
                fragment.refreshProducts();
            }
        }
    }
}
