/*
 * Fills booking-record rows from BookRecordData items. Each row gets a source icon chosen by book
 * type, the phone number, the table type name, creation and booking times cut to 16 characters,
 * and a status badge whose text, text color and background follow the status code. Holders come
 * from onCreateNormalViewHolder and are filled in onBindNormalViewHolder. The base MyAdapter
 * supplies getItem, mLayoutInflater and getRecyclerView, and resources are read through the
 * attached RecyclerView, so binding needs the adapter to be attached.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.query;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.table.BookRecordData;
import com.teltazo.cate.cashier_desk.view.MyAdapter;

public class BookRecordAdapter extends MyAdapter<BookRecordData, BookRecordAdapter.MyHolder> {


    @Override
    public MyHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_book_record, parent, false));
    }

    @Override
    public void onBindNormalViewHolder(MyHolder holder, int position) {
        BookRecordData item = getItem(position);
        // Attaches the record itself to the table-name view, so the row's BookRecordData can be
        // read back from that view.
        holder.tvTableName.setTag(item);
        // Only types 1 and 2 set an image. Any other type leaves whatever image the layout or a
        // recycled holder already showed.
        switch (item.getBookType()) {
            case 1:
                holder.ivOrderFrom.setImageResource(R.drawable.ic_type_icon_2);
                break;
            case 2:
                holder.ivOrderFrom.setImageResource(R.drawable.ic_type_icon);
                break;
        }
        holder.tvPhone.setText(item.getCellphone());
        holder.tvTableName.setText(item.getTableTypeName());
        // A time string of 16 or more characters keeps only its first 16, so a 19-character value
        // loses its last 3. Shorter strings, including empty ones, are shown whole after the
        // label.
        if (!item.getCreateTime().isEmpty() && item.getCreateTime().length() >= 16) {
            holder.tvBookCreateTime.setText("下单时间：" + item.getCreateTime().substring(0, 16));
        } else {
            holder.tvBookCreateTime.setText("下单时间：" + item.getCreateTime());
        }
        // Booking time follows the same 16-character rule as the creation time above.
        if (!item.getBookTime().isEmpty() && item.getBookTime().length() >= 16) {
            holder.tvBookBookTime.setText("预约时间：" + item.getBookTime().substring(0, 16));
        } else {
            holder.tvBookBookTime.setText("预约时间：" + item.getBookTime());
        }

        // Codes 0 to 6 each set all three of text color, label and background. Codes 4 and 6 use
        // codeText instead of white text. Any other code leaves the badge as a recycled holder
        // last styled it.
        switch (item.getBookStatus()) {
            case 0:
                //待使用
                holder.tvBookStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.background_white));
                holder.tvBookStatus.setText(R.string.book_stay_use);
                holder.tvBookStatus.setBackground(getRecyclerView().getResources().getDrawable(R.drawable.shape_normal_green));
                break;
            case 1:
                //待支付
                holder.tvBookStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.background_white));
                holder.tvBookStatus.setText(R.string.book_stay_pay);
                holder.tvBookStatus.setBackground(getRecyclerView().getResources().getDrawable(R.drawable.shape_normal_orange));
                break;
            case 2:
                //预约成功
                holder.tvBookStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.background_white));
                // Unlike the other cases, this label is a literal string rather than a string
                // resource.
                holder.tvBookStatus.setText("预约成功");
                holder.tvBookStatus.setBackground(getRecyclerView().getResources().getDrawable(R.drawable.shape_already_pay));
                break;
            case 3:
                //预约失败
                holder.tvBookStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.background_white));
                holder.tvBookStatus.setText(R.string.book_fail);
                holder.tvBookStatus.setBackground(getRecyclerView().getResources().getDrawable(R.drawable.shape_first_corners_reds));
                break;
            case 4:
                //已取消
                holder.tvBookStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.codeText));
                holder.tvBookStatus.setText(R.string.book_cancel);
                holder.tvBookStatus.setBackground(getRecyclerView().getResources().getDrawable(R.drawable.shape_bold_red));
                break;
            case 5:
                //已下单
                holder.tvBookStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.background_white));
                holder.tvBookStatus.setText(R.string.adapter_bookRecord_status_hadOrder);
                holder.tvBookStatus.setBackground(getRecyclerView().getResources().getDrawable(R.drawable.shape_normal_blue));
                break;
            case 6:
                //已退款
                holder.tvBookStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.codeText));
                holder.tvBookStatus.setText(R.string.book_back_money);
                holder.tvBookStatus.setBackground(getRecyclerView().getResources().getDrawable(R.drawable.shape_bold_orange));
                break;
        }
    }

    /**
     * The fields are package-private so BookRecordAdapter$MyHolder_ViewBinding can assign them
     * during ButterKnife.bind in the constructor.
     */
    public class MyHolder extends MyAdapter.NormalViewHolder {
        ImageView ivOrderFrom;
        TextView tvTableName;
        TextView tvPhone;
        TextView tvBookCreateTime;
        TextView tvBookBookTime;
        TextView tvBookStatus;
        ConstraintLayout clSelfTakeOrTakeOut;
        ConstraintLayout clBackground;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
