/*
 * Lists payment modes as radio buttons in a recycler list and checks the one held in
 * selectedPayModel. The selection is set and read only through the setter and getter. The adapter
 * registers no click handling of its own.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.PayModelData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

public class MemberPayTypeAdapter extends FrameRecyclerAdapter<PayModelData> {

    private MainActivity mainActivity;

    private PayModelData selectedPayModel;


    public PayModelData getSelectedPayModel() {
        return selectedPayModel;
    }

    public MemberPayTypeAdapter(MainActivity activity,ArrayList<PayModelData> payList){
        super(activity,payList);

        this.mainActivity=activity;
    }

    public class Holder extends FrameRecyclerAdapter<PayModelData>.FrameRecyclerHolder{

        RadioButton radioButton = (RadioButton)findViewById(R.id.item_member_pay_type_radio);

        public Holder(View root) {
            super(root);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder viewholder = (Holder) holder;

        PayModelData payModelData = getItem(position);

        // The row view carries its pay mode as the tag, so row click handling can map the view
        // back to its mode.
        viewholder.itemView.setTag(payModelData);

        viewholder.radioButton.setText(payModelData.getPayName());

        // Uses equals rather than a reference check, so a different PayModelData that is equal to
        // the stored one is checked. A null selection leaves every button unchecked.
        viewholder.radioButton.setChecked(payModelData.equals(selectedPayModel));


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_member_pay_type,parent,false));
    }

    /**
     * No redraw happens here, so the caller must refresh the list before the radio buttons change.
     */
    public void setSelectedPayModel(PayModelData payModel){
        this.selectedPayModel = payModel;
    }
}
