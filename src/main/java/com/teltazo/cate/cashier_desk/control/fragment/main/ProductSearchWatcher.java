/*
 * Filters the product list as the user types in the product code box. After each edit it rebuilds
 * scannedProducts from all products held by the application. It then gives the adapter either
 * those matches with the key, or the fragment's full products list when the box is empty.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.teltazo.cate.cashier_desk.model.table.ProductData;

class ProductSearchWatcher implements TextWatcher {

    final ManageFragmentV3 manageFragment;

    ProductSearchWatcher(ManageFragmentV3 fragment) {
        manageFragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {
        // Cleared before every search so matches from an earlier key never stay in the list.
        manageFragment.scannedProducts.clear();

        // 检索关键字
        String key = manageFragment.etSearchProductCode.getText().toString().trim();
        if (!key.isEmpty()) {
            for (ProductData productData : manageFragment.getMainApplication().getAllProducts()) {
                // Matching is a case-sensitive substring test on code, pinyin code or name. For
                // example, the key "12" matches the code "A123".
                if (productData.getCode().contains(key)
                        || productData.getPyCode().contains(key)
                        || productData.getName().contains(key)) {
                    manageFragment.scannedProducts.add(productData);
                }
            }
            manageFragment.productAdapter.setFilteredDataList(manageFragment.scannedProducts, key);
        } else {
            manageFragment.productAdapter.setDataList(manageFragment.products);
        }
        // The reset button is shown only while the trimmed key has text.
        manageFragment.ibReset.setVisibility(key.isEmpty() ? View.GONE : View.VISIBLE);


    }

}
