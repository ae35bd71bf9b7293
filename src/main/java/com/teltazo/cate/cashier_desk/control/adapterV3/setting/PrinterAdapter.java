/*
 * Single-choice list of print devices, shown as radio buttons. A row click stores that row's
 * PrintDeviceData, taken from the view tag, and refreshes all rows, so only the matching row is
 * checked. getSelectedDevice reports the choice, which is null until the first click.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.PrintDeviceData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

public class PrinterAdapter extends FrameRecyclerAdapter<PrintDeviceData> {
    private PrintDeviceData selectedDevice;
    private MainActivity mainActivity;

    public PrinterAdapter(MainActivity activity, ArrayList<PrintDeviceData> arrayList) {
        super(activity, arrayList);
        this.mainActivity = activity;
        setOnItemClickListener(view -> {
            // Reads the tag set in onBindViewHolder, so a row can only be chosen after it has been
            // bound.
            selectedDevice = (PrintDeviceData)view.getTag();
            notifyDataSetChanged();
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        PrintDeviceData printDeviceData = getItem(position);
        holder.itemView.setTag(printDeviceData);
        holder.selectButton.setText(printDeviceData.getName());
        // An identity comparison: the stored selection must be the same instance as the list item.
        holder.selectButton.setChecked(selectedDevice == printDeviceData);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Reuses the item_combine_table layout; the holder needs only rb_select from it.
        return new Holder(this.inflater.inflate(R.layout.item_combine_table, viewGroup, false));
    }

    public PrintDeviceData getSelectedDevice() {
        return selectedDevice;
    }

    public class Holder extends FrameRecyclerAdapter<PrintDeviceData>.FrameRecyclerHolder {

        RadioButton selectButton;

        public Holder(View view) {
            super(view);
            selectButton = (RadioButton) findViewById(R.id.rb_select);
        }
    }
}
