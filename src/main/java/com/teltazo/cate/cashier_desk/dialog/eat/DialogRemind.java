/*
 * Shows a dialog for printing notify messages for one table: the user picks a floor, a table whose
 * status is not 1, and one or more notify items. On confirm, a valid choice goes to the
 * application's print controller with the table's order info; otherwise a toast is shown and the
 * dialog stays open. Views are bound by ButterKnife in onCreateView and released in onDestroyView,
 * adapters and the floor listener are wired in onActivityCreated, and floors and notify items are
 * reloaded on each onStart. floorById maps each radio button id to its floor for the
 * checked-change listener.
 */
package com.teltazo.cate.cashier_desk.dialog.eat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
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
import com.teltazo.cate.cashier_desk.control.adapterV3.eat.NotifyDataAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.eat.TableAdapter;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.NotifyData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchFloorData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import java.util.ArrayList;

public class DialogRemind extends BaseDialogFragment implements View.OnClickListener{

    /**
     * Holds the binding made in onCreateView; onDestroyView releases it, which nulls the view
     * fields below.
     */
    Unbinder unbinder;
    /**
     * View fields are package-visible so the binder class in this package can assign them.
     */
    HorizontalScrollView hsvFloor;
    RadioGroup rgSubbranchFloor;
    View line;
    RecyclerView rvTable;
    RecyclerView rvNotify;
    Button btnConfirm;
    Button btnCancel;

    private MainActivity activity;
    private TableAdapter tableAdapter;
    private NotifyDataAdapter notifyAdapter;

    /**
     * Written by the floor listener from floorById.
     */
    private SubbranchFloorData selectedFloor;

    //所有楼层数据
    private SparseArray<SubbranchFloorData> floorById = new SparseArray<>();

    /**
     * 初始化楼层
     */
    private void initFloorRadioGroup() {
        // Cleared together so each onStart rebuilds the buttons without duplicates or stale ids.
        floorById.clear();
        rgSubbranchFloor.removeAllViews();
        ArrayList<SubbranchFloorData> dataList = activity.getMainApplication().getFloorDataList();
        ArrayList<SubbranchFloorData> data = new ArrayList<>();

        // 去除虚拟楼层
        for (SubbranchFloorData _data : dataList) {
            // Both virtual floors are left out; the rest keep their order.
            if (_data.get_id() != activity.getMainApplication().getVirtualFloorId() &&
                    _data.get_id() != activity.getMainApplication().getOtherVirtualFloorId()) {
                data.add(_data);
            }
        }

        // Index of the first floor with a non-empty table list, or -1; floors with 0, 4 and 1
        // tables give 1.
        int checkid = -1;
        for (SubbranchFloorData entity : data) {
            RadioButton rbTemp = (RadioButton) LayoutInflater.from(activity).inflate(R.layout.item_floor_radio_button,
                    rgSubbranchFloor, false);
            rbTemp.setText(entity.getFloorName());
            rbTemp.setTag(entity);

            rgSubbranchFloor.addView(rbTemp);
            if (checkid == -1) {
                ArrayList<SubbranchTableData> subbranchTableDataArrayList =
                        activity.getMainApplication().getTableDataListByFloorId
                                (entity.get_id());
                if (subbranchTableDataArrayList != null && subbranchTableDataArrayList.size() >
                        0) {
                    //检查楼层
                    checkid = data.indexOf(entity);
                }
            }
            // Key is read after addView, as the listener receives the same id.
            floorById.put(rbTemp.getId(), entity);
        }

        //默认选中楼层
        if (checkid != -1 && rgSubbranchFloor.getChildCount() > 0) {
            // Clicking the default button fires the checked-change listener, which fills the table
            // grid.
            rgSubbranchFloor.getChildAt(checkid).performClick();
        }
    }

    /**
     * 加载知会内容数据
     */
    private void loadNotifyData() {
        // The adapter list is replaced on every onStart with the application's current notify
        // list.
        notifyAdapter.setDataList(activity.getMainApplication().getNotifyDataList());
    }

    /**
     * 初始化Views
     */
    private void initViews() {
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        tableAdapter = new TableAdapter(activity, new ArrayList<>());
        rvTable.setLayoutManager(new GridLayoutManager(activity, 4));
        rvTable.addItemDecoration(new SpaceItemDecoration(5, 5, 4, activity));
        rvTable.setAdapter(tableAdapter);

        notifyAdapter = new NotifyDataAdapter(activity, new ArrayList<>());
        rvNotify.setLayoutManager(new GridLayoutManager(activity, 2));
        rvNotify.addItemDecoration(new SpaceItemDecoration(5, 5, 2, activity));
        rvNotify.setAdapter(notifyAdapter);

        // i is the checked radio id, looked up in floorById.
        rgSubbranchFloor.setOnCheckedChangeListener((radioGroup, i) -> {
            selectedFloor = floorById.get(i);

            ArrayList<SubbranchTableData> tables = new ArrayList<>();
            ArrayList<SubbranchTableData> data = activity.getMainApplication().getTableDataListByFloorId(selectedFloor
                    .get_id());
            if (data != null) {
                tables.addAll(data);
            }
            ArrayList<SubbranchTableData> dataList = new ArrayList<>();

            if (tables.size() > 0) {
                for (SubbranchTableData _data : tables) {
                    // Sub-tables of a shared table are judged by their own status. A group with
                    // sub-tables of status 1 and 2 contributes only the second.
                    if (_data.getShareTableDataList().size() > 1) {
                        //拼台(过滤掉状态为1的桌台)
                        for (SubbranchTableData __data : _data.getShareTableDataList()) {
                            if (__data.getStatus() != 1) {
                                dataList.add(__data);
                            }
                        }
                    } else {
                        // A single table is kept for any status except 1.
                        if (_data.getStatus() != 1) {
                            dataList.add(_data);
                        }
                    }
                }
            }

            // First kept table is preselected; null when the floor has none.
            SubbranchTableData defaultData = dataList.size() > 0 ? dataList.get(0) : null;
            tableAdapter.setSelectedData(defaultData);
            tableAdapter.setDataList(dataList);
        });
    }

    private void initData() {
        initFloorRadioGroup();
        loadNotifyData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity) getActivity();

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = (int) getResources().getDimension(R.dimen.dp_1000);
        params.height = (int) getResources().getDimension(R.dimen.dp_700);
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);

        // Runs after onCreateView, so the bound views are available.
        initViews();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_remind, container, false);
        // Fills the package-visible view fields from this layout.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called once per view; unbinding a second time throws.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_cancel: {
                dismiss();
                break;
            }
            case R.id.button_confirm: {
                SubbranchTableData tableData = tableAdapter.getSelectedData();
                ArrayList<NotifyData> notifyDataList = notifyAdapter.getSelectedNotifies();
                // A missing table or no notify item shows a toast and returns without dismissing.
                if (tableData == null || notifyDataList.size() <= 0) {
                    activity.getFrameToastData().reset().setMessage("请正确选择餐桌和知会内容！");
                    activity.showToast();
                    return;
                }
                // The print gets the selected notify items and the chosen table's order info, then
                // the dialog closes.
                activity.getMainApplication().getPrintController().printNotify
                        (notifyAdapter.getSelectedNotifies(), tableData.getOrderInfoData());
                dismiss();
                break;
            }
            default:
                break;
        }
    }
}
