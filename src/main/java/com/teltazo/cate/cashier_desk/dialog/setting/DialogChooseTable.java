/*
 * Lets the user pick a table by first choosing a floor in a horizontal list and then a table in a
 * six-column grid, and returns the table name to the listener given to showDialog. The floors and
 * a map from floor id to tables come from the application. onStart rebuilds both adapters,
 * preselects the first floor, and wires floor selection last, so switching floors replaces the
 * grid's data from the map. Confirm requires a selected table, otherwise it shows a toast and
 * stays open.
 */
package com.teltazo.cate.cashier_desk.dialog.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.book.BookTableFloorAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.eat.TableAdapter;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.SubbranchFloorData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.util.ToastUtils;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import info.brilezo.baseframework.R;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class DialogChooseTable extends BaseDialogFragment {
    RecyclerView rvFloor;
    RecyclerView rvTable;
    Button btnConfirm;
    Button btnCancel;
    Unbinder unbinder;
    private MainActivity activity;
    private BookTableFloorAdapter floorAdapter;
    /**
     * The tables of the floor last picked in the floor list; only the floor callback sets it.
     */
    private ArrayList<SubbranchTableData> tables;
    /**
     * The application's map keyed by floor id (get_id()); it is read here, never modified.
     */
    private ConcurrentHashMap<Long, ArrayList<SubbranchTableData>> tablesByFloor;
    /**
     * The first floor at start, then whichever floor was last picked; null when the floor list is
     * empty.
     */
    private SubbranchFloorData selectedFloor;
    private TableAdapter tableAdapter;
    private OnTableSelectedListener listener;
    private SpaceItemDecoration tableDecoration;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_choose_table,container,false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity = (MainActivity) getActivity();
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        getDialog().getWindow().setLayout(metrics.widthPixels*3/5, metrics.heightPixels*2/3);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        getDialog().getWindow().setGravity(Gravity.CENTER);

        tablesByFloor = activity.getMainApplication().getTablesByFloor();
        ArrayList<SubbranchFloorData> floors = activity.getMainApplication().getFloorList();
        // Preselecting the first floor lets its tables appear at once, without a tap.
        if (floors.size()>0) selectedFloor = floors.get(0);
        floorAdapter = new BookTableFloorAdapter(activity,floors);
        floorAdapter.setSelectedFloor(selectedFloor);
        rvFloor.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));
        rvFloor.setAdapter(floorAdapter);

        // A null floor gives the grid an empty list; otherwise it starts with that floor's tables
        // from the map.
        tableAdapter = new TableAdapter(activity,selectedFloor==null?new ArrayList<>():tablesByFloor.get(selectedFloor.get_id()));
        rvTable.setLayoutManager(new GridLayoutManager(activity,6));
        // As with the printer grid, the old decoration is removed so repeated starts don't stack
        // spacing.
        if (tableDecoration!=null) rvTable.removeItemDecoration(tableDecoration);
        tableDecoration = new SpaceItemDecoration(5,5,6,activity);
        rvTable.addItemDecoration(tableDecoration);
        rvTable.setAdapter(tableAdapter);

        // Must run after floorAdapter is recreated above, since the callback is registered on that
        // new adapter.
        setupFloorSelection();
    }
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (tableAdapter.getSelectedData()==null){
                    ToastUtils.show(activity,"请选择餐台！");
                }else {
                    if (listener!=null)
                        listener.onTableSelected(tableAdapter.getSelectedData().getTableName());
                    dismiss();
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    // Switching floors shows that floor's tables
    private void setupFloorSelection() {
        // Each floor pick replaces the grid's data with that floor's list from the map, without
        // rebuilding the table adapter.
        floorAdapter.setOnFloorSelectListener(floor -> {
            selectedFloor = floor;
            tables = tablesByFloor.get(selectedFloor.get_id());
            tableAdapter.setDataList(tables);
        });
    }
    public void showDialog(FragmentManager fragmentManager, OnTableSelectedListener listener){
        this.listener = listener;
        show(fragmentManager,"DialogChooseTable");
    }

    public interface OnTableSelectedListener{
        void onTableSelected(String tableName);
    }
}
