/*
 * Shows MarketLuckyDrawActivityData entries as a single-choice list in the shared item_activity
 * layout. The selected row gets a checked box, a card background and dark text. A row click reads
 * the activity tagged on that row's name view, makes it the selection, redraws every row and
 * notifies the registered OnActivitySelectedListener. Loading a non-empty list preselects its
 * first entry without notifying the listener.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.marketing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.MarketLuckyDrawActivityData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MarketLuckyDrawActivityAdapter extends FrameRecyclerAdapter<MarketLuckyDrawActivityData> {
    private MainActivity activity;
    /**
     * onBindViewHolder compares this by reference, so only the identical object in the current
     * list is highlighted.
     */
    private MarketLuckyDrawActivityData selectedActivity;
    private OnActivitySelectedListener listener;

    public MarketLuckyDrawActivityAdapter(MainActivity activity, ArrayList<MarketLuckyDrawActivityData> data) {
        super(activity, data);
        this.activity = activity;
        onItemClickListener = v -> {
            // The tag is written during binding. If the row has no bound activity the tag is null,
            // the click is ignored and selectedActivity becomes null.
            selectedActivity = (MarketLuckyDrawActivityData) v.findViewById(R.id.item_activity_name_tv).getTag();
            if (selectedActivity == null)
                return;
            // Redraws all rows so the previous selection loses its highlight.
            notifyDataSetChanged();
            if(listener != null) {
                listener.onActivitySelected(selectedActivity);
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MarketLuckyDrawActivityHolder(inflater.inflate(R.layout.item_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MarketLuckyDrawActivityHolder activityHolder = (MarketLuckyDrawActivityHolder) holder;
        MarketLuckyDrawActivityData activityData = getItem(position);
        activityHolder.nameText.setTag(activityData);
        activityHolder.nameText.setText(activityData.getActivityName());
        // Status 1 shows as running; every other value shows as not started.
        activityHolder.statusText.setText(activityData.getStatus() == 1 ? "进行中" : "待开始");
        activityHolder.statusText.setBackgroundResource(activityData.getStatus() == 1
                ? R.drawable.ic_activity_adapter : R.drawable.bg_status_text_2);
        if (activityData == selectedActivity) {
            activityHolder.checkBox.setChecked(true);
            activityHolder.itemView.setBackgroundResource(R.drawable.bg_card_layout);
            activityHolder.nameText.setTextColor(activity.getResources().getColor(R.color.common_text));
        } else {
            activityHolder.checkBox.setChecked(false);
            activityHolder.itemView.setBackgroundResource(R.color.common_transparent);
            activityHolder.nameText.setTextColor(activity.getResources().getColor(R.color.common_white));
        }
    }

    @Override
    public void setDataList(List<MarketLuckyDrawActivityData> dataList) {
        // An empty list keeps the old selection, which then matches no row. A null list throws
        // NullPointerException.
        if (dataList.size() > 0) {
            selectedActivity = dataList.get(0);
        }
        super.setDataList(dataList);
    }

    public void setOnActivitySelectedListener(OnActivitySelectedListener listener) {
        this.listener = listener;
    }

    private class MarketLuckyDrawActivityHolder extends FrameRecyclerHolder {
        private MarketLuckyDrawActivityHolder(View itemView) {
            super(itemView);
        }

        TextView nameText = (TextView) findViewById(R.id.item_activity_name_tv);
        TextView statusText = (TextView) findViewById(R.id.item_activity_status);
        CheckBox checkBox = (CheckBox) findViewById(R.id.item_activity_check_box);
    }

    /**
     * Receives the activity chosen by a row click. Preselection in setDataList does not reach it.
     */
    public interface OnActivitySelectedListener{
        public void onActivitySelected(MarketLuckyDrawActivityData activity);
    }
}
