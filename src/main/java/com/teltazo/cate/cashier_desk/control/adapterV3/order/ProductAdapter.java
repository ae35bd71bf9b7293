/*
 * Shows product cards in a recycler grid, each with a name, a price formatted by product type, an
 * optional code and, unless the application hides images, a thumbnail loaded through GlideUtils.
 * One product can be marked as selected through setSelectedProduct, and onBindViewHolder compares
 * each item to it by reference to choose the card background and text colors. Setting the
 * selection does not redraw rows, so the caller must notify the adapter afterwards. ProductHolder
 * gets its view fields from ButterKnife.bind, which runs the matching ViewBinding class.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.order;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.model.ApplicationConfig;
import com.teltazo.cate.cashier_desk.util.GlideUtils;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.ProductData;

import info.brilezo.baseframework.R;
import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.util.ArrayList;

public class ProductAdapter extends FrameRecyclerAdapter<ProductData> {
    /**
     * Same object as the base class's context, kept typed as MainActivity so the binding code can
     * call getMainApplication.
     */
    private MainActivity mainActivity;

    /**
     * Compared by reference in onBindViewHolder, so a distinct but equal ProductData is not
     * highlighted; null highlights no card.
     */
    private ProductData selectedProduct;

    public ProductAdapter(MainActivity context, ArrayList<ProductData> datas) {
        super(context, datas);
        mainActivity = context;
        this.dataList = datas;
    }

    public ProductData getSelectedProduct() {
        return selectedProduct;
    }

    @ Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductHolder productHolder = (ProductHolder) holder;

        ProductData productData = getItem(position);
        // Stores the bound product on the name view, so code that only holds the view can recover
        // the item.
        productHolder.tvProductName.setTag(productData);
        productHolder.tvProductName.setText(productData.getName());
        // Weight-priced items show the base price, a slash and the weight unit inside the currency
        // format; for example, a formatted price P with unit kg becomes P/kg.
        if (productData.getType() == ApplicationConfig.PRODUCT_TYPE_WEIGHT_PRICE) {
            productHolder.tvProductPrice.setText(String.format(activity.getResources().getString(R.string.format_rmb_blank), FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(productData.getBasePrice())) + "/" + productData.getWeightUnit()));
        } else if (productData.getType() == ApplicationConfig.PRODUCT_TYPE_WEIGHT_CHUAN_PRICE) {
            // Same layout as the weight case, but with the general unit instead of the weight
            // unit.
            productHolder.tvProductPrice.setText(String.format(activity.getResources().getString(R.string.format_rmb_blank), FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(productData.getBasePrice())) + "/" + productData.getUnit()));
        } else if (productData.getType() == ApplicationConfig.PRODUCT_TYPE_TIME_PRICE) {
            // Time-priced items show a fixed text label in place of any amount.
            productHolder.tvProductPrice.setText("时价");
        } else {
            // Every other type shows getTruePrice rather than the base price.
            productHolder.tvProductPrice.setText(String.format(activity.getResources().getString(R.string.format_rmb_blank), FrameUtilBigDecimal.bigDecimal2String_2(productData.getTruePrice())));
        }

        // Each branch sets the visibility of both code views and the image frame explicitly,
        // because a recycled holder may still carry the other branch's state.
        if (mainActivity.getMainApplication().isHideProductImage()) {
            productHolder.flImageBg.setVisibility(View.GONE);

            // getCode must not be null here, since isEmpty is called on it directly; an empty code
            // hides the code label.
            if (productData.getCode().isEmpty()){
                productHolder.tvProductCode.setVisibility(View.GONE);
            } else {
                productHolder.tvProductCode.setVisibility(View.VISIBLE);
                productHolder.tvProductCode.setText(productData.getCode());
            }
            productHolder.tvProductCodeWithImage.setVisibility(View.GONE);

            // getDimension returns pixels, so the unit must be COMPLEX_UNIT_PX; passing sp would
            // scale the size a second time. The name is larger here than in the image layout.
            productHolder.tvProductName.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.sp_24));
        } else {
            productHolder.flImageBg.setVisibility(View.VISIBLE);
            productHolder.tvProductCode.setVisibility(View.GONE);
            productHolder.tvProductName.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.sp_20));

            // With images shown, the code moves to tvProductCodeWithImage and the plain code view
            // stays hidden.
            if (productData.getCode().isEmpty()) {
                productHolder.tvProductCodeWithImage.setVisibility(View.GONE);
            } else {
                productHolder.tvProductCodeWithImage.setVisibility(View.VISIBLE);
                productHolder.tvProductCodeWithImage.setText(productData.getCode());
            }

            productHolder.tvProductCodeWithImage.setText(productData.getCode());
            // An empty thumbnail sets the fallback drawable directly. Otherwise the relative path
            // is appended to a fixed host, and the same drawable is passed to
            // GlideUtils.loadImage.
            if (productData.getThumbnail().isEmpty()) {
                productHolder.ivProductImage.setImageResource(R.drawable.ic_glide_utils);
            } else {
                GlideUtils.loadImage(activity, "http://cdn.shop.example/" + productData.getThumbnail(), productHolder.ivProductImage, R.drawable.ic_glide_utils);
            }
        }

        // Each bind sets both the background and both text colors, so a recycled card never keeps
        // a highlight from an earlier item.
        if (selectedProduct == productData) {
            productHolder.clBackground.setBackground(mainActivity.getResources().getDrawable(R.drawable.bg_card_layout_4));
            productHolder.tvProductName.setTextColor(mainActivity.getResources().getColor(R.color.common_white));
            productHolder.tvProductPrice.setTextColor(mainActivity.getResources().getColor(R.color.common_white));
        } else {
            productHolder.clBackground.setBackground(mainActivity.getResources().getDrawable(R.drawable.bg_background_2));
            productHolder.tvProductName.setTextColor(mainActivity.getResources().getColor(R.color.common_text));
            productHolder.tvProductPrice.setTextColor(mainActivity.getResources().getColor(R.color.common_orange));
        }
    }

    @ Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent with attachToRoot false, so layout params come from parent while
        // RecyclerView attaches the row itself.
        return new ProductHolder(inflater.inflate(R.layout.item_product, parent, false));
    }

    /**
     * Only stores the reference; rows redraw only after the caller notifies the adapter.
     */
    public void setSelectedProduct(ProductData selectedProduct) {
        this.selectedProduct = selectedProduct;
    }

    /**
     * Fields are package-private and non-final because the ViewBinding class assigns and clears
     * them from outside.
     */
    public class ProductHolder extends FrameRecyclerAdapter<ProductData>.FrameRecyclerHolder {
        ImageView ivProductImage;
        FrameLayout flImageBg;
        TextView tvProductName;
        TextView tvProductPrice;
        TextView tvProductCode;
        TextView tvProductCodeWithImage;
        ConstraintLayout clBackground;

        public ProductHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
