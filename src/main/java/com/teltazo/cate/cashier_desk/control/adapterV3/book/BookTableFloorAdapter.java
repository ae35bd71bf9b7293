/*
 * Shows floors as radio buttons in a RecyclerView and tracks one selected floor. Binding stores
 * each floor as the tag of its radio button and checks the button whose floor is the selected
 * instance; a click reads that tag back, stores the floor, redraws the list and notifies the
 * OnFloorSelectListener.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.book;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.SubbranchFloorData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

public class BookTableFloorAdapter extends FrameRecyclerAdapter<SubbranchFloorData> {
    private MainActivity activity;
    private BookTableFloorAdapter.OnFloorSelectListener floorListener;
    private SubbranchFloorData selectedFloor;

    public BookTableFloorAdapter(MainActivity activity, ArrayList<SubbranchFloorData> subbranchFloorDatas) {
        super(activity, subbranchFloorDatas);
        this.activity = activity;
        onItemClickListener = view -> {
            // The floor is read from the radio button inside the clicked view, not from the view
            // itself, so the clicked view must contain rb_book_table_floor.
            SubbranchFloorData subbranchFloorData = (SubbranchFloorData) view
                    .findViewById(R.id.rb_book_table_floor).getTag();
            // Assigned before the null check, so a missing tag clears the selection without a
            // refresh or callback.
            selectedFloor = subbranchFloorData;
            if (selectedFloor == null) {
                return;
            }
            notifyDataSetChanged();
            if (this.floorListener != null) {
                this.floorListener.onFloorSelected(selectedFloor);
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookTableFloorAdapter.FloorViewHolder(inflater.inflate(R.layout.item_book_table_floor, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookTableFloorAdapter.FloorViewHolder floorViewHolder = (BookTableFloorAdapter.FloorViewHolder) holder;
        SubbranchFloorData subbranchFloorData = getItem(position);
        floorViewHolder.radioButton.setTag(subbranchFloorData);
        floorViewHolder.radioButton.setText(subbranchFloorData.getFloorName());
        // Matched by reference: only the exact instance from the list is checked, and with no
        // selection every button is unchecked.
        if (selectedFloor == subbranchFloorData) {
            floorViewHolder.radioButton.setChecked(true);
        } else {
            floorViewHolder.radioButton.setChecked(false);
        }
    }

    public void setOnFloorSelectListener(BookTableFloorAdapter.OnFloorSelectListener floorSelectListener) {
        this.floorListener = floorSelectListener;
    }

    /**
     * Changes the selection without a refresh or a listener call; the caller must rebind for it to
     * show.
     */
    public void setSelectedFloor(SubbranchFloorData selectedFloor) {
        this.selectedFloor = selectedFloor;
    }

    public interface OnFloorSelectListener {
        void onFloorSelected(SubbranchFloorData subbranchFloorData);
    }

    private class FloorViewHolder extends FrameRecyclerHolder {
        RadioButton radioButton;

        private FloorViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) findViewById(R.id.rb_book_table_floor);
        }
    }
}
