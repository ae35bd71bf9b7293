/*
 * Draws the detail lines of an order, one OrderDetailData per row. Besides the name, count and
 * amount, a row can show weight and unit price, status tags, discount amounts, reasons, a remark,
 * and one nested row for each entry of getOrderDetailDatas. Row highlighting depends on three
 * pieces of state, which onBindViewHolder checks in priority order: selectedDatas for
 * multi-select, selectedItem for single select, then highlightItem. The selection setters do not
 * refresh, so callers change the selection and then notify. setDataList swaps the list and
 * refreshes at once. ViewHolder finds its views in field initialisers, and every bind rebuilds the
 * nested rows.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.order;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.ApplicationConfig;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DetailAdapter extends FrameRecyclerAdapter<OrderDetailData> {

    /**
     * Supplies resources, format strings and the layout inflater for nested rows.
     */
    MainActivity activity;

    /**
     * While non-empty, this list decides selection and selectedItem is ignored. Membership uses
     * contains, so it follows equals.
     */
    private ArrayList<OrderDetailData> selectedDatas = new ArrayList<>();

    private OrderDetailData highlightItem;

    /**
     * Single selection, compared by reference and only consulted while selectedDatas is empty.
     */
    private OrderDetailData selectedItem;

    public DetailAdapter(MainActivity activity, ArrayList<OrderDetailData> dataList) {
        super(activity, dataList);

        this.activity = activity;
        // Writes the inherited dataList field, the same field setDataList later replaces.
        this.dataList = dataList;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        OrderDetailData orderDetailData = getItem(position);
        viewHolder.tvProductName.setTag(orderDetailData);

        viewHolder.tvProductName.setText(orderDetailData.getProductName());
        // Only a weight strictly above zero shows the weight and unit-price views; otherwise both
        // become GONE, so recycled rows do not keep old values.
        if (FrameUtilBigDecimal.getBigDecimal(orderDetailData.getWeight()).compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
            // The unit price is the time price times the base discount; for example 30 × 0.8 =
            // 24.0. It is then formatted by bigDecimal2String_2.
            BigDecimal choicePrice = FrameUtilBigDecimal.getBigDecimal(orderDetailData.getTimePrice()).multiply(FrameUtilBigDecimal.getBigDecimal(orderDetailData.getBaseDiscount()));
            String choicePriceText = FrameUtilBigDecimal.bigDecimal2String_2(choicePrice);
            viewHolder.tvWeight.setText(orderDetailData.getWeight() + orderDetailData.getWeightUnit());
            // The formatted price goes through the choice_price pattern, and "/" plus the weight
            // unit is appended after it.
            viewHolder.tvWeightPrice.setText(String.format(activity.getResources().getString(R.string.choice_price), choicePriceText) + "/" + orderDetailData.getWeightUnit());
            viewHolder.tvWeight.setVisibility(View.VISIBLE);
            viewHolder.tvWeightPrice.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvWeight.setVisibility(View.GONE);
            viewHolder.tvWeightPrice.setVisibility(View.GONE);
        }
        // The placeholder image is hidden on every bind, whatever the item holds.
        viewHolder.ivPlaceholder.setVisibility(View.GONE);
        // The print-split tag is visible when isPrintSplitOrder is false and hidden when it is
        // true.
        viewHolder.tvPrintSplitTag.setVisibility(orderDetailData.isPrintSplitOrder() ? View.GONE : View.VISIBLE);

        // Pick products show a fixed string resource in place of an amount. Other lines show
        // getAmountWithPrivilege through the amount format.
        if (orderDetailData.getIsPickProduct() == CateTableData.TRUE) {
            viewHolder.tvAmount.setText(activity.getResources().getString(R.string.part_can_change));
        } else {
            BigDecimal amounWithPrivilege = orderDetailData.getAmountWithPrivilege();

            viewHolder.tvAmount.setText(String.format(activity.getResources().getString(R.string.amount),
                    FrameUtilBigDecimal.bigDecimal2String_2(amounWithPrivilege)));
        }

        // Each tag depends on one value: coupon type 2, the temporary-price product type or the
        // hang-up status. Any other value hides the tag.
        viewHolder.tvCouponTag.setVisibility(orderDetailData.getCouponType() == 2 ? View.VISIBLE : View.GONE);
        viewHolder.tvProductTypeTag.setVisibility(orderDetailData.getProductType() == ApplicationConfig.PRODUCT_TYPE_TEMP_PRICE ? View.VISIBLE : View.GONE);
        viewHolder.tvStatusTag.setVisibility(orderDetailData.getStatus() == ApplicationConfig.ORDER_DETAIL_STATUS_HANG_UP ? View.VISIBLE : View.GONE);
        // The property and method lines appear only when their maps hold entries. Their text comes
        // from createPropertyText or createMethodText after a fixed prefix.
        if (orderDetailData.getHashMapProperty().size() > 0) {
            viewHolder.tvProperty.setVisibility(View.VISIBLE);
            viewHolder.tvProperty.setText(String.format("属性搭配：%s", orderDetailData.createPropertyText()));
        } else {
            viewHolder.tvProperty.setVisibility(View.GONE);
        }

        if (orderDetailData.getHashMapMethod().size() > 0) {
            viewHolder.tvMethod.setVisibility(View.VISIBLE);
            viewHolder.tvMethod.setText(String.format("做法：%s", orderDetailData.createMethodText()));
        } else {
            viewHolder.tvMethod.setVisibility(View.GONE);
        }

        BigDecimal productCouponPrivilege = orderDetailData.getCouponPrivilege();
        // The privilege lines show only for amounts strictly above zero, so zero or negative
        // values stay hidden.
        if (productCouponPrivilege.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
            viewHolder.tvCouponPrivilege.setVisibility(View.VISIBLE);
            viewHolder.tvCouponPrivilege.setText("单品直接优惠：￥" + FrameUtilBigDecimal.bigDecimal2String_2(productCouponPrivilege));
        } else {
            viewHolder.tvCouponPrivilege.setVisibility(View.GONE);
        }

        BigDecimal productDiscountPrivilege = orderDetailData.getDiscountPrivilege();
        if (productDiscountPrivilege.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
            viewHolder.tvDiscountPrivilege.setVisibility(View.VISIBLE);
            viewHolder.tvDiscountPrivilege.setText("单品折扣优惠：￥" + FrameUtilBigDecimal.bigDecimal2String_2(productDiscountPrivilege));
        } else {
            viewHolder.tvDiscountPrivilege.setVisibility(View.GONE);
        }

        // Count precedence: a positive count wins. Otherwise cancelCount, then refundCount, is
        // shown together with the return tag and the strike line. When all three are zero or less,
        // the raw count shows with no tag. For example, count 0 and cancelCount 2 display 2 with
        // the return tag.
        if (orderDetailData.getCount() > 0) {
            viewHolder.tvReturnTag.setVisibility(View.GONE);

            // Only the weight-chuan price type appends the unit after the count.
            if (orderDetailData.getProductType() == ApplicationConfig.PRODUCT_TYPE_WEIGHT_CHUAN_PRICE) {
                viewHolder.tvCount.setText(String.valueOf(orderDetailData.getCount()) + orderDetailData.getUnit());
            } else {
                viewHolder.tvCount.setText(String.valueOf(orderDetailData.getCount()));
            }

            viewHolder.viewReturnLine.setVisibility(View.GONE);
        } else if (orderDetailData.getCancelCount() > 0) {
            viewHolder.tvReturnTag.setVisibility(View.VISIBLE);
            viewHolder.tvCount.setText(String.valueOf(orderDetailData.getCancelCount()));
            viewHolder.viewReturnLine.setVisibility(View.VISIBLE);
        } else if (orderDetailData.getRefundCount() > 0) {
            viewHolder.tvReturnTag.setVisibility(View.VISIBLE);
            viewHolder.tvCount.setText(String.valueOf(orderDetailData.getRefundCount()));
            viewHolder.viewReturnLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvReturnTag.setVisibility(View.GONE);
            viewHolder.tvCount.setText(String.valueOf(orderDetailData.getCount()));
            viewHolder.viewReturnLine.setVisibility(View.GONE);
        }

        // The order-discount tag is visible whenever getIsOrderDiscount is anything other than
        // CateTableData.TRUE.
        viewHolder.tvOrderDiscountTag.setVisibility(orderDetailData.getIsOrderDiscount() == CateTableData.TRUE ? View.GONE : View.VISIBLE);

        // An empty remark hides the remark line; otherwise the text follows a fixed prefix.
        if (orderDetailData.getRemark().isEmpty()) {
            viewHolder.tvRemark.setVisibility(View.GONE);
        } else {
            viewHolder.tvRemark.setVisibility(View.VISIBLE);
            viewHolder.tvRemark.setText("备注：" + orderDetailData.getRemark());
        }

        if (orderDetailData.getIsPackage() == CateTableData.TRUE) {
            viewHolder.tvPackageTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvPackageTag.setVisibility(View.GONE);
        }

        // Records whether the row took a selected background, and later decides the text color of
        // the nested rows.
        boolean selected = false;
        // Priority order: membership in a non-empty selectedDatas, then selectedItem but only when
        // selectedDatas is empty, then highlightItem, then a plain white row. For example, if
        // selectedDatas holds some other line, a row equal to selectedItem still falls through to
        // the later branches.
        if (selectedDatas.size() > 0 && selectedDatas.contains(orderDetailData)) {
            viewHolder.llContainer.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary_system));
            viewHolder.ivSelected.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_checked));
            // Selected rows get gray_88 text for name, amount and count, while the highlight and
            // plain branches use colorPrimary_system.
            applyNormalTextColor(viewHolder);
            selected = true;
        } else if (selectedDatas.size() == 0 && orderDetailData == selectedItem) {
            viewHolder.llContainer.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary_system));
            viewHolder.ivSelected.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_checked));
            applyNormalTextColor(viewHolder);
            selected = true;
        } else if (orderDetailData == highlightItem) {
            viewHolder.llContainer.setBackgroundColor(activity.getResources().getColor(R.color.colorAccent_system));
            viewHolder.ivSelected.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_un_checked));
            applySelectedTextColor(viewHolder);
        } else {
            viewHolder.llContainer.setBackgroundColor(activity.getResources().getColor(R.color.white));
            viewHolder.ivSelected.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_un_checked));
            applySelectedTextColor(viewHolder);
        }

        // The cancel and gift reason lines follow the same rule: an empty text hides the line, and
        // any other text is shown after its fixed label.
        if (orderDetailData.getCancelReasonText().isEmpty()) {
            viewHolder.tvCancelReason.setVisibility(View.GONE);
        } else {
            viewHolder.tvCancelReason.setVisibility(View.VISIBLE);
            viewHolder.tvCancelReason.setText("退菜原因：" + orderDetailData.getCancelReasonText());
        }

        if (orderDetailData.getGiftReasonText().isEmpty()) {
            viewHolder.tvGiftReason.setVisibility(View.GONE);
        } else {
            viewHolder.tvGiftReason.setVisibility(View.VISIBLE);
            viewHolder.tvGiftReason.setText("赠送原因：" + orderDetailData.getGiftReasonText());
        }

        // Holders are recycled, so nested rows added by an earlier bind are removed first and only
        // the first two children are kept. For example, with 5 children, indices 4, 3 and 2 are
        // removed, leaving 2. Counting down keeps the remaining indices valid during removal.
        for (int i = viewHolder.llContainer.getChildCount() - 1; i > 1; i--) {
            viewHolder.llContainer.removeViewAt(i);
        }

        if (orderDetailData.getOrderDetailDatas().size() > 0) {
            for (OrderDetailData data : orderDetailData.getOrderDetailDatas()) {
                // Each nested row is inflated against llContainer without attaching, then added at
                // the end by addView, after the two kept children.
                View view = activity.getLayoutInflater().inflate(R.layout.item_component, viewHolder.llContainer, false);

                TextView tvName = view.findViewById(R.id.tvName);
                TextView tvCount = view.findViewById(R.id.tvCount);
                TextView tvProperty = view.findViewById(R.id.tvProperty);
                TextView tvMethod = view.findViewById(R.id.tvMethod);
                TextView tvRemark = view.findViewById(R.id.tvRemark);

                // Empty property, method or remark text hides that nested line, mirroring the
                // checks on the main row.
                String methodText = data.createMethodText();
                String propertyText = data.createPropertyText();
                String remarkText = data.getRemark();
                tvName.setText(data.getProductName());
                tvCount.setText(String.valueOf(data.getCount()));
                if (propertyText.isEmpty()) {
                    tvProperty.setVisibility(View.GONE);
                } else {
                    tvProperty.setVisibility(View.VISIBLE);
                    tvProperty.setText("属性：" + propertyText);
                }
                if (methodText.isEmpty()) {
                    tvMethod.setVisibility(View.GONE);
                } else {
                    tvMethod.setVisibility(View.VISIBLE);
                    tvMethod.setText("做法：" + methodText);
                }
                if (remarkText.isEmpty()) {
                    tvRemark.setVisibility(View.GONE);
                } else {
                    tvRemark.setVisibility(View.VISIBLE);
                    tvRemark.setText("备注：" + remarkText);
                }

                // Nested text is white_ff on a selected row and colorPrimary_system otherwise, set
                // on every inflate because these views are new each bind.
                if (selected) {
                    tvName.setTextColor(activity.getResources().getColor(R.color.white_ff));
                    tvCount.setTextColor(activity.getResources().getColor(R.color.white_ff));
                    tvProperty.setTextColor(activity.getResources().getColor(R.color.white_ff));
                    tvMethod.setTextColor(activity.getResources().getColor(R.color.white_ff));
                    tvRemark.setTextColor(activity.getResources().getColor(R.color.white_ff));
                } else {
                    tvName.setTextColor(activity.getResources().getColor(R.color.colorPrimary_system));
                    tvCount.setTextColor(activity.getResources().getColor(R.color.colorPrimary_system));
                    tvProperty.setTextColor(activity.getResources().getColor(R.color.colorPrimary_system));
                    tvMethod.setTextColor(activity.getResources().getColor(R.color.colorPrimary_system));
                    tvRemark.setTextColor(activity.getResources().getColor(R.color.colorPrimary_system));
                }
                viewHolder.llContainer.addView(view);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_order_detail_v2, viewGroup, false));
    }

    @Override
    public void setDataList(List<OrderDetailData> dataList) {
        // Replaces the inherited list reference and redraws at once, unlike the selection setters.
        this.dataList = dataList;

        notifyDataSetChanged();
    }

    /**
     * Does not refresh; call a notify method afterwards for the change to show.
     */
    public void setSelectedItem(OrderDetailData selectedItem) {
        this.selectedItem = selectedItem;
    }

    /**
     * Keeps the caller's list without copying, so later changes to it show on the next bind.
     */
    public void setSelectedDatas(ArrayList<OrderDetailData> selectedDatas) {
        this.selectedDatas = selectedDatas;
    }

    /**
     * Called for selected rows: product name, amount and count become gray_88.
     */
    private void applyNormalTextColor(ViewHolder holder) {
        holder.tvProductName.setTextColor(activity.getResources().getColor(R.color.gray_88));
        holder.tvAmount.setTextColor(activity.getResources().getColor(R.color.gray_88));
        holder.tvCount.setTextColor(activity.getResources().getColor(R.color.gray_88));
    }

    /**
     * Called for highlighted and plain rows: the same three views become colorPrimary_system.
     */
    private void applySelectedTextColor(ViewHolder holder) {
        holder.tvProductName.setTextColor(activity.getResources().getColor(R.color.colorPrimary_system));
        holder.tvAmount.setTextColor(activity.getResources().getColor(R.color.colorPrimary_system));
        holder.tvCount.setTextColor(activity.getResources().getColor(R.color.colorPrimary_system));
    }

    public class ViewHolder extends FrameRecyclerHolder {

        /**
         * These initialisers run after super(itemView) returns, so each lookup happens once per
         * holder. The amount view comes from the tvPrice id.
         */
        public TextView tvProductName = findViewById(R.id.tvName);
        public TextView tvCount = findViewById(R.id.tvCount);
        public TextView tvAmount = findViewById(R.id.tvPrice);
        TextView tvProperty = findViewById(R.id.tvProperty);
        TextView tvMethod = findViewById(R.id.tvMethod);
        TextView tvCouponTag = findViewById(R.id.tvCouponTag);
        TextView tvStatusTag = findViewById(R.id.tvStatusTag);
        TextView tvProductTypeTag = findViewById(R.id.tvProductTypeTag);
        TextView tvPrintSplitTag = findViewById(R.id.tvPrintSplitTag);
        TextView tvWeight = findViewById(R.id.tvWeight);
        TextView tvWeightPrice = findViewById(R.id.tvWeightPrice);
        TextView tvRemark = findViewById(R.id.tvRemark);
        TextView tvPackageTag = findViewById(R.id.tvPackageTag);
        TextView tvReturnTag = findViewById(R.id.tvReturnTag);
        TextView tvOrderDiscountTag = findViewById(R.id.tvOrderDiscountTag);
        ImageView ivPlaceholder = findViewById(R.id.ivPlaceholder);
        /**
         * Uses the llBackground id. It carries the row background and also holds the nested rows
         * from index 2 onward.
         */
        public LinearLayout llContainer = findViewById(R.id.llBackground);
        ImageView ivSelected = findViewById(R.id.ivSelected);
        TextView tvCancelReason = findViewById(R.id.tvCancelReason);
        TextView tvGiftReason = findViewById(R.id.tvGiftReason);
        View viewReturnLine = findViewById(R.id.viewReturnLine);
        TextView tvCouponPrivilege = findViewById(R.id.tvCouponPrivilege);
        TextView tvDiscountPrivilege = findViewById(R.id.tvDiscountPrivilege);

        private ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
