/*
 * Lists head counts as single-choice radio buttons in a RecyclerView and remembers the one picked.
 * A click on any row reads the string stored as that row's radio button tag, saves it as the
 * selection and redraws all rows. onBindViewHolder then checks only the row holding that same
 * string object.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.eat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

public class PeopleAdapter extends FrameRecyclerAdapter<String> {
    private MainActivity activity;

    private String selectedPerson = null;

    public PeopleAdapter(MainActivity activity, ArrayList<String> objects){
        super(activity, objects);
        this.activity = activity;
        setOnItemClickListener(v -> {
            // The tag was set in onBindViewHolder, so the handler recovers the row's string
            // without a position lookup.
            selectedPerson =(String) v.findViewById(R.id.rb_people).getTag();
            notifyDataSetChanged();
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TableHolder(inflater.inflate(R.layout.dialog_table_item, parent,
                false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TableHolder tableHolder = (TableHolder) holder;
        String peopleName = getItem(position);

        tableHolder.radioButton.setTag(peopleName);
        // Each label is the string with 人 appended, e.g. "4" shows as "4人".
        tableHolder.radioButton.setText(peopleName+"人");

        // Compared by reference: a value given to setSelectedPerson checks a row only if it is the
        // very instance in the list, not merely equal text.
        if(selectedPerson == peopleName)
            tableHolder.radioButton.setChecked(true);
        else
            tableHolder.radioButton.setChecked(false);
    }

    public class TableHolder extends FrameRecyclerHolder {
        RadioButton radioButton;

        public TableHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) findViewById(R.id.rb_people);
        }
    }

    public String getSelectedPerson() {
        return selectedPerson;
    }

    /**
     * Does not redraw; the rows show the new choice only after the caller notifies the adapter.
     */
    public void setSelectedPerson(String selectedPerson) {
        this.selectedPerson = selectedPerson;
    }
}
