/*
 * Shows SecondKillActivityData entries as a single-choice list in which the selected row gets a
 * checked box, a card background and dark text. A row click reads the activity tagged on that
 * row's name view and makes it the selection. It then redraws every row and passes the activity to
 * the registered OnActivitySelectedListener, if there is one. Loading a non-empty list preselects
 * its first entry without notifying the listener.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.marketing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.SecondKillActivityData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivityAdapter extends FrameRecyclerAdapter<SecondKillActivityData> {
    private MainActivity activity;
    /**
     * onBindViewHolder compares this by reference, so it highlights a row only if this exact
     * object is in the current list.
     */
    private SecondKillActivityData selectedActivity;
    private OnActivitySelectedListener listener;

    public ActivityAdapter(MainActivity activity, ArrayList<SecondKillActivityData> data) {
        super(activity, data);
        this.activity = activity;
        onItemClickListener = v -> {
            // The tag is set on the name TextView during binding. A null tag means the row has no
            // bound activity, and the click is ignored.
            selectedActivity = (SecondKillActivityData) v.findViewById(R.id.item_activity_name_tv).getTag();
            if (selectedActivity == null)
                return;
            // Redraws all rows so the previously selected row loses its highlight.
            notifyDataSetChanged();
            if(listener != null) {
                listener.onActivitySelected(selectedActivity);

            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActivityHolder(inflater.inflate(R.layout.item_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActivityHolder activityHolder = (ActivityHolder) holder;
        SecondKillActivityData activityData = getItem(position);
        activityHolder.nameText.setTag(activityData);
        activityHolder.nameText.setText(activityData.getActivityName());
        // Status 1 shows as running; every other value shows as not started.
        activityHolder.statusText.setText(activityData.getStatus() == 1 ? "进行中" : "待开始");
        activityHolder.statusText.setBackgroundResource(activityData.getStatus() == 1
                ? R.drawable.ic_activity_adapter : R.drawable.bg_status_text_2);
        // Reference equality, not equals, decides the highlighted row.
        if (activityData == selectedActivity) {
            activityHolder.checkBox.setChecked(true);
            activityHolder.itemView.setBackgroundResource(R.drawable.bg_card_layout);
            activityHolder.nameText.setTextColor(activity.getResources().getColor(R.color.common_text));
        } else {
            activityHolder.checkBox.setChecked(false);
            // Both branches set checkbox, background and text color, because holders are recycled
            // from previously selected rows.
            activityHolder.itemView.setBackgroundResource(R.color.common_transparent);
            activityHolder.nameText.setTextColor(activity.getResources().getColor(R.color.common_white));
        }
    }

    @Override
    public void setDataList(List<SecondKillActivityData> dataList) {
        // An empty list keeps the previous selection, which then matches no row. A null list
        // throws NullPointerException here.
        if (dataList.size() > 0) {
            selectedActivity = dataList.get(0);
        }
        super.setDataList(dataList);
    }

    public void setOnActivitySelectedListener(OnActivitySelectedListener listener) {
        this.listener = listener;
    }

    private class ActivityHolder extends FrameRecyclerHolder{
        private ActivityHolder(View itemView) {
            super(itemView);
        }

        TextView nameText = (TextView) findViewById(R.id.item_activity_name_tv);
        TextView statusText = (TextView) findViewById(R.id.item_activity_status);
        CheckBox checkBox = (CheckBox) findViewById(R.id.item_activity_check_box);
    }

    /**
     * Receives the activity chosen by a row click. A preselection made in setDataList does not
     * reach this callback.
     */
    public interface OnActivitySelectedListener{
        public void onActivitySelected(SecondKillActivityData activity);
    }
}
