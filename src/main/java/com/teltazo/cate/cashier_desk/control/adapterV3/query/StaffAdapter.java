/*
 * Shows staff accounts as a single-choice list of radio buttons. Each bind stores the row's
 * StaffAccountData as the radio button's tag. A row click reads that tag into selectedStaff and
 * redraws every row, so only the row holding that same object is checked. Selection is compared by
 * reference, so after new objects are loaded the old selection matches no row until
 * setSelectedStaff is called.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.query;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StaffAdapter extends FrameRecyclerAdapter<StaffAccountData> {

    private MainActivity activity;

    private StaffAccountData selectedStaff = null;

    private ArrayList<StaffAccountData> staffList = new ArrayList<>();

    public StaffAdapter(MainActivity activity,ArrayList<StaffAccountData> dataList){
        super(activity,dataList);
        this.activity = activity;
        /**
         * 添加点击listen
         */
        setOnItemClickListener(view -> {
            // The clicked row's radio button still carries the item set as its tag in
            // onBindViewHolder, so no position lookup is needed.
            selectedStaff = (StaffAccountData) view.findViewById(R.id.rb_name).getTag();

            // A full refresh is needed so the previously checked row is rebound and unchecked.
            notifyDataSetChanged();
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TableHolder staffListHolder = (TableHolder)holder;
        StaffAccountData staffAccountData = getItem(position);
        staffListHolder.radioButton.setTag(staffAccountData);
        staffListHolder.radioButton.setText(staffAccountData.getRealName());
        // Uses ==, so an equal but distinct object is not checked. Both branches set the state
        // because recycled holders keep the last checked value.
        if (selectedStaff == staffAccountData){
            staffListHolder.radioButton.setChecked(true);
        }else {
            staffListHolder.radioButton.setChecked(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item_combine_table layout must contain rb_name, or TableHolder gets a null radio
        // button.
        return new TableHolder(inflater.inflate(R.layout.item_combine_table,parent,false));
    }

    @Override
    public void setDataList(List<StaffAccountData> dataList) {
        staffList.clear();
        super.setDataList(dataList);
    }

    public class TableHolder extends FrameRecyclerHolder {

        /**
         * 员工
         */
        RadioButton radioButton;
        /**
         * 构造
         */
        public TableHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) findViewById(R.id.rb_name);
        }
    }

    public StaffAccountData getSelectedStaff() {
        return selectedStaff;
    }

    /**
     * Only stores the value. Rows show it after their next bind, so the caller has to trigger a
     * refresh.
     */
    public void setSelectedStaff(StaffAccountData selectedStaff) {
        this.selectedStaff = selectedStaff;
    }
}
