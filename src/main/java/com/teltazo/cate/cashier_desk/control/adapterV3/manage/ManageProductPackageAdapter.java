/*
 * Lists products in a RecyclerView so the user can tick any number of them, and can highlight a
 * search keyword in each name. A click on a row toggles that row's product in a selection list
 * held by the adapter. Every bind reads that list to set the row's checkbox, so the selection
 * survives scrolling and reloading. The row view carries its product as a tag: onBindViewHolder
 * writes it and the click listener reads it. setFilteredDataList must set the keyword after
 * replacing the data, because setDataList clears it.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.manage;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.ApplicationConfig;
import com.teltazo.cate.cashier_desk.model.table.ProductData;

import info.brilezo.baseframework.control.activity.FrameActivity;
import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.util.ArrayList;
import java.util.List;

public class ManageProductPackageAdapter extends FrameRecyclerAdapter<ProductData> {
    /**
     * Selected products in click order. contains and remove use ProductData equality, and nothing
     * here clears the list when the data is replaced, so selections made before a search stay
     * ticked after it.
     */
    private ArrayList<ProductData> selectedProducts;
    private ProductData lastClickedProduct;
    private FrameActivity activity;
    /**
     * Text to highlight in names. The empty string matches every name with a zero-length span, so
     * no characters are colored.
     */
    private String keyword = "";

    public ManageProductPackageAdapter(FrameActivity activity, ArrayList<ProductData> data) {
        super(activity, data);
        this.activity = activity;
        selectedProducts = new ArrayList<>();
        // Clicking an item toggles its selection
        setOnItemClickListener(v -> {
            // The tag is the product bound to this row in onBindViewHolder, so a second click on
            // the same row removes it again.
            lastClickedProduct = (ProductData) v.getTag();
            if (selectedProducts.contains(lastClickedProduct)) {
                selectedProducts.remove(lastClickedProduct);
            } else {
                selectedProducts.add(lastClickedProduct);
            }
            // Full refresh, so the clicked row's checkbox re-reads the selection list.
            notifyDataSetChanged();
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductPackageHolder(inflater.inflate(R.layout.item_manage_product_package, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductPackageHolder packageHolder = (ProductPackageHolder) holder;
        ProductData product = getItem(position);
        // Only the first occurrence is colored. For the name "Beef noodles" and the keyword
        // "noodles", indexOf gives 5 and the span covers 5 to 12.
        if (product.getName().contains(this.keyword)) {
            // Highlight the search keyword inside the product name
            SpannableString spannableString = new SpannableString(product.getName());
            spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.common_blue)),
                    product.getName().indexOf(this.keyword), product.getName().indexOf(this.keyword) + this.keyword.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            packageHolder.nameText.setText(spannableString);
        } else {
            packageHolder.nameText.setText(product.getName());
        }
        // Weighed products show base price times base discount per weight unit. For example, a
        // base price of 20 and a discount of 0.8 give 16 before formatting.
        if (product.getType() == ApplicationConfig.PRODUCT_TYPE_WEIGHT_PRICE) {
            String price = "￥" + FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(product.getBasePrice())
                    .multiply(FrameUtilBigDecimal.getBigDecimal(product.getBaseDiscount())));
            packageHolder.priceText.setText(price + "/" + product.getWeightUnit());
        } else if (product.getType() == ApplicationConfig.PRODUCT_TYPE_WEIGHT_CHUAN_PRICE) {
            String price = "￥" + FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(product.getBasePrice())
                    .multiply(FrameUtilBigDecimal.getBigDecimal(product.getBaseDiscount())));
            packageHolder.priceText.setText(price + "/" + product.getUnit());
        } else {
            packageHolder.priceText.setText("￥" + FrameUtilBigDecimal.bigDecimal2String_2(product.getTruePrice()));
        }
        // Status values other than 1, 2 and 3 leave the text and background that the recycled
        // holder had from an earlier row.
        if (product.getStatus() == 1) {
            packageHolder.statusText.setText("在售");
            packageHolder.statusText.setBackgroundResource(R.drawable.bg_status_text_8);
        } else if (product.getStatus() == 2) {
            packageHolder.statusText.setText("售罄");
            packageHolder.statusText.setBackgroundResource(R.drawable.bg_status_text_9);
        } else if (product.getStatus() == 3) {
            packageHolder.statusText.setText("下架");
            packageHolder.statusText.setBackgroundResource(R.drawable.bg_status_text_7);
        }
        // When nothing is selected, every row is unchecked without a lookup.
        if (selectedProducts != null && selectedProducts.size() > 0) {
            if (selectedProducts.contains(product)) {
                packageHolder.checkBox.setChecked(true);
            } else {
                packageHolder.checkBox.setChecked(false);
            }
        } else {
            packageHolder.checkBox.setChecked(false);
        }
        // The click listener set in the constructor reads this tag back.
        holder.itemView.setTag(product);
    }

    @Override
    public void setDataList(List<ProductData> dataList) {
        super.setDataList(dataList);
        this.keyword = "";
    }

    /**
     * setDataList resets the keyword to empty, so the keyword has to be assigned after it for the
     * highlight to take effect.
     */
    public void setFilteredDataList(ArrayList<ProductData> dataList, String keyword) {
        this.setDataList(dataList);
        this.keyword = keyword;
        this.notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so a caller's changes alter which rows show as checked on
     * the next bind.
     */
    public ArrayList<ProductData> getSelectedProducts() {
        return selectedProducts;
    }

    /**
     * Views are looked up once per holder in field initializers, which run after super(itemView)
     * has stored the row view.
     */
    private class ProductPackageHolder extends FrameRecyclerHolder {
        private TextView nameText = (TextView) findViewById(R.id.item_product_package_name);
        private TextView priceText = (TextView) findViewById(R.id.item_product_package_price);
        private TextView codeText = (TextView) findViewById(R.id.item_product_package_bar_code);
        private TextView statusText = (TextView) findViewById(R.id.item_activity_status);
        private TextView unitText = (TextView) findViewById(R.id.item_product_package_unit);
        private TextView stockText = (TextView) findViewById(R.id.item_product_package_stock);
        private CheckBox checkBox = (CheckBox) findViewById(R.id.item_product_package_check_box);

        public ProductPackageHolder(View itemView) {
            super(itemView);
        }
    }

}
