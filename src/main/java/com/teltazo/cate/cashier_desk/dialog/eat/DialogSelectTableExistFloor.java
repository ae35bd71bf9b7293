/*
 * Shows a dialog for picking one table on a chosen floor; showDialog supplies the title and a
 * selection mode. Mode 1 keeps only tables or sub-tables whose preCheckout is 1; any other mode
 * shows the floor's tables unchanged. Confirm calls the listener only when a table is selected,
 * otherwise a toast is shown and the dialog stays open. Views are bound by ButterKnife, adapters
 * are wired in onActivityCreated, and title and floors are reloaded in each onStart.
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.eat.TableAdapter;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.SubbranchFloorData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import java.util.ArrayList;

/**
 * 选择餐桌-含楼层(存在楼层数据内的)
 */
public class DialogSelectTableExistFloor extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    TextView tvTitle;
    RadioGroup rgSubbranchFloor;
    HorizontalScrollView hsvFloor;
    RecyclerView rvTable;
    Button btnConfirm;
    Button btnCancel;

    private MainActivity activity;
    private TableAdapter tableAdapter;
    private OnTableSelectListener listener;

    /**
     * Written by the floor listener from floorById.
     */
    private SubbranchFloorData selectedFloor;
    /**
     * Set to the first shown table, or null when none, each time a floor is checked.
     */
    private SubbranchTableData selectedTable;
    private SparseArray<SubbranchFloorData> floorById = new SparseArray<>();
    /**
     * 1 applies the preCheckout filter; every other value, including the default 0, keeps all
     * tables.
     */
    private int selectionType = 0;
    /**
     * Empty until showDialog sets it; shown in onStart.
     */
    private String title = "";

    /**
     * 初始化Views
     */
    private void setupViews() {
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        tableAdapter = new TableAdapter(activity, new ArrayList<>());
        // Six columns, matching the decoration's column argument.
        rvTable.setLayoutManager(new GridLayoutManager(activity, 6));
        rvTable.addItemDecoration(new SpaceItemDecoration(5, 5, 6, activity));
        rvTable.setAdapter(tableAdapter);

        rgSubbranchFloor.setOnCheckedChangeListener((radioGroup, i) -> {
            selectedFloor = floorById.get(i);

            ArrayList<SubbranchTableData> tables = activity.getMainApplication().getTableDataListByFloorId(selectedFloor
                    .get_id());
            ArrayList<SubbranchTableData> dataList = new ArrayList<>();
            if (tables != null) {
                dataList.addAll(tables);
            }
            ArrayList<SubbranchTableData> datas = new ArrayList<>();

            // Outside mode 1 a shared table is added as its own entry and its sub-tables are not
            // expanded. In mode 1 a group with sub-tables of preCheckout 1 and 0 adds only the
            // first.
            for (SubbranchTableData data : dataList) {
                if (selectionType == 1) {
                    if (data.getShareTableDataList().size() > 1) {
                        //拼台(过滤没有买单候选的桌台)
                        for (SubbranchTableData _data : data.getShareTableDataList()) {
                            if (_data.getPreCheckout() == 1) {
                                datas.add(_data);
                            }
                        }
                    } else {
                        //独立桌台
                        if (data.getPreCheckout() == 1) {
                            datas.add(data);
                        }
                    }
                } else {
                    datas.add(data);
                }
            }

            if (datas.size() > 0) {
                selectedTable = datas.get(0);
            }else {
                selectedTable = null;
            }
            // The same table is both the adapter's selection and this field.
            tableAdapter.setSelectedData(selectedTable);
            tableAdapter.setDataList(datas);
        });
    }

    private void initData() {
        // Set on every onStart, so a title passed through showDialog appears once the dialog
        // starts.
        tvTitle.setText(title);
        loadFloors();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity) getActivity();

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = (int) getResources().getDimension(R.dimen.dp_1000);
        params.height = (int) getResources().getDimension(R.dimen.dp_650);
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);

        setupViews();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_table_exist_floor, container, false);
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
        initData();
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_confirm: {
                SubbranchTableData tableData = tableAdapter.getSelectedData();
                // Only a non-null selection reaches the listener and closes the dialog; otherwise
                // the toast keeps it open.
                if (tableData != null) {
                    if (listener != null) {
                        listener.onTableSelected(tableData);
                    }
                    dismiss();
                } else {
                    activity.getFrameToastData().reset().setMessage("请选择餐台！");
                    activity.showToast();
                }
                break;
            }
            case R.id.button_cancel: {
                dismiss();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 加载楼层
     */
    private void loadFloors() {
        floorById.clear();
        rgSubbranchFloor.removeAllViews();

        // Virtual floors are filtered out; the rest keep their order.
        ArrayList<SubbranchFloorData> datas = activity.getMainApplication().getFloorDataList();
        ArrayList<SubbranchFloorData> dataList = new ArrayList<>();
        for (SubbranchFloorData data : datas) {
            if (data.get_id() != activity.getMainApplication().getVirtualFloorId() && data.get_id() != activity
                    .getMainApplication().getOtherVirtualFloorId()) {
                dataList.add(data);
            }
        }

        int searchForIndex = -1;
        for (SubbranchFloorData data : dataList) {
            RadioButton rbTemp = (RadioButton) LayoutInflater.from(activity).inflate(R.layout.item_floor_radio_button,
                    rgSubbranchFloor, false);
            rbTemp.setText(data.getFloorName());
            rbTemp.setTag(data);

            rgSubbranchFloor.addView(rbTemp);
            // The table list is fetched up to twice per floor, and only until the first floor with
            // tables is found.
            if (searchForIndex == -1 && activity.getMainApplication().getTableDataListByFloorId(data.get_id()) != null &&
                    activity.getMainApplication().getTableDataListByFloorId
                            (data.get_id()).size() > 0) {
                searchForIndex = dataList.indexOf(data);
            }
            floorById.put(rbTemp.getId(), data);
        }

        if (searchForIndex != -1 && rgSubbranchFloor.getChildCount() > 0) {
            // The click checks the default floor and runs the listener, which fills the grid.
            rgSubbranchFloor.getChildAt(searchForIndex).performClick();
        }
    }

    /**
     * 展示
     *
     * @param manager       FragmentManager
     * @param selectionType 选择类型，0普通选择，1为待买单选择
     * @param title         标题
     */
    public void showDialog(FragmentManager manager, int selectionType, String title) {
        // Fields are read later: title in onStart and selectionType in the floor listener.
        super.show(manager, null);
        this.selectionType = selectionType;
        this.title = title;
    }

    public void setListener(OnTableSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the table chosen on confirm, never null.
     */
    public interface OnTableSelectListener {
        void onTableSelected(SubbranchTableData data);
    }
}
