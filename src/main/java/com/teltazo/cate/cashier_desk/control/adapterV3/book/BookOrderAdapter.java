/*
 * Shows booking records as rows in a RecyclerView and tracks one selected record. Clicking a row
 * reads the record that binding stored as a tag on its index text, keeps it as the selection,
 * redraws every row and notifies the registered OnOrderSelectListener. Binding trims the booking
 * and creation times, turns status and type codes into labels, backgrounds and icons, and paints
 * the selected row orange with white text. A position whose item is null is drawn as a progress
 * bar instead of a row.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.book;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.BookRecordData;

import info.brilezo.baseframework.R;
import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

public class BookOrderAdapter extends FrameRecyclerAdapter<BookRecordData> {
    private MainActivity activity;
    private OnOrderSelectListener orderListener;
    /**
     * Compared by reference in onBindViewHolder, so a row is highlighted only when its record is
     * this very instance; an equal copy highlights nothing.
     */
    private BookRecordData selectedOrder;

    public BookOrderAdapter(MainActivity activity, ArrayList<BookRecordData> bookRecordDatas) {
        super(activity, bookRecordDatas);
        this.activity = activity;
        // The clicked view must contain tv_book_order_index, because the record is recovered from
        // the tag that onBindViewHolder puts on that text view.
        onItemClickListener = view -> {
            BookRecordData bookRecordData = (BookRecordData) view
                    .findViewById(R.id.tv_book_order_index).getTag();
            // The selection is overwritten before the null check, so a view with no tag clears the
            // selection without a refresh or a callback.
            selectedOrder = bookRecordData;
            if (selectedOrder == null) {
                return;
            }
            // A full refresh repaints both the newly selected row and the one that was selected
            // before.
            notifyDataSetChanged();
            if (this.orderListener != null) {
                this.orderListener.onOrderSelected(selectedOrder);
            }
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookOrderAdapter.OrderViewHolder orderViewHolder = (BookOrderAdapter.OrderViewHolder) holder;
        BookRecordData bookRecordData = getItem(position);
        // A null item is drawn as a loading indicator: the else branch hides the row layout and
        // shows the progress bar.
        if (bookRecordData != null) {
            // The click listener reads the record back from this tag, so it must stay on this same
            // text view.
            orderViewHolder.numberText.setTag(bookRecordData);
            // The index shown is 1-based: position 0 displays 1.
            orderViewHolder.numberText.setText(String.valueOf(position + 1));
            // A time equal to this exact string shows the placeholder label instead of a time; the
            // creation time below follows the same rule.
            if ("2010-01-01 08:00:00".equals(bookRecordData.getBookTime())) {
                orderViewHolder.bookTimeText.setText(activity.getResources().getString(R.string.label_line_line));
            } else {
                // Keeps the first 16 characters, so a time in the form yyyy-MM-dd HH:mm:ss becomes
                // yyyy-MM-dd HH:mm; a null or shorter time shows the placeholder rather than
                // making substring throw.
                orderViewHolder.bookTimeText.setText(
                        bookRecordData.getBookTime() == null || bookRecordData.getBookTime().length() < 16 ?
                                activity.getResources().getString(R.string.label_line_line)
                                : bookRecordData.getBookTime().substring(0, 16));
            }
            if ("2010-01-01 08:00:00".equals(bookRecordData.getCreateTime())) {
                orderViewHolder.createTimeText.setText(activity.getResources().getString(R.string.label_line_line));
            } else {
                orderViewHolder.createTimeText.setText(
                        bookRecordData.getCreateTime() == null || bookRecordData.getCreateTime().length() < 16 ?
                                activity.getResources().getString(R.string.label_line_line)
                                : bookRecordData.getCreateTime().substring(0, 16));
            }
            orderViewHolder.tableTypeText.setText(bookRecordData.getTableTypeName());
            // A table id of 0 shows the placeholder even when a table name is set.
            orderViewHolder.tableNameText.setText(bookRecordData.getTableId() == 0 ?
                    activity.getResources().getString(R.string.label_line_line)
                    : bookRecordData.getTableName());
            orderViewHolder.contactsText.setText(bookRecordData.getContacts());
            orderViewHolder.cellphoneText.setText(bookRecordData.getCellphone());
            orderViewHolder.peopleNumText.setText(String.valueOf(bookRecordData.getPeopleNum()));
            // White is the default status text colour and cases 4 and 6 override it; it is set on
            // every bind because a recycled view keeps the colour of its previous item.
            orderViewHolder.statusText.setTextColor(activity.getResources().getColor(R.color.common_white));
            // Status codes 0 to 6 each set a label and a background drawable. Any other code sets
            // neither, so the status view keeps the text and background of its previous binding.
            switch (bookRecordData.getBookStatus()) {
                case 0:
                    orderViewHolder.statusText.setText(R.string.label_wait_pay);
                    orderViewHolder.statusText.setBackground(activity.getResources().getDrawable(R.drawable.bg_status_text_13));
                    break;
                case 1:
                    orderViewHolder.statusText.setText(R.string.label_fast_type1);
                    orderViewHolder.statusText.setBackground(activity.getResources().getDrawable(R.drawable.bg_status_text_5));
                    break;
                case 2:
                    orderViewHolder.statusText.setText(R.string.label_book_success);
                    orderViewHolder.statusText.setBackground(activity.getResources().getDrawable(R.drawable.bg_status_text_2));
                    break;
                case 3:
                    orderViewHolder.statusText.setText(R.string.label_book_fail);
                    orderViewHolder.statusText.setBackground(activity.getResources().getDrawable(R.drawable.bg_status_text));
                    break;
                case 4:
                    orderViewHolder.statusText.setTextColor(activity.getResources().getColor(R.color.common_text));
                    orderViewHolder.statusText.setText(R.string.label_fast_type5);
                    orderViewHolder.statusText.setBackground(activity.getResources().getDrawable(R.drawable.bg_status_text_4));
                    break;
                case 5:
                    orderViewHolder.statusText.setText(R.string.label_fast_type9);
                    orderViewHolder.statusText.setBackground(activity.getResources().getDrawable(R.drawable.bg_status_text_3));
                    break;
                case 6:
                    orderViewHolder.statusText.setTextColor(activity.getResources().getColor(R.color.common_text));
                    orderViewHolder.statusText.setText(R.string.label_fast_type10);
                    orderViewHolder.statusText.setBackground(activity.getResources().getDrawable(R.drawable.bg_status_text_6));
                    break;
            }
            // Only book types 1 and 2 set an icon; any other type keeps the image from the
            // previous binding.
            switch (bookRecordData.getBookType()) {
                case 1:
                    orderViewHolder.typeIcon.setImageResource(R.drawable.ic_type_icon_2);
                    break;
                case 2:
                    orderViewHolder.typeIcon.setImageResource(R.drawable.ic_type_icon);
                    break;
            }
            // Both branches set the row background and all eight data text colours, so a recycled
            // row never carries the selection look over to another record.
            if (bookRecordData == selectedOrder) {
                orderViewHolder.rowLayout.setBackgroundResource(R.color.common_orange_bg_60_transparent);
                setSelectedColors(orderViewHolder);
            } else {
                orderViewHolder.rowLayout.setBackgroundResource(R.color.transparent);
                setNormalColors(orderViewHolder);
            }
            // Undoes the hidden state a recycled holder may still have from a null item.
            orderViewHolder.rowLayout.setVisibility(View.VISIBLE);
            orderViewHolder.loadingBar.setVisibility(View.GONE);
        } else {
            orderViewHolder.rowLayout.setVisibility(View.GONE);
            orderViewHolder.loadingBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookOrderAdapter.OrderViewHolder(inflater.inflate(R.layout.item_book_order, parent, false));
    }

    /**
     * Paints the eight data text views in the common text colour; the status text is left to the
     * status switch.
     */
    private void setNormalColors(BookOrderAdapter.OrderViewHolder viewHolder) {
        viewHolder.tableNameText.setTextColor(activity.getResources().getColor(R.color.common_text));
        viewHolder.numberText.setTextColor(activity.getResources().getColor(R.color.common_text));
        viewHolder.bookTimeText.setTextColor(activity.getResources().getColor(R.color.common_text));
        viewHolder.tableTypeText.setTextColor(activity.getResources().getColor(R.color.common_text));
        viewHolder.contactsText.setTextColor(activity.getResources().getColor(R.color.common_text));
        viewHolder.peopleNumText.setTextColor(activity.getResources().getColor(R.color.common_text));
        viewHolder.cellphoneText.setTextColor(activity.getResources().getColor(R.color.common_text));
        viewHolder.createTimeText.setTextColor(activity.getResources().getColor(R.color.common_text));
    }

    /**
     * Counterpart of setNormalColors that paints the same eight text views white for the
     * highlighted row.
     */
    private void setSelectedColors(BookOrderAdapter.OrderViewHolder viewHolder) {
        viewHolder.tableNameText.setTextColor(activity.getResources().getColor(R.color.common_white));
        viewHolder.numberText.setTextColor(activity.getResources().getColor(R.color.common_white));
        viewHolder.bookTimeText.setTextColor(activity.getResources().getColor(R.color.common_white));
        viewHolder.tableTypeText.setTextColor(activity.getResources().getColor(R.color.common_white));
        viewHolder.contactsText.setTextColor(activity.getResources().getColor(R.color.common_white));
        viewHolder.peopleNumText.setTextColor(activity.getResources().getColor(R.color.common_white));
        viewHolder.cellphoneText.setTextColor(activity.getResources().getColor(R.color.common_white));
        viewHolder.createTimeText.setTextColor(activity.getResources().getColor(R.color.common_white));
    }

    public void setOnOrderSelectListener(BookOrderAdapter.OnOrderSelectListener orderListener) {
        this.orderListener = orderListener;
    }

    /**
     * Does not refresh the list, so the highlight moves only after notifyDataSetChanged or a
     * rebind; the argument must be the same instance as a list item.
     */
    public void setSelectedOrder(BookRecordData selectedOrder) {
        this.selectedOrder = selectedOrder;
    }

    public interface OnOrderSelectListener {
        void onOrderSelected(BookRecordData bookRecordData);
    }

    /**
     * Holds the views of one item_book_order row, looked up by id once when the holder is created.
     */
    private class OrderViewHolder extends FrameRecyclerHolder {
        ImageView typeIcon;
        LinearLayout rowLayout;
        ProgressBar loadingBar;
        TextView numberText, tableNameText, bookTimeText, peopleNumText, createTimeText,
                tableTypeText, contactsText, cellphoneText, statusText;

        private OrderViewHolder(View itemView) {
            super(itemView);
            numberText = (TextView) findViewById(R.id.tv_book_order_index);
            tableNameText = (TextView) findViewById(R.id.tv_book_table);
            bookTimeText = (TextView) findViewById(R.id.tv_book_date);
            peopleNumText = (TextView) findViewById(R.id.tv_book_count);
            tableTypeText = (TextView) findViewById(R.id.tv_book_table_type);
            contactsText = (TextView) findViewById(R.id.tv_book_man);
            cellphoneText = (TextView) findViewById(R.id.tv_book_phone);
            statusText = (TextView) findViewById(R.id.tv_book_order_status);
            createTimeText = (TextView) findViewById(R.id.tv_book_order_create_time);
            rowLayout = (LinearLayout) findViewById(R.id.ll_background);
            typeIcon = (ImageView) findViewById(R.id.iv_order_from);
            loadingBar = (ProgressBar) findViewById(R.id.pb);
        }
    }
}
