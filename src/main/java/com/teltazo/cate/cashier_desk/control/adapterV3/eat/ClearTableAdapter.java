/*
 * Shows tables as a single-choice list, each row a radio button with the table name plus a status
 * badge. The badge text and background depend on the table's status code. Clicking a row reads the
 * table from the radio button's tag, stores it as the one selected table and redraws every row, so
 * the previously checked button is unchecked on rebind. Selection is compared by object identity,
 * so a row shows checked only when selectedTable is the very instance held in the list.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.eat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.ApplicationConfig;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClearTableAdapter extends FrameRecyclerAdapter<SubbranchTableData> {

    private MainActivity activity;

    public ClearTableAdapter(MainActivity context, ArrayList<SubbranchTableData> dataList) {
        super(context, dataList);
        this.activity = context;

        setOnItemClickListener(v -> {
            // The tag is the SubbranchTableData that onBindViewHolder put on rb_button, so a click
            // always refers to the table currently bound in that row.
            selectedTable = (SubbranchTableData) v.findViewById(R.id.rb_button).getTag();
            notifyDataSetChanged();
        });
    }

    /**
     * Compared with == in onBindViewHolder; null leaves every row unchecked.
     */
    private SubbranchTableData selectedTable = null;

    /**
     * Does not redraw, so call it before the list is shown or refresh the adapter afterwards.
     */
    public void setSelectedTable(SubbranchTableData selectedTable) {
        this.selectedTable = selectedTable;
    }

    private ArrayList<SubbranchTableData> tableCache = new ArrayList<>();

    @Override
    public void setDataList(List<SubbranchTableData> dataList) {
        // selectedTable is kept across a data replacement; if the new list holds different
        // instances, no row matches it and none is checked.
        tableCache.clear();
        super.setDataList(dataList);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TableHolder tableHolder = (TableHolder) holder;
        SubbranchTableData data = getItem(position);

        tableHolder.radioButton.setTag(data);
        tableHolder.radioButton.setText(data.getTableName());
        // An equal but distinct object does not count as selected here.
        if (selectedTable == data) {
            tableHolder.radioButton.setChecked(true);
        } else
            tableHolder.radioButton.setChecked(false);

        // 显示状态

        int status = data.getStatus();

        // Each case sets both text and background because views are recycled; a status outside
        // these six cases leaves the badge from the view's previous binding.
        switch (status) {
            case ApplicationConfig.TABLE_STATUS_ERROR:
                tableHolder.statusText.setText("错误");
                tableHolder.statusText.setBackground(activity.getResources().getDrawable(R.drawable.bg_status_text_10));
                break;
            case ApplicationConfig.TABLE_STATUS_EMPTY:
                tableHolder.statusText.setText("闲桌");
                tableHolder.statusText.setBackground(activity.getResources().getDrawable(R.drawable.bg_status_text_11));
                break;
            case ApplicationConfig.TABLE_STATUS_ORDER:
                tableHolder.statusText.setText("待点单");
                tableHolder.statusText.setBackground(activity.getResources().getDrawable(R.drawable.bg_status_text_14));
                break;
            // EATING and PAY share the same label and background.
            case ApplicationConfig.TABLE_STATUS_EATING:
                tableHolder.statusText.setText("待收银");
                tableHolder.statusText.setBackground(activity.getResources().getDrawable(R.drawable.bg_status_text_12));
                break;
            case ApplicationConfig.TABLE_STATUS_PAY:
                tableHolder.statusText.setText("待收银");
                tableHolder.statusText.setBackground(activity.getResources().getDrawable(R.drawable.bg_status_text_12));
                break;
            // PAID reuses the same badge background as ERROR.
            case ApplicationConfig.TABLE_STATUS_PAID:
                tableHolder.statusText.setText("已结账");
                tableHolder.statusText.setBackground(activity.getResources().getDrawable(R.drawable.bg_status_text_10));
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TableHolder(inflater.inflate(R.layout.item_clear_table, parent, false));
    }

    public class TableHolder extends FrameRecyclerHolder {

        /**
         * Field initializers run after super(itemView) returns, so findViewById from
         * FrameRecyclerHolder can already search the item view.
         */
        RadioButton radioButton = (RadioButton) findViewById(R.id.rb_button);
        TextView statusText = (TextView) findViewById(R.id.tv_status_text);

        public TableHolder(View itemView) {
            super(itemView);

        }
    }
}
