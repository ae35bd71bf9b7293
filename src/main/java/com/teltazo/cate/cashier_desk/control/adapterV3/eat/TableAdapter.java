/*
 * Shows tables as radio-button rows with at most one chosen. A click reads the tapped row's table
 * from the tag that onBindViewHolder set, stores it in selectedData and redraws all rows. Binding
 * checks only the row whose item is the same object as selectedData. setSelectedData changes the
 * choice without a redraw, so the caller must refresh the list afterwards.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.eat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TableAdapter extends FrameRecyclerAdapter<SubbranchTableData>
{
    private MainActivity activity;

    /**
     * null means no table is chosen.
     */
    private SubbranchTableData selectedData = null;
    private ArrayList<SubbranchTableData> dataCache = new ArrayList<>();

    public TableAdapter(MainActivity activity, ArrayList<SubbranchTableData> dataList)
    {
        super(activity, dataList);
        this.activity = activity;

        setOnItemClickListener(view -> {
            selectedData = (SubbranchTableData) view.findViewById(R.id.rb_name).getTag();
            notifyDataSetChanged();
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        TableHolder tableHolder = (TableHolder) holder;
        SubbranchTableData data = getItem(position);
        tableHolder.rbTable.setTag(data);
        tableHolder.rbTable.setText(data.getTableName());
        // This compares identity, so an equal but different object, for example from a reloaded
        // list, is shown unchecked.
        if (selectedData == data)
        {
            tableHolder.rbTable.setChecked(true);
        }
        else
        {
            tableHolder.rbTable.setChecked(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new TableHolder(inflater.inflate(R.layout.item_table_radio, parent, false));
    }

    @Override
    public void setDataList(List<SubbranchTableData> dataList)
    {
        dataCache.clear();
        // selectedData is not reset here, so the old choice stays until it is replaced.
        super.setDataList(dataList);
    }

    public SubbranchTableData getSelectedData()
    {
        return selectedData;
    }

    public void setSelectedData(SubbranchTableData selectedData)
    {
        this.selectedData = selectedData;
    }

    public class TableHolder extends FrameRecyclerAdapter<SubbranchTableData>.FrameRecyclerHolder {
        /**
         * This runs as a field initializer after the super constructor has finished, so the lookup
         * goes through the holder's findViewById once per holder.
         */
        RadioButton rbTable = (RadioButton) findViewById(R.id.rb_name);

        public TableHolder(View itemView) {
            super(itemView);
        }
    }
}
