/*
 * Lists order details as radio buttons in a dialog and lets several be picked at once. Binding
 * stores each detail as its radio button's tag, and a row tap reads that tag back and toggles the
 * detail in or out of selectedItems before redrawing every row. Checked state is recomputed from
 * selectedItems on each bind, so a recycled row never keeps a stale check. Membership goes through
 * contains and remove, so it follows OrderDetailData's equals.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

/**
 * 挂单或叫起对话框适配器
 */
public class HangUpOrCallUptAdapter extends FrameRecyclerAdapter<OrderDetailData>{
    //Activity
    private MainActivity activity;
    //选中项
    private ArrayList<OrderDetailData> selectedItems = new ArrayList<>();

    /**
     * 构造函数
     *
     * @param activity  Activity
     * @param dataList  数据列表
     */
    public HangUpOrCallUptAdapter(MainActivity activity, ArrayList<OrderDetailData> dataList) {
        super(activity, dataList);
        this.activity = activity;

        //设置点击事件
        setOnItemClickListener(view -> {
            //选中项
            OrderDetailData selected = (OrderDetailData) view.findViewById(R.id.rbDetail).getTag();
            // Toggle: a detail already present is removed, otherwise added, so the list never
            // holds the same detail twice through taps.
            if (selectedItems.contains(selected)){
                selectedItems.remove(selected);
            }else{
                selectedItems.add(selected);
            }
            notifyDataSetChanged();
        });
    }

    /**
     * 适配ViewHolder与数据源
     *
     * @param holder  RecycleView的ViewHolder
     * @param position 索引
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //holder
        DetailHolder detailHolder = (DetailHolder) holder;
        //设置数据
        OrderDetailData orderDetail = getItem(position);
        // The row click handler reads this tag back, so it must be set on every bind, including
        // for recycled holders.
        detailHolder.radioButton.setTag(orderDetail);
        detailHolder.radioButton.setText(orderDetail.getProductName());

        //选中处理
        if (selectedItems.contains(orderDetail)){
            detailHolder.radioButton.setChecked(true);
        }else{
            detailHolder.radioButton.setChecked(false);
        }
    }

    /**
     * 创建ViewHolder
     *
     * @param viewGroup  ViewGroup
     * @param viewType   视图类型
     * @return           ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new DetailHolder(inflater.inflate(R.layout.item_combine_table, viewGroup, false));
    }

    /**
     * 设置选中项
     *
     * @param selected  选中条目数组
     */
    public void setSelectedItems(ArrayList<OrderDetailData> selected) {
        // The caller's list itself becomes the selection; later taps change that same list, and
        // all rows redraw to show it.
        this.selectedItems = selected;
        notifyDataSetChanged();
    }

    /**
     * 获取选中项
     *
     * @return  选中条目数组
     */
    public ArrayList<OrderDetailData> getSelectedItems(){
        return selectedItems;
    }

    public class DetailHolder extends FrameRecyclerAdapter<OrderDetailData>.FrameRecyclerHolder{

        //单选按钮
        RadioButton radioButton = (RadioButton) findViewById(R.id.rbDetail);

        /**
         * 构造函数
         *
         * @param view  ViewGroup
         */
        public DetailHolder(View view) {
            super(view);
        }
    }
}
