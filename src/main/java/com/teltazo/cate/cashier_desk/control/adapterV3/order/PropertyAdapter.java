/*
 * Shows the choices of a product property in a recycler list, with each choice's name and, when it
 * is above zero, its extra price. Selection is read from each item's isSelected flag rather than
 * kept in the adapter, so changing it means updating the data and refreshing. setDataList swaps in
 * a whole new list and redraws every row. Holder finds its views with the base holder's
 * findViewById.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.ProductPropertyChooseData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.util.ArrayList;
import java.util.List;

public class PropertyAdapter extends FrameRecyclerAdapter<ProductPropertyChooseData> {
    private MainActivity mainActivity;

    public PropertyAdapter(MainActivity context, ArrayList<ProductPropertyChooseData> datas) {
        super(context, datas);
        mainActivity = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder vh = (Holder) holder;
        ProductPropertyChooseData chooseData = getItem(position);

        // Keeps the choice on the name view so the item can be recovered from the view.
        vh.tvChooseName.setTag(chooseData);
        vh.tvChooseName.setText(chooseData.getChooseName());
       // The plus price is parsed with getBigDecimal and shown only when it is greater than zero;
       // for example, 0 hides the label and 3 shows it. The raw getPlusPrice value, not the parsed
       // one, goes into the format.
       if (FrameUtilBigDecimal.getBigDecimal(chooseData.getPlusPrice()).compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
            vh.tvPlusPrice.setText(String.format(mainActivity.getResources().getString(R.string.format_rmb_blank), chooseData.getPlusPrice()));
            vh.tvPlusPrice.setVisibility(View.VISIBLE);
        } else {
            vh.tvPlusPrice.setVisibility(View.GONE);
        }

        // Both branches set the background and both text colors, so a recycled row never keeps the
        // other state.
        if (chooseData.isSelected()) {
            vh.llBackground.setBackground(mainActivity.getResources().getDrawable(R.drawable.bg_layout));
            vh.tvChooseName.setTextColor(mainActivity.getResources().getColor(R.color.common_white));
            vh.tvPlusPrice.setTextColor(mainActivity.getResources().getColor(R.color.common_white));
        } else {
            vh.llBackground.setBackground(mainActivity.getResources().getDrawable(R.drawable.bg_layout_2));
            vh.tvChooseName.setTextColor(mainActivity.getResources().getColor(R.color.common_text));
            vh.tvPlusPrice.setTextColor(mainActivity.getResources().getColor(R.color.common_red));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holder expects the views tv_name, tv_price and ll_background in this layout.
        return new Holder(inflater.inflate(R.layout.item_method, parent, false));
    }

    @Override
    public void setDataList(List<ProductPropertyChooseData> list) {
        // Keeps the caller's list reference without copying it, so later changes to that list
        // appear on the next refresh.
        this.dataList = list;
        notifyDataSetChanged();
    }

    public class Holder extends FrameRecyclerHolder {
        TextView tvChooseName;
        TextView tvPlusPrice;
        LinearLayout llBackground;

        public Holder(View itemView) {
            super(itemView);
            tvChooseName = (TextView) findViewById(R.id.tv_name);
            tvPlusPrice = (TextView) findViewById(R.id.tv_price);
            llBackground = (LinearLayout) findViewById(R.id.ll_background);
        }
    }
}
