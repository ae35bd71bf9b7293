/*
 * Lists print devices as checkboxes with single selection. Tapping a row reads the device from its
 * checkbox's tag, makes it selectedDevice and rebinds every row, so only that one stays checked.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.checkout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.table.PrintDeviceData;

import info.brilezo.baseframework.control.activity.FrameActivity;
import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

public class PrinterAdapter extends FrameRecyclerAdapter<PrintDeviceData> {
    /**
     * Compared by reference with each item, and null means no box is checked.
     */
    private PrintDeviceData selectedDevice;

    public PrinterAdapter(FrameActivity activity, ArrayList<PrintDeviceData> list) {
        super(activity, list);
        onItemClickListener = view -> {
            selectedDevice = (PrintDeviceData) view.findViewById(R.id.checkbox).getTag();
            notifyDataSetChanged();
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PrinterHolder h = (PrinterHolder) holder;
        PrintDeviceData data=getItem(position);
        // The click listener reads this tag back to find the device.
        h.checkBox.setTag(data);
        // Set on every bind so that a recycled checkbox does not keep another row's checked state.
        h.checkBox.setChecked(selectedDevice==data);
        h.checkBox.setText(data.getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PrinterHolder(inflater.inflate(R.layout.item_printer, parent, false));
    }

    private class PrinterHolder extends FrameRecyclerHolder {
        private CheckBox checkBox;

        public PrinterHolder(View view) {
            super(view);
            checkBox = (CheckBox) findViewById(R.id.checkbox);
        }
    }

    public PrintDeviceData getSelectedDevice() {
        return selectedDevice;
    }

    /**
     * Does not rebind, so call notifyDataSetChanged to update the checkboxes.
     */
    public void setSelectedDevice(PrintDeviceData selectedDevice) {
        this.selectedDevice = selectedDevice;
    }
}
