/*
 * Shows order detail lines in a two-level expandable list: each top-level line is a group, and the
 * lines returned by its getOrderDetailDatas are its children. Group and child rows both show
 * product name, count, a refund-or-cancel count, privilege and base price, and use the no_data
 * string where there is nothing to show. Group rows also get a 1-based index and a package marker.
 * The adapter keeps its own list filled from the constructor argument, so adding or removing items
 * in the caller's list afterwards is not seen here.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.member;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;

import info.brilezo.baseframework.control.activity.FrameActivity;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.util.ArrayList;

public class OrderDetailAdapter extends BaseExpandableListAdapter{
    private FrameActivity activity;
    private LayoutInflater inflater;
    private ArrayList<OrderDetailData> orderDetails = new ArrayList<>();

    /**
     * 构造函数
     */
    public OrderDetailAdapter(FrameActivity activity,ArrayList<OrderDetailData> orderDetails){
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        // Copies the element references into this adapter's own list; a null argument fails at
        // addAll.
        this.orderDetails.clear();
        this.orderDetails.addAll(orderDetails);
    }

    @Override
    public int getGroupCount() {
        return orderDetails.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes straight from the group's nested list, so a group whose nested
        // list is empty shows no children.
        return orderDetails.get(groupPosition).getOrderDetailDatas().size();
    }

    @Override
    public OrderDetailData getGroup(int groupPosition) {
        return orderDetails.get(groupPosition);
    }

    @Override
    public OrderDetailData getChild(int groupPosition, int childPosition) {
        return orderDetails.get(groupPosition).getOrderDetailDatas().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs group and child into one id, e.g. group 2, child 3 gives 20003; ids stay distinct
        // only while every group has fewer than 10000 children.
        return groupPosition * 10000 + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are derived from positions, so they are reported as not stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        OrderDetailData orderDetail = getGroup(groupPosition);
        OrderDetailGroupHolder groupHolder;
        // The holder caches the row's TextViews in the view tag, so recycled group rows skip the
        // lookups and are only refilled below.
        if (convertView == null) {
            groupHolder = new OrderDetailGroupHolder();
            convertView = inflater.inflate(R.layout.view_expand_order_detail_group, parent, false);
            groupHolder.indexText = (TextView) convertView.findViewById(R.id.order_detail_group_index);
            groupHolder.productNameText = (TextView) convertView.findViewById(R.id.order_detail_group_product_name);
            groupHolder.countText = (TextView) convertView.findViewById(R.id.order_detail_group_count);
            groupHolder.refundCountText = (TextView) convertView.findViewById(R.id.order_detail_group_refund_count);
            groupHolder.privilegeText = (TextView) convertView.findViewById(R.id.order_detail_group_privilege);
            groupHolder.priceText = (TextView) convertView.findViewById(R.id.order_detail_group_price);
            groupHolder.packageFlagText = (TextView)convertView.findViewById(R.id.package_product_text);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (OrderDetailGroupHolder) convertView.getTag();
        }
        //赋值操作和UI填写
        groupHolder.indexText.setText(String.valueOf(groupPosition + 1));
        groupHolder.productNameText.setText(orderDetail.getProductName());
        groupHolder.countText.setText(String.valueOf(orderDetail.getCount()));
        // The refund column prefers the refund count, falls back to the cancel count when there is
        // no refund, and shows no_data when both are zero or less; e.g. refund 0 and cancel 2
        // shows 2.
        if (orderDetail.getRefundCount() > 0) {
            groupHolder.refundCountText.setText(orderDetail.getRefundCount() == 0 ?
                    activity.getResources().getString(R.string.no_data) : String.valueOf(orderDetail.getRefundCount()));
        } else if (orderDetail.getCancelCount() > 0) {
            groupHolder.refundCountText.setText(orderDetail.getCancelCount() == 0 ?
                    activity.getResources().getString(R.string.no_data) : String.valueOf(orderDetail.getCancelCount()));
        } else {
            groupHolder.refundCountText.setText(activity.getResources().getString(R.string.no_data));
        }
        // compareTo ignores scale, so 0 and 0.00 both count as zero and show no_data; any other
        // value is formatted through bigDecimal2String_2 into money_mark_with_space.
        groupHolder.privilegeText.setText(orderDetail.getPrivilege().compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) == 0 ?
                activity.getResources().getString(R.string.no_data) :
                String.format(activity.getResources().getString(R.string.money_mark_with_space), FrameUtilBigDecimal.bigDecimal2String_2(orderDetail.getPrivilege())));
        // The base price always shows an amount, even when zero, as no zero check is made for it.
        groupHolder.priceText.setText(String.format(activity.getResources().getString(R.string.money_mark_with_space),
                FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(orderDetail.getBasePrice()))));
        // The marker is visible only when getIsPackage equals CateTableData.TRUE and is set to
        // GONE otherwise, so a recycled row does not keep the marker of an earlier group.
        groupHolder.packageFlagText.setVisibility(orderDetail.getIsPackage()==CateTableData.TRUE?View.VISIBLE:View.GONE);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows use their own layout and holder and fill the same columns as group rows,
        // apart from the index and the package marker.
        OrderDetailData orderDetail = getChild(groupPosition, childPosition);
        OrderDetailChildHolder childHolder;
        if (convertView == null) {
            childHolder = new OrderDetailChildHolder();
            convertView = inflater.inflate(R.layout.view_expand_order_detail_child, parent, false);
            childHolder.orderIndexText = (TextView) convertView.findViewById(R.id.order_detail_child_index);
            childHolder.productNameText = (TextView) convertView.findViewById(R.id.order_detail_child_product_name);
            childHolder.countText = (TextView) convertView.findViewById(R.id.order_detail_child_count);
            childHolder.refundCountText = (TextView) convertView.findViewById(R.id.order_detail_child_refund_count);
            childHolder.privilegeText = (TextView) convertView.findViewById(R.id.order_detail_child_privilege);
            childHolder.priceText = (TextView) convertView.findViewById(R.id.order_detail_child_price);
            convertView.setTag(childHolder);
        } else {
            childHolder = (OrderDetailChildHolder) convertView.getTag();
        }
        //赋值操作和UI填写
        childHolder.productNameText.setText(orderDetail.getProductName());
        childHolder.countText.setText(String.valueOf(orderDetail.getCount()));
        if (orderDetail.getRefundCount() > 0) {
            childHolder.refundCountText.setText(orderDetail.getRefundCount() == 0 ?
                    activity.getResources().getString(R.string.no_data) : String.valueOf(orderDetail.getRefundCount()));
        } else if (orderDetail.getCancelCount() > 0) {
            childHolder.refundCountText.setText(orderDetail.getCancelCount() == 0 ?
                    activity.getResources().getString(R.string.no_data) : String.valueOf(orderDetail.getCancelCount()));
        } else {
            childHolder.refundCountText.setText(activity.getResources().getString(R.string.no_data));
        }
        childHolder.privilegeText.setText(orderDetail.getPrivilege().compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) == 0 ?
                activity.getResources().getString(R.string.no_data) :
                String.format(activity.getResources().getString(R.string.money_mark_with_space), FrameUtilBigDecimal.bigDecimal2String_2(orderDetail.getPrivilege())));
        childHolder.priceText.setText(String.format(activity.getResources().getString(R.string.money_mark_with_space),
                FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(orderDetail.getBasePrice()))));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows take no selection.
        return false;
    }

    private static class OrderDetailGroupHolder {
        private TextView indexText;
        private TextView productNameText;
        private TextView countText;
        private TextView refundCountText;
        private TextView privilegeText;
        private TextView priceText;
        private TextView packageFlagText;
    }

    private static class OrderDetailChildHolder {
        private TextView orderIndexText;
        private TextView productNameText;
        private TextView countText;
        private TextView refundCountText;
        private TextView privilegeText;
        private TextView priceText;
    }

}
