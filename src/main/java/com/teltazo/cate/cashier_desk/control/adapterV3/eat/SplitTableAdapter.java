/*
 * Shows tables as radio-button rows, labels the rows that belong to a combined group with a group
 * number, and keeps a multi-selection limited to one group. onBindViewHolder stores each row's
 * table on the radio button's tag. The click listener reads that tag back, toggles the table in
 * selectedTables and redraws every row. Binding also records group heads in combineHeads in the
 * order they are first bound, and each head's position there is the number shown on the label.
 * setDataList clears the selection and the group numbering before new data is shown.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.eat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SplitTableAdapter extends FrameRecyclerAdapter<SubbranchTableData>
{
    private MainActivity activity;

    private SubbranchTableData clickedData = null;
    /**
     * Head tables of combined groups, in the order their rows were first bound; it is emptied only
     * by setDataList.
     */
    private ArrayList<SubbranchTableData> combineHeads = new ArrayList<>();
    /**
     * Current selection, handed out directly by getSelectedTables, so changes made by a caller
     * change which rows are drawn checked.
     */
    private ArrayList<SubbranchTableData> selectedTables = new ArrayList<>();

    /**
     * Written just before each combined row's label is built and read only there, so it holds no
     * meaning between rows.
     */
    private int combineIndex = 1;

    public SplitTableAdapter(MainActivity activity, ArrayList<SubbranchTableData> dataList)
    {
        super(activity, dataList);
        this.activity = activity;

        setOnItemClickListener(view -> {
            // The tag was set to this row's table in onBindViewHolder, so the tapped view leads
            // back to its data.
            clickedData = (SubbranchTableData) view.findViewById(R.id.rb_name).getTag();
            if (selectedTables.contains(clickedData))
            {
                selectedTables.remove(clickedData);
            }
            else
            {
                if (selectedTables.size() > 0)
                {
                    // The selection is kept only if the clicked table belongs to the same combined group
                    boolean canMix = false;
                    SubbranchTableData parentData;
                    // The group is taken from the first selected table: a table with combineId 0
                    // counts as its own head, otherwise its parent is the head.
                    if (selectedTables.get(0).getCombineId() == 0)
                    {
                        parentData = selectedTables.get(0);
                    }
                    else
                    {
                        parentData = selectedTables.get(0).getParentData();
                    }

                    // Membership is tested by reference against the head's combined-table list.
                    for (SubbranchTableData data : parentData.getCombineTableDataList())
                    {
                        if (clickedData == data)
                        {
                            canMix = true;
                            break;
                        }
                    }

                    if (!canMix)
                    {
                        // A table outside the current group starts a new selection: with A1 and A2
                        // selected, clicking B1 leaves only B1 selected.
                        selectedTables.clear();
                    }
                }

                selectedTables.add(clickedData);
            }
            // Every row is rebound so that its check state follows selectedTables again.
            notifyDataSetChanged();
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        TableHolder tableHolder = (TableHolder) holder;
        SubbranchTableData data = getItem(position);
        tableHolder.rbName.setTag(data);
        tableHolder.rbName.setText(data.getTableName());

        // A row gets a label if it heads a group of more than one table or itself has a non-zero
        // combineId.
        if (data.getCombineTableDataList().size() > 1 || data.getCombineId() != 0)
        {
            if (data.getParentData() == null)
            {
                if (!combineHeads.contains(data))
                {
                    combineHeads.add(data);
                }
                // indexOf is zero-based, so if the heads are first bound in the order A then B,
                // their groups are labelled 0 and 1.
                combineIndex = combineHeads.indexOf(data);
            }
            else
            {
                if (!combineHeads.contains(data.getParentData()))
                {
                    combineHeads.add(data.getParentData());
                }
                combineIndex = combineHeads.indexOf(data.getParentData());
            }
            tableHolder.tvCombineTable.setText(String.format(activity.getResources().getString(R.string.format_combine_table), String.valueOf(combineIndex)));

            // The label is turned 45 degrees and moved right and up by half its layout width, with
            // zero duration so the change shows at once. For example, a width of 80 moves it by
            // (40, -40).
            int size = tableHolder.tvCombineTable.getLayoutParams().width;
            tableHolder.tvCombineTable
                    .animate()
                    .withLayer()
                    .rotation(45)
                    .translationX(size / 2)
                    .translationY(-size / 2)
                    .setDuration(0)
                    .start();
        }
        else
        {
            // Holders are recycled, so the text of a row that has no group must be cleared here.
            tableHolder.tvCombineTable.setText("");
        }

        if (selectedTables.contains(data))
        {
            tableHolder.rbName.setChecked(true);
        }
        else
        {
            tableHolder.rbName.setChecked(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new TableHolder(inflater.inflate(R.layout.item_table, parent, false));
    }

    @Override
    public void setDataList(List<SubbranchTableData> dataList)
    {
        // Both lists hold references into the old data, so they are emptied first, and group
        // numbering starts again from 0.
        selectedTables.clear();
        combineHeads.clear();
        super.setDataList(dataList);
    }

    public ArrayList<SubbranchTableData> getSelectedTables()
    {
        return selectedTables;
    }

    /**
     * Its fields are filled by ButterKnife.bind through SplitTableAdapter$TableHolder_ViewBinding.
     */
    public class TableHolder extends FrameRecyclerAdapter<SubbranchTableData>.FrameRecyclerHolder {
        RadioButton rbName;
        TextView tvCombineTable;

        public TableHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
