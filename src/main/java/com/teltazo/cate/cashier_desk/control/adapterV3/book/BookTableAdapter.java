/*
 * Lists tables in a RecyclerView, marks each as free or taken for the booking given through
 * setBookRecord, and tracks one selected table. Binding counts a table's existing bookings, then
 * checks whether the booking's time falls within the reserved span of any of them, the span length
 * coming from the application's reserve minutes. Clicking a table stores it as the selection,
 * redraws all rows and notifies the OnTableSelectListener.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.book;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.BookRecordData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;

import java.util.ArrayList;

public class BookTableAdapter extends FrameRecyclerAdapter<SubbranchTableData> {
    private MainActivity activity;
    private OnTableSelectListener tableListener;
    private SubbranchTableData selectedTable;
    /**
     * The booking being placed; while it is null its time is taken as an empty string before
     * parsing.
     */
    private BookRecordData bookRecord;

    public BookTableAdapter(MainActivity activity, ArrayList<SubbranchTableData> tableDatas) {
        super(activity, tableDatas);
        this.activity = activity;
        onItemClickListener = view -> {
            // Reads the table from the item view's tag set in onBindViewHolder; a null tag clears
            // the selection but returns before the refresh and callback.
            selectedTable = (SubbranchTableData) view.getTag();
            if (selectedTable == null) {
                return;
            }
            notifyDataSetChanged();
            if (this.tableListener != null) {
                this.tableListener.onTableSelected(selectedTable);
            }
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookTableAdapter.TableViewHolder tableViewHolder = (BookTableAdapter.TableViewHolder) holder;
        SubbranchTableData subbranchTableData = getItem(position);
        tableViewHolder.itemView.setTag(subbranchTableData);
        tableViewHolder.nameText.setText(subbranchTableData.getTableName());
        boolean isFree = true;
        int selectedMins = activity.getMainApplication().getBookReserveMinutes();
        String bookTime = bookRecord != null ? bookRecord.getBookTime() : "";
        ArrayList<BookRecordData> bookRecordDatas = subbranchTableData.getBookRecordDatas();
        // getBookRecordDatas must not return null, since its size is read directly; 3 bookings
        // show as 3条预约 and none hides the count.
        int bookNum = bookRecordDatas.size();
        if (bookNum == 0) {
            tableViewHolder.countText.setVisibility(View.GONE);
        } else {
            tableViewHolder.countText.setVisibility(View.VISIBLE);
            tableViewHolder.countText.setText(bookNum + "条预约");
        }
        long mMil = BrilezoUtilsDateTime.string2LongDate(bookTime, "yyyy-MM-dd HH:mm:ss");
        // A table is taken when the booking time falls inside another booking's reserved span
        for (BookRecordData bookRecordData : bookRecordDatas) {
            long lMil = BrilezoUtilsDateTime.string2LongDate(bookRecordData.getBookTime(), "yyyy-MM-dd HH:mm:ss");
            // The span runs from the existing booking's time for selectedMins minutes, both ends
            // inclusive: with 120 minutes it is 7,200,000 ms, so a booking 90 minutes after an
            // existing one marks the table taken and one 121 minutes after does not. The product
            // is computed in int before it is added, so it is correct only while selectedMins is
            // below 35,792.
            long rMil = selectedMins * 60 * 1000 + lMil;
            if (mMil >= lMil && mMil <= rMil) {
                isFree = false;
                break;
            }
        }
        if (isFree) {
            tableViewHolder.rowLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_row_layout_2));
        } else {
            tableViewHolder.rowLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_row_layout));
        }

        // Colours are reset to the unselected look on every bind, then the selected table, matched
        // by reference, is repainted white.
        tableViewHolder.nameText.setTextColor(activity.getResources().getColor(R.color.common_text));
        tableViewHolder.countText.setTextColor(activity.getResources().getColor(R.color.common_blue));
        if (subbranchTableData == selectedTable) {
            tableViewHolder.nameText.setTextColor(activity.getResources().getColor(R.color.common_white));
            tableViewHolder.countText.setTextColor(activity.getResources().getColor(R.color.common_white));
            tableViewHolder.itemView.setBackground(activity.getResources().getDrawable(R.drawable.bg_book_table_adapter_item_view));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookTableAdapter.TableViewHolder(inflater.inflate(R.layout.item_book_table, parent, false));
    }

    public void setOnTableSelectListener(BookTableAdapter.OnTableSelectListener tableListener) {
        this.tableListener = tableListener;
    }

    /**
     * Neither this nor setBookRecord refreshes the list; call notifyDataSetChanged afterwards for
     * the change to show.
     */
    public void setSelectedTable(SubbranchTableData table) {
        this.selectedTable = table;
    }

    public void setBookRecord(BookRecordData bookRecord) {
        this.bookRecord = bookRecord;
    }

    public interface OnTableSelectListener {
        void onTableSelected(SubbranchTableData subbranchTableData);
    }

    private class TableViewHolder extends FrameRecyclerHolder {
        TextView nameText, countText;
        LinearLayout rowLayout;

        private TableViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) findViewById(R.id.tv_book_table_name);
            countText = (TextView) findViewById(R.id.tv_book_table_count);
            rowLayout = (LinearLayout) findViewById(R.id.ll_background);
        }
    }
}
