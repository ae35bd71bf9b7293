/*
 * Shows a member's orders as recycler rows, each holding an expandable list of that order's detail
 * entries built by an OrderDetailAdapter. Binding gives the order's detail list both to the holder
 * and to a new child adapter. The holder uses that list to decide whether a group may expand. It
 * keeps at most one group open by remembering the last expanded position in the list view's tag.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import info.brilezo.baseframework.control.activity.FrameActivity;
import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

public class MemberConsumeDetailAdapter extends FrameRecyclerAdapter<OrderInfoData> {

    private FrameActivity activity;
    /**
     * Holds only the adapter created by the most recent bind. Each row's list view keeps its own
     * adapter.
     */
    private OrderDetailAdapter orderDetailAdapter;

    public MemberConsumeDetailAdapter(FrameActivity activity, ArrayList<OrderInfoData> orderInfoDatas){
        super(activity,orderInfoDatas);

        this.activity=activity;
    }

    private class OrderInfoHolder extends FrameRecyclerAdapter<OrderInfoData>.FrameRecyclerHolder{

        private ExpandableListView expandableList = (ExpandableListView) findViewById(R.id.listview_food_in_order);
        /**
         * Set at bind time. The group click handler reads it, so it depends on a bind having
         * already happened.
         */
        private ArrayList<OrderDetailData> orderDetailDatas=null;

        private void setOrderDetails(ArrayList<OrderDetailData> orderDetailDatas){
            this.orderDetailDatas=orderDetailDatas;
        }


        public OrderInfoHolder(View root) {
            super(root);

            // Returning true consumes the click, so a group whose entry has no nested details does
            // not expand.
            this.expandableList.setOnGroupClickListener((parent, v, groupPosition, id) ->{
                //当展开列表无详情数据的时候不展开
                return this.orderDetailDatas.get(groupPosition).getOrderDetailDatas().size() == 0;
            });

            // The tag holds the last expanded group, and expanding a different group collapses it
            // first. For example, with group 1 open, expanding group 3 collapses group 1 and
            // stores 3.
            this.expandableList.setOnGroupExpandListener((position)->{
                if(expandableList.getTag() != null) {
                    if((Integer) expandableList.getTag() != position) {
                        expandableList.collapseGroup((Integer) expandableList.getTag());
                    }
                }

                expandableList.setTag(position);
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderInfoHolder orderInfoHolder=(OrderInfoHolder)holder;
        OrderInfoData orderInfoData = getItem(position);
        orderInfoHolder.setOrderDetails(orderInfoData.getOrderDetailDatas());
        // A new child adapter is created on every bind, so a recycled row drops the previous
        // order's groups.
        orderDetailAdapter=new OrderDetailAdapter(activity,orderInfoData.getOrderDetailDatas());
        orderInfoHolder.expandableList.setAdapter(orderDetailAdapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderInfoHolder(inflater.inflate(R.layout.item_order_info,parent,false));
    }
}
