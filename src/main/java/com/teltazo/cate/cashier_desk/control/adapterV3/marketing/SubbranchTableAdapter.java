/*
 * Lists tables as radio buttons in a list view and keeps track of one selected table. A caller
 * changes the choice with setSelectTable, which redraws every row so only the matching object is
 * checked. setDatas preselects the first entry of a non-empty list, and getSelectTable returns
 * whatever is currently chosen.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.marketing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import info.brilezo.baseframework.control.adapter.FrameAdapter;

import java.util.ArrayList;
import java.util.List;

public class SubbranchTableAdapter extends FrameAdapter<SubbranchTableData> {
    private MainActivity activity;
    /**
     * Chosen table, matched by reference in getView. It is replaced by setSelectTable or by
     * setDatas with a non-empty list.
     */
    private SubbranchTableData selectTable;

    public SubbranchTableAdapter(MainActivity activity,ArrayList<SubbranchTableData> datas){
        super(activity,datas);
        this.activity=activity;
    }

    public void setSelectTable(SubbranchTableData subbranchTableData){
        this.selectTable=subbranchTableData;
        notifyDataSetChanged();
    }

    private static class SubbranchTableHolder{
        public RadioButton radio;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubbranchTableData data = getItem(position);
        SubbranchTableHolder subbranchTableHolder;
        // Only a new row is inflated and has its radio looked up. Recycled rows reuse the holder
        // kept in the view tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_subbranch_table, parent, false);
            subbranchTableHolder = new SubbranchTableHolder();
            subbranchTableHolder.radio = (RadioButton) convertView.findViewById(R.id.item_sub_menu_table_radio);
            convertView.setTag(subbranchTableHolder);
        } else {
            subbranchTableHolder = (SubbranchTableHolder) convertView.getTag();
        }

        subbranchTableHolder.radio.setText(data.getTableName());
        // This is a reference comparison, so a table that is equal in content but a different
        // object stays unchecked.
        subbranchTableHolder.radio.setChecked(this.selectTable==data);

        return convertView;
    }

    @Override
    public void setDatas(List<SubbranchTableData> datas) {
        // An empty list leaves the previous selection unchanged, even if that object is no longer
        // among the rows.
        if(datas.size()>0){
            this.selectTable = datas.get(0);
        }
        super.setDatas(datas);
    }

    public SubbranchTableData getSelectTable(){
        return selectTable;
    }
}
