/*
 * Shows a member's wallet consumption records in a recycler list, one row per record, with its
 * index, paid amount, type, time and the people count of the matching order. Clicking a row stores
 * the record held in that row's view tag as the selection and redraws the list. Binding then
 * paints the selected row in highlight colours. Each row's detail button puts its record on the
 * application and switches the activity to the consumption detail screen.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.fragment.child.MemberConsumeDetailFragmentV3;
import com.teltazo.cate.cashier_desk.model.ApplicationConfig;
import com.teltazo.cate.cashier_desk.model.table.MemberWalletRecordData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.util.ArrayList;

public class ConsumeRecordAdapter extends FrameRecyclerAdapter<MemberWalletRecordData> {

    private MainActivity activity;
    /**
     * Selected record, compared by reference during binding. It stays null until a row is clicked.
     */
    private MemberWalletRecordData selectRecord;

    public ConsumeRecordAdapter(MainActivity activity, ArrayList<MemberWalletRecordData> datas) {
        super(activity, datas);

        this.activity = activity;
        this.dataList = datas;

        // This relies on onBindViewHolder having set each row's tag to its record. A full redraw
        // is needed because the previously selected row must lose its highlight as well.
        this.setOnItemClickListener(v -> {
            this.selectRecord = (MemberWalletRecordData) v.getTag();
            notifyDataSetChanged();
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConsumeRecordHolder consumeRecordHolder = (ConsumeRecordHolder) holder;
        MemberWalletRecordData consumeRecordData = getItem(position);
        consumeRecordHolder.itemView.setTag(consumeRecordData);
        // The shown index is one-based, so position 0 displays "1".
        consumeRecordHolder.indexText.setText("" + (position + 1));
        //使用支付金额作为消费金额
        consumeRecordHolder.amountText.setText(String.format(activity.getResources().getString(R.string.amount),
                FrameUtilBigDecimal.bigDecimal2String_2(
                        FrameUtilBigDecimal.getBigDecimal(consumeRecordData.getPayCash())
                )));
        consumeRecordHolder.timeText.setText(consumeRecordData.getCreateTime());

        // fromType is used as a one-based index into the label array, so fromType 1 shows the
        // first label. A value of 0, or one past the array length, throws an index exception.
        consumeRecordHolder.typeText.setText(ApplicationConfig.MEMBER_RECHARGE_RECORD_TYPE[consumeRecordData.getFromType() - 1]);

        // Looks up the order with the same trade id through the application's order DAO on every
        // bind, to get its people count.
        OrderInfoData orderInfoData = ((MainApplication) activity.getFrameApplication()).getOrderInfoDao().findDataByTradeId(consumeRecordData.getTradeId());

        // When no order matches, the none string is shown instead of a count.
        consumeRecordHolder.peopleText.setText((orderInfoData == null) ? activity.getResources().getString(R.string.string_none) :
                ((orderInfoData.getPeopleCount()) + ""));

        // Both text colour and background follow this reference test, so exactly the clicked
        // object is highlighted.
        if (consumeRecordData == selectRecord) {

            setRowTextColor(consumeRecordHolder, activity.getResources().getColor(R.color.selected_text));

            holder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.selected_cell_background_color));
        } else {
            setRowTextColor(consumeRecordHolder, activity.getResources().getColor(R.color.not_selected_text));

            holder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.not_selected_cell_background_color));
        }

        // The listener is replaced on each bind, so the button always acts on the record currently
        // bound to this row.
        consumeRecordHolder.detailButton.setOnClickListener((v) ->{
            activity.getMainApplication().setCurrentConsumeRecord(consumeRecordData);
            activity.changeFragment(MemberConsumeDetailFragmentV3.class);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConsumeRecordHolder(inflater.inflate(R.layout.item_member_consume_record_v3, parent, false));
    }

    private void setRowTextColor(ConsumeRecordHolder holder, int color) {
        holder.indexText.setTextColor(color);
        holder.amountText.setTextColor(color);
        holder.typeText.setTextColor(color);
        holder.timeText.setTextColor(color);
        holder.peopleText.setTextColor(color);
    }

    private class ConsumeRecordHolder extends FrameRecyclerAdapter<MemberWalletRecordData>.FrameRecyclerHolder {

        /**
         * Field initialisers run after super(root) returns, so these lookups happen once per
         * holder, after the base holder has its row view.
         */
        private TextView indexText = (TextView) findViewById(R.id.item_record_member_consume_index_textview);
        private TextView amountText = (TextView) findViewById(R.id.item_record_member_consume_amount_textview);
        private TextView typeText = (TextView) findViewById(R.id.item_record_member_consume_type_textview);
        private TextView timeText = (TextView) findViewById(R.id.item_record_member_consume_time_textview);
        private TextView peopleText = (TextView) findViewById(R.id.item_record_member_consume_people_textview);
        private ImageButton detailButton = (ImageButton) findViewById(R.id.ibtn_detail);

        public ConsumeRecordHolder(View root) {
            super(root);
        }
    }
}
