/*
 * Single-choice list of USB printer names with a checkbox per row. A row click reads the name
 * stored in the row's name view tag, keeps it as selectedDevice and refreshes all rows.
 * getSelectedDevice returns it, or null before any click.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;

import info.brilezo.baseframework.control.activity.FrameActivity;
import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

public class UsbPrinterAdapter extends FrameRecyclerAdapter<String> {
    private String selectedDevice;

    public UsbPrinterAdapter(FrameActivity frameActivity, ArrayList<String> arrayList) {
        super(frameActivity, arrayList);
        // The item is read from the tag on tv_usb_name, not from the row view, because
        // onBindViewHolder stores it there.
        onItemClickListener = view -> {
            selectedDevice = (String) view.findViewById(R.id.tv_usb_name).getTag();
            notifyDataSetChanged();
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        UsbPrinterViewHolder usbPrinterViewHolder = (UsbPrinterViewHolder) viewHolder;
        String item = getItem(position);
        // Compares references: the tag holds the very String taken from the list, so the clicked
        // row's item matches.
        usbPrinterViewHolder.selectBox.setChecked(selectedDevice == item);
        usbPrinterViewHolder.nameText.setText(item);
        // This tag is what the click listener reads back.
        usbPrinterViewHolder.nameText.setTag(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new UsbPrinterViewHolder(this.inflater.inflate(R.layout.item_usb_printer, viewGroup, false));
    }

    public String getSelectedDevice() {
        return selectedDevice;
    }

    private class UsbPrinterViewHolder extends FrameRecyclerAdapter<String>.FrameRecyclerHolder {
        private CheckBox selectBox = (CheckBox) findViewById(R.id.cb_usb_select);
        private TextView nameText = (TextView) findViewById(R.id.tv_usb_name);

        public UsbPrinterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
