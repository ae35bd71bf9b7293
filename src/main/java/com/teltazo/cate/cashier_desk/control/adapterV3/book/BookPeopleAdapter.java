/*
 * Lists people counts as radio buttons in a RecyclerView and keeps one chosen count, starting at
 * 1. A click reads the count from the clicked item view's tag, stores it and redraws all rows;
 * binding checks each button whose count equals the stored one, and getSelectedPeopleNum returns
 * it.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.book;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

public class BookPeopleAdapter extends FrameRecyclerAdapter<Integer> {
    private MainActivity activity;

    /**
     * Starts at 1 even when 1 is not in the list; compared by value, so duplicate counts are all
     * checked.
     */
    private int selectedPeopleNum = 1;

    public BookPeopleAdapter(MainActivity activity, ArrayList<Integer> integers) {
        super(activity, integers);
        this.activity = activity;
        onItemClickListener = view -> {
            // The tag is set on the item view in onBindViewHolder, so the clicked view must be
            // that item view.
            selectedPeopleNum = (Integer) view.getTag();
            notifyDataSetChanged();
        };
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookPeopleAdapter.PeopleViewHolder peopleViewHolder = (BookPeopleAdapter.PeopleViewHolder) holder;
        int peopleNum = getItem(position);
        peopleViewHolder.itemView.setTag(peopleNum);
        // Appends 人 to the count, so 4 is shown as 4人.
        peopleViewHolder.radioButton.setText(String.format("%s人", peopleNum));
        if (selectedPeopleNum == peopleNum) {
            peopleViewHolder.radioButton.setChecked(true);
        } else {
            peopleViewHolder.radioButton.setChecked(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookPeopleAdapter.PeopleViewHolder(inflater.inflate(R.layout.item_book_people, parent, false));
    }

    public int getSelectedPeopleNum() {
        return selectedPeopleNum;
    }

    private class PeopleViewHolder extends FrameRecyclerHolder {
        RadioButton radioButton;

        private PeopleViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) findViewById(R.id.rb_book_table_type);
        }
    }
}
