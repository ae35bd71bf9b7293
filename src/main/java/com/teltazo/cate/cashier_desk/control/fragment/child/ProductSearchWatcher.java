/*
 * Reacts to edits in the product search field of NewFastFragmentV3 in two modes. In auto-scan mode
 * the third typed character starts a delayed barcode lookup in the product DAO on a cached worker
 * thread. The result goes back to the UI thread, where the product is added or a toast is shown.
 * Otherwise each edit filters the application's product list into products in place and tells the
 * adapter to redraw. An empty query restores the full list through refreshProducts.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.model.table.ProductData;

import info.brilezo.frame.threads.BrilezoThreadManager;

class ProductSearchWatcher implements TextWatcher {

    final NewFastFragmentV3 newFastFragment;

    ProductSearchWatcher(NewFastFragmentV3 newFastFragment) {
        this.newFastFragment = newFastFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 编辑框内容改变之前的空实现
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 编辑框内容改变过程中的空实现
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The auto-scan checkbox picks the mode on every edit, so switching it changes the
        // behaviour for the next character.
        if (newFastFragment.cbAutoScanOrder.isChecked()) {
            // The lookup is scheduled only when the length is exactly 3, the point where a scanner
            // has begun to type. Longer input does not schedule again, but deleting back to three
            // characters does.
            if (s.toString().length() == 3) {
                newFastFragment.etSearchProductCode.postDelayed(() -> {
                    // The text is read after the 1000 ms delay, not taken from s, so a code such
                    // as "6901234567890" is complete by then, although only "690" existed when the
                    // delay was scheduled.
                    String barCode = newFastFragment.etSearchProductCode.getText().toString();
                    // The DAO lookup runs off the UI thread, and every view change below is posted
                    // back with runOnUiThread.
                    BrilezoThreadManager.getInstance().executeCached(() -> {
                    ProductData productData = newFastFragment.getMainActivity().getMainApplication().getProductDao().findDataByBarCode(barCode);
                    newFastFragment.getMainActivity().runOnUiThread(() -> {
                        if (productData == null) {
                            newFastFragment.getMainActivity().getFrameToastData()
                                    .reset().setMessage("亲，找不到对应的商品，请重试！");
                            newFastFragment.getMainActivity().showToast();
                        } else {
                            // A product is added only when its status is 1 and the JSON text of
                            // its module list contains moduleTag. Otherwise the sold-out or
                            // off-shelf toast is shown with time set to 1.
                            if (productData.getStatus() == 1 && JSON.toJSONString(productData.getModuleList()).contains(newFastFragment.moduleTag)) {
                                // selectedProduct must be set first, because
                                // addSelectedProductWithCount adds whatever that field holds.
                                newFastFragment.selectedProduct = productData;
                                newFastFragment.addSelectedProductWithCount(1);
                            } else {
                                newFastFragment.getMainActivity().getFrameToastData().reset().setTime(1)
                                        .setMessage("亲，该商品已售罄或下架！");
                                newFastFragment.getMainActivity().showToast();
                            }
                        }
                    });
                    });
                }, 1000);
            }
        } else {
            // In manual mode the reset button is shown only while the field holds any text,
            // including spaces.
            if (s.toString().isEmpty()) {
                newFastFragment.ibReset.setVisibility(View.GONE);
            } else {
                newFastFragment.ibReset.setVisibility(View.VISIBLE);
            }
            // The query is trimmed, so text made only of spaces goes to the full-list branch.
            String id = s.toString().trim();
            if (!id.isEmpty()) {
                // The shared products list is cleared and refilled in place so productAdapter,
                // which notifyDataSetChanged redraws, shows the new contents.
                newFastFragment.products.clear();
                for (ProductData product : newFastFragment.getMainApplication().getProductList()) {
                    // A product matches when its code, pinyin code or name contains the query as a
                    // case-sensitive substring. It then passes the same status and module checks
                    // as the scan path.
                    if (product.getCode().contains(id) || product.getPyCode().contains(id) || product.getName().contains(id)) {
                        if (product.getStatus() == 1 && JSON.toJSONString(product.getModuleList()).contains(newFastFragment.moduleTag)) {
                            newFastFragment.products.add(product);
                        }
                    }
                }
                newFastFragment.productAdapter.notifyDataSetChanged();
            } else {
                newFastFragment.refreshProducts();
            }
        }
    }


}
