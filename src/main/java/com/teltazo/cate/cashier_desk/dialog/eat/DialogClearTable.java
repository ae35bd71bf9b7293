/*
 * Shows a dialog where staff pick a floor tab, then a table in a four-column grid, and confirm
 * clearing that table; the decision is handed to a ClearListener rather than applied here. Each
 * time the dialog starts, populateFloors rebuilds the floor tabs and clicks one. The floor group's
 * change listener then loads that floor's tables, including shared tables from other floors, picks
 * a selected table and updates the tip text. The selected table and floor are state shared between
 * the tap handlers and onClick, which checks payments, reason, recheckout items and permission
 * before notifying the listener and dismissing.
 */
package com.teltazo.cate.cashier_desk.dialog.eat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.eat.ClearTableAdapter;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.dialog.PermissionDialog;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.PaidInfoData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchFloorData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消台
 */
public class DialogClearTable extends BaseDialogFragment implements View.OnClickListener {

    RadioGroup rgFloor;
    HorizontalScrollView hsvFloor;
    View line1;
    View line2;
    LinearLayout llInputReason;
    RecyclerView rvTable;
    Button btnConfirm;
    Button btnCancel;
    TextView tvTips;
    TextView labelReason;
    EditText etReason;
    Unbinder unbinder;

    private ClearTableAdapter adapter;
    /**
     * Table the confirm button acts on; null means nothing is selected, which hides the confirm
     * button and makes onClick show a toast. It is kept across onStart, so a restart can reopen on
     * the same table.
     */
    private SubbranchTableData selectedTable;
    private SubbranchFloorData selectedFloor;
    /**
     * Maps each floor tab's view id to its floor, so the group's checkedId can be turned back into
     * a floor; rebuilt in populateFloors.
     */
    private HashMap<Integer, SubbranchFloorData> floorMap = new HashMap<>();
    private MainActivity mainActivity;
    private ClearListener listener;
    /**
     * True until the first floor change after each onStart; during that first change an existing
     * selectedTable is kept instead of being replaced by the floor's first table.
     */
    private boolean firstLoad = true;

    @Override
    public int getTheme() {
        return R.style.DialogNoFrame;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_clear_table, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view fields once the view is gone; a new binding is made in
        // onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reset before populating, so the floor click triggered there counts as the first load and
        // keeps any table already selected.
        firstLoad = true;
        initData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be MainActivity; every data lookup, resource and toast
        // below goes through it.
        mainActivity = (MainActivity) getActivity();

        // Fixes the dialog window to a width and height taken from dimension resources and centres
        // it.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = (int) getResources().getDimension(R.dimen.dp_677);
        lp.height = (int) getResources().getDimension(R.dimen.dp_915);
        lp.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(lp);

        // Listeners are attached here, before onStart calls populateFloors, so the programmatic
        // tab click reaches the floor listener.
        setupViews();
    }

    private void setupViews() {
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // 初始化消台列表
        adapter = new ClearTableAdapter(mainActivity, new ArrayList<>());
        // Four columns, matching the column count given to the item decoration below.
        rvTable.setLayoutManager(new GridLayoutManager(mainActivity, 4));
        rvTable.addItemDecoration(new SpaceItemDecoration(5, 5, 4, mainActivity));
        rvTable.setAdapter(adapter);
        // The tapped item's radio button carries its table as its tag; the whole list is redrawn
        // so the earlier highlight clears.
        adapter.setOnItemClickListener(v -> {
            View containerView = v.findViewById(R.id.rb_button);
            selectedTable = (SubbranchTableData) containerView.getTag();
            adapter.setSelectedTable(selectedTable);
            adapter.notifyDataSetChanged();
            updateTipsByStatus(selectedTable);
        });
        rgFloor.setOnCheckedChangeListener((group, checkedId) -> {
            // checkedId is the tab's view id; an id missing from floorMap gives null, and
            // getFloorTables then returns an empty list.
            selectedFloor = floorMap.get(checkedId);
            ArrayList<SubbranchTableData> tableData = getFloorTables();
            // On the first change after onStart an existing selection is kept, e.g. a restart with
            // table T chosen reopens on T's floor with T highlighted; every later floor switch
            // selects the floor's first table, or none if the floor is empty.
            if (firstLoad){
                firstLoad = false;
                // 第一次打开返显选取的桌子
                if (selectedTable == null){
                    if (tableData.size()>0){
                        selectedTable = tableData.get(0);
                    }else{
                        selectedTable = null;
                    }
                }
            }else{
                // 默认选中第一个桌子
                if (tableData.size()>0){
                    selectedTable = tableData.get(0);
                }else{
                    selectedTable = null;
                }
            }
            updateTipsByStatus(selectedTable);
            adapter.setSelectedTable(selectedTable);
            adapter.setDataList(tableData);
        });
    }

    private void initData() {
        // Clears any reason typed during an earlier showing.
        etReason.setText("");
        // 初始化楼层
        populateFloors();

    }

    /**
     * Status 0 and 1 hide confirm; 2 and 5 show it without a reason field; 3 and 4 show it with
     * red text and the reason field; null hides confirm and asks for a table. Any other status
     * leaves the views as they were.
     */
    private void updateTipsByStatus(SubbranchTableData table) {
        if (table != null){
            switch (table.getStatus()){
                case 0:
                case 1:
                    tvTips.setTextColor(mainActivity.getResources().getColor(R.color.text_999));
                    tvTips.setText("无需消台！");
                    labelReason.setVisibility(View.GONE);
                    etReason.setVisibility(View.GONE);
                    btnConfirm.setVisibility(View.GONE);
                    break;
                case 2:// 点餐
                    tvTips.setTextColor(mainActivity.getResources().getColor(R.color.text_999));
                    tvTips.setText("当前桌子为【点餐】状态，是否确定对当前餐台进行消台操作?");
                    labelReason.setVisibility(View.GONE);
                    etReason.setVisibility(View.GONE);
                    btnConfirm.setVisibility(View.VISIBLE);
                    break;
                case 3:// 就餐
                case 4:// 就餐
                    tvTips.setTextColor(mainActivity.getResources().getColor(R.color.red_light));
                    tvTips.setText("当前桌子为【就餐】状态，消台将清除桌子的点餐数据（数据不可恢复），是否确定消台?");
                    labelReason.setVisibility(View.VISIBLE);
                    etReason.setVisibility(View.VISIBLE);
                    btnConfirm.setVisibility(View.VISIBLE);
                    break;
                case 5:// 已收银
                    tvTips.setTextColor(mainActivity.getResources().getColor(R.color.text_999));
                    tvTips.setText("当前桌子为【已收银】状态，是否确定对当前餐台进行消台操作?");
                    labelReason.setVisibility(View.GONE);
                    etReason.setVisibility(View.GONE);
                    btnConfirm.setVisibility(View.VISIBLE);
                    break;
            }
        }else{
            tvTips.setTextColor(mainActivity.getResources().getColor(R.color.text_999));
            tvTips.setText("请选择餐台！");
            labelReason.setVisibility(View.GONE);
            etReason.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.GONE);
        }
    }

    private void populateFloors() {
        // Map and tabs are rebuilt on every start so they follow the application's current floor
        // list.
        floorMap.clear();
        rgFloor.removeAllViews();
        // 楼层列表
        ArrayList<SubbranchFloorData> allFloors = mainActivity.getMainApplication().getFloorList();
        // 排除指定的楼层
        ArrayList<SubbranchFloorData> floors = new ArrayList<>();
        // A floor whose id equals the application's excluded floor id gets no tab.
        for (SubbranchFloorData floor : allFloors) {
            if (floor.get_id() != mainActivity.getMainApplication().getExcludedFloorId()){
                floors.add(floor);
            }
        }
        // 添加楼层RadioButton 到顶层菜单
        RadioButton currentTab;
        // Index of the tab to click; if it stays -1 no tab is clicked and the grid keeps its
        // previous content.
        int selectFloorIndex = -1;
        for (SubbranchFloorData floor : floors) {
            currentTab = (RadioButton) LayoutInflater.from(mainActivity).inflate(R.layout.tab_radio_btn, rgFloor, false);
            currentTab.setText(floor.getFloorName());
            currentTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(R.dimen.sp_20));
            ViewGroup.LayoutParams lp = currentTab.getLayoutParams();
            lp.width = (int) mainActivity.getResources().getDimension(R.dimen.dp_120);
            currentTab.setLayoutParams(lp);
            currentTab.setTag(floor);
            rgFloor.addView(currentTab);
            // 返显楼层
            if (selectedTable != null){
                // 有选中的餐桌，返显餐桌所在楼层
                if (selectFloorIndex == -1 && selectedTable.getFloorId() == floor.get_id()){
                    // The first floor matching the selected table's floor id wins; the index is
                    // taken in the filtered list, which follows tab order.
                    selectFloorIndex = floors.indexOf(floor);
                }
            }else{
                // 默认选取第一个有数据的楼层
                if (selectFloorIndex == -1 && mainActivity.getMainApplication().getTablesByFloorId(floor.get_id()) != null && mainActivity.getMainApplication().getTablesByFloorId(floor.get_id()).size()>0){
                    // Without a selection, the first floor with at least one table is chosen; e.g.
                    // if the first two floors are empty and the third has tables, index 2 is
                    // clicked.
                    selectFloorIndex = floors.indexOf(floor);
                }
            }
            // 记录楼层
            floorMap.put(currentTab.getId(), floor);
        }
        // 点击默认显示的楼层
        if (selectFloorIndex != -1 && rgFloor.getChildCount()>selectFloorIndex) {
            rgFloor.getChildAt(selectFloorIndex).performClick();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                // Checks run in order: a table is selected, no online payment, a reason,
                // recheckout items; the first failure shows a toast and leaves the dialog open.
                if (selectedTable == null){
                    mainActivity.getFrameToastData().reset().setMessage("请选择餐台再进行消台操作！");
                    mainActivity.showToast();
                    return;
                }
                OrderInfoData orderData = selectedTable.getOrderInfoData();
                PaidInfoData paidInfoData = orderData.getPaidInfo();
                // A positive value in any of the three paid amounts blocks clearing; e.g. a wallet
                // amount of 0.01 compares above zero and stops here. A null PaidInfo skips this
                // check.
                if (paidInfoData != null && (paidInfoData.getAliPaidAmount().compareTo(BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO)>0||paidInfoData.getWxPaidAmount().compareTo(BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO)>0||paidInfoData.getWalletPaidAmount().compareTo(BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO)>0)){
                    mainActivity.getFrameToastData().reset().setMessage("当前订单已经部分付款，不能消台！");
                    mainActivity.showToast();
                    return;
                }
                String reason = etReason.getText().toString();
                boolean needPermission = false;
                // Statuses 3 and 4 need a non-empty reason and a permission check; for other
                // statuses typed text is dropped and an empty reason is passed on.
                if (selectedTable.getStatus() == 4
                        || selectedTable.getStatus() == 3
                        ){
                    needPermission = true;
                    if (reason.isEmpty()){
                        mainActivity.getFrameToastData().reset().setMessage("请您输入清台理由！");
                        mainActivity.showToast();
                        return;
                    }
                }else{
                    reason = "";
                }
                // For a recheckout order the counts of all order details are summed; e.g. counts 2
                // and 0 give 2 and block clearing, and only a total of 0 passes.
                if (orderData.getIsReCheckout() == CateTableData.TRUE){
                    // 重新结账，且餐台的菜品数量为0方可消台
                    int totalPrintCount = 0;
                    for (OrderDetailData detailData : orderData.getOrderDetailDatas()) {
                        totalPrintCount+=detailData.getCount();
                    }
                    if (totalPrintCount>0){
                        mainActivity.getFrameToastData().reset().setMessage("重新结账的餐台只有菜品数量为 0 才可以消台！");
                        mainActivity.showToast();
                        return;
                    }
                }
                if (needPermission){
                    // 弹出权限认证框
                    String finalReason = reason;
                    // The listener gets the staff account that passed the permission check, and
                    // the dialog closes only after that callback runs.
                    new PermissionDialog(mainActivity).showWithPermission("eat_clear_table", "消台", staffAccountData -> {
                        if (listener != null) {
                            listener.onClearConfirmed(selectedTable, finalReason, staffAccountData);
                        }
                        dismiss();
                    });
                }else{
                    if (listener != null) {
                        // Without a permission check, the current staff member is reported as the
                        // authorising staff.
                        listener.onClearConfirmed(selectedTable, reason, mainActivity.getMainApplication().getCurrentStaff());
                    }
                    dismiss();
                }
                break;
            case R.id.btnCancel:
                dismiss();
                break;
        }
    }

    public void showDialog(FragmentManager fm) {
        // show() commits a fragment transaction that runs later, so this reset happens before
        // onStart; a fresh showing opens on the first floor with tables and selects its first
        // table.
        super.show(fm, null);
        selectedTable = null;
    }

    public void setClearListener(ClearListener listener) {
        this.listener = listener;
    }

    /**
     * Called once per confirmed clear, with the table, the reason (empty unless status is 3 or 4)
     * and the staff who authorised it.
     */
    public interface ClearListener{
        void onClearConfirmed(SubbranchTableData tableData, String reason, StaffAccountData permissionStaff);
    }

    /**
     * 获取某楼层下所有餐台数据（包含拼台）
     *
     * @return 某楼层下所有餐台数据（包含拼台）
     */
    private ArrayList<SubbranchTableData> getFloorTables() {
        // Starts from the selected floor's tables, then inserts tables shared with them that this
        // floor does not list.
        ArrayList<SubbranchTableData> tables = new ArrayList<>();
        // 主餐台
        if (selectedFloor != null) {
            ArrayList<SubbranchTableData> floorTables = mainActivity.getMainApplication().getTablesByFloorId(selectedFloor.get_id());
            if (floorTables != null) {
                tables.addAll(floorTables);
            }
        }
        // 拼台
        ArrayList<SubbranchTableData> shareTables = new ArrayList<>();
        if (tables.size() > 0) {
            for (SubbranchTableData table : tables) {
                // Only a table whose share list has more than one entry adds that list.
                if (table.getShareTableDataList().size() > 1) {
                    shareTables.addAll(table.getShareTableDataList());
                }
            }
            // lastIndex marks where the last share entry sits, so a missing entry goes right after
            // it; e.g. tables [A,B,C] with B's share list [B,X]: B gives lastIndex 1, X is
            // inserted at 2, giving [A,B,X,C]. A missing first entry goes to index 1.
            int lastIndex = 0;
            int currentIndex;
            for (SubbranchTableData shareTable : shareTables) {
                // indexOf uses equals, so an entry counts as present only if it equals a table
                // already listed.
                currentIndex = tables.indexOf(shareTable);
                if (currentIndex != -1) {
                    // 餐台本来就存在当前页
                    lastIndex = currentIndex;
                    continue;
                } else {
                    // 特殊餐台（当前楼层没有该餐台）
                    tables.add(lastIndex + 1, shareTable);
                    lastIndex = tables.indexOf(shareTable);
                }
            }
        }
        return tables;
    }
}
