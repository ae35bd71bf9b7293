/*
 * Lists serial port paths as radio buttons, with alternate rows shaded. The selected path starts
 * from the "serial_port_path" shared preference, falling back to a fixed default. Selection is
 * compared by string value. setSelectedPath changes it from outside without refreshing, and
 * getSelectedPath reads it back.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.teltazo.cate.cashier_desk.control.activity.MainActivity;

import info.brilezo.baseframework.R;
import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

public class SerialPortAdapter extends FrameRecyclerAdapter<String> {
    /**
     * Compared with equals, so a path matches any equal string, not only the same instance.
     */
    private String selectedPath = "";
    private MainActivity mainActivity;

    public SerialPortAdapter(MainActivity activity, ArrayList<String> arrayList) {
        super(activity, arrayList);
        this.mainActivity = activity;
        // The preference is read once, at construction, so later changes to it are not seen here.
        selectedPath = this.mainActivity.getMainApplication().getFrameUtilSharePreferences().getDataString("serial_port_path", "/dev/ttyS3");
    }

    /**
     * Only stores the path. Checked states update after the caller refreshes the list.
     */
    public void setSelectedPath(String path) {
        selectedPath = path;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SerialPortViewHolder serialPortViewHolder = (SerialPortViewHolder) viewHolder;
        String item = getItem(position);
        serialPortViewHolder.itemView.setTag(item);
        // Odd positions (1, 3, 5) get gray and even ones transparent, both from the baseframework
        // R imported above.
        serialPortViewHolder.itemView.setBackgroundResource(position % 2 != 0 ? R.color.gray : R.color.transparent);
        serialPortViewHolder.radioButton.setChecked(selectedPath.equals(item));
        serialPortViewHolder.radioButton.setText(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The layout, colours and radio id all come from the baseframework R, not the
        // application's own R.
        return new SerialPortViewHolder(this.inflater.inflate(R.layout.item_serial_port, viewGroup, false));
    }

    public String getSelectedPath() {
        return selectedPath;
    }

    private class SerialPortViewHolder extends FrameRecyclerAdapter<String>.FrameRecyclerHolder {
        private RadioButton radioButton;

        public SerialPortViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) findViewById(R.id.cb_notify_check);
        }
    }
}
