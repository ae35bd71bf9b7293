/*
 * Shows each product in a list as a row with its name and a thumbnail loaded through GlideUtils,
 * with R.drawable.ic_glide_utils passed along for the image. ProductImageHolder looks up its views
 * when it is built, and onBindViewHolder fills them from getItem(position).
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.checkout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.util.GlideUtils;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

public class OrderCheckoutProductImageViewAdapter extends FrameRecyclerAdapter<ProductData> {

    private MainActivity mainActivity;

    public OrderCheckoutProductImageViewAdapter(MainActivity context, ArrayList<ProductData> dataDatas) {
        super(context, dataDatas);
        // Kept as a MainActivity so it can be handed to GlideUtils on each bind.
        this.mainActivity = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductImageHolder(inflater.inflate(R.layout.order_checkout_product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ProductImageHolder myHolder = (ProductImageHolder) holder;

        ProductData item = getItem(position);
        myHolder.nameView.setText(item.getName());
        // The product is stored on the name view so that click handlers can get it back from the
        // row.
        myHolder.nameView.setTag(item);

        // The thumbnail path from the product is appended to a fixed prefix to form the image
        // location.
        GlideUtils.loadImage(mainActivity, "http://cdn.shop.example/" + item.getThumbnail(), myHolder.thumbView, R.drawable.ic_glide_utils);
    }

    private class ProductImageHolder extends FrameRecyclerHolder {
        /**
         * Field initialisers run after super(view) has finished, so findViewById searches the row
         * that was just inflated.
         */
        TextView nameView = (TextView) findViewById(R.id.name);

        ImageView thumbView = (ImageView) findViewById(R.id.thumbnail);

        private ProductImageHolder(View view) {
            super(view);
        }
    }
}
