/*
 * Lets the cashier pick a source table in the chief pane and a destination table in the secondary
 * pane, and hands the pair to a registered listener. In each pane you first check a floor radio
 * button and then pick a table in a four-column grid. onActivityCreated sizes the window and wires
 * the listeners, and every onStart rebuilds both floor rows. The code clicks a floor button
 * itself, which fires that group's checked-change listener; the listener fills the pane's grid and
 * preselects a table in the selected* fields. The confirm handler checks those fields before
 * calling back.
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.eat.SelectShareTableAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.eat.TableAdapter;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchFloorData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.util.ToastUtils;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import info.brilezo.baseframework.model.entity.table.FrameTableData;

import java.util.ArrayList;

public class DialogChooseDetailChangeTable extends BaseDialogFragment implements View.OnClickListener {

    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }

    /**
     * Called with the source table first and the destination table second, only after both are
     * non-null and their ids differ.
     */
    public interface OnTableChangeListener {
        void onTableChanged(SubbranchTableData chiefTableData, SubbranchTableData secondTableData);
    }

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
    TextView tvTitle;

    private MainActivity activity;
    Unbinder unbinder;
    /**
     * Maps the radio button id that the group reports as checkedId back to its floor; both maps
     * are cleared and refilled whenever the floor rows are rebuilt.
     */
    private SparseArray<SubbranchFloorData> chiefFloorMap = new SparseArray<>();
    private SparseArray<SubbranchFloorData> secondaryFloorMap = new SparseArray<>();

    private SubbranchFloorData selectedChiefFloor;              //转台当前所选的主台 餐台楼层
    private SubbranchFloorData selectedSecondaryFloor;          //转台当前所选的副台 餐台楼层
    private SubbranchTableData selectedChiefTable;              //转台当前所选的主台 餐台数据
    private SubbranchTableData selectedSecondaryTable;          //转台当前所选的副台 餐台数据
    private boolean initialSelection=true;                      //首次选中楼层时保留已选的主台
    private SelectShareTableAdapter chiefAdapter;               //主台适配器
    private TableAdapter secondaryAdapter;                        //副台适配器

    private OnTableChangeListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_choose_detail_change_table, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity) getActivity();
        // Centres the dialog at the size given by the dp_1200 and dp_800 dimension resources.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = (int) getResources().getDimension(R.dimen.dp_1200);
        params.height = (int) getResources().getDimension(R.dimen.dp_800);
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);

        // Runs after ButterKnife has bound the fields in onCreateView, so every view used here is
        // already set.
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so nothing may touch them until the next
        // onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so floors and tables are reloaded from the application's lists each
        // time the dialog becomes visible again.
        initData();
    }

    private void initViews() {
        tvTitle.setText("请选择转菜的餐台");
        btnConfirm.setText("选择商品");
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // Both grids start empty and are filled only when a floor gets checked.
        chiefAdapter = new SelectShareTableAdapter(activity, new ArrayList<>());
        rvTableChief.setLayoutManager(new GridLayoutManager(activity, 4));
        rvTableChief.addItemDecoration(new SpaceItemDecoration(5, 5, 4,activity));
        rvTableChief.setAdapter(chiefAdapter);
        // The clicked table is read from the tag of the item's rb_people view, so this depends on
        // the adapter storing the table there; the secondary grid reads rb_name instead.
        chiefAdapter.setOnItemClickListener(v -> {
            selectedChiefTable = (SubbranchTableData) v.findViewById(R.id.rb_people).getTag();
            chiefAdapter.setSelectedTable(selectedChiefTable);
            chiefAdapter.notifyDataSetChanged();
        });

        secondaryAdapter = new TableAdapter(activity, new ArrayList<>());
        rvTableSecondary.setLayoutManager(new GridLayoutManager(activity, 4));
        rvTableSecondary.addItemDecoration(new SpaceItemDecoration(5, 5, 4,activity));
        rvTableSecondary.setAdapter(secondaryAdapter);
        secondaryAdapter.setOnItemClickListener(v -> {
            selectedSecondaryTable = (SubbranchTableData) v.findViewById(R.id.rb_name).getTag();
            secondaryAdapter.setSelectedData(selectedSecondaryTable);
            secondaryAdapter.notifyDataSetChanged();
        });

        // Rebuilds the source grid for the checked floor.
        rgSubbranchFloorChief.setOnCheckedChangeListener((group, checkedId) -> {
            selectedChiefFloor = chiefFloorMap.get(checkedId);
            ArrayList<SubbranchTableData> tables = new ArrayList<>();
            ArrayList<SubbranchTableData> tableData = new ArrayList<>();
            ArrayList<SubbranchTableData> tableList = activity.getMainApplication().getTableListByFloorId(selectedChiefFloor.get_id());
            if (tableList != null) {
                tables.addAll(tableList);
            }
            for(SubbranchTableData table : tables){
                // A table can be a source only if its status is not 0, 1 or 5 and its order is not
                // flagged for re-checkout; the order info is read only for tables that pass the
                // status checks.
                if(table.getStatus() != 1 && table.getStatus() != 5
                        && table.getStatus() != 0 && table.getOrderInfoData().getIsReCheckout()!= CateTableData.TRUE){
                    // A table shared by several parties is expanded into its share entries. A
                    // share list of 3 puts 3 items in the grid, while a list of 0 or 1 puts the
                    // table itself.
                    if(table.getShareTableDataList().size()>1){
                        tableData.addAll(table.getShareTableDataList());
                    }else {
                        tableData.add(table);
                    }
                }
            }
            // On the first floor check after showDialog, a chief table chosen before showing is
            // kept, even if it is not in this floor's filtered list. Later floor changes always
            // move the selection to the first listed table, or to null when the floor has none.
            if(initialSelection) {
                initialSelection = false;
                if ((selectedChiefTable == null) && (tableData.size() > 0)) {
                    selectedChiefTable = tableData.get(0);
                }
            }else {
                if(tableData.size() > 0){
                    selectedChiefTable = tableData.get(0);
                }else {
                    selectedChiefTable = null;
                }
            }

            chiefAdapter.setSelectedTable(selectedChiefTable);
            chiefAdapter.setDataList(tableData);
        });
        rgSubbranchFloorSecondary.setOnCheckedChangeListener((group, checkedId) -> {
            selectedSecondaryFloor = secondaryFloorMap.get(checkedId);
            loadSecondaryTables();
        });
    }

    private void initData() {
        loadChiefFloors();
        loadSecondaryFloors();
    }

    /**
     * Adds one radio button per floor, skipping the goods floor and the completed floor. It checks
     * the floor of the preselected chief table, or else the first floor whose unfiltered table
     * list is non-empty.
     */
    private void loadChiefFloors() {
        chiefFloorMap.clear();
        rgSubbranchFloorChief.removeAllViews();

        ArrayList<SubbranchFloorData> sourceFloors = activity.getMainApplication().getFloorList();
        ArrayList<SubbranchFloorData> floors = new ArrayList<>();

        for (SubbranchFloorData floor : sourceFloors) {
            if (floor.get_id() != activity.getMainApplication().getGoodsFloorId()
                    && floor.get_id() != activity.getMainApplication().getCompleteFloorId()) {
                floors.add(floor);
            }
        }
        // This is an index into floors, which matches the child index in the group because buttons
        // are added in the same order. With floors [B, C] and the chief table on C, it becomes 1
        // and the second child is clicked.
        int checkedPosition = -1;
        for (SubbranchFloorData subbranchFloorData : floors) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(activity)
                    .inflate(R.layout.item_floor_radio_button, rgSubbranchFloorChief, false);
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.sp_22));
            radioButton.setText(subbranchFloorData.getFloorName());
            radioButton.setTag(subbranchFloorData);
            rgSubbranchFloorChief.addView(radioButton);
            if(selectedChiefTable!=null){
                if ((checkedPosition == -1) && (selectedChiefTable.getFloorId() == subbranchFloorData.get_id())) {
                    checkedPosition = floors.indexOf(subbranchFloorData);
                }
            }else {
                // This tests the unfiltered list, so the checked floor can still show an empty
                // grid once the status filter runs.
                if ((checkedPosition == -1) && activity.getMainApplication().getTableListByFloorId(subbranchFloorData.get_id())!=null
                        && activity.getMainApplication().getTableListByFloorId(subbranchFloorData.get_id()).size()>0) {
                    checkedPosition = floors.indexOf(subbranchFloorData);
                }
            }

            chiefFloorMap.put(radioButton.getId(), subbranchFloorData);
        }
        // performClick checks the button, which fires the group listener and loads the grid. If no
        // floor qualifies, nothing is checked and the grid keeps its previous contents.
        if(checkedPosition!=-1&&rgSubbranchFloorChief.getChildCount()>0){
            rgSubbranchFloorChief.getChildAt(checkedPosition).performClick();
        }
    }


    /**
     * Builds the same floor row as the chief side, but ignores any existing selection and checks
     * the first floor that has tables.
     */
    private void loadSecondaryFloors() {
        secondaryFloorMap.clear();
        rgSubbranchFloorSecondary.removeAllViews();

        ArrayList<SubbranchFloorData> sourceFloors = activity.getMainApplication().getFloorList();
        ArrayList<SubbranchFloorData> floors = new ArrayList<>();

        for (SubbranchFloorData floor : sourceFloors) {
            if (floor.get_id() != activity.getMainApplication().getGoodsFloorId()
                    && floor.get_id() != activity.getMainApplication().getCompleteFloorId()) {
                floors.add(floor);
            }
        }
        int checkedPosition = -1;
        for (SubbranchFloorData subbranchFloorData : floors) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(activity)
                    .inflate(R.layout.item_floor_radio_button, rgSubbranchFloorSecondary, false);
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.sp_22));
            radioButton.setText(subbranchFloorData.getFloorName());
            radioButton.setTag(subbranchFloorData);
            rgSubbranchFloorSecondary.addView(radioButton);

            if ((checkedPosition == -1)&&activity.getMainApplication().getTableListByFloorId(subbranchFloorData.get_id())!=null
                    &&activity.getMainApplication().getTableListByFloorId(subbranchFloorData.get_id()).size()>0) {
                checkedPosition = floors.indexOf(subbranchFloorData);
            }
            secondaryFloorMap.put(radioButton.getId(), subbranchFloorData);
        }
        if(checkedPosition!=-1&&rgSubbranchFloorSecondary.getChildCount()>0){
            rgSubbranchFloorSecondary.getChildAt(checkedPosition).performClick();
        }
    }


    /**
     * Fills the destination grid with the checked floor's tables whose status is not 0, 4 or 5. It
     * always preselects the first kept table, or null when none remain.
     */
    private void loadSecondaryTables() {
        if(selectedSecondaryFloor == null) return;
        ArrayList<SubbranchTableData> tables = new ArrayList<>();
        ArrayList<SubbranchTableData> tableData = new ArrayList<>();
        ArrayList<SubbranchTableData> tableList = activity.getMainApplication().getTableListByFloorId(selectedSecondaryFloor.get_id());
        if (tableList != null) {
            tableData.addAll(tableList);
        }
        for (SubbranchTableData table : tableData){
            if(table.getStatus() != 5 && table.getStatus() != 4
                    && table.getStatus() != 0 ){
                tables.add(table);
            }
        }

        if(tables.size() > 0){
            selectedSecondaryTable = tables.get(0);
        }else {
            selectedSecondaryTable = null;
        }

        secondaryAdapter.setSelectedData(selectedSecondaryTable);
        secondaryAdapter.setDataList(tables);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnConfirm:{
                // Shows a toast and leaves the dialog open when either side is missing or both
                // sides have the same table id.
                FrameTableData chief = selectedChiefTable;
                if(chief == null){
                    ToastUtils.show(activity, "请选择转出餐台！");
                    return;
                }
                FrameTableData secondary = selectedSecondaryTable;
                if(secondary == null){
                    ToastUtils.show(activity, "请选择转入的餐台！");
                    return;
                }
                if(chief.get_id() == secondary.get_id()){
                    ToastUtils.show(activity, "转入和转出餐台不能相同！");
                    return;
                }
                if(listener!=null){
                    listener.onTableChanged(selectedChiefTable, selectedSecondaryTable);
                }
                // The dialog is dismissed even when no listener is set, so the choice then goes
                // nowhere.
                dismiss();
                break;
            }
            case R.id.btnCancel:{
                dismiss();
                break;
            }
        }
    }

    /**
     * Resets the flag on every show, so the first chief floor check keeps a table chosen before
     * showing instead of jumping to that floor's first table.
     */
    public void showDialog(FragmentManager manager){
        super.show(manager, null);
        initialSelection = true;
    }

    public void setOnTableChangeListener(OnTableChangeListener listener){
        this.listener = listener;
    }
}
