/*
 * Shows credit users as rows with phone, name, usable credit and total credit, and tracks one
 * selected user. MyHolder binds its views through ButterKnife when it is built.
 * onBindNormalViewHolder fills a row from getItem and ticks the checkbox only when the item is the
 * same object as selectedItem. The edit button passes clicks to the inherited
 * onChildViewClickListener, with the row's item attached as the button's tag.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.checkout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.table.CreditUserData;
import com.teltazo.cate.cashier_desk.view.MyAdapter;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;

public class CreditUserAdapter extends MyAdapter<CreditUserData,CreditUserAdapter.MyHolder> {

    /**
     * Compared by reference in onBindNormalViewHolder, so an equal but separate CreditUserData
     * never shows as checked; null leaves every row unchecked.
     */
    private CreditUserData selectedItem;

    @Override
    public void onBindNormalViewHolder(final MyHolder holder, int position) {

        final CreditUserData item = getItem(position);

        // Keeps the row's item on the phone view so that code holding only the view can get the
        // user back.
        holder.tvCreditPhone.setTag(item);
        holder.tvCreditPhone.setText(item.getCellphone());
        holder.tvCreditName.setText(item.getUsername());

        // Usable credit is the pay amount minus the back amount; for example 500 and 120 give 380,
        // which is then formatted by bigDecimal2String_2.
        BigDecimal creditUsableAmount = FrameUtilBigDecimal.getBigDecimal(item.getCreditPayAmount()).subtract
                (FrameUtilBigDecimal.getBigDecimal(item.getCreditBackAmount()));

        holder.tvCredit.setText("￥" + FrameUtilBigDecimal.bigDecimal2String_2(creditUsableAmount));

        // The total shows the raw getCreditPayAmount value without the formatting applied to the
        // usable amount.
        holder.tvCreditAll.setText("￥" + item.getCreditPayAmount());

        // Both branches set the checkbox, because recycled holders would otherwise keep the state
        // of the row they showed before.
        if (item==selectedItem){
            holder.checkBox.setChecked(true);
        }else {
            holder.checkBox.setChecked(false);
        }


        //点击编辑
        holder.ibEdit.setOnClickListener(view -> {

            if (onChildViewClickListener!=null){
                // The tag is set at click time, just before the listener runs, so the listener can
                // read this row's item from the button.
                holder.ibEdit.setTag(item);
                onChildViewClickListener.onClick(holder.ibEdit);
            }
        });
    }

    @Override
    public MyHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.list_item_credit_user,parent,false));
    }



    /**
     * Does not redraw; the caller must refresh the list for the checkboxes to follow the new
     * selection.
     */
    public void setSelectedItem(CreditUserData selectedItem) {
        this.selectedItem = selectedItem;
    }



    public CreditUserData getSelectedItem() {
        return selectedItem;
    }

    public class MyHolder extends MyAdapter.NormalViewHolder{

        CheckBox checkBox;
        TextView tvCreditPhone;
        TextView labelCredit;
        TextView tvCredit;
        TextView tvCreditName;
        TextView labelCreditAll;
        TextView tvCreditAll;
        View line;
        ImageButton ibEdit;

        public MyHolder(View itemView) {
            super(itemView);

            // Fills the fields below through CreditUserAdapter$MyHolder_ViewBinding, so each field
            // needs a matching view in list_item_credit_user.
            ButterKnife.bind(this,itemView);
        }
    }
}
