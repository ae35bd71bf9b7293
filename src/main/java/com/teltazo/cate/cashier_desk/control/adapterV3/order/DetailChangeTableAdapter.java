package com.teltazo.cate.cashier_desk.control.adapterV3.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.util.ArrayList;

/**
 * 转台-菜品落单的数据区适配器
 */
public class DetailChangeTableAdapter extends FrameRecyclerAdapter<OrderDetailData>{
    //Activity
    private MainActivity activity;
    //选中的落单详情
    private OrderDetailData selectedItem;

    /**
     * Adapter for moving order lines to another table. Each row shows the count still on the order
     * and a turn count that the user adjusts.
     */
    public DetailChangeTableAdapter(MainActivity activity, ArrayList<OrderDetailData> dataList) {
        super(activity, dataList);
        this.activity = activity;
        //设置点击事件
        setOnItemClickListener(v -> {
            //获取选中列表中对应的实体类对象
            // Selection is kept by object identity, and the bind step compares with ==. A list
            // rebuilt with new objects shows no highlight. The tag read here is set on each row in
            // onBindViewHolder.
            selectedItem = (OrderDetailData) v.getTag();
            // Rebinds every row so the previously highlighted row loses its background.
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Holder h = (Holder) holder;
        // The amount is amountWithPrivilege times count. For example, 12.50 × 3 gives 37.50.
        final OrderDetailData item = getItem(position);

        //序号
        h.tvIndex.setText(String.valueOf(position+1));
        //商品名
        h.tvName.setText(item.getProductName());
        //金额
        h.tvAmount.setText(String.format(activity.getResources().getString(R.string.format_rmb_blank), FrameUtilBigDecimal.bigDecimal2String_2(
                item.getAmountWithPrivilege()
                        .multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(item.getCount()))))));
        //剩余
        h.tvRemainCount.setText(String.valueOf(item.getCount()));
        //转台数量
        h.tvChangeCount.setText(String.valueOf(item.getTurnCount()));

        //修改选中项的背景
        if (item == selectedItem){
            h.itemView.setBackgroundResource(R.color.common_orange_bg_60_transparent);
        }else{
            h.itemView.setBackgroundResource(R.color.common_transparent);
        }
        //设置tag
        h.itemView.setTag(item);

        //减少数量转台
        h.ibMinus.setOnClickListener(view -> {
            // The turn count never drops below 0.
            if(item.getTurnCount() > 0){
                item.setTurnCount(item.getTurnCount() - 1);
                notifyItemChanged(position);
            }
        });

        //增加数量转台
        h.ibAdd.setOnClickListener(view -> {
            // The turn count never exceeds count, so at most every remaining unit can be moved.
            if (item.getCount() > item.getTurnCount()){
                item.setTurnCount(item.getTurnCount() + 1);
                notifyItemChanged(position);
            }
        });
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
        return new Holder(inflater.inflate(R.layout.item_detail_change_table, viewGroup, false));
    }

    /**
     * 获取当前选中项
     *
     * @return  当前选中项
     */
    public OrderDetailData getSelectedItem() {
        return selectedItem;
    }

    /**
     * 设置选中项
     *
     * @param selectedItem  选中项
     */
    public void setSelectedItem(OrderDetailData selectedItem) {
        // This does not refresh the list. Rows show the new highlight only after the next rebind.
        this.selectedItem = selectedItem;
    }

    public class Holder extends FrameRecyclerAdapter<OrderDetailData>.FrameRecyclerHolder{

        //序号
        TextView tvIndex;

        //内容
        TextView tvName;

        //金额
        TextView tvAmount;

        //剩余
        TextView tvRemainCount;

        //减少数量
        ImageButton ibMinus;

        //转台数量
        TextView tvChangeCount;

        //增加数量
        ImageButton ibAdd;

        /**
         * 构造函数
         *
         * @param itemView  view
         */
        public Holder(View itemView) {
            super(itemView);
            // ButterKnife fills the view fields here. Without this call they stay null and binding
            // fails.
            ButterKnife.bind(this, itemView);
        }
    }
}
