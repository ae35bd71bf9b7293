/*
 * Shows a single-choice list of reasons as radio buttons. A row click reads the DictReasonData
 * that onBindViewHolder stored as the radio button's tag, records it as selectedReason and redraws
 * all rows, so at most one button appears checked. setSelectedReason stores a choice without
 * redrawing.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.DictReasonData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

public class ReasonAdapter extends FrameRecyclerAdapter<DictReasonData> {
    private MainActivity mainActivity;
    private DictReasonData selectedReason;

    public ReasonAdapter(MainActivity context, ArrayList<DictReasonData> datas) {
        super(context, datas);
        mainActivity = context;

        // Relies on onBindViewHolder having tagged rb_reason, so the clicked view must be a row
        // containing that button.
        setOnItemClickListener(view -> {
            selectedReason = (DictReasonData) view.findViewById(R.id.rb_reason).getTag();
            notifyDataSetChanged();
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder vh = (Holder) holder;

        DictReasonData tableData = getItem(position);
        vh.rbReason.setTag(tableData);
        vh.rbReason.setText(tableData.getReason());
        // Compares by reference and sets the checked state either way, so a recycled button loses
        // a stale check.
        if (selectedReason == tableData) {
            vh.rbReason.setChecked(true);
        } else {
            vh.rbReason.setChecked(false);
        }
    }

    @ Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_combine_table, parent, false));
    }

    public DictReasonData getSelectedReason() {
        return selectedReason;
    }

    /**
     * Does not redraw; if rows are already shown, the caller must notify the adapter.
     */
    public void setSelectedReason(DictReasonData selectedReason) {
        this.selectedReason = selectedReason;
    }

    public class Holder extends FrameRecyclerHolder {
        RadioButton rbReason;

        public Holder(View itemView) {
            super(itemView);
            rbReason = (RadioButton) findViewById(R.id.rb_reason);
        }
    }
}
