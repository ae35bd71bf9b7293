/*
 * Multi-select list of notice texts, each row a radio button showing the content. Clicking a row
 * toggles its NotifyData in selectedNotifies and redraws. Binding checks every row whose item that
 * list contains, compared by equals. getSelectedNotifies returns the live list to the caller.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.eat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.NotifyData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

public class NotifyDataAdapter extends FrameRecyclerAdapter<NotifyData> {

    private MainActivity activity;

    public NotifyDataAdapter(MainActivity context, ArrayList<NotifyData> dataList) {
        super(context, dataList);
        this.activity = context;

        setOnItemClickListener(v -> {
            View radioButton = v.findViewById(R.id.rb_button);
            // Toggle: an item already in the list is removed, otherwise added, so clicks never
            // store it twice.
            if (selectedNotifies.contains((NotifyData) radioButton.getTag())) {
                selectedNotifies.remove((NotifyData) radioButton.getTag());
            } else {
                selectedNotifies.add((NotifyData) radioButton.getTag());
            }
            notifyDataSetChanged();
        });
    }

    private ArrayList<NotifyData> selectedNotifies = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotifyHolder notifyHolder = (NotifyHolder) holder;
        NotifyData data = getItem(position);

        notifyHolder.radioButton.setTag(data);
        notifyHolder.radioButton.setText(data.getContent());
        if (selectedNotifies.contains(data)) {
            notifyHolder.radioButton.setChecked(true);
        } else
            notifyHolder.radioButton.setChecked(false);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses item_combine_table, which must contain rb_button.
        return new NotifyHolder(inflater.inflate(R.layout.item_combine_table, parent, false));
    }

    /**
     * Returns the live list, not a copy, so caller changes affect the checked rows at the next
     * redraw.
     */
    public ArrayList<NotifyData> getSelectedNotifies() {
        return selectedNotifies;
    }

    /**
     * Private, and created only by onCreateViewHolder; its initializer runs after super(itemView),
     * so the item view is already set.
     */
    private class NotifyHolder extends FrameRecyclerHolder {

        RadioButton radioButton = (RadioButton) findViewById(R.id.rb_button);

        public NotifyHolder(View itemView) {
            super(itemView);

        }
    }
}
