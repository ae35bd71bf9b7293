/*
 * Shows the lines of an order in a RecyclerView, one row per OrderDetailData from the list given
 * to the constructor. onCreateViewHolder inflates item_second_order_detail and wraps it in a
 * ViewHolder whose fields Butter Knife fills. onBindViewHolder then writes name, price, total,
 * count, weight, tags and reasons into those fields and appends one combo row per sub-item to
 * llBackground. Because holders are recycled, each bind sets view visibility explicitly and strips
 * the combo rows left by the previous bind.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.second;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.ApplicationConfig;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.util.ArrayList;

public class SecondOrderDetailAdapter extends FrameRecyclerAdapter<OrderDetailData> {
    /**
     * Kept as MainActivity to read the string resources used when formatting prices and weight
     * labels.
     */
    private MainActivity mainActivity;


    /**
     * 调用构造方法
     */
    public SecondOrderDetailAdapter(MainActivity activity, ArrayList<OrderDetailData> mData) {
        super(activity, mData);
        this.mainActivity = activity;
    }

    private OrderDetailData currentItem;

    /**
     * Only stores the reference and does not notify the adapter, so rows already on screen are not
     * redrawn by this call.
     */
    public void setCurrentItem(OrderDetailData currentItem) {
        this.currentItem = currentItem;
    }

    /**
     * Row holder whose view fields are package-private so the binding class in this package can
     * assign them.
     */
    class ViewHolder extends FrameRecyclerHolder {
        TextView tvIndex;
        TextView tvName;
        TextView tvPrice;
        TextView tvCount;
        TextView tvAmount;
        TextView tvProperty;
        TextView tvMethod;
        TextView tvReturnReason;
        TextView tvFreeReason;
        TextView tvRemark;
        TextView tvDetailWeight;
        TextView tvDetailWeightPrice;
        TextView tvDetailNotOrderDiscount;
        TextView tvIsGift;
        TextView tvIsTmpDish;
        ImageView ivCanEdit;
        TextView tvIsPackage;
        TextView tvIsHandUp;
        TextView tvDishIsReturn;
        TextView tvDetailNotPrintSplit;
        LinearLayout llBackground;

        private ViewHolder(View itemView) {
            super(itemView);
            // Fills all view fields before the holder is returned from onCreateViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 重写绑定方法
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder holder = (ViewHolder) viewHolder;
        OrderDetailData orderDetailData = getItem(position);
        // Stores the bound item on the index view, so code holding that view can read back which
        // order line it shows.
        holder.tvIndex.setTag(orderDetailData);
        // The index is 1-based: position 0 shows "1".
        holder.tvIndex.setText(String.valueOf(position + 1));
        holder.tvName.setText(orderDetailData.getProductName());

        // Weight rows appear only when the weight, read with getBigDecimal, compares above zero;
        // otherwise both are hidden, so a recycled row loses the previous item's weight.
        if (FrameUtilBigDecimal.getBigDecimal(orderDetailData.getWeight()).compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
            // Unit price after base discount: for example timePrice 30 times baseDiscount 0.8
            // gives 24. That value is converted with bigDecimal2String_2, put into
            // single_weight_price, and followed by "/" and the weight unit.
            String weightPrice = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(orderDetailData.getTimePrice()).multiply(FrameUtilBigDecimal.getBigDecimal(orderDetailData.getBaseDiscount())));

            // Weight and unit are joined with no space, so a weight of 1.5 with unit kg shows
            // "1.5kg".
            holder.tvDetailWeight.setText(orderDetailData.getWeight() + orderDetailData.getWeightUnit());
            holder.tvDetailWeightPrice.setText(String.format(mainActivity.getResources().getString(R.string.single_weight_price), weightPrice) + "/" + orderDetailData.getWeightUnit());

            holder.tvDetailWeight.setVisibility(View.VISIBLE);
            holder.tvDetailWeightPrice.setVisibility(View.VISIBLE);
        } else {
            holder.tvDetailWeight.setVisibility(View.GONE);
            holder.tvDetailWeightPrice.setVisibility(View.GONE);
        }
        // The edit icon and the not-print-split tag are hidden for every row in this adapter.
        holder.ivCanEdit.setVisibility(View.GONE);
        holder.tvDetailNotPrintSplit.setVisibility(View.GONE);

        // Picked products show the pick_dish text in both price and total instead of amounts.
        if (orderDetailData.getIsPickProduct() == CateTableData.TRUE) {
            holder.tvPrice.setText(mainActivity.getResources().getString(R.string.pick_dish));
            holder.tvAmount.setText(mainActivity.getResources().getString(R.string.pick_dish));
        } else {
            holder.tvPrice.setText(String.format(mainActivity.getResources().getString(R.string.single_price), FrameUtilBigDecimal.bigDecimal2String_2(orderDetailData.getAmountWithPrivilege())));
            // The line total is amountWithPrivilege times count, for example 12.5 times 3 gives
            // 37.5 before conversion; count passes through String.valueOf into getBigDecimal.
            holder.tvAmount.setText(String.format(mainActivity.getResources().getString(R.string.single_price), FrameUtilBigDecimal.bigDecimal2String_2(orderDetailData.getAmountWithPrivilege().multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(orderDetailData.getCount()))))));
        }

        holder.tvIsGift.setVisibility(orderDetailData.getCouponType() == 2 ? View.VISIBLE : View.GONE); // 是否是赠菜
        holder.tvIsTmpDish.setVisibility(orderDetailData.getProductType() == ApplicationConfig.PRODUCT_TYPE_TEMP_PRICE ? View.VISIBLE : View.GONE); // 是否是临时菜
        holder.tvIsHandUp.setVisibility(orderDetailData.getStatus() == ApplicationConfig.ORDER_DETAIL_STATUS_HANG_UP ? View.VISIBLE : View.GONE); // 是否是挂单菜


        // Visibility follows the size of the property map, while the text is written only when
        // createPropertyText returns something non-empty.
        if (orderDetailData.getHashMapProperty().size() > 0) {
            holder.tvProperty.setVisibility(View.VISIBLE);
            if (!orderDetailData.createPropertyText().isEmpty())
                holder.tvProperty.setText(String.format("属性搭配：%s", orderDetailData.createPropertyText()));
        } else {
            holder.tvProperty.setVisibility(View.GONE);
        }

        // Same rule as for properties, using the method map and createMethodText.
        if (orderDetailData.getHashMapMethod().size() > 0) {
            holder.tvMethod.setVisibility(View.VISIBLE);
            if (!orderDetailData.createMethodText().isEmpty())

                holder.tvMethod.setText(String.format("做法：%s", orderDetailData.createMethodText()));
        } else {
            holder.tvMethod.setVisibility(View.GONE);
        }
        // The count is chosen by priority: the ordered count if above zero, else the cancelled
        // count, else the refunded count, with the return tag shown for the last two. For example,
        // count 0 and cancelCount 2 shows "2" plus the tag. If none is above zero, the ordered
        // count is shown and the tag is hidden.
        if(orderDetailData.getCount()>0){
            holder.tvDishIsReturn.setVisibility(View.GONE);
            holder.tvCount.setText(String.valueOf(orderDetailData.getCount()));
        } else if(orderDetailData.getCancelCount()>0){
            holder.tvDishIsReturn.setVisibility(View.VISIBLE);
            holder.tvCount.setText(String.valueOf(orderDetailData.getCancelCount()));
        }else if(orderDetailData.getRefundCount()>0){
            holder.tvDishIsReturn.setVisibility(View.VISIBLE);
            holder.tvCount.setText(String.valueOf(orderDetailData.getRefundCount()));
        }else{
            holder.tvDishIsReturn.setVisibility(View.GONE);
            holder.tvCount.setText(String.valueOf(orderDetailData.getCount()));
        }


        // The tag is inverted: it is visible whenever isOrderDiscount is anything other than TRUE.
        holder.tvDetailNotOrderDiscount.setVisibility(orderDetailData.getIsOrderDiscount() == CateTableData.TRUE ? View.GONE : View.VISIBLE); // 是否不参与整体折扣
        // The remark and the two reason rows hide on empty text and otherwise show it behind a
        // fixed label.
        if (orderDetailData.getRemark().isEmpty()) {
            holder.tvRemark.setVisibility(View.GONE);
        } else {
            holder.tvRemark.setVisibility(View.VISIBLE);
            holder.tvRemark.setText("备注：" + orderDetailData.getRemark());
        }
        if (orderDetailData.getIsPackage() == CateTableData.TRUE) {
            holder.tvIsPackage.setVisibility(View.VISIBLE);
        } else {
            holder.tvIsPackage.setVisibility(View.GONE);
        }
        if (orderDetailData.getCancelReasonText().isEmpty()) {
            holder.tvReturnReason.setVisibility(View.GONE);
            holder.tvReturnReason.setVisibility(View.GONE);
        } else {
            holder.tvReturnReason.setVisibility(View.VISIBLE);
            holder.tvReturnReason.setText("退菜原因：" + orderDetailData.getCancelReasonText());
        } //退菜原因
        if (orderDetailData.getGiftReasonText().isEmpty()) {
            holder.tvFreeReason.setVisibility(View.GONE);
        } else {
            holder.tvFreeReason.setVisibility(View.VISIBLE);
            holder.tvFreeReason.setText("赠送原因：" + orderDetailData.getGiftReasonText());
        }//赠菜原因
        OrderDetailData cdata = currentItem;
        // Background color and price and total visibility are reset on every bind; activity is not
        // declared in this class and comes from the superclass.
        holder.llBackground.setBackgroundColor(activity.getResources().getColor(R.color.default_bg));
        holder.tvPrice.setVisibility(View.VISIBLE);
        holder.tvAmount.setVisibility(View.VISIBLE);
        // 移除上次绑定时添加的套餐子项，保留前两个固定子视图
        for(int i=holder.llBackground.getChildCount()-1;i>1;i--)
            holder.llBackground.removeViewAt(i);
        // Adds one combo row per sub-item, each inflated from item_chef_dish_combo and appended
        // after the two kept children; an empty list adds none.
        if (orderDetailData.getOrderDetailDatas().size() > 0) {
            for (OrderDetailData detailData : orderDetailData.getOrderDetailDatas()) {
                // attachToRoot is false so the row gets llBackground's layout params without being
                // attached yet; the addView at the end adds it exactly once.
                View viewitem = inflater.inflate(R.layout.item_chef_dish_combo, holder.llBackground, false);

                TextView itemDishComboName = (TextView) viewitem.findViewById(R.id.tv_item_chef_dish_combo_pro_name);
                TextView itemDishComboCount = (TextView) viewitem.findViewById(R.id.tv_item_chef_dish_combo_pro_count);
                TextView itemDishComboProperty = (TextView) viewitem.findViewById(R.id.tv_item_chef_dish_combo_property);
                TextView itemDishComboMethod = (TextView) viewitem.findViewById(R.id.tv_item_chef_dish_combo_method);
                TextView itemDishComboRemark = (TextView) viewitem.findViewById(R.id.tv_item_chef_dish_combo_remark);


                String methodText = detailData.createMethodText();
                String propertyText = detailData.createPropertyText();
                String remark = detailData.getRemark();

                itemDishComboName.setText(detailData.getProductName());
                // The sub-item's property, method and remark rows follow the same hide-on-empty
                // rule, each with its own label.
                itemDishComboCount.setText(String.valueOf(detailData.getCount()));

                if (propertyText.isEmpty()) {
                    itemDishComboProperty.setVisibility(View.GONE);
                } else {
                    itemDishComboProperty.setVisibility(View.VISIBLE);
                    itemDishComboProperty.setText("属性：" + propertyText);
                }


                if (methodText.isEmpty()) {
                    itemDishComboMethod.setVisibility(View.GONE);
                } else {
                    itemDishComboMethod.setVisibility(View.VISIBLE);
                    itemDishComboMethod.setText("做法：" + methodText);
                }


                if (remark.isEmpty()) {
                    itemDishComboRemark.setVisibility(View.GONE);
                } else {
                    itemDishComboRemark.setVisibility(View.VISIBLE);
                    itemDishComboRemark.setText("备注：" + remark);
                }
                // Rows added here are the ones the removal loop strips on the next bind of this
                // holder; without that loop they would accumulate.
                holder.llBackground.addView(viewitem);

            }
        }

    }

    /**
     * 创建ViewHolder对象
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the RecyclerView's layout params
        // while leaving attachment to the RecyclerView.
        return new ViewHolder(inflater.inflate(R.layout.item_second_order_detail, parent, false));
    }

}
