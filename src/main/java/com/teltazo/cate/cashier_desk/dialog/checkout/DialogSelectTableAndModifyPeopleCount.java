/*
 * Shows a dialog for picking a table and entering a people count. Floors appear as radio buttons,
 * and the tables of the checked floor appear in a four-column grid. An on-screen number keyboard
 * types into either the count field or the search field. On confirm, the count is written into the
 * adapter's selected table, which is passed to the listener. Views are bound in onCreateView and
 * wired in onActivityCreated. Every onStart then calls initData, which reads mode and hideSearch,
 * rebuilds the floor tabs and, by clicking one, loads its tables.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.eat.TableAdapter;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardNumber;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.SubbranchFloorData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

public class DialogSelectTableAndModifyPeopleCount extends BaseDialogFragment implements View.OnClickListener {

    RadioGroup rgSubbranchFloor;
    HorizontalScrollView hsvFloor;
    View line1;
    View line2;
    RecyclerView rvTable;
    LinearLayout llLabel;
    EditText etSearch;
    ImageButton ibResetSearch;
    LinearLayout llSearchInput;
    EditText etCount;
    ImageButton ibResetCount;
    LinearLayout llCountInput;
    LinearLayout llInput;
    KeyboardNumber keyboard;
    Button btnConfirm;
    Button btnCancel;
    Unbinder unbinder;
    TextView tvResearchTitle;

    /**
     * Maps each floor radio button's view id to its floor. It is cleared and rebuilt by loadFloors
     * and read by the checked-change listener.
     */
    private HashMap<Integer, SubbranchFloorData> floorMap = new HashMap<>();
    /**
     * Stays null until a floor button is checked. While null, loadTables shows an empty grid and
     * leaves the adapter's selection alone.
     */
    private SubbranchFloorData selectedFloor;
    TableAdapter tableAdapter;
    MainActivity activity;
    /**
     * Mode 0 shows line1 and the label row. Mode 1 hides them, and confirm then skips the count
     * field and uses 1. Any other value leaves visibility as laid out and still requires a count.
     */
    private int mode = 0;
    /**
     * When true, this hides the search input and its title. It also limits floor preselection to
     * the current table's floor, and limits the grid to status-1 tables plus the current table.
     */
    private boolean hideSearch = false;
    private TableSelectListener listener;

    /**
     * Runs on every onStart, so each showing clears both inputs and reloads floors from the
     * application's current data.
     */
    private void initData() {
        switch (mode) {
            case 0:
                line1.setVisibility(View.VISIBLE);
                llLabel.setVisibility(View.VISIBLE);
                break;
            case 1:
                line1.setVisibility(View.GONE);
                llLabel.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        if (hideSearch) {
            llSearchInput.setVisibility(View.GONE);
            tvResearchTitle.setVisibility(View.GONE);
        } else {
            llSearchInput.setVisibility(View.VISIBLE);
            tvResearchTitle.setVisibility(View.VISIBLE);
        }
        loadFloors();
        etCount.setText("");
        etSearch.setText("");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity has to be a MainActivity. It supplies toasts, resources and the floor
        // and table data used throughout.
        this.activity = (MainActivity) getActivity();

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

        params.width = (int) getResources().getDimension(R.dimen.Dimension_1824);
        params.height = (int) getResources().getDimension(R.dimen.Dimension_1050);
        params.gravity = Gravity.CENTER;//设置dialog的位置
        getDialog().getWindow().setAttributes(params);

        // Must run after onCreateView has bound the views and after activity is set just above,
        // because the listeners and the adapter use both.
        setupListeners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm: {
                // Confirm needs a selected table and, unless mode is 1, a non-empty count.
                // Otherwise a toast is shown and the dialog stays open.
                SubbranchTableData selected = tableAdapter.getSelectedData();
                if (selected == null) {
                    activity.getFrameToastData().reset().setMessage("请选择餐桌！");
                    activity.showToast();
                    return;
                }
                // Used as is in mode 1, and kept if parsing the typed count throws.
                int peopleCount = 1;

                if (mode != 1) {
                    String countStr = etCount.getText().toString();
                    if (countStr.isEmpty()) {
                        activity.getFrameToastData().reset().setMessage("请输入人数！");
                        activity.showToast();
                        return;
                    }
                    // If parsing fails, for example for "99999999999", which is beyond int range,
                    // the stack trace is printed and peopleCount stays 1.
                    try {
                        peopleCount = Integer.valueOf(countStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The count is set on the object the adapter returns before the listener receives
                // it. The dialog is dismissed after the listener call.
                selected.setPeopleCount(peopleCount);
                if (listener != null) {
                    listener.onTableSelected(selected);
                }

                dismiss();
            }
            break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_table_and_modify_people_count, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, so nothing that touches views may run after this point.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Running here instead of at creation refreshes the content each time the dialog becomes
        // visible.
        initData();
    }

    private void setupListeners() {
        //内部事件
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // Shows the count reset button only while the count text is non-empty.
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().isEmpty()) {
                    ibResetCount.setVisibility(View.GONE);
                } else {
                    ibResetCount.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etSearch.addTextChangedListener(new TableSearchWatcher(this));
        // Both reset buttons start hidden. After that, the count button follows its text watcher.
        ibResetSearch.setVisibility(View.GONE);
        ibResetCount.setVisibility(View.GONE);

        ibResetCount.setOnClickListener(v -> etCount.setText(""));
        ibResetSearch.setOnClickListener(v -> etSearch.setText(""));

        // Tapping an input highlights its frame, greys the other one and sends keyboard input to
        // the tapped field.
        etCount.setOnClickListener(v -> {
            llCountInput.setBackground(activity.getResources().getDrawable(R.drawable.bg_textview_round_corner));
            llSearchInput.setBackground(activity.getResources().getDrawable(R.drawable.bg_textview_round_corner_grey_8));
            keyboard.setTargetEditext(etCount);
        });
        etSearch.setOnClickListener(v -> {
            llCountInput.setBackground(activity.getResources().getDrawable(R.drawable.bg_textview_round_corner_grey_8));
            llSearchInput.setBackground(activity.getResources().getDrawable(R.drawable.bg_textview_round_corner));
            keyboard.setTargetEditext(etSearch);
        });
        // The count field starts as the active input and the keyboard target.
        llCountInput.setBackground(activity.getResources().getDrawable(R.drawable.bg_textview_round_corner));
        llSearchInput.setBackground(activity.getResources().getDrawable(R.drawable.bg_textview_round_corner_grey_8));
        keyboard.setTargetEditext(etCount);

        // The adapter starts empty. loadTables fills it once a floor is checked.
        tableAdapter = new TableAdapter(activity, new ArrayList<>());
        rvTable.setLayoutManager(new GridLayoutManager(activity, 4));
        rvTable.addItemDecoration(new SpaceItemDecoration(5, 5
                , 4, activity));
        rvTable.setAdapter(tableAdapter);

        //跟门店区域通信
        rgSubbranchFloor.setOnCheckedChangeListener((group, checkedId) -> {
            selectedFloor = floorMap.get(checkedId);
            loadTables();
        });
    }

    /**
     * Rebuilds the floor tabs from the application's floor list, leaving out the two hidden floor
     * ids. It then clicks one tab so its tables load.
     */
    private void loadFloors() {
        floorMap.clear();
        rgSubbranchFloor.removeAllViews();
        ArrayList<SubbranchFloorData> tempList = activity.getMainApplication().getSubbranchFloorList();
        ArrayList<SubbranchFloorData> floorList = new ArrayList<>();
        //排除两个特定的区域
        for (SubbranchFloorData floorData : tempList
                ) {
            if (floorData.get_id() != activity.getMainApplication().getFirstHiddenFloorId()
                    && floorData.get_id() != activity.getMainApplication().getSecondHiddenFloorId()) {
                floorList.add(floorData);
            }
        }


        // Index into floorList of the floor to preselect. It stays -1 when no floor qualifies.
        int selectPos = -1;
        for (SubbranchFloorData data : floorList) {
            if (data.get_id() != activity.getMainApplication().getFirstHiddenFloorId()
                    && data.get_id() != activity.getMainApplication().getSecondHiddenFloorId()) {
                RadioButton tabView = (RadioButton) LayoutInflater.from(activity).inflate(R.layout.rv_subbranch_floor, rgSubbranchFloor, false);
                tabView.setText(data.getFloorName());
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(info.brilezo.baseframework.R.dimen.sp_22));
                tabView.setTag(data);
                rgSubbranchFloor.addView(tabView);
                // Only the first qualifying floor is chosen. A floor qualifies only if its table
                // list is non-null and non-empty.
                if (selectPos == -1) {
                    if (activity.getMainApplication().getTableListByFloorId(data.get_id())
                            != null && activity.getMainApplication().getTableListByFloorId(data.get_id()).size() > 0) {//桌台数据大于0
                        // With hideSearch, only the current table's floor qualifies. For example,
                        // floors A (empty), B and C with the current table on C gives selectPos 2;
                        // without hideSearch it gives 1.
                        if (hideSearch) {//默认选中当前桌台所在区域
                            if (activity.getMainApplication().getCurrentTable() != null
                                    && activity.getMainApplication().getCurrentTable().getFloorId() == data.get_id()) {
                                selectPos = floorList.indexOf(data);
                            }
                        } else {
                            selectPos = floorList.indexOf(data);
                        }
                    }
                }
                // The id is read after addView, so a RadioGroup-generated id for a child that had
                // none becomes the key.
                floorMap.put(tabView.getId(), data);
            }
        }
        // Each floorList entry gets one button, added in order, so selectPos is also the child
        // index. The click checks the tab, and the listener loads its tables. With no match,
        // nothing is checked and the grid is not reloaded.
        if (selectPos != -1 && rgSubbranchFloor.getChildCount() > 0) {
            rgSubbranchFloor.getChildAt(selectPos).performClick();
        }
    }

    /**
     * 加载桌台数据
     */
    final void loadTables() {
        ArrayList<SubbranchTableData> dataList = new ArrayList<>();
        // With no floor checked, dataList stays empty and the previous selection is left in the
        // adapter.
        if (selectedFloor != null) {
            ArrayList<SubbranchTableData> tempList = activity.getMainApplication().getTableListByFloorId(selectedFloor.get_id());
            if (tempList != null) {
                // Keeps tables whose status is 1, plus the current table whatever its status.
                if (hideSearch) {//只保留状态为1的桌台和当前桌台
                    for (SubbranchTableData data : tempList
                            ) {
                        if (data.getStatus() == 1 || data.get_id() == activity.getMainApplication().getCurrentTable().get_id()) {
                            dataList.add(data);
                        }
                    }
                } else {
                    dataList.addAll(tempList);
                }
            }
            SubbranchTableData defaultSelected = null;
            // With hideSearch, the current table is preselected if it is in the list, otherwise
            // nothing is. Without it, the first table is preselected, or null for an empty list.
            if (hideSearch) {
                if (dataList.size() > 0) {
                    for (SubbranchTableData data : dataList
                            ) {
                        if (activity.getMainApplication().getCurrentTable() != null && activity.getMainApplication().getCurrentTable().get_id() == data.get_id()) {
                            defaultSelected = data;
                            break;
                        }
                    }
                }
            } else {
                if (dataList.size() > 0) {
                    defaultSelected = dataList.get(0);
                }
            }
            //选中数据
            tableAdapter.setSelectedData(defaultSelected);
        }
        tableAdapter.setDataList(dataList);
    }

    /**
     * show is called first and the fields are set afterwards. They are read only later, in
     * initData from onStart.
     */
    public void showForMode(FragmentManager manager, int mode, boolean hideSearch) {
        super.show(manager, null);
        this.mode = mode;
        this.hideSearch = hideSearch;
    }

    public interface TableSelectListener {
        void onTableSelected(SubbranchTableData table);
    }

    /**
     * Optional. With no listener set, confirm still validates, sets the count and dismisses.
     */
    public void setSelectListener(TableSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }
}
