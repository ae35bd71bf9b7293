/*
 * Renders SecondKillProductData rows as a numbered table of name, prices, stock, counts and
 * start/end times, with a detail button on each row. A null item hides the content layout and
 * shows an empty placeholder instead. The detail button first stores the row's product on the
 * application object, then switches MainActivity to MarketingProductDetailFragment, so that
 * fragment can read the current product from the application.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.marketing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.fragment.child.MarketingProductDetailFragment;
import com.teltazo.cate.cashier_desk.model.table.SecondKillProductData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivityProductAdapter extends FrameRecyclerAdapter<SecondKillProductData> {
    private MainActivity activity;
    private SecondKillProductData selectedProduct;

    public ActivityProductAdapter(MainActivity activity, ArrayList<SecondKillProductData> data) {
        super(activity, data);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActivityProductHolder(inflater.inflate(R.layout.item_activity_product, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActivityProductHolder productHolder = (ActivityProductHolder) holder;
        SecondKillProductData productData = getItem(position);
        // Both branches set the visibility of both layouts, so a recycled holder never keeps the
        // other state's layout visible.
        if (productData != null) {
            // One-based row number taken from the adapter position.
            productHolder.indexText.setText(String.valueOf(position + 1));
            productHolder.productNameText.setText(productData.getProductName());
            // Both prices are filled into the format_rmb_blank resource string, with the raw value
            // as its argument.
            productHolder.killPriceText.setText(String.format(activity.getResources().getString(R.string.format_rmb_blank), productData.getKillPrice()));
            productHolder.originPriceText.setText(String.format(activity.getResources().getString(R.string.format_rmb_blank), productData.getOriginPrice()));
            productHolder.stockText.setText(String.valueOf(productData.getStock()));
            productHolder.getNumText.setText(String.valueOf(productData.getGetNum()));
            productHolder.verifiedNumText.setText(String.valueOf(productData.getVerifiedNum()));
            // Show date and time of "yyyy-MM-dd HH:mm" on two lines
            String[] startTime = productData.getStartTime().substring(0, 16).split(" ");
            // Each time string needs at least 16 characters with a space between date and time, or
            // substring or index 1 throws. For example, "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd"
            // and "HH:mm".
            String[] endTime = productData.getEndTime().substring(0, 16).split(" ");
            productHolder.startTimeText.setText(startTime[0] + "\n" + startTime[1]);
            productHolder.endTimeText.setText(endTime[0] + "\n" + endTime[1]);
            // The listener is replaced on every bind, so it captures this row's product and not
            // the one a recycled holder showed first.
            productHolder.detailButton.setOnClickListener(v -> {
                // This must run before changeFragment so that the detail fragment finds this
                // product on the application.
                activity.getMainApplication().setCurrentSecondKillProduct(productData);
                activity.changeFragment(MarketingProductDetailFragment.class);
            });
            productHolder.contentLayout.setVisibility(View.VISIBLE);
            productHolder.emptyLayout.setVisibility(View.GONE);
        } else {
            productHolder.contentLayout.setVisibility(View.GONE);
            productHolder.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setDataList(List<SecondKillProductData> dataList) {
        // A null list throws NullPointerException here, and an empty one leaves selectedProduct
        // unchanged.
        if (dataList.size() > 0) {
            selectedProduct = dataList.get(0);
        }
        super.setDataList(dataList);
    }

    /**
     * Views are resolved once per holder in field initializers, after super has stored itemView.
     * emptyLayout and contentLayout are toggled so that only one of them is visible.
     */
    private class ActivityProductHolder extends FrameRecyclerHolder {
        TextView indexText = (TextView) findViewById(R.id.item_marketing_activity_product_index_tv);
        TextView productNameText = (TextView) findViewById(R.id.item_marketing_activity_product_product_name_tv);
        TextView killPriceText = (TextView) findViewById(R.id.item_marketing_activity_product_kill_price_tv);
        TextView originPriceText = (TextView) findViewById(R.id.item_marketing_activity_product_origin_price_tv);
        TextView stockText = (TextView) findViewById(R.id.item_marketing_activity_product_stock_tv);
        TextView getNumText = (TextView) findViewById(R.id.item_marketing_activity_product_get_num_tv);
        TextView verifiedNumText = (TextView) findViewById(R.id.item_marketing_activity_product_verified_num_tv);
        TextView startTimeText = (TextView) findViewById(R.id.item_marketing_activity_product_start_time_tv);
        TextView endTimeText = (TextView) findViewById(R.id.item_marketing_activity_product_end_time_tv);
        TextView remainText = (TextView) findViewById(R.id.item_marketing_activity_product_remain_tv);
        TextView refundText = (TextView) findViewById(R.id.item_marketing_activity_product_refunded_tv);
        ImageButton detailButton = (ImageButton) findViewById(R.id.item_marketing_activity_product_detail_button);
        LinearLayout emptyLayout = (LinearLayout) findViewById(R.id.item_marketing_activity_product_empty_view);
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.item_marketing_activity_product_content_view);

        private ActivityProductHolder(View itemView) {
            super(itemView);
        }
    }
}
