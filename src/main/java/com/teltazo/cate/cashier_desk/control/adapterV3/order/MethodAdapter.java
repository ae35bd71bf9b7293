/*
 * Shows the choice options of a product, such as methods and tastes, as tiles with a name and an
 * optional surcharge. A tile is highlighted when its item's isSelected flag is true. The adapter
 * keeps no selection state of its own and only renders those flags, so whoever changes a flag must
 * refresh the list. setDataList swaps the backing list and redraws every row.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.ProductMethodChooseData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.util.ArrayList;
import java.util.List;

/**
 * 点菜界面-商品详情详情对话框-（做法、口味等）的适配器
 */
public class MethodAdapter extends FrameRecyclerAdapter<ProductMethodChooseData> {

    //Activity
    private MainActivity activity;

    /**
     * @param activity  MainActivity
     * @param m_list    数据列表
     */
    public MethodAdapter(MainActivity activity, ArrayList<ProductMethodChooseData> m_list) {
        super(activity, m_list);
        this.activity = activity;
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
        Holder mholder = (Holder) holder;
        //数据
        final ProductMethodChooseData item = getItem(position);

        // Leaves the item on the name view for whoever handles clicks on the tile.
        mholder.tvName.setTag(item);
        mholder.tvName.setText(item.getChooseName());

        //加钱大于0，显示加钱价格
        if (FrameUtilBigDecimal.getBigDecimal(item.getPlusPrice()).compareTo(
                FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
            // The raw plusPrice text is shown as given, not the parsed value, so "5" stays "5".
            mholder.tvPrice.setText(String.format(activity.getResources().getString(R.string.format_rmb_blank), item.getPlusPrice()));
            mholder.tvPrice.setVisibility(View.VISIBLE);
        } else {
            mholder.tvPrice.setVisibility(View.GONE);
        }

        //选中高亮
        if (item.isSelected()) {
            mholder.layout.setBackground(activity.getResources().getDrawable(R.drawable.bg_layout));
            mholder.tvName.setTextColor(activity.getResources().getColor(R.color.common_white));
            mholder.tvPrice.setTextColor(activity.getResources().getColor(R.color.common_white));
        } else {
            mholder.layout.setBackground(activity.getResources().getDrawable(R.drawable.bg_layout_2));
            mholder.tvName.setTextColor(activity.getResources().getColor(R.color.common_text));
            mholder.tvPrice.setTextColor(activity.getResources().getColor(R.color.common_red));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_method, viewGroup, false));
    }

    @Override
    public void setDataList(List<ProductMethodChooseData> dataList) {
        // Replaces the list reference and redraws every row; nothing is diffed.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public class Holder extends FrameRecyclerAdapter<ProductMethodChooseData>.FrameRecyclerHolder {

        //名字
        TextView tvName = (TextView) findViewById(R.id.tvName);
        //价格
        TextView tvPrice = (TextView) findViewById(R.id.tvPrice);
        //布局
        LinearLayout layout = (LinearLayout) findViewById(R.id.ll_background);

        /**
         * @param view  View
         */
        public Holder(final View view) {
            super(view);
        }

    }
}
