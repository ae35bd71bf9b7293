/*
 * Shows second-level product categories in a recycler list and highlights one selected category,
 * chosen by reference through setSelectedCategory. Each row also stores its category as the name
 * view's tag, so the item can be recovered from that view.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.ProductCategoryData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

public class SecondCategoryAdapter extends FrameRecyclerAdapter<ProductCategoryData> {
    private MainActivity mainActivity;
    private ProductCategoryData selectedCategory;

    public SecondCategoryAdapter(MainActivity context, ArrayList<ProductCategoryData> datas) {
        super(context, datas);
        mainActivity = context;
    }

    /**
     * Only stores the reference; callers must notify the adapter for the highlight to move.
     */
    public void setSelectedCategory(ProductCategoryData selectedCategory) {
        this.selectedCategory = selectedCategory;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryHolder categoryHolder = (CategoryHolder) holder;

        ProductCategoryData categoryData = getItem(position);
        categoryHolder.tvCategoryName.setTag(categoryData);
        categoryHolder.tvCategoryName.setText(categoryData.getName());

        // Compares by reference and sets a background in both branches, so a recycled row never
        // keeps an old highlight.
        if (categoryData == selectedCategory) {
            categoryHolder.llBackground.setBackground(mainActivity.getResources().getDrawable(R.drawable.bg_background));
        } else {
            categoryHolder.llBackground.setBackground(mainActivity.getResources().getDrawable(R.drawable.bg_background_3));
        }
    }

    @ Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(inflater.inflate(R.layout.item_second_category, parent, false));
    }

    /**
     * View fields stay package-private so the binding class can assign them.
     */
    public class CategoryHolder extends FrameRecyclerAdapter<ProductCategoryData>.FrameRecyclerHolder {
        TextView tvCategoryName;
        LinearLayout llBackground;


        /**
         * ButterKnife.bind fills both fields through the matching binding class, which throws if a
         * required view is missing from the layout.
         */
        CategoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
