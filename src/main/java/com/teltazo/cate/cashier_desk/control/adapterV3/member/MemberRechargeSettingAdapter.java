/*
 * Turns a list of recharge setting records into list rows that show only each record's setting
 * name. It extends the framework list adapter, which is handed the records and supplies the
 * getItem and inflater used here.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.member;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.table.MemberRechargeSettingData;

import info.brilezo.baseframework.control.activity.FrameActivity;
import info.brilezo.baseframework.control.adapter.FrameAdapter;

import java.util.ArrayList;

public class MemberRechargeSettingAdapter extends FrameAdapter<MemberRechargeSettingData> {


    /**
     * 构造函数
     */
    public MemberRechargeSettingAdapter(FrameActivity activity,
                                        ArrayList<MemberRechargeSettingData> memberRechargeSettingDatas){
        super(activity,memberRechargeSettingDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberRechargeSettingData memberRechargeSettingData = getItem(position);
        SettingNameHolder settingNameHolder;
        // Rows are recycled: a new row is inflated once and its name TextView is cached in a
        // holder stored as the view tag, so a reused row skips the lookup and only gets new text.
        if(convertView==null){
            convertView = inflater.inflate(R.layout.view_list_member_recharge_setting,parent,false);
            settingNameHolder = new SettingNameHolder();
            settingNameHolder.nameText = (TextView)convertView.findViewById(R.id.setting_name);
            convertView.setTag(settingNameHolder);
        }else {
            settingNameHolder = (SettingNameHolder)convertView.getTag();
        }

        settingNameHolder.nameText.setText(memberRechargeSettingData.getSettingName());
        return convertView;
    }

    private static class SettingNameHolder {
        public TextView nameText;
    }
}
