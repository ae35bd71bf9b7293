/*
 * Lists PrintCacheData entries with a checkbox per row for multi-selection. A row click toggles
 * that entry in selectedItems and redraws the list. Binding ticks each box by whether
 * selectedItems contains the item, so the list and the checkboxes stay in step. Callers can read
 * the selection or replace it with their own list.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.PrintCacheData;

import info.brilezo.baseframework.control.activity.FrameActivity;
import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

public class PrintCacheAdapter extends FrameRecyclerAdapter<PrintCacheData> {
    /**
     * Selection is kept as a list. contains and remove use PrintCacheData equality, and because a
     * click toggles, an entry is never added twice.
     */
    private ArrayList<PrintCacheData> selectedItems = new ArrayList<>();

    public PrintCacheAdapter(FrameActivity frameActivity, ArrayList<PrintCacheData> arrayList) {
        super(frameActivity, arrayList);
        // A click toggles membership: a selected entry is removed, an unselected one appended. The
        // item comes from the tag set in onBindViewHolder.
        onItemClickListener = view -> {
            PrintCacheData printCacheData = (PrintCacheData) view.getTag();
            if (selectedItems.contains(printCacheData)) {
                selectedItems.remove(printCacheData);
            } else {
                selectedItems.add(printCacheData);
            }
            // A full refresh is needed so every checkbox is rebound from the new selection.
            notifyDataSetChanged();
        };
    }

    /**
     * Adopts the given list itself, so later clicks modify the caller's list. No refresh happens
     * here.
     */
    public void setSelectedItems(ArrayList<PrintCacheData> arrayList) {
        selectedItems = arrayList;
    }

    /**
     * Returns the field itself, not a copy. Changes made through it alter which boxes show ticked
     * on the next bind.
     */
    public ArrayList<PrintCacheData> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PrintCacheViewHolder printCacheViewHolder = (PrintCacheViewHolder) viewHolder;
        PrintCacheData printCacheData = getItem(position);
        printCacheViewHolder.selectBox.setChecked(selectedItems.contains(printCacheData));
        printCacheViewHolder.indexText.setText(String.valueOf(position + 1));
        printCacheViewHolder.keyText.setText(printCacheData.getKey());
        printCacheViewHolder.tableNameText.setText(printCacheData.getTableName());
        printCacheViewHolder.printerNameText.setText(printCacheData.getPrinterName());
        printCacheViewHolder.typeNameText.setText(printCacheData.getTypeName());
        // isPrinted is compared with CateTableData.TRUE. Equal gives label_has_printed on
        // bg_status_text; any other value gives label_not_print on ic_activity_adapter.
        printCacheViewHolder.printedText.setText(printCacheData.isPrinted() == CateTableData.TRUE ? this.activity.getString(R.string.label_has_printed) : this.activity.getString(R.string.label_not_print));
        printCacheViewHolder.printedText.setBackgroundResource(printCacheData.isPrinted() == CateTableData.TRUE ? R.drawable.bg_status_text : R.drawable.ic_activity_adapter);
        printCacheViewHolder.createTimeText.setText(printCacheData.getCreateTime());
        // The click listener reads this tag to find the item to toggle.
        printCacheViewHolder.itemView.setTag(printCacheData);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new PrintCacheViewHolder(this.inflater.inflate(R.layout.item_print_cache, viewGroup, false));
    }

    private class PrintCacheViewHolder extends FrameRecyclerHolder {
        private CheckBox selectBox = ((CheckBox) this.findViewById(R.id.cb_select));
        private TextView indexText = ((TextView) findViewById(R.id.tv_cache_index));
        private TextView keyText = ((TextView) findViewById(R.id.tv_key));
        private TextView tableNameText = ((TextView) findViewById(R.id.tv_table_name));
        private TextView printerNameText = ((TextView) findViewById(R.id.tv_printer_name));
        private TextView typeNameText = ((TextView) findViewById(R.id.tv_type_name));
        private TextView printedText = ((TextView) findViewById(R.id.tv_printed));
        private TextView createTimeText = ((TextView) findViewById(R.id.tv_cache_create_time));

        private PrintCacheViewHolder(View view) {
            super(view);
        }

    }
}
