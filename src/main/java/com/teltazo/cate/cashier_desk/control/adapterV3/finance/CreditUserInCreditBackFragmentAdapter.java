/*
 * Shows members with credit balances as selectable rows with name, phone, outstanding amount and
 * total credited. One member can be highlighted: setSelectedUser stores it, and
 * onBindNormalViewHolder paints that row blue with white text. Every other row stays gray with
 * blue text. The edit button passes the row's CreditUserData to onChildViewClickListener through
 * the button's tag.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.finance;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.table.CreditUserData;
import com.teltazo.cate.cashier_desk.view.MyAdapter;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

/**
 * 会员挂账列表表
 */

public class CreditUserInCreditBackFragmentAdapter extends MyAdapter<CreditUserData, CreditUserInCreditBackFragmentAdapter.MyHolder> {

    /**
     * Compared by reference in onBindNormalViewHolder, so it must be the same object held in the
     * list. Null leaves every row unselected.
     */
    private CreditUserData selectedUser;

    @Override
    public void onBindNormalViewHolder(final MyHolder holder, int position) {
        final CreditUserData currentData = getItem(position);
        holder.tvPhone.setTag(currentData);
        holder.tvPhone.setText(currentData.getCellphone());
        holder.tvName.setText(currentData.getUsername());
        // Outstanding is total credited minus total repaid: credit pay 300 and credit back 120
        // give 180 after the prefix. The total line below shows getCreditPayAmount as it is,
        // without the BigDecimal formatting.
        holder.tvCreditBackAmount.setText("待还\n￥" + FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(currentData.getCreditPayAmount()).subtract(FrameUtilBigDecimal.getBigDecimal(currentData.getCreditBackAmount()))));
        holder.tvCreditAmount.setText("累计\n￥" + currentData.getCreditPayAmount());

        // Both branches set the checkbox, the background and all four text colors, so a recycled
        // row never keeps the highlight of the member it showed before.
        if (currentData == selectedUser) {
            holder.checkBox.setChecked(true);
            holder.clBackground.setBackgroundColor(getRecyclerView().getResources().getColor(R.color.mCheckBoxBlue));
            holder.tvPhone.setTextColor(getRecyclerView().getResources().getColor(R.color.mWhite));
            holder.tvName.setTextColor(getRecyclerView().getResources().getColor(R.color.mWhite));
            holder.tvCreditBackAmount.setTextColor(getRecyclerView().getResources().getColor(R.color.mWhite));
            holder.tvCreditAmount.setTextColor(getRecyclerView().getResources().getColor(R.color.mWhite));

        } else {
            holder.checkBox.setChecked(false);
            holder.clBackground.setBackgroundColor(getRecyclerView().getResources().getColor(R.color.mGray));
            holder.tvPhone.setTextColor(getRecyclerView().getResources().getColor(R.color.mCheckBoxBlue));
            holder.tvName.setTextColor(getRecyclerView().getResources().getColor(R.color.mCheckBoxBlue));
            holder.tvCreditBackAmount.setTextColor(getRecyclerView().getResources().getColor(R.color.mCheckBoxBlue));
            holder.tvCreditAmount.setTextColor(getRecyclerView().getResources().getColor(R.color.mCheckBoxBlue));
        }
        holder.ibEdit.setOnClickListener(v -> {
            if(onChildViewClickListener !=null) {
                // The tag is set just before the callback, so the listener learns which member to
                // edit from the clicked view. Without a listener, the click is ignored.
                holder.ibEdit.setTag(currentData);
                onChildViewClickListener.onClick(holder.ibEdit);
            }
        });
    }

    @Override
    public MyHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_credit_user_in_credit_back_fragment, parent, false));
    }

    /**
     * Only stores the member; rows change color after the caller refreshes the adapter and they
     * are bound again.
     */
    public void setSelectedUser(CreditUserData selectedUser) {
        this.selectedUser = selectedUser;
    }

    public class MyHolder extends NormalViewHolder {

        CheckBox checkBox;
        FrameLayout flCb;
        TextView tvName;
        TextView tvPhone;
        TextView tvCreditAmount;
        TextView tvCreditBackAmount;
        ImageButton ibEdit;
        ConstraintLayout clBackground;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
