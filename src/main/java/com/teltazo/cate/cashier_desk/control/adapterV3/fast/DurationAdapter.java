/*
 * Shows time ranges as radio-button rows. Each row's text is its start and end time, and its check
 * state comes from the item's own selected flag. The adapter keeps no selection of its own, and it
 * stores each item on its radio button's tag.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.fast;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.data.DurationData;
import com.teltazo.cate.cashier_desk.view.MyAdapter;

public class DurationAdapter extends MyAdapter<DurationData, DurationAdapter.CancelHolder>
{
    private MainActivity activity;

    public DurationAdapter(MainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindNormalViewHolder(CancelHolder holder, int position)
    {
        DurationData data = getItem(position);
        holder.rbSelected.setTag(data);
        // The two values are joined with a hyphen, so a start of A and an end of B give the text
        // A-B.
        holder.rbSelected.setText(data.getStartTime() + "-" + data.getEndTime());
        // The check state is read from the item, so the list shows a change of selection only
        // after the items are updated and the list is refreshed.
        holder.rbSelected.setChecked(data.isSelected());
    }

    @Override
    public CancelHolder onCreateNormalViewHolder(ViewGroup parent, int viewType)
    {
        return new CancelHolder(mLayoutInflater.inflate(R.layout.item_duration, parent, false));
    }

    class CancelHolder extends NormalViewHolder
    {
        RadioButton rbSelected;

        CancelHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
