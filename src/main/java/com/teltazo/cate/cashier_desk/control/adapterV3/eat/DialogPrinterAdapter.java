/*
 * Single-choice printer picker. Each row shows a printer name on a radio button and a
 * default-marker text view. Clicking stores the tagged printer as selectedPrinter and redraws.
 * Binding checks the row holding that same instance and turns its marker white. The marker is
 * shown only on the row identical to defaultPrinter. The caller sets the initial selection and
 * default, then reads getSelectedPrinter.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.eat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.PrintDeviceData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

public class DialogPrinterAdapter extends FrameRecyclerAdapter<PrintDeviceData> {

    private MainActivity activity;

    public DialogPrinterAdapter(MainActivity context, ArrayList<PrintDeviceData> dataList) {
        super(context, dataList);
        this.activity = context;

        setOnItemClickListener(v -> {
            // The tag is the PrintDeviceData set on rb_button during binding.
            selectedPrinter = (PrintDeviceData) v.findViewById(R.id.rb_button).getTag();
            notifyDataSetChanged();
        });
    }

    public void setSelectedPrinter(PrintDeviceData selectedPrinter) {
        // No redraw happens here; set it before display or refresh afterwards.
        this.selectedPrinter = selectedPrinter;
    }

    /**
     * Both are compared with ==, so they must be the instances in the list; null matches no row.
     */
    private PrintDeviceData selectedPrinter;
    private PrintDeviceData defaultPrinter;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TableHolder tableHolder = (TableHolder) holder;
        PrintDeviceData data = getItem(position);

        tableHolder.radioButton.setTag(data);
        tableHolder.radioButton.setText(data.getName());

        // Marker colour follows selection while marker visibility follows the default, so an
        // unselected default row shows its marker in common_text.
        if (selectedPrinter == data) {
            tableHolder.radioButton.setChecked(true);
            tableHolder.indicatorText.setTextColor(activity.getResources().getColor(R.color.common_white));
        } else {
            tableHolder.radioButton.setChecked(false);
            tableHolder.indicatorText.setTextColor(activity.getResources().getColor(R.color.common_text));
        }

        if (data == defaultPrinter) {
            tableHolder.indicatorText.setVisibility(View.VISIBLE);
        } else
            tableHolder.indicatorText.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares item_combine_table with the other lists; indicatorText needs tv_default in that
        // layout.
        return new TableHolder(inflater.inflate(R.layout.item_combine_table, parent, false));
    }

    public PrintDeviceData getSelectedPrinter() {
        return selectedPrinter;
    }

    public class TableHolder extends FrameRecyclerHolder {

        RadioButton radioButton = (RadioButton) findViewById(R.id.rb_button);
        TextView indicatorText = (TextView) findViewById(R.id.tv_default);

        public TableHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Like setSelectedPrinter, this does not redraw by itself.
     */
    public void setDefaultPrinter(PrintDeviceData defaultPrinter) {
        this.defaultPrinter = defaultPrinter;
    }
}
