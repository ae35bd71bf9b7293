/*
 * Shows tables as single-choice radio buttons, each labelled with its table name, and tracks the
 * one the user picked. A row click takes the SubbranchTableData stored in the radio button's tag,
 * keeps it as the selection and redraws all rows. Binding then checks only the row whose item is
 * that same object. The adapter reuses the dialog_table_item row and its rb_people button.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.eat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectShareTableAdapter extends FrameRecyclerAdapter<SubbranchTableData> {
    private MainActivity activity;

    private SubbranchTableData selectedTable = null;
    private ArrayList<SubbranchTableData> tableList = new ArrayList<SubbranchTableData>();

    public SelectShareTableAdapter(MainActivity activity, ArrayList<SubbranchTableData> objects){
        super(activity, objects);
        this.activity = activity;
        setOnItemClickListener(v -> {
            // The tag holds the bound item itself, so no position lookup is needed.
            selectedTable =(SubbranchTableData) v.findViewById(R.id.rb_people).getTag();
            notifyDataSetChanged();
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TableHolder(inflater.inflate(R.layout.dialog_table_item, parent,
                false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TableHolder tableHolder = (TableHolder) holder;

        SubbranchTableData tableData = getItem(position);

        tableHolder.radioButton.setTag(tableData);
        tableHolder.radioButton.setText(tableData.getTableName());

        // Identity comparison: a SubbranchTableData with equal fields but a different instance
        // leaves every row unchecked.
        if(selectedTable == tableData)
            tableHolder.radioButton.setChecked(true);
        else
            tableHolder.radioButton.setChecked(false);
    }

    public class TableHolder extends FrameRecyclerHolder {
        RadioButton radioButton;

        public TableHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) findViewById(R.id.rb_people);
        }
    }

    @Override
    public void setDataList(List<SubbranchTableData> dataList) {
        tableList.clear();
        // The selection survives a new data list; it shows as checked only if that same instance
        // is in the new list.
        super.setDataList(dataList);
    }

    public SubbranchTableData getSelectedTable() {
        return selectedTable;
    }

    /**
     * Does not redraw the rows; the caller has to notify the adapter.
     */
    public void setSelectedTable(SubbranchTableData selectedTable) {
        this.selectedTable = selectedTable;
    }
}
