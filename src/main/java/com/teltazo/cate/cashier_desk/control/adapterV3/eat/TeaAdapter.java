/*
 * Shows products as a single-choice list of tiles with name, price and image. onBindViewHolder
 * stores each product on the name label's tag. The click listener reads that tag back into
 * selectedProduct and redraws all rows. The selected tile, matched by object identity, gets a
 * checked box and the bg_white_line_gray background. setSelectedProduct changes the choice without
 * redrawing, so the caller must refresh.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.eat;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.util.GlideUtils;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.ProductData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.util.ArrayList;

public class TeaAdapter extends FrameRecyclerAdapter<ProductData>
{
    private MainActivity activity;

    /**
     * null means no product is chosen; it is compared by reference when binding.
     */
    private ProductData selectedProduct = null;

    public TeaAdapter(MainActivity activity, ArrayList<ProductData> dataList)
    {
        super(activity, dataList);
        this.activity = activity;

        setOnItemClickListener(view -> {
            // The tag on tv_product_name was set to this row's product during binding.
            selectedProduct = (ProductData) view.findViewById(R.id.tv_product_name).getTag();
            notifyDataSetChanged();
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        TableHolder tableHolder = (TableHolder) holder;
        ProductData data = getItem(position);
        tableHolder.tvProductName.setTag(data);
        tableHolder.tvProductName.setText(data.getName());
        // The true price is turned into text by FrameUtilBigDecimal.bigDecimal2String_2 and placed
        // into the label_price_and_var format.
        tableHolder.tvProductPrice.setText(String.format(activity.getResources().getString(R.string.label_price_and_var), FrameUtilBigDecimal.bigDecimal2String_2(data.getTruePrice())));
        // Both branches set the check box and the background, because recycled holders would
        // otherwise keep another row's state.
        if (selectedProduct == data)
        {
            tableHolder.cbSelected.setChecked(true);
            tableHolder.clBackground.setBackground(activity.getResources().getDrawable(R.drawable.bg_white_line_gray));
        }
        else
        {
            tableHolder.cbSelected.setChecked(false);
            tableHolder.clBackground.setBackground(activity.getResources().getDrawable(R.drawable.bg_white));
        }

        // An empty thumbnail shows default_product directly. Otherwise the thumbnail path is
        // appended to a fixed base address and loaded through GlideUtils, with default_product as
        // the fallback drawable.
        if (data.getThumbnail().isEmpty())
        {
            tableHolder.ivProductImage.setImageResource(R.drawable.default_product);
        }
        else
        {
            GlideUtils.loadImage(activity, "http://cdn.images.example/" + data.getThumbnail(), tableHolder.ivProductImage, R.drawable.default_product);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new TableHolder(inflater.inflate(R.layout.item_tea, parent, false));
    }

    public ProductData getSelectedProduct()
    {
        return selectedProduct;
    }

    public void setSelectedProduct(ProductData selectedProduct)
    {
        // This does not redraw; visible check states change only after the caller notifies the
        // adapter.
        this.selectedProduct = selectedProduct;
    }

    public class TableHolder extends FrameRecyclerAdapter<ProductData>.FrameRecyclerHolder {

        ImageView ivProductImage;
        FrameLayout flImageBg;
        TextView tvProductName;
        TextView tvProductPrice;
        CheckBox cbSelected;
        ConstraintLayout clBackground;

        public TableHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
