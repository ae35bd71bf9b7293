/*
 * Shows a dialog where the cashier picks one floor, one table on it and one printer, and on
 * confirm passes the table and printer to a listener. onCreateView looks up the views.
 * onActivityCreated sizes the window and wires the adapters and the floor listener. Each onStart
 * rebuilds the floor buttons, whose default click fills the table grid, and loads printers on a
 * background thread that posts them back to the UI thread. floorById ties each generated radio
 * button id to its floor, and the checked-change listener reads it.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.eat.DialogPrinterAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.eat.TableAdapter;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.PrintDeviceData;
import com.teltazo.cate.cashier_desk.model.table.PrintSettingData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchFloorData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import info.brilezo.frame.threads.BrilezoThreadManager;

import java.util.ArrayList;

/**
 * 订单合并打印Dialog
 */

public class DialogPrintTotalOrder extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Set in onActivityCreated; every later step reads the application data through it.
     */
    private MainActivity activity;
    private RecyclerView printerRecycler;
    private RadioGroup floorRadioGroup;
    private RecyclerView tableRecycler;
    private Button confirmButton;
    private Button cancelButton;
    private DialogPrinterAdapter printerAdapter;
    private TableAdapter tableAdapter;
    /**
     * Stays null unless setListener is called, in which case confirm only dismisses.
     */
    private OnPrintOrderListener listener;

    /**
     * Written only by the floor checked-change listener, from floorById.
     */
    private SubbranchFloorData selectedFloor;
    /**
     * Written on the background thread in loadAllPrinter and read inside the posted UI runnable;
     * it keeps its value across later onStart calls.
     */
    private PrintDeviceData selectedPrinter;

    //所有楼层数据
    private SparseArray<SubbranchFloorData> floorById = new SparseArray<>();

    /**
     * 初始化楼层
     */
    private void initFloorRadioGroup() {
        // Map and buttons are cleared together because onStart runs this again each time the
        // dialog becomes visible, and stale ids would otherwise stay keyed.
        floorById.clear();
        floorRadioGroup.removeAllViews();

        ArrayList<SubbranchFloorData> dataList = activity.getMainApplication().getFloorDataList();
        ArrayList<SubbranchFloorData> data = new ArrayList<>();

        // 去除虚拟楼层
        for (SubbranchFloorData _data : dataList) {
            // Floors whose id equals either virtual floor id are dropped; the rest keep their
            // order.
            if (_data.get_id() != activity.getMainApplication().getVirtualFloorId() &&
                    _data.get_id() != activity.getMainApplication().getOtherVirtualFloorId()) {
                data.add(_data);
            }
        }

        // Index in the filtered list of the first floor with at least one table, or -1. Floors A
        // (no tables), B (3), C (2) give 1, so B is clicked.
        int checkid = -1;
        for (SubbranchFloorData entity : data) {
            // Inflated against the group for its layout params but not attached, then added
            // explicitly below.
            RadioButton rbTemp = (RadioButton) LayoutInflater.from(activity).inflate(R.layout.item_floor_radio_button,
                    floorRadioGroup, false);
            rbTemp.setText(entity.getFloorName());
            rbTemp.setTag(entity);

            floorRadioGroup.addView(rbTemp);
            if (checkid == -1) {
                ArrayList<SubbranchTableData> subbranchTableDataArrayList =
                        activity.getMainApplication().getTableDataListByFloorId
                                (entity.get_id());
                // A null table list counts the same as an empty one.
                if (subbranchTableDataArrayList != null && subbranchTableDataArrayList.size() >
                        0) {
                    //检查楼层
                    checkid = data.indexOf(entity);
                }
            }
            // The id is read after addView, so the key is whatever id the button carries once it
            // is in the group.
            floorById.put(rbTemp.getId(), entity);
        }

        //默认选中楼层
        if (checkid != -1 && floorRadioGroup.getChildCount() > 0) {
            // performClick checks the button and fires the checked-change listener, which fills
            // the table grid; if no floor has tables nothing is checked and the grid stays empty.
            floorRadioGroup.getChildAt(checkid).performClick();
        }
    }

    /**
     * 加载全部打印机
     */
    private void loadAllPrinter() {

        // The DAO reads run on a cached worker thread; only adapter updates return to the UI
        // thread.
        BrilezoThreadManager.getInstance().executeCached(() -> {
            //所有打印机列表
            ArrayList<PrintDeviceData> dataList = activity.getMainApplication().getPrintDeviceDao()
                    .getAllDataListButLabel();
            //打印配置
            ArrayList<PrintSettingData> settingDataList = activity.getMainApplication().getPrintSettingDao()
                    .findDataListByTypeName("total_order");
            PrintSettingData data = null;
            // Only the first "total_order" setting is used when several exist.
            if (settingDataList.size() > 0) {
                //存在合并打印，默认使用合并打印设备
                data = settingDataList.get(0);
            }
            // A setting whose device id matches no printer leaves selectedPrinter unchanged, null
            // on the first load.
            if (data != null) {
                for (PrintDeviceData deviceData : dataList) {
                    if (deviceData.get_id() == data.getDeviceId()) {
                        //存在适合用于默认合并打印设备
                        selectedPrinter = deviceData;
                        break;
                    }
                }
            } else if (dataList.size() > 0) {
                // With no setting the first printer is the default; an empty list leaves
                // selectedPrinter unchanged.
                selectedPrinter = dataList.get(0);
            }

            // Adapters are touched only on the UI thread; the same printer is passed as both
            // default and selection.
            activity.runOnUiThread(() -> {
                printerAdapter.setDefaultPrinter(selectedPrinter);
                printerAdapter.setSelectedPrinter(selectedPrinter);
                printerAdapter.setDataList(dataList);
            });
        });
    }

    /**
     * 初始化Views
     */
    private void initViews() {
        // Needs activity and the views, so it runs from onActivityCreated, after onCreateView.
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        tableAdapter = new TableAdapter(activity, new ArrayList<>());
        // Four columns; the decoration's column argument matches the span count.
        tableRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
        tableRecycler.addItemDecoration(new SpaceItemDecoration(5, 5, 4, activity));
        tableRecycler.setAdapter(tableAdapter);

        printerAdapter = new DialogPrinterAdapter(activity, new ArrayList<>());
        printerRecycler.setLayoutManager(new GridLayoutManager(activity, 2));
        printerRecycler.addItemDecoration(new SpaceItemDecoration(5, 5, 2, activity));
        printerRecycler.setAdapter(printerAdapter);

        // i is the checked button id, the same key floorById was filled with.
        floorRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            selectedFloor = floorById.get(i);

            // Tables are copied into a new list so filtering leaves the application's list
            // untouched.
            ArrayList<SubbranchTableData> dataList = new ArrayList<>();
            ArrayList<SubbranchTableData> data = activity.getMainApplication().getTableDataListByFloorId(selectedFloor
                    .get_id());
            if (data != null) {
                dataList.addAll(data);
            }

            ArrayList<SubbranchTableData> tables = new ArrayList<>();
            //只保留状态为2、3、5的餐桌
            for (SubbranchTableData subbranchTableData: dataList){
                // A shared table lists its sub-tables; all of them are added or none, by the
                // parent's status. Parent status 3 with sub-tables X and Y adds X and Y but not
                // the parent.
                if (subbranchTableData.getShareTableDataList().size() > 1) {
                    //拼台，按主台状态加入各子台
                    for (SubbranchTableData subbranchTableData1: subbranchTableData.getShareTableDataList()){
                        if (subbranchTableData.getStatus() != 3 && subbranchTableData
                                .getStatus() != 2 && subbranchTableData.getStatus() != 5){
                            continue;
                        }
                        tables.add(subbranchTableData1);
                    }
                }else {
                    // A single table is kept only with status 2, 3 or 5.
                    if (subbranchTableData.getStatus() != 3 && subbranchTableData
                            .getStatus() != 2 && subbranchTableData.getStatus() != 5){
                        continue;
                    }
                    tables.add(subbranchTableData);
                }
            }

            // The first kept table is preselected; with none the selection is set to null.
            SubbranchTableData defaultData = tables.size() > 0 ? tables.get(0) : null;
            tableAdapter.setSelectedData(defaultData);
            tableAdapter.setDataList(tables);
        });
    }

    /**
     * Floors run first because their default click fills the tables; printers load asynchronously
     * after.
     */
    private void initData() {
        initFloorRadioGroup();
        loadAllPrinter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity) getActivity();

        // Window is sized from dimension resources and centred; this needs the dialog to exist, so
        // it runs after super.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = (int) getResources().getDimension(R.dimen.dp_1200);
        params.height = (int) getResources().getDimension(R.dimen.dp_800);
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);

        initViews();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_print_total_order, container, false);
        floorRadioGroup = view.findViewById(R.id.radio_group_floor);
        tableRecycler = view.findViewById(R.id.recycler_table);
        printerRecycler = view.findViewById(R.id.recycler_printer);
        confirmButton = view.findViewById(R.id.button_confirm);
        cancelButton = view.findViewById(R.id.button_cancel);

        return view;
    }

    /**
     * onStart follows onActivityCreated, so adapters and listeners exist before initData uses
     * them.
     */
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
            // Listener gets whatever the adapters hold as selected, with no null check here, and
            // the dialog is dismissed either way.
            case R.id.button_confirm: {
                if (listener != null) {
                    listener.onConfirm(tableAdapter.getSelectedData(), printerAdapter
                            .getSelectedPrinter());
                }
                dismiss();
                break;
            }
            default:
                break;
        }
    }

    public void setListener(OnPrintOrderListener listener) {
        this.listener = listener;
    }

    /**
     * Either argument may be null when nothing was selectable.
     */
    public interface OnPrintOrderListener {
        void onConfirm(SubbranchTableData table, PrintDeviceData device);
    }
}
