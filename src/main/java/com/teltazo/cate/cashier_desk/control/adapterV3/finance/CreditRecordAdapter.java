/*
 * Fills credit record rows for a RecyclerView built on MyAdapter. onCreateNormalViewHolder
 * inflates item_credit_rec, and the ViewHolder binds its views through ButterKnife.
 * onBindNormalViewHolder then writes one CreditRecordData into them: the amount through the
 * rmb_string format, the user's name and phone, an income or expenditure icon with a payment
 * status, and the creation time cut to 16 characters.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.finance;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.CreditRecordData;
import com.teltazo.cate.cashier_desk.model.table.CreditUserData;
import com.teltazo.cate.cashier_desk.view.MyAdapter;

public class CreditRecordAdapter extends MyAdapter<CreditRecordData, CreditRecordAdapter.ViewHolder> {

    @Override
    public void onBindNormalViewHolder(ViewHolder holder, final int position) {
        CreditRecordData currentData  = getItem(position);
        holder.tvAmount.setText(String.format(getRecyclerView().getResources().getString(R.string.rmb_string), currentData.getAmount()));
        CreditUserData userData = currentData.getCreditUserData();
        // Both branches set the name and the phone, so a recycled row never keeps the previous
        // record's user when this record has none.
        if(userData != null ) {
            holder.tvName.setText(userData.getUsername());
            holder.tvPhone.setText(userData.getCellphone());
        }else {
            holder.tvName.setText(R.string.empty);
            holder.tvPhone.setText(R.string.empty);
        }
        // Record type 1 always gets the income icon and the completed-transaction text. Every
        // other type gets the expenditure icon, and its status depends only on whether getIsPay
        // equals CateTableData.TRUE.
        if(currentData.getRecordType() == 1) {
            holder.tvPayStatus.setText("交易完成");
            holder.ivRecordType.setImageResource(R.mipmap.icon_income);
        } else {
            holder.ivRecordType.setImageResource(R.mipmap.icon_expenditure);
            if (currentData.getIsPay()== CateTableData.TRUE) {
                holder.tvPayStatus.setText("支付完成");
            }else{
                holder.tvPayStatus.setText("支付失败");
            }
        }
        // Keeps the first 16 characters, so a value in yyyy-MM-dd HH:mm:ss form becomes yyyy-MM-dd
        // HH:mm. A shorter or null time throws.
        holder.tvTime.setText(currentData.getCreateTime().substring(0,16));
    }

    @Override
    public ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_credit_rec, parent, false));
    }


    public class ViewHolder extends NormalViewHolder {

        ImageView ivRecordType;
        TextView tvName;
        TextView tvPhone;
        TextView tvPayStatus;
        TextView tvTime;
        TextView tvAmount;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
