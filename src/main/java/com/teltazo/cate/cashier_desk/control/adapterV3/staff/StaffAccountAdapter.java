/*
 * Builds the rows of a list adapter for staff accounts, one text row per account showing the
 * account followed by the real name in parentheses. A row is inflated only when no recycled view
 * is passed in, and its looked-up text view is kept in the row's tag for reuse.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.staff;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;

import info.brilezo.baseframework.control.activity.FrameActivity;
import info.brilezo.baseframework.control.adapter.FrameAdapter;

import java.util.ArrayList;

public class StaffAccountAdapter extends FrameAdapter<StaffAccountData> {
    public StaffAccountAdapter(FrameActivity activity, ArrayList<StaffAccountData> data){
        super(activity,data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView=inflater.inflate(R.layout.item_staff_account,parent,false);
            StaffViewHolder staffViewHolder=new StaffViewHolder();
            staffViewHolder.accountLabel=(TextView) convertView.findViewById(R.id.tv_account);
            convertView.setTag(staffViewHolder);
        }
        StaffViewHolder staffViewHolder= (StaffViewHolder) convertView.getTag();
        StaffAccountData staffAccountData=getItem(position);
        // An account A with real name R shows as A(R); a null field appears as the text null
        // through string concatenation.
        staffViewHolder.accountLabel.setText(""+staffAccountData.getAccount()+"("+staffAccountData.getRealName()+")");
        return convertView;
    }

    private   class StaffViewHolder{
        public TextView accountLabel;
    }
}
