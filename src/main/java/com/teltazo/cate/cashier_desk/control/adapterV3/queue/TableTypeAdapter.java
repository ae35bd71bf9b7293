/*
 * Shows table types as radio buttons in a RecyclerView with single selection held in
 * selectedTable. A row click takes the row's table from its itemView tag, passes it to
 * tableTypeListener and redraws all rows so only that table is checked. setSelectedTable changes
 * the checked row from code without calling the listener. Checking is by object identity, so the
 * selected instance must come from the adapter's own list.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.queue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.model.table.QueueTableData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

public class TableTypeAdapter extends FrameRecyclerAdapter<QueueTableData> {
    private BaseFragment fragment;
    private OnTableTypeSelectListener tableTypeListener;
    private QueueTableData selectedTable;
    private boolean hasSelection = false;

    public TableTypeAdapter(BaseFragment fragment, ArrayList<QueueTableData> data) {
        super(fragment.getMainActivity(), data);
        this.fragment = fragment;
        // The tag set in onBindViewHolder gives the clicked table; notifyDataSetChanged then
        // unchecks the previously selected radio button.
        this.onItemClickListener = view -> {
            selectedTable = (QueueTableData) view.getTag();
            tableTypeListener.onTableTypeSelected(selectedTable);
            notifyDataSetChanged();
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QueueTableData queueTableData = getItem(position);
        TableTypeViewHolder viewHolder = (TableTypeViewHolder) holder;
        // Tables with special 0 show only their type name; any other value appends the count, for
        // example type "A" with count 4 gives "A(4)".
        viewHolder.radioButton.setText(queueTableData.getSpecial() == 0 ? queueTableData.getTableType() : String.format("%s(%s)", queueTableData.getTableType(), queueTableData.getCount()));
        viewHolder.nameText.setText(String.valueOf(queueTableData.getCount()));
        // The count appears only for a nonzero count on a table whose special is not 1, so "A"
        // with count 4 and special 0 shows "4" beside the label.
        viewHolder.nameText.setVisibility(queueTableData.getCount() == 0 || queueTableData.getSpecial() == 1 ? View.GONE : View.VISIBLE);
        // Identity comparison: an equal but different instance is not checked.
        viewHolder.radioButton.setChecked(queueTableData == selectedTable);
        viewHolder.itemView.setTag(queueTableData);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TableTypeViewHolder(inflater.inflate(R.layout.item_table_type, parent, false));
    }

    /**
     * Redraws all rows so the new choice is checked, but never calls tableTypeListener.
     */
    public void setSelectedTable(QueueTableData selectedTable) {
        this.selectedTable = selectedTable;
        notifyDataSetChanged();
    }

    private class TableTypeViewHolder extends FrameRecyclerAdapter<QueueTableData>.FrameRecyclerHolder {
        private RadioButton radioButton;
        private TextView nameText;

        private TableTypeViewHolder(View view) {
            super(view);
            radioButton = (RadioButton) findViewById(R.id.rb_queue_item_table_type);
            nameText = (TextView) findViewById(R.id.tv_queue_item_people_num);
        }
    }

    public void setTableTypeListener(OnTableTypeSelectListener tableTypeListener) {
        this.tableTypeListener = tableTypeListener;
    }

    public OnTableTypeSelectListener getTableTypeListener() {
        return tableTypeListener;
    }

    public interface OnTableTypeSelectListener {
        void onTableTypeSelected(QueueTableData queueTableData);
    }
}
