/*
 * Shows products with a name, a thumbnail and a checkbox, and keeps one selected product. The
 * click listener set in the constructor reads the product from the name view's tag, which
 * onBindViewHolder stores. It makes that product the selection and redraws every row, so only the
 * row holding that same object is ticked. setSelectedProduct changes the selection without
 * redrawing.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.checkout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.util.GlideUtils;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

public class OrderCheckoutProductSelectAdapter extends FrameRecyclerAdapter<ProductData> {

    private MainActivity mainActivity;

    /**
     * Compared by reference in onBindViewHolder; null leaves every checkbox unticked.
     */
    private ProductData selectedProduct;

    public OrderCheckoutProductSelectAdapter(MainActivity context, ArrayList<ProductData> dataDatas) {
        super(context, dataDatas);
        this.mainActivity = context;

        // Expects each clicked view to contain R.id.name carrying the tag set during binding.
        onItemClickListener=v -> {

            // The field is overwritten even when the tag is null; only the redraw is skipped in
            // that case.
            selectedProduct= (ProductData) v.findViewById(R.id.name).getTag();

            if (selectedProduct==null){
                return;
            }
            // Redraws all rows so the previous tick is cleared and the new one is shown.
            notifyDataSetChanged();

        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductSelectHolder(inflater.inflate(R.layout.order_checkout_product_select_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ProductSelectHolder myHolder= (ProductSelectHolder) holder;

        ProductData item = getItem(position);

        myHolder.nameView.setText(item.getName());
        // This tag is what the click listener reads to find the clicked product.
        myHolder.nameView.setTag(item);

        // Both branches set the checkbox, so recycled holders do not keep an old tick.
        if (item==selectedProduct){
            myHolder.checkBox.setChecked(true);
        }else {
            myHolder.checkBox.setChecked(false);
        }


        //图片

        GlideUtils.loadImage(mainActivity,"http://cdn.shop.example/" + item.getThumbnail(),myHolder.thumbView,R.drawable.ic_glide_utils);

    }

    private class ProductSelectHolder extends FrameRecyclerHolder {
        /**
         * These initialisers run after super(view), so the lookups search the inflated row.
         */
        TextView nameView=(TextView) findViewById(R.id.name);
        CheckBox checkBox=(CheckBox) findViewById(R.id.cb_selected);
        ImageView thumbView=(ImageView) findViewById(R.id.thumbnail);


        private ProductSelectHolder(View view) {
            super(view);
        }
    }

    /**
     * Does not redraw; the caller must refresh the list for the tick to move.
     */
    public void setSelectedProduct(ProductData selectedProduct) {
        this.selectedProduct = selectedProduct;
    }

    public ProductData getSelectedProduct() {
        return selectedProduct;
    }
}
