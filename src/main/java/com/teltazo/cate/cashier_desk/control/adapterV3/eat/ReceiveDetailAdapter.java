/*
 * Drives an expandable list of order lines: each group is an OrderDetailData copied from the
 * constructor's list, and its children come from that entry's getOrderDetailDatas(). getGroupView
 * fills a dialog_receive_group_item row with number, name, count, price, weight pricing, tag
 * labels and reasons. getChildView fills a dialog_receive_child_item row with name, count and a
 * few labels, leaving most views hidden. Both reuse rows through a holder kept in the view tag and
 * set the visibility of every optional view on each call, so a recycled row keeps no earlier
 * state.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.eat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.ApplicationConfig;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

public class ReceiveDetailAdapter extends BaseExpandableListAdapter {
    private MainActivity activity;

    /**
     * The adapter's own list of group entries, filled once by the constructor and read by every
     * getter below.
     */
    private java.util.ArrayList<OrderDetailData> orderList = new java.util.ArrayList();
    private LayoutInflater inflater;

    public ReceiveDetailAdapter(MainActivity context, java.util.ArrayList<OrderDetailData> orders) {
        orderList.clear();
        // Copies references only: the OrderDetailData objects are shared with the caller, but
        // later adds or removes on the caller's list are not seen here.
        orderList.addAll(orders);
        inflater = LayoutInflater.from(context);
        this.activity = context;
    }
    @Override
    public OrderDetailData getChild(int groupPostion, int childPosition) {
        // Indexes the group first, then that group's detail list; an out-of-range position on
        // either level throws IndexOutOfBoundsException.
        return orderList.get(groupPostion).getOrderDetailDatas().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs both positions into one id, e.g. group 2, child 5 gives 20005; ids from different
        // groups stay distinct only while each group has fewer than 10000 children.
        return groupPosition * 10000 + childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isChildExpaned,
                             View convertView, ViewGroup parent) {
        HolderChild holderChild = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dialog_receive_child_item, null);
            holderChild = new HolderChild(convertView);
            // Stores the holder on the row so a recycled convertView skips the view lookups done
            // by the binding.
            convertView.setTag(holderChild);
        } else {
            holderChild = (HolderChild) convertView.getTag();
        }

        OrderDetailData data = getChild(groupPosition, childPosition);
        // Child rows leave the index and price columns empty; only group rows fill them.
        holderChild.tvIndex.setText("");
        holderChild.tvProductName.setText(data.getProductName());
        holderChild.tvCount.setText(String.valueOf(data.getCount()));
        holderChild.tvBasePrice.setText("");

        //处理称重商品
        holderChild.tvDetailWeightPrice.setVisibility(View.GONE);
        holderChild.tvDetailWeight.setVisibility(View.GONE);


        //禁用编辑菜品
        holderChild.ivCanEdit.setVisibility(View.GONE);

        //未打印分单样式
        holderChild.tvDetailNotPrintSplit.setVisibility(data.isPrintSplitOrder()? View.GONE : View.VISIBLE);

        holderChild.tvIsGift.setVisibility(View.GONE);
        holderChild.tvIsTmpDish.setVisibility(View.GONE);
        // The hang-up label depends only on the status equalling ORDER_DETAIL_STATUS_HANG_UP, the
        // same test group rows use.
        holderChild.tvIsHandUp.setVisibility(data.getStatus() == ApplicationConfig.ORDER_DETAIL_STATUS_HANG_UP ? View.VISIBLE : View.GONE);

        //设置属性
        if (data.getHashMapProperty().size() > 0) {
            // Child rows test the property map and build the text with createPropertyText, whereas
            // group rows test the ready-made text from getPropertyText.
            holderChild.tvProperty.setVisibility(View.VISIBLE);
            holderChild.tvProperty.setText(String.format("属性搭配：%s",
                    data.createPropertyText()));
        } else {
            holderChild.tvProperty.setVisibility(View.GONE);
        }
        //设置做法
        if (data.getHashMapMethod().size() > 0) {
            holderChild.tvMethod.setVisibility(View.VISIBLE);

            holderChild.tvMethod.setText(String.format("做法：%s", data.createMethodText()));
        } else {
            holderChild.tvMethod.setVisibility(View.GONE);
        }

        // Child rows never show the return label, whatever their count.
        holderChild.tvDishIsReturn.setVisibility(View.GONE);

        //账单折扣
        holderChild.tvDetailNotOrderDiscount.setVisibility(data.getIsOrderDiscount() == CateTableData.TRUE? View.GONE : View.VISIBLE);

        //备注
        if (data.getRemark().isEmpty()) {
            // getRemark() is used without a null check, so it must return a string; an empty one
            // hides the remark line.
            holderChild.tvRemark.setVisibility(View.GONE);
        }else{
            holderChild.tvRemark.setVisibility(View.VISIBLE);
            holderChild.tvRemark.setText("备注："+data.getRemark());
        }

        holderChild.tvIsPackage.setVisibility(View.GONE);

        holderChild.tvReturnReason.setVisibility(View.GONE);

        holderChild.tvFreeReason.setVisibility(View.GONE);



        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Children per group come from that entry's own detail list; an empty list makes the group
        // expand to nothing.
        return orderList.get(groupPosition).getOrderDetailDatas().size();
    }

    @Override
    public OrderDetailData getGroup(int groupPosition) {
        return orderList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return orderList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isGroupExpanded, View convertView,
                             ViewGroup parent) {
        HolderGroup holderGroup = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dialog_receive_group_item, null);
            holderGroup = new HolderGroup(convertView);
            convertView.setTag(holderGroup);
        } else {
            holderGroup = (HolderGroup) convertView.getTag();
        }

        OrderDetailData data = getGroup(groupPosition);
        // Numbering is one-based: position 0 shows "1".
        holderGroup.tvIndex.setText(String.valueOf(groupPosition+1));
        holderGroup.tvProductName.setText(data.getProductName());
        holderGroup.tvCount.setText(String.valueOf(data.getCount()));
        // The price column shows getAmountWithPrivilege, formatted by bigDecimal2String_2 and
        // placed into the detail_price string resource.
        holderGroup.tvBasePrice.setText(String.format(activity.getResources()
                        .getString(R.string.detail_price),
                FrameUtilBigDecimal.bigDecimal2String_2(data.getAmountWithPrivilege())));

        //处理称重商品
        if(FrameUtilBigDecimal.getBigDecimal(data.getWeight()).compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0){
            // A row counts as weighed only when its weight is above zero; its unit price is time
            // price times base discount, e.g. 20 × 0.8 gives 16 before formatting.
            String price = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(data.getTimePrice())
                    .multiply(FrameUtilBigDecimal.getBigDecimal(data.getBaseDiscount())));

            // Weight and unit are joined without a space, e.g. 1.5 and 斤 give "1.5斤".
            holderGroup.tvDetailWeight.setText(""+ data.getWeight() + data.getWeightUnit());
            // The formatted unit price goes into cate_weight_detail_price, followed by "/" and the
            // unit.
            holderGroup.tvDetailWeightPrice.setText(String.format(activity.getResources()
                            .getString(R.string.cate_weight_detail_price),
                    price) + "/" + data.getWeightUnit());

            holderGroup.tvDetailWeight.setVisibility(View.VISIBLE);
            holderGroup.tvDetailWeightPrice.setVisibility(View.VISIBLE);
        }else{
            holderGroup.tvDetailWeight.setVisibility(View.GONE);
            holderGroup.tvDetailWeightPrice.setVisibility(View.GONE);
        }

        //禁用编辑菜品
        holderGroup.ivCanEdit.setVisibility(View.GONE);

        //未打印分单样式
        holderGroup.tvDetailNotPrintSplit.setVisibility(data.isPrintSplitOrder() ? View.GONE : View.VISIBLE);

        // The gift label appears only when the coupon type is exactly 2.
        holderGroup.tvIsGift.setVisibility(data.getCouponType() == 2 ? View.VISIBLE : View.GONE);
        holderGroup.tvIsTmpDish.setVisibility(data.getProductType() == ApplicationConfig.PRODUCT_TYPE_TEMP_PRICE ? View.VISIBLE : View.GONE);
        holderGroup.tvIsHandUp.setVisibility(data.getStatus() == ApplicationConfig.ORDER_DETAIL_STATUS_HANG_UP ? View.VISIBLE : View.GONE);

        //设置属性
        if (data.getPropertyText().isEmpty()) {
            holderGroup.tvProperty.setVisibility(View.GONE);
        } else {
            holderGroup.tvProperty.setVisibility(View.VISIBLE);

            holderGroup.tvProperty.setText(String.format("属性搭配：%s", data.getPropertyText()));
        }
        //设置做法
        if (data.getMethodText().isEmpty()) {
            holderGroup.tvMethod.setVisibility(View.GONE);
        } else {
            holderGroup.tvMethod.setVisibility(View.VISIBLE);

            holderGroup.tvMethod.setText(String.format("做法：%s", data.getMethodText()));
        }

        if (data.getCount() >= 0) {
            //非退菜
            holderGroup.tvDishIsReturn.setVisibility(View.GONE);

            //设置菜品数量
            holderGroup.tvCount.setText(String.valueOf(data.getCount()));
        }else{
            // A negative count lands here: a cancel count above zero is tried before the refund
            // count, and the one used is shown with the return label, e.g. count -2 with cancel
            // count 2 shows "2" and the label.
            if (data.getCancelCount() > 0) {
                holderGroup.tvDishIsReturn.setVisibility(View.VISIBLE);

                holderGroup.tvCount.setText(String.valueOf(data.getCancelCount()));
            } else if (data.getRefundCount() > 0) {
                holderGroup.tvDishIsReturn.setVisibility(View.VISIBLE);

                holderGroup.tvCount.setText(String.valueOf(data.getRefundCount()));
            } else {
                // With neither count above zero the label stays hidden, and tvCount keeps the
                // negative value written earlier, e.g. "-1".
                holderGroup.tvDishIsReturn.setVisibility(View.GONE);
            }
        }

        //账单折扣
        holderGroup.tvDetailNotOrderDiscount.setVisibility(data.getIsOrderDiscount() == CateTableData.TRUE ? View.GONE : View.VISIBLE);

        //备注
        if (data.getRemark().isEmpty()) {
            holderGroup.tvRemark.setVisibility(View.GONE);
        }else{
            holderGroup.tvRemark.setVisibility(View.VISIBLE);
            holderGroup.tvRemark.setText("备注："+data.getRemark());
        }

        //设置套餐
        if(data.getIsPackage() == CateTableData.TRUE)
            holderGroup.tvIsPackage.setVisibility(View.VISIBLE);
        else
            holderGroup.tvIsPackage.setVisibility(View.GONE);

        //设置退菜原因
        if (data.getCancelReasonText().isEmpty()) {
            // An empty cancel reason hides the line; as with the remark, the getter must not
            // return null.
            holderGroup.tvReturnReason.setVisibility(View.GONE);
        }else{
            holderGroup.tvReturnReason.setVisibility(View.VISIBLE);
            holderGroup.tvReturnReason.setText("退菜原因："+data.getCancelReasonText());
        }

        //设置赠送原因
        if (data.getGiftReasonText().isEmpty()) {
            holderGroup.tvFreeReason.setVisibility(View.GONE);
        }else{
            holderGroup.tvFreeReason.setVisibility(View.VISIBLE);
            holderGroup.tvFreeReason.setText("赠送原因："+data.getGiftReasonText());
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Group and child ids derive from positions rather than from the data, so they are not
        // reported as stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are reported as not selectable, so the list treats them as disabled items.
        return false;
    }

    /**
     * Fields are package-private so the generated ReceiveDetailAdapter$HolderGroup_ViewBinding in
     * the same package can assign them when the constructor calls ButterKnife.bind.
     */
    static class HolderGroup {
        TextView tvIndex;
        TextView tvProductName;
        TextView tvCount;
        TextView tvBasePrice;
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

        HolderGroup(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Same fields as HolderGroup, bound from the child layout, which therefore must contain every
     * id even though getChildView hides most of those views.
     */
    static class HolderChild {
        TextView tvIndex;
        TextView tvProductName;
        TextView tvCount;
        TextView tvBasePrice;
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

        HolderChild(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
