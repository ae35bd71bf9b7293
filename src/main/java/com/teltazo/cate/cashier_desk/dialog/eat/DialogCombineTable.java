/*
 * Lets the user pick one chief table and one or more secondary tables to combine, then hands both
 * to a CombineConfirmListener. Two floor RadioGroups are rebuilt from the application's floor list
 * each time the dialog starts, and checking a floor fills the matching RecyclerView grid with only
 * the tables that pass a status filter. The chief side drives the secondary side: changing the
 * chief floor or chief table clears combinedTables and rebuilds the secondary grid, which leaves
 * out the chief table. Views are bound in onCreateView, listeners are attached in
 * onActivityCreated and floors are filled in onStart, so the listeners exist before the populate
 * methods fire them through performClick.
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
import com.teltazo.cate.cashier_desk.control.adapterV3.eat.CombineTableAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.eat.TableAdapter;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchFloorData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import java.util.ArrayList;

public class DialogCombineTable extends BaseDialogFragment implements View.OnClickListener {
    RadioGroup rgSubbranchFloorChief;
    HorizontalScrollView hsvFloorChief;
    RadioGroup rgSubbranchFloorSecondary;
    HorizontalScrollView hsvFloorSecondary;
    View line1;
    View line2;
    View line3;
    RecyclerView rvTableSecondary;
    RecyclerView rvTableChief;
    Button btnConfirm;
    Button btnCancel;
    Unbinder unbinder;

    private MainActivity mainActivity;

    private TableAdapter chiefAdapter;
    private CombineTableAdapter secondaryAdapter;

    private SubbranchFloorData chiefFloor;
    private SubbranchFloorData secondaryFloor;
    /**
     * Maps each floor radio button's id to its floor; filled in populateChiefFloors and read by
     * the chief checked-change listener.
     */
    private SparseArray<SubbranchFloorData> chiefFloorMap = new SparseArray<>();
    private SparseArray<SubbranchFloorData> secondaryFloorMap = new SparseArray<>();
    /**
     * Null when the checked chief floor has no usable table, and confirm then refuses.
     */
    private SubbranchTableData selectedChiefTable;
    /**
     * Nothing in this class adds to this list; the same list object is given to secondaryAdapter
     * through setSelectedTables. It is cleared whenever the chief table or chief floor changes,
     * and confirm checks its size.
     */
    private ArrayList<SubbranchTableData> combinedTables = new ArrayList<>();
    private CombineConfirmListener listener;

    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }

    private void setupViews() {
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        chiefAdapter = new TableAdapter(mainActivity, new ArrayList<>());
        rvTableChief.setLayoutManager(new GridLayoutManager(mainActivity, 4));
        rvTableChief.addItemDecoration(new SpaceItemDecoration(5, 5, 4, mainActivity));
        rvTableChief.setAdapter(chiefAdapter);
        // Reads the tapped table from the tag on the item's rb_name view and marks it selected.
        // Every secondary choice is dropped because the secondary grid leaves out the chief and
        // must be rebuilt against the new one.
        chiefAdapter.setOnItemClickListener(view -> {
            selectedChiefTable = (SubbranchTableData) view.findViewById(R.id.rb_name).getTag();
            chiefAdapter.setSelectedData(selectedChiefTable);
            chiefAdapter.notifyDataSetChanged();
            combinedTables.clear();
            secondaryAdapter.setSelectedTables(combinedTables);
            refreshSecondaryTables();
        });


        secondaryAdapter = new CombineTableAdapter(mainActivity, new ArrayList<>());
        rvTableSecondary.setLayoutManager(new GridLayoutManager(mainActivity, 4));
        rvTableSecondary.addItemDecoration(new SpaceItemDecoration(5, 5, 4, mainActivity));
        rvTableSecondary.setAdapter(secondaryAdapter);

        // Fires both on user taps and on performClick from populateChiefFloors; i is the checked
        // button's id, used as the key into chiefFloorMap.
        rgSubbranchFloorChief.setOnCheckedChangeListener((radioGroup, i) -> {
            chiefFloor = chiefFloorMap.get(i);
            ArrayList<SubbranchTableData> tables = mainActivity.getMainApplication().getTableListByFloorId(chiefFloor.get_id());
            ArrayList<SubbranchTableData> dataList = new ArrayList<>();
            // Copying into dataList lets a null table list from getTableListByFloorId count as an
            // empty floor.
            if (tables != null) {
                dataList.addAll(tables);
            }
            ArrayList<SubbranchTableData> usableTableList = new ArrayList<>();
            for (SubbranchTableData subbranchTableData : dataList) {
                // A table may be chief only if its status is none of 0, 1 or 5, its order is not a
                // re-checkout, and it has at most one share-table entry.
                if (subbranchTableData.getStatus() != 1 &&
                        subbranchTableData.getStatus() != 5 &&
                        subbranchTableData.getStatus() != 0 &&
                        subbranchTableData.getOrderInfoData().getIsReCheckout() != CateTableData.TRUE &&
                        subbranchTableData.getShareTableDataList().size() <= 1) {
                    usableTableList.add(subbranchTableData);
                }
            }
            // The first usable table is preselected, so a floor with usable tables always has a
            // chief; for example, usable tables [T3, T7] select T3.
            if (usableTableList.size() > 0) {
                selectedChiefTable = usableTableList.get(0);
            } else {
                selectedChiefTable = null;
            }
            // Secondary picks are cleared before refreshSecondaryTables so that the rebuilt grid,
            // which leaves out the new chief, starts with no stale picks.
            combinedTables.clear();
            secondaryAdapter.setSelectedTables(combinedTables);
            refreshSecondaryTables();
            chiefAdapter.setSelectedData(selectedChiefTable);
            chiefAdapter.setDataList(usableTableList);
        });

        // Only swaps the secondary floor and rebuilds its grid; combinedTables is not cleared
        // here, so picks made on another secondary floor stay in the list.
        rgSubbranchFloorSecondary.setOnCheckedChangeListener((radioGroup, i) -> {
            secondaryFloor = secondaryFloorMap.get(i);
            refreshSecondaryTables();
        });
    }

    /**
     * Chief floors come first. On the first show their click reaches refreshSecondaryTables while
     * secondaryFloor is still null, so that call does nothing. populateSecondaryFloors then sets
     * the secondary floor and fills its grid.
     */
    private void initData() {
        populateChiefFloors();
        populateSecondaryFloors();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        // The dialog window is sized from the dp_1200 and dp_800 dimensions and centered. This
        // runs after super.onActivityCreated, when the dialog's window is available.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = (int) getResources().getDimension(R.dimen.dp_1200);
        params.height = (int) getResources().getDimension(R.dimen.dp_800);
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        setupViews();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            // Confirm needs a chief table and at least one secondary table; each failed check
            // shows a toast and returns with the dialog still open. With no listener set, confirm
            // only dismisses.
            case R.id.btn_confirm:
                if (selectedChiefTable == null) {
                    mainActivity.getFrameToastData().reset().setMessage("请选择主并餐台！");
                    mainActivity.showToast();
                    return;
                }
                if (combinedTables.size() == 0) {
                    mainActivity.getFrameToastData().reset().setMessage("请选择次并餐台！");
                    mainActivity.showToast();
                    return;
                }
                if (listener != null) {
                    listener.onConfirm(selectedChiefTable, combinedTables);
                }
                dismiss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_combine_table, container, false);
        // The view fields are filled here and cleared in onDestroyView, so they hold views only
        // between those two calls.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so floors and table grids are rebuilt from the application's
        // current data each time the dialog becomes visible again.
        initData();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    /**
     * Adds one radio button per floor except the reserved and hidden floors. It then checks the
     * first floor that has tables, which fires the secondary checked-change listener.
     */
    private void populateSecondaryFloors() {
        secondaryFloorMap.clear();
        rgSubbranchFloorSecondary.removeAllViews();
        ArrayList<SubbranchFloorData> dataList = mainActivity.getMainApplication().getSubbranchFloorList();
        ArrayList<SubbranchFloorData> floorList = new ArrayList<>();
        for (SubbranchFloorData data : dataList) {
            if (data.get_id() != mainActivity.getMainApplication().getReservedFloorId()
                    && data.get_id() != mainActivity.getMainApplication().getHiddenFloorId()) {
                floorList.add(data);
            }
        }
        // index stays -1 unless some floor has a non-empty table list. For example, floors A with
        // no tables, B with 3 and C with 2 give index 1, so B is clicked. With no such floor
        // nothing is checked and the grid keeps its previous content.
        int index = -1;
        for (SubbranchFloorData data : floorList) {
            RadioButton rbNew = (RadioButton) LayoutInflater.from(mainActivity)
                    .inflate(R.layout.item_floor_radio_button, rgSubbranchFloorSecondary, false);
            rbNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(R.dimen.sp_22));
            rbNew.setText(data.getFloorName());
            rbNew.setTag(data);
            rgSubbranchFloorSecondary.addView(rbNew);
            if (index == -1) {
                if (mainActivity.getMainApplication().getTableListByFloorId(data.get_id()) != null
                        && mainActivity.getMainApplication().getTableListByFloorId(data.get_id()).size() > 0) {
                    index = floorList.indexOf(data);
                }
            }
            // Keyed by the button's id after addView, which is the id the group passes to its
            // checked-change listener.
            secondaryFloorMap.put(rbNew.getId(), data);
        }
        if (index != -1) {
            if (rgSubbranchFloorSecondary.getChildCount() > 0) {
                // Buttons were added in floorList order, so the child at index is that floor's
                // button; performClick checks it and fires the listener.
                rgSubbranchFloorSecondary.getChildAt(index).performClick();
            }
        }
    }

    /**
     * Follows the same steps as populateSecondaryFloors but for the chief group. Clicking the
     * chosen floor sets selectedChiefTable and resets the secondary picks.
     */
    private void populateChiefFloors() {
        chiefFloorMap.clear();
        rgSubbranchFloorChief.removeAllViews();
        ArrayList<SubbranchFloorData> dataList = mainActivity.getMainApplication().getSubbranchFloorList();
        ArrayList<SubbranchFloorData> floorList = new ArrayList<>();
        for (SubbranchFloorData data : dataList) {
            if (data.get_id() != mainActivity.getMainApplication().getReservedFloorId()
                    && data.get_id() != mainActivity.getMainApplication().getHiddenFloorId()) {
                floorList.add(data);
            }
        }
        int index = -1;
        for (SubbranchFloorData data : floorList) {
            RadioButton rbNew = (RadioButton) LayoutInflater.from(mainActivity)
                    .inflate(R.layout.item_floor_radio_button, rgSubbranchFloorChief, false);
            rbNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(R.dimen.sp_22));
            rbNew.setText(data.getFloorName());
            rbNew.setTag(data);
            rgSubbranchFloorChief.addView(rbNew);
            if (index == -1) {
                if (mainActivity.getMainApplication().getTableListByFloorId(data.get_id()) != null
                        && mainActivity.getMainApplication().getTableListByFloorId(data.get_id()).size() > 0) {
                    index = floorList.indexOf(data);
                }
            }
            chiefFloorMap.put(rbNew.getId(), data);
        }
        if (index != -1) {
            if (rgSubbranchFloorChief.getChildCount() > 0) {
                rgSubbranchFloorChief.getChildAt(index).performClick();
            }
        }
    }

    public void setListener(CombineConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the secondary grid for secondaryFloor and does nothing while no secondary floor is
     * set.
     */
    private void refreshSecondaryTables() {
        if (secondaryFloor == null) {
            return;
        }
        ArrayList<SubbranchTableData> tables = mainActivity.getMainApplication().getTableListByFloorId(secondaryFloor.get_id());
        ArrayList<SubbranchTableData> usableTableList = new ArrayList<>();
        if (tables != null) {
            for (SubbranchTableData subbranchTableData : tables) {
                // Adds three rules to the chief filter: combineId must be 0, there may be at most
                // one combine-table entry, and the table must not be the same object as the
                // selected chief, so no table is combined with itself.
                if (subbranchTableData.getStatus() != 1 &&
                        subbranchTableData.getStatus() != 5 &&
                        subbranchTableData.getStatus() != 0 &&
                        subbranchTableData.getOrderInfoData().getIsReCheckout() != CateTableData.TRUE &&
                        subbranchTableData.getShareTableDataList().size() <= 1
                        && subbranchTableData.getCombineId() == 0
                        && subbranchTableData.getCombineTableDataList().size() <= 1
                        && selectedChiefTable != subbranchTableData) {
                    usableTableList.add(subbranchTableData);
                }
            }
        }
        secondaryAdapter.setDataList(usableTableList);
    }

    /**
     * Receives the combinedTables field itself, not a copy.
     */
    public interface CombineConfirmListener {
        void onConfirm(SubbranchTableData chiefTable, ArrayList<SubbranchTableData> combinedTables);
    }
}
