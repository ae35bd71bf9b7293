/*
 * Multi-select list of tables: each row is a radio button named after its table. Clicking a row
 * toggles that table in selectedTables and redraws. Binding checks a row when selectedTables
 * contains its item, using equals. Replacing the data clears the selection, and callers read or
 * swap the selection through the getter and setter.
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

public class CombineTableAdapter extends FrameRecyclerAdapter<SubbranchTableData> {

    private MainActivity activity;

    public CombineTableAdapter(MainActivity context, ArrayList<SubbranchTableData> dataList) {
        super(context, dataList);
        this.activity = context;

        setOnItemClickListener(v -> {
            View radioButton = v.findViewById(R.id.rb_button);
            // Toggle: contains and remove use equals, so a selected table is dropped and an
            // unselected one is added; clicks never add the same table twice.
            if (selectedTables.contains((SubbranchTableData) radioButton.getTag())) {
                selectedTables.remove((SubbranchTableData) radioButton.getTag());
            } else {
                selectedTables.add((SubbranchTableData) radioButton.getTag());
            }
            notifyDataSetChanged();
        });
    }

    private SubbranchTableData currentTable = null;

    private ArrayList<SubbranchTableData> selectedTables = new ArrayList<>();

    @Override
    public void setDataList(List<SubbranchTableData> dataList) {
        // Cleared before the superclass takes the new rows, so they start unchecked.
        selectedTables.clear();
        super.setDataList(dataList);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TableHolder tableHolder = (TableHolder) holder;
        SubbranchTableData data = getItem(position);

        tableHolder.radioButton.setTag(data);
        tableHolder.radioButton.setText(data.getTableName());
        if (selectedTables.contains(data)) {
            tableHolder.radioButton.setChecked(true);
        } else
            tableHolder.radioButton.setChecked(false);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TableHolder(inflater.inflate(R.layout.item_combine_table, parent, false));
    }

    public class TableHolder extends FrameRecyclerHolder {

        /**
         * Initialized after super(itemView), so the item view is already set when findViewById
         * runs.
         */
        RadioButton radioButton = (RadioButton) findViewById(R.id.rb_button);

        public TableHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Returns the live list, not a copy; changes made by the caller show up as checked or
     * unchecked rows at the next redraw.
     */
    public ArrayList<SubbranchTableData> getSelectedTables() {
        return selectedTables;
    }

    /**
     * The adapter then shares the caller's list, so a later setDataList clears the caller's list
     * too.
     */
    public void setSelectedTables(ArrayList<SubbranchTableData> selectedTables) {
        this.selectedTables = selectedTables;
    }
}
