/*
 * Shows cancel reasons as a list of radio buttons and keeps one chosen reason. Tapping a row reads
 * the reason stored as that row's tag, records it and redraws the whole list, so each row is
 * checked exactly when its item is the recorded object; getSelectedReason returns that choice, or
 * null before any tap.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.takeout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.data.CancelReasonData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

public class CancelReasonAdapter extends FrameRecyclerAdapter<CancelReasonData>{

    /**
     * Compared by reference in onBindViewHolder; stays null until the first tap.
     */
    private CancelReasonData selectedReason;

    public CancelReasonAdapter(MainActivity mainActivity,ArrayList<CancelReasonData> resultData) {
        super(mainActivity, resultData);

        setOnItemClickListener((mView)->{
            // The tag comes from onBindViewHolder, so a row tapped before being bound would give
            // null here.
            selectedReason = (CancelReasonData) mView.getTag();
            // A full refresh is needed so the row that was checked before is unchecked as well.
            notifyDataSetChanged();
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CancelReasonHolder mHolder = (CancelReasonHolder) holder;

        CancelReasonData item = getItem(position);

        mHolder.radioButton.setText(item.getReason());
        // Reference equality: an equal but separate CancelReasonData object is not shown as
        // checked.
        mHolder.radioButton.setChecked(selectedReason == item);

        // The click listener set in the constructor reads the selected reason back from this tag.
        mHolder.itemView.setTag(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CancelReasonHolder(inflater.inflate(R.layout.item_cancel_reason,parent,false));
    }

    public CancelReasonData getSelectedReason() {
        return selectedReason;
    }

    private class CancelReasonHolder extends FrameRecyclerHolder{

        private RadioButton radioButton;

        public CancelReasonHolder(View itemView) {
            super(itemView);

            radioButton = (RadioButton) itemView.findViewById(R.id.item_reason_radio);
        }


    }
}
