/*
 * Renders product categories as rows. Each row shows the name, an indicator when the category has
 * sub-categories, and a bottom-line background that marks the selected category. The selection is
 * only stored by setSelectedCategory and read during onBindViewHolder, so after changing it
 * callers must refresh the list themselves for rows to redraw.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.ProductCategoryData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

public class CategoryAdapter extends FrameRecyclerAdapter<ProductCategoryData> {

    private MainActivity activity;

    /**
     * Compared with ==, so only the very instance held in dataList is marked, never an equal copy.
     * While it is null no row is marked.
     */
    private ProductCategoryData selectedCategory;

    public CategoryAdapter(MainActivity activity, ArrayList<ProductCategoryData> dataList) {
        super(activity, dataList);

        this.activity = activity;
    }

    /**
     * Does not notify; rows already on screen keep their old background until they are rebound.
     */
    public void setSelectedCategory(ProductCategoryData selectedCategory) {
        this.selectedCategory = selectedCategory;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CategoryHolder categoryHolder = (CategoryHolder) holder;
        ProductCategoryData category = getItem(position);

        // The category is kept as the name view's tag, so the row view alone leads back to its
        // data.
        categoryHolder.tvCategoryName.setTag(category);
        categoryHolder.tvCategoryName.setText(category.getName());

        ArrayList<ProductCategoryData> secondCategoryList = category.getCategoryDatas();
        // A null list and an empty list both hide the indicator; GONE also removes the space it
        // would take.
        if (secondCategoryList != null && secondCategoryList.size() > 0) {
            categoryHolder.ivHasSecondCategory.setVisibility(View.VISIBLE);
        } else {
            categoryHolder.ivHasSecondCategory.setVisibility(View.GONE);
        }

        // Every bind sets one of the two backgrounds, so a recycled holder never keeps a highlight
        // from its previous row.
        if (category == selectedCategory) {
            categoryHolder.llBackground.setBackground(activity.getResources().getDrawable(R.drawable.shape_bottom_line_accent));
        } else {
            categoryHolder.llBackground.setBackground(activity.getResources().getDrawable(R.drawable.shape_bottom_line));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(inflater.inflate(R.layout.item_category, parent, false));
    }

    public class CategoryHolder extends FrameRecyclerHolder {

        TextView tvCategoryName;
        ImageView ivHasSecondCategory;
        LinearLayout llBackground;

        CategoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
