/*
 * Renders a member's credit history as numbered rows. Charge records (type 1) and repayment
 * records each show amount, type text, payment status and a creation time cut to 16 characters. A
 * failed repayment not paid from the member wallet also shows a query button. A click on it tags
 * the button with the record and hands it to onChildViewClickListener. Rows come from
 * item_credit_user_record, inflated in onCreateNormalViewHolder.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.finance;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.CreditRecordData;
import com.teltazo.cate.cashier_desk.view.MyAdapter;

/**
 * 会员挂账记录
 */

public class CreditRecordInCreditBackFragmentAdapter extends MyAdapter<CreditRecordData, CreditRecordInCreditBackFragmentAdapter.ViewHolder> {

    @Override
    public void onBindNormalViewHolder(final ViewHolder holder, int position) {
        final CreditRecordData currentData = getItem(position);
        // Numbers rows from 1, so position 0 shows 1.
        holder.tvIndex.setText(String.valueOf(position + 1));
        holder.tvAmount.setText(String.format(getRecyclerView().getResources().getString(R.string.rmb_string), currentData.getAmount()));
        // Type 1 never offers the query button. Every branch below sets the button's visibility,
        // so a recycled row cannot keep the previous record's state.
        if(currentData.getRecordType() == 1) {
            holder.tvType.setText("挂账");
            holder.btnQueryPayRecord.setVisibility(View.GONE);
            holder.tvPayStatus.setText("支付完成");
        } else {
            if (currentData.getIsPay()== CateTableData.TRUE) {
                holder.tvPayStatus.setText("支付成功");
                holder.btnQueryPayRecord.setVisibility(View.GONE);
            }else{
                holder.tvPayStatus.setText("支付失败");
                // Only the first trade detail decides. With pay type member_wallet the button
                // stays hidden, with any other pay type it is shown, and with no details it is
                // hidden.
                if(currentData.getOrderTradeDetailDatas()!=null && currentData.getOrderTradeDetailDatas().size()>0) {
                    if(currentData.getOrderTradeDetailDatas().get(0).getPayType().equals("member_wallet")){
                        holder.btnQueryPayRecord.setVisibility(View.GONE);
                    }else {
                        holder.btnQueryPayRecord.setOnClickListener(v -> {
                            if(onChildViewClickListener!=null) {
                                // The record travels on the button's tag, so the listener learns
                                // which record was clicked from the view it receives. With no
                                // listener set, the click does nothing.
                                holder.btnQueryPayRecord.setTag(currentData);
                                onChildViewClickListener.onClick(holder.btnQueryPayRecord);
                            }
                        });
                        holder.btnQueryPayRecord.setVisibility(View.VISIBLE);
                    }
                }else{
                    holder.btnQueryPayRecord.setVisibility(View.GONE);
                }
            }
            holder.tvType.setText("还款");
        }
        holder.tvCreateTime.setText(currentData.getCreateTime().substring(0,16));
    }

    @Override
    public ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_credit_user_record, parent, false));
    }

    public class ViewHolder extends NormalViewHolder {
        TextView tvIndex;
        TextView tvAmount;
        TextView tvType;
        TextView tvPayStatus;
        TextView tvCreateTime;
        Button btnQueryPayRecord;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
