/*
 * Dialog for choosing a table to share and a party size. onActivityCreated sizes the window and
 * wires three controls: a four-column table grid, a people grid with counts 1 to 20, and a floor
 * RadioGroup. Each onStart rebuilds the floor buttons from the application's floor list and clicks
 * the first floor that holds tables. Checking a floor fills the table grid with that floor's
 * shareable tables and preselects the first one, and tapping a table changes selectedTable.
 * Confirm needs both a table and a people count before it calls the listener and closes.
 */
package com.teltazo.cate.cashier_desk.dialog.eat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.eat.PeopleAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.eat.TableAdapter;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.SubbranchFloorData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import java.util.ArrayList;

public class DialogShareTable extends BaseDialogFragment implements View.OnClickListener {
    private MainActivity activity;
    private OnShareTableSelectedListener listener;
    //data
    private SparseArray<SubbranchFloorData> floorsById = new SparseArray<>();
    private SubbranchFloorData floor;
    /**
     * Set by floor changes and table taps; it is null when the shown floor has no shareable table,
     * and confirm then refuses.
     */
    private SubbranchTableData selectedTable;
    private TableAdapter tableAdapter;
    private PeopleAdapter peopleAdapter;
    /**
     * The people-count options as strings "1" to "20"; confirm parses the chosen one back to an
     * int.
     */
    private ArrayList<String> peopleCounts = new ArrayList<>();

    RadioGroup rgSubbranchFloorChief;
    HorizontalScrollView hsvFloor;
    View line1;
    View line2;
    RecyclerView rvTable;
    RecyclerView rvPeopleCount;
    Button btnConfirm;
    Button btnCancel;

    Unbinder unbinder;
    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_table, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (MainActivity) getActivity();

        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_1200);
        layoutParams.height = (int) getResources().getDimension(R.dimen.dp_800);
        layoutParams.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(layoutParams);

        setupViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    private void setupViews() {
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        tableAdapter = new TableAdapter(activity, new ArrayList<>());
        rvTable.setLayoutManager(new GridLayoutManager(activity, 4));
        rvTable.addItemDecoration(new SpaceItemDecoration(5, 5, 4, activity));
        rvTable.setAdapter(tableAdapter);

        // The tapped table is read from the tag on the item's rb_name view, so the adapter
        // must store the table there.
        tableAdapter.setOnItemClickListener(view -> {
            selectedTable = (SubbranchTableData) view.findViewById(R.id.rb_name).getTag();
            tableAdapter.setSelectedData(selectedTable);
            tableAdapter.notifyDataSetChanged();
        });

        // The list is cleared before filling so it holds exactly the twenty values 1 to 20; the
        // first one, "1", is preselected.
        peopleCounts.clear();
        for (int i = 1; i < 21; i++) {
            peopleCounts.add(String.valueOf(i));
        }
        peopleAdapter = new PeopleAdapter(activity, peopleCounts);
        peopleAdapter.setSelectedPerson(peopleCounts.get(0));
        rvPeopleCount.setLayoutManager(new GridLayoutManager(activity, 4));
        rvPeopleCount.addItemDecoration(new SpaceItemDecoration(5, 5, 4, activity));
        rvPeopleCount.setAdapter(peopleAdapter);

        rgSubbranchFloorChief.setOnCheckedChangeListener((group, checkedId) -> {
            // Switching floors rebuilds the table list from the application's table list for that
            // floor and resets the selection.
            floor = floorsById.get(checkedId);
            ArrayList<SubbranchTableData> tables = activity.getMainApplication().getTableListByFloorId(floor.get_id());
            ArrayList<SubbranchTableData> shareTables = new ArrayList<>();
            if (tables != null) {
                for (SubbranchTableData data : tables) {
                    // A table is shareable only if it is a parent, its combine list holds at most
                    // one entry, and its status is 2 or 3; for example, a parent with two combined
                    // tables is skipped.
                    if (data.getCombineId() == 0 //only parent
                            && data.getCombineTableDataList().size() <= 1  //never combine or has separated
                            && (data.getStatus() == 2 || data.getStatus() == 3))
                        shareTables.add(data);
                }
            }
            // The first shareable table is preselected, so confirm works without a tap; an empty
            // floor leaves nothing selected.
            if (shareTables.size() > 0) {
                selectedTable = shareTables.get(0);
            } else {
                selectedTable = null;
            }
            tableAdapter.setSelectedData(selectedTable);
            tableAdapter.setDataList(shareTables);
        });
    }

    /**
     * This runs on every onStart, so the floors and their buttons are rebuilt each time the dialog
     * starts.
     */
    private void initData() {
        loadFloors();
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        super.show(fm, tag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                // A missing table or people count shows a toast and returns without dismissing, so
                // the user can correct the choice.
                if (selectedTable == null) {
                    activity.getFrameToastData().reset().setMessage("请选择需要搭台的餐台！");
                    activity.showToast();
                    return;
                }
                String personNum = peopleAdapter.getSelectedPerson();
                if (personNum == null) {
                    activity.getFrameToastData().reset().setMessage("请选择人数！");
                    activity.showToast();
                    return;
                }
                if (listener != null) {
                    // The options built in setupViews are plain digits, so Integer.valueOf parses
                    // them.
                    listener.onSelected(selectedTable, Integer.valueOf(personNum));
                }
                dismiss();
                break;
            case R.id.btnCancel:
                dismiss();
                break;
        }
    }

    public interface OnShareTableSelectedListener {
        void onSelected(SubbranchTableData table, int personNum);
    }

    public void setListener(OnShareTableSelectedListener l) {
        listener = l;
    }

    private void loadFloors() {
        // Clearing the map and the group first keeps buttons and ids from an earlier start out of
        // the new set.
        floorsById.clear();
        rgSubbranchFloorChief.removeAllViews();
        ArrayList<SubbranchFloorData> floors = activity.getMainApplication().getFloorDataList();
        ArrayList<SubbranchFloorData> faverates = new ArrayList<>();
        // Floors whose id matches either of the application's skipped floor ids get no button.
        for (SubbranchFloorData data : floors) {
            if (data.get_id() != activity.getMainApplication().getFirstSkippedFloorId()
                    && data.get_id() != activity.getMainApplication().getSecondSkippedFloorId()) {
                faverates.add(data);
            }
        }
        int firstTableInFloor = -1;
        for (SubbranchFloorData data : faverates) {
            RadioButton rb = (RadioButton) LayoutInflater.from(activity).inflate(R.layout.item_floor_radio_button
                    ,rgSubbranchFloorChief, false);
            rb.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(info.brilezo.baseframework.R.dimen.sp_22));
            rb.setText(data.getFloorName());
            rb.setTag(data);
            rgSubbranchFloorChief.addView(rb);
            // firstTableInFloor keeps the position of the first floor with at least one table;
            // each kept floor adds exactly one button in the same order, so that position is also
            // its child index in the group.
            if (firstTableInFloor == -1 //first time, only care about the first floor that has tables
                    && activity.getMainApplication().getTableListByFloorId(data.get_id()) != null
                    && activity.getMainApplication().getTableListByFloorId(data.get_id()).size() > 0) {
                firstTableInFloor = faverates.indexOf(data);
            }
            // The id is read after addView, when RadioGroup has given an id-less RadioButton its
            // own id.
            floorsById.put(rb.getId(), data);
        }
        // Clicking checks the button, which fires the checked-change listener and fills the table
        // grid; if no floor holds tables, nothing is checked and the grid stays empty.
        if (firstTableInFloor != -1 && rgSubbranchFloorChief.getChildCount() > 0) {
            rgSubbranchFloorChief.getChildAt(firstTableInFloor).performClick();
        }
    }
}
