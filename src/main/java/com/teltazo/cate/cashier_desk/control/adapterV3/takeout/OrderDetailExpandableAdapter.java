/*
 * Shows the dishes of an order in an expandable list, with each top-level order detail as a group
 * and its nested details (from getOrderDetailDatas) as children. The adapter copies the given list
 * into its own list, and setOrderDetails replaces that copy and refreshes the view. Group and
 * child rows show the product name with its method and property text in brackets, the count and
 * the discounted amount times the count. Group rows also show a package label, and child rows put
 * the amount into a string resource format.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.takeout;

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

/**
 * 菜品明细适配器
 */
public class OrderDetailExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Owned by the adapter: the constructor and setOrderDetails copy the caller's elements into
     * it, so later changes to the caller's list are not seen until setOrderDetails runs.
     */
    private ArrayList<OrderDetailData> orderDetails=new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Kept only to read the string resource used to format child amounts.
     */
    private FrameActivity activity;

    /**
     * 菜品明细适配器的唯一构造方法
     * @param mContext 显示上下文
     * @param orderDetails 菜品明细的List列表
     */
    public OrderDetailExpandableAdapter(FrameActivity mContext, ArrayList<OrderDetailData> orderDetails){

        this.orderDetails.clear();
        this.orderDetails.addAll(orderDetails);
        inflater=LayoutInflater.from(mContext);
        activity = mContext;
    }

    public void setOrderDetails(ArrayList<OrderDetailData> details){
        orderDetails.clear();
        orderDetails.addAll(details);

        // Without this call the list would keep drawing the old rows even though the data has
        // changed.
        notifyDataSetChanged();
    }

    /**
     * 获取指定的父类Item数据
     * @param groupPosition 选中的Item ID
     * @return 指定位置的父Item数据
     */
    @Override
    public OrderDetailData getGroup(int groupPosition) {
        return orderDetails.get(groupPosition);
    }

    /**
     * 获取指定的子类Item数据
     * @param groupPosition 父类组成员的位置
     * @param childPosition 子类Item的ID
     * @return 返回相应位置的子类Item数据
     */
    @Override
    public OrderDetailData getChild(int groupPosition, int childPosition) {
        // Children are the nested details of the group item, so the group must carry a non-null
        // nested list.
        return orderDetails.get(groupPosition).getOrderDetailDatas().get(childPosition);
    }

    /**
     * 获取全部的父类组成员
     * @return 父类组成员的View数量
     */
    @Override
    public int getGroupCount() {
        return orderDetails.size();
    }

    /**
     * 获取指定父View下的子View数量
     * @param groupPosition 父View的Id
     * @return 父View下的子View数量
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Called for every group, so a group with no nested details must return an empty list
        // here, not null.
        return orderDetails.get(groupPosition).getOrderDetailDatas().size();
    }

    /**
     * 获取父View的组ID
     * @param groupPosition 选择的组id
     * @return  返回有Long类型的这个组ID
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * 获取子View的ID
     * @param groupPosition 选择的组id
     * @param childPosition 选择的子View位置
     * @return  由组位置和子View位置算出的Long类型ID
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs both positions into one number, e.g. group 2, child 3 gives 2*10000+3 = 20003;
        // distinct pairs get distinct ids while child positions stay below 10000.
        return groupPosition*10000+childPosition;
    }

    /**
     * 返回ID是否稳定
     * @return false，ID不稳定
     */
    @Override
    public boolean hasStableIds() {
        // The ids are derived from positions, so they change when setOrderDetails reorders the
        // data, which is why they are not declared stable.
        return false;
    }

    /**
     * 创建或复用父Item的View并填充数据
     * @param groupPosition  Item的ID
     * @param isExpanded  Item是否展开，是为true，否为false
     * @param convertView  Item的View
     * @param parent  父View
     * @return  返回该Item的View
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        OrderDetailData orderDetailData=getGroup(groupPosition);

        GroupViewHolder groupViewHolder;

        // A reused row already holds its holder in the tag, so the views are looked up only when a
        // row is first inflated.
        if(convertView==null){

            groupViewHolder=new GroupViewHolder();
            convertView=inflater.inflate(R.layout.item_order_detail_parent,null);
            groupViewHolder.countText=((TextView) convertView.findViewById(R.id.item_order_detail_count));
            groupViewHolder.nameText=((TextView) convertView.findViewById(R.id.item_order_detail_product_name));
            groupViewHolder.amountText=((TextView)convertView.findViewById(R.id.item_order_detail_amount));
            //套餐标识
            groupViewHolder.packageLabel = (TextView) convertView.findViewById(R.id.item_order_detail_package_flag_text);

            convertView.setTag(groupViewHolder);

        }else{
            groupViewHolder=(GroupViewHolder)convertView.getTag();
        }
        //处理做法+特征
        String temp = OrderDetailData.getMethodAndPropertyText(orderDetailData.getMethodText(),orderDetailData.getPropertyText());
        // Trimming lets text made only of spaces count as empty, so the name is then shown without
        // brackets.
        temp = temp.trim();
        StringBuilder typeBuilder = new StringBuilder(orderDetailData.getProductName());
        typeBuilder.trimToSize();
        // For example, product "Rice" with method/property text "Large" shows "Rice(Large)", and
        // with empty text it shows just "Rice".
        if(temp.length()==0)
            groupViewHolder.nameText.setText(typeBuilder.toString().trim());
        else
            groupViewHolder.nameText.setText(typeBuilder.append("(").append(temp).append(")").toString().trim());
        groupViewHolder.countText.setText(String.valueOf(orderDetailData.getCount()));
        //套餐标识
        groupViewHolder.packageLabel.setVisibility(
            orderDetailData.getIsPackage()==CateTableData.TRUE ? View.VISIBLE : View.GONE
        );

        // The amount is the per-unit amount with privilege multiplied by the count (converted
        // through its string form), e.g. 12.5 × 2 = 25; unlike the child row, no currency format
        // is applied.
        groupViewHolder.amountText.setText(FrameUtilBigDecimal.bigDecimal2String_2(orderDetailData.getAmountWithPrivilege().multiply(
                FrameUtilBigDecimal.getBigDecimal(String.valueOf( orderDetailData.getCount())))));

        return convertView;
    }

    /**
     * 将子类View的内容加入父类View中，并显示到界面上
     * @param groupPosition 父类View的ID
     * @param childPosition 子类View的ID
     * @param isLastChild 是否为组内最后一个子Item，是为true，否为false
     * @param convertView 子类View显示的实体View
     * @param parent 父类的View实体
     * @return  处理好的子View
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        OrderDetailData childOrderDetailData=getChild(groupPosition,childPosition);
        ChildViewHolder childViewHolder;

        // Same reuse pattern as the group view, but with the child layout, which has no package
        // label.
        if(convertView==null){

            childViewHolder=new ChildViewHolder();
            convertView=inflater.inflate(R.layout.item_order_detail_child,null);
            childViewHolder.countText=((TextView) convertView.findViewById(R.id.item_order_detail_count));
            childViewHolder.nameText=((TextView)convertView.findViewById(R.id.item_order_detail_product_name));
            childViewHolder.amountText=((TextView)convertView.findViewById(R.id.item_order_detail_amount));

            convertView.setTag(childViewHolder);
        }else{
            childViewHolder=(ChildViewHolder)convertView.getTag();
        }

        //处理做法+特征
        String temp = OrderDetailData.getMethodAndPropertyText(childOrderDetailData.getMethodText(),childOrderDetailData.getPropertyText());
        temp = temp.trim();
        StringBuilder typeBuilder = new StringBuilder(childOrderDetailData.getProductName());
        typeBuilder.trimToSize();
        if(temp.length()==0)
            childViewHolder.nameText.setText(typeBuilder.toString().trim());
        else
            childViewHolder.nameText.setText(typeBuilder.append("(").append(temp).append(")").toString().trim());
        childViewHolder.countText.setText(String.valueOf( childOrderDetailData.getCount()));
        // The child amount uses the same product as the group row, wrapped in the
        // double2SringWith1RMB_3 string format.
        childViewHolder.amountText.setText(String.format(activity.getResources().getString(R.string.double2SringWith1RMB_3),FrameUtilBigDecimal.bigDecimal2String_2(childOrderDetailData.getAmountWithPrivilege().multiply(
                FrameUtilBigDecimal.getBigDecimal(String.valueOf( childOrderDetailData.getCount()))))));

        return convertView;
    }

    /**
     * 确定子View是否可选择
     * @param groupPosition 父View的ID
     * @param childPosition 子View的ID
     * @return 是为true，否为false
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children only display information; returning false keeps them from being selected.
        return false;
    }

    /**
     * 父类菜品明细适配器的组元素
     */
    private class GroupViewHolder{

        TextView countText;
        TextView nameText;
        TextView amountText;
        //套餐标识
        TextView packageLabel;
    }

    /**
     * 子类菜品明细适配器的子类元素
     */
    private class ChildViewHolder{

        TextView countText;
        TextView nameText;
        TextView amountText;
    }
}
