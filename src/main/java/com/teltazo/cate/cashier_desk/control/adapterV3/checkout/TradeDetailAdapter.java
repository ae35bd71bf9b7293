/*
 * Lists the payment entries of an order trade as rows, each showing an amount and a payment method
 * name. The constructor takes the application's pay-mode map once. Each bind looks up the entry's
 * pay type in that map, falls back to a DAO lookup that also covers deleted pay modes, and
 * otherwise shows the raw pay type value. Holder views are filled through ButterKnife and its
 * generated binding class.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.checkout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.PayModelData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class TradeDetailAdapter extends FrameRecyclerAdapter<OrderTradeDetailData> {

    private MainActivity activity;
    /**
     * Keyed by pay type, read on every bind; only the reference is taken here from the
     * application.
     */
    HashMap<String, PayModelData> payModes;
    public TradeDetailAdapter(MainActivity context, ArrayList<OrderTradeDetailData> dataList) {
        super(context, dataList);
        activity = context;
        payModes = activity.getMainApplication().getPayModelMap();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder holder_item = (Holder) holder;

        OrderTradeDetailData data = getItem(position);

        holder_item.tvAmount.setTag(data);
        // The amount's own string form follows the yuan sign; no rounding or padding is applied
        // here.
        holder_item.tvAmount.setText("￥"+data.getAmount());

        PayModelData payModelData = payModes.get(data.getPayType());

        // 未在当前支付方式中找到时，查找包括已删除的支付方式
        if (payModelData == null) {
            // This database lookup runs during binding, once per row whose pay type is absent from
            // the map.
            payModelData = activity.getMainApplication().getPayModelDao().findPayModeByPayTypeIncludeDelete(data.getPayType());
        }

        // If neither lookup finds a pay mode, the raw pay type value is shown as the name.
        if (payModelData != null) {
            holder_item.tvPayType.setText(payModelData.getPayName());
        } else
            holder_item.tvPayType.setText(data.getPayType());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; inflater comes
        // from FrameRecyclerAdapter.
        return new Holder(inflater.inflate(R.layout.item_trade_detail, parent, false));
    }

    /**
     * Its fields are package-private so the generated binding class can assign and clear them
     * directly.
     */
    public class Holder extends FrameRecyclerHolder {

        TextView tvAmount;
        TextView tvPayType;

        public Holder(View itemView) {
            super(itemView);
            // Fills tvAmount and tvPayType through TradeDetailAdapter$Holder_ViewBinding, which
            // throws if either view is missing.
            ButterKnife.bind(this, itemView);
        }
    }


}
