/*
 * Fills a list-style view with one text row per table type, showing only the type name. getView
 * inflates a row and caches its TextView in a holder stored as the view's tag the first time.
 * Recycled rows reuse that holder, so the name lookup is skipped.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.queue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.table.QueueTableData;

import info.brilezo.baseframework.control.activity.FrameActivity;
import info.brilezo.baseframework.control.adapter.FrameAdapter;

import java.util.ArrayList;

public class TableTypeListAdapter extends FrameAdapter<QueueTableData> {
    public TableTypeListAdapter(FrameActivity activity, ArrayList<QueueTableData> data) {
        super(activity, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QueueTableData queueTableData = getItem(position);
        TableTypeListHolder viewHolder;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder attached as the tag.
        if (convertView == null) {
            viewHolder = new TableTypeListHolder();
            convertView = inflater.inflate(
                R.layout.item_table_type_list, parent, false);
            viewHolder.nameView = (TextView) convertView.findViewById(
                R.id.tv_member_recharge_name);
            convertView.setTag(viewHolder);
        }else {
            // A recycled row already carries the holder set when it was first inflated.
            viewHolder = (TableTypeListHolder) convertView.getTag();
        }
        viewHolder.nameView.setText(queueTableData.getTableType());
        return convertView;
    }

    private static class TableTypeListHolder {
        public TextView nameView;
    }
}
