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

/**
 * Lists booking records and tracks one selected record by reference. The highlight repaints only
 * through notifyDataSetChanged.
 */
public class BookOrderAdapter extends FrameRecyclerAdapter<BookRecordData> {
    private MainActivity activity;
    private OnOrderSelectListener orderListener;
    private BookRecordData selectedOrder;

    public BookOrderAdapter(MainActivity activity, ArrayList<BookRecordData> bookRecordDatas) {
        super(activity, bookRecordDatas);
        this.activity = activity;
        // The clicked record is read back from the tag that onBindViewHolder sets on the number
        // text. The id looked up here must stay the one the holder uses for numberText.
        onItemClickListener = view -> {
            BookRecordData bookRecordData = (BookRecordData) view
                    .findViewById(2131231932).getTag();
            selectedOrder = bookRecordData;
            // A row with no tag clears the selection but skips both the refresh and the listener.
            if (selectedOrder == null) {
                return;
            }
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
        // A null item renders as a loading row: the content layout hides and the progress bar
        // shows.
        if (bookRecordData != null) {
            orderViewHolder.numberText.setTag(bookRecordData);
            orderViewHolder.numberText.setText(String.valueOf(position + 1));
            // A booking time equal to this exact string shows the same text as a missing time or
            // one shorter than 16 characters.
            if ("2010-01-01 08:00:00".equals(bookRecordData.getBookTime())) {
                orderViewHolder.bookTimeText.setText(activity.getResources().getString(2131558971));
            } else {
                // Keeps the first 16 characters, dropping the trailing ":ss" from a 19-character
                // "yyyy-MM-dd HH:mm:ss" value.
                orderViewHolder.bookTimeText.setText(
                        bookRecordData.getBookTime() == null || bookRecordData.getBookTime().length() < 16 ?
                                activity.getResources().getString(2131558971)
                                : bookRecordData.getBookTime().substring(0, 16));
            }
            if ("2010-01-01 08:00:00".equals(bookRecordData.getCreateTime())) {
                orderViewHolder.createTimeText.setText(activity.getResources().getString(2131558971));
            } else {
                orderViewHolder.createTimeText.setText(
                        bookRecordData.getCreateTime() == null || bookRecordData.getCreateTime().length() < 16 ?
                                activity.getResources().getString(2131558971)
                                : bookRecordData.getCreateTime().substring(0, 16));
            }
            orderViewHolder.tableTypeText.setText(bookRecordData.getTableTypeName());
            // A table id of 0 shows the placeholder text instead of the table name.
            orderViewHolder.tableNameText.setText(bookRecordData.getTableId() == 0 ?
                    activity.getResources().getString(2131558971)
                    : bookRecordData.getTableName());
            orderViewHolder.contactsText.setText(bookRecordData.getContacts());
            orderViewHolder.cellphoneText.setText(bookRecordData.getCellphone());
            orderViewHolder.peopleNumText.setText(String.valueOf(bookRecordData.getPeopleNum()));
            // This is the default status colour. Statuses 4 and 6 override it below.
            orderViewHolder.statusText.setTextColor(activity.getResources().getColor(2131034215));
            // Statuses outside 0 to 6 set nothing, so a recycled row keeps its earlier status text
            // and background.
            switch (bookRecordData.getBookStatus()) {
                case 0:
                    orderViewHolder.statusText.setText(2131559647);
                    orderViewHolder.statusText.setBackground(activity.getResources().getDrawable(2131165560));
                    break;
                case 1:
                    orderViewHolder.statusText.setText(2131558810);
                    orderViewHolder.statusText.setBackground(activity.getResources().getDrawable(2131165509));
                    break;
                case 2:
                    orderViewHolder.statusText.setText(2131558581);
                    orderViewHolder.statusText.setBackground(activity.getResources().getDrawable(2131165505));
                    break;
                case 3:
                    orderViewHolder.statusText.setText(2131558572);
                    orderViewHolder.statusText.setBackground(activity.getResources().getDrawable(2131165504));
                    break;
                case 4:
                    orderViewHolder.statusText.setTextColor(activity.getResources().getColor(2131034206));
                    orderViewHolder.statusText.setText(2131558816);
                    orderViewHolder.statusText.setBackground(activity.getResources().getDrawable(2131165507));
                    break;
                case 5:
                    orderViewHolder.statusText.setText(2131558821);
                    orderViewHolder.statusText.setBackground(activity.getResources().getDrawable(2131165506));
                    break;
                case 6:
                    orderViewHolder.statusText.setTextColor(activity.getResources().getColor(2131034206));
                    orderViewHolder.statusText.setText(2131558811);
                    orderViewHolder.statusText.setBackground(activity.getResources().getDrawable(2131165512));
                    break;
            }
            // Only types 1 and 2 set an icon. Any other type keeps the icon the recycled row
            // already had.
            switch (bookRecordData.getBookType()) {
                case 1:
                    orderViewHolder.typeIcon.setImageResource(2131165355);
                    break;
                case 2:
                    orderViewHolder.typeIcon.setImageResource(2131165352);
                    break;
            }
            // This is a reference comparison, so an equal record from another list instance is not
            // highlighted.
            if (bookRecordData == selectedOrder) {
                orderViewHolder.rowLayout.setBackgroundResource(2131034202);
                setSelectedColors(orderViewHolder);
            } else {
                orderViewHolder.rowLayout.setBackgroundResource(R.color.transparent);
                setNormalColors(orderViewHolder);
            }
            orderViewHolder.rowLayout.setVisibility(View.VISIBLE);
            orderViewHolder.loadingBar.setVisibility(View.GONE);
        } else {
            orderViewHolder.rowLayout.setVisibility(View.GONE);
            orderViewHolder.loadingBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookOrderAdapter.OrderViewHolder(inflater.inflate(2131362000, parent, false));
    }

    /**
     * Every text colour that setSelectedColors changes must be reset here, or recycled rows keep
     * the highlight. The status text is coloured in onBindViewHolder instead.
     */
    private void setNormalColors(BookOrderAdapter.OrderViewHolder viewHolder) {
        viewHolder.tableNameText.setTextColor(activity.getResources().getColor(2131034206));
        viewHolder.numberText.setTextColor(activity.getResources().getColor(2131034206));
        viewHolder.bookTimeText.setTextColor(activity.getResources().getColor(2131034206));
        viewHolder.tableTypeText.setTextColor(activity.getResources().getColor(2131034206));
        viewHolder.contactsText.setTextColor(activity.getResources().getColor(2131034206));
        viewHolder.peopleNumText.setTextColor(activity.getResources().getColor(2131034206));
        viewHolder.cellphoneText.setTextColor(activity.getResources().getColor(2131034206));
        viewHolder.createTimeText.setTextColor(activity.getResources().getColor(2131034206));
    }

    private void setSelectedColors(BookOrderAdapter.OrderViewHolder viewHolder) {
        viewHolder.tableNameText.setTextColor(activity.getResources().getColor(2131034215));
        viewHolder.numberText.setTextColor(activity.getResources().getColor(2131034215));
        viewHolder.bookTimeText.setTextColor(activity.getResources().getColor(2131034215));
        viewHolder.tableTypeText.setTextColor(activity.getResources().getColor(2131034215));
        viewHolder.contactsText.setTextColor(activity.getResources().getColor(2131034215));
        viewHolder.peopleNumText.setTextColor(activity.getResources().getColor(2131034215));
        viewHolder.cellphoneText.setTextColor(activity.getResources().getColor(2131034215));
        viewHolder.createTimeText.setTextColor(activity.getResources().getColor(2131034215));
    }

    public void setOnOrderSelectListener(BookOrderAdapter.OnOrderSelectListener orderListener) {
        this.orderListener = orderListener;
    }

    /**
     * Does not refresh the list. Call notifyDataSetChanged for the highlight to move.
     */
    public void setSelectedOrder(BookRecordData selectedOrder) {
        this.selectedOrder = selectedOrder;
    }

    public interface OnOrderSelectListener {
        void onOrderSelected(BookRecordData bookRecordData);
    }

    private class OrderViewHolder extends FrameRecyclerHolder {
        ImageView typeIcon;
        LinearLayout rowLayout;
        ProgressBar loadingBar;
        TextView numberText, tableNameText, bookTimeText, peopleNumText, createTimeText,
                tableTypeText, contactsText, cellphoneText, statusText;

        private OrderViewHolder(View itemView) {
            super(itemView);
            numberText = (TextView) findViewById(2131231932);
            tableNameText = (TextView) findViewById(2131231938);
            bookTimeText = (TextView) findViewById(2131231925);
            peopleNumText = (TextView) findViewById(2131231923);
            tableTypeText = (TextView) findViewById(2131231941);
            contactsText = (TextView) findViewById(2131231929);
            cellphoneText = (TextView) findViewById(2131231934);
            statusText = (TextView) findViewById(2131231933);
            createTimeText = (TextView) findViewById(2131231930);
            rowLayout = (LinearLayout) findViewById(2131231358);
            typeIcon = (ImageView) findViewById(2131231244);
            loadingBar = (ProgressBar) findViewById(2131231509);
        }
    }
}
