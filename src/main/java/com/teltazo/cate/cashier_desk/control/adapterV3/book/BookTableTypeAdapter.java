/*
 * Shows table types as radio buttons in a RecyclerView and tracks one selected type. Binding tags
 * each item view with its type and checks the button whose type is the selected instance; a click
 * reads the type from the clicked view's tag, stores it, redraws every row and notifies the
 * OnTableTypeSelectListener, and getSelectedType hands the selection to callers.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.book;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.BookTableTypeData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

public class BookTableTypeAdapter extends FrameRecyclerAdapter<BookTableTypeData> {
    private MainActivity activity;
    private BookTableTypeAdapter.OnTableTypeSelectListener typeListener;
    private BookTableTypeData selectedType;

    public BookTableTypeAdapter(MainActivity activity, ArrayList<BookTableTypeData> bookTableTypeDatas) {
        super(activity, bookTableTypeDatas);
        this.activity = activity;
        onItemClickListener = view -> {
            // The tag sits on the item view itself, unlike in BookTableFloorAdapter; a null tag
            // clears the selection and returns without a refresh or callback.
            selectedType = (BookTableTypeData) view.getTag();
            if (selectedType == null) {
                return;
            }
            notifyDataSetChanged();
            if (this.typeListener != null) {
                this.typeListener.onTableTypeSelected(selectedType);
            }
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookTableTypeAdapter.TableTypeViewHolder tableTypeViewHolder = (BookTableTypeAdapter.TableTypeViewHolder) holder;
        BookTableTypeData tableTypeData = getItem(position);
        tableTypeViewHolder.itemView.setTag(tableTypeData);
        tableTypeViewHolder.radioButton.setText(tableTypeData.getTableTypeName());
        // Compared by reference, so a type given to setSelectedType must be the same instance as a
        // list item to show as checked.
        if (selectedType == tableTypeData) {
            tableTypeViewHolder.radioButton.setChecked(true);
        } else {
            tableTypeViewHolder.radioButton.setChecked(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookTableTypeAdapter.TableTypeViewHolder(inflater.inflate(R.layout.item_book_table_type, parent, false));
    }

    /**
     * Returns null until a type is clicked or set.
     */
    public BookTableTypeData getSelectedType() {
        return selectedType;
    }

    /**
     * Does not refresh the list or notify the listener.
     */
    public void setSelectedType(BookTableTypeData selectedType) {
        this.selectedType = selectedType;
    }

    public interface OnTableTypeSelectListener {
        void onTableTypeSelected(BookTableTypeData typeData);
    }

    private class TableTypeViewHolder extends FrameRecyclerHolder {
        RadioButton radioButton;

        private TableTypeViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) findViewById(R.id.rb_book_table_type);
        }
    }
}
