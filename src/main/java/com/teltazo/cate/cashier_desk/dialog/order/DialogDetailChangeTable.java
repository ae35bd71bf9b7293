/*
 * Moves selected order details from the current table to another table. The dialog lists the
 * details, shows a radio button for each floor except two excluded ones, and fills a four-column
 * grid of candidate tables when a floor is checked. Confirm passes the source table, the chosen
 * table and the current table's orders to the TableChangeListener. Cancel clears every turnCount
 * on the current table's details. showWithDetails must supply the details before onStart, where
 * initData hands them to the list adapter.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.eat.TableAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.order.DetailChangeTableAdapter;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchFloorData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.view.RecycleViewDivider;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Iterator;

public class DialogDetailChangeTable extends BaseDialogFragment implements View.OnClickListener{
    public static interface TableChangeListener {
        /**
         * The orderInfoDatas argument is the current table's full order list from the application,
         * not only the details shown in this dialog.
         */
        void onTableChanged(SubbranchTableData sorceTable, SubbranchTableData targetTable, ArrayList<OrderInfoData> orderInfoDatas);
    }

    private MainActivity activity;
    private ArrayList<OrderDetailData> orderDetails;
    private TableChangeListener listener;
    private SubbranchFloorData selectedFloor;
    private TableAdapter tableAdapter;
    private DetailChangeTableAdapter detailAdapter;
    /**
     * Maps each floor radio button's view id to its floor; it is rebuilt whenever the floors are
     * populated.
     */
    private SparseArray<SubbranchFloorData> floorMap = new SparseArray<>();
    private SubbranchTableData sourceTable;
    Unbinder unbinder;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.rgSubbranchFloor)
    RadioGroup rgSubbranchFloor;
    @BindView(R.id.hsvFloor)
    HorizontalScrollView hsvFloor;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.rvDetail)
    RecyclerView rvDetail;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.llLabel)
    LinearLayout llLabel;
    @BindView(R.id.rvTable)
    RecyclerView rvTable;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity) getActivity();
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = (int) (getResources().getDimension(R.dimen.dialog_detail_change_table_width));
        lp.height = (int) (getResources().getDimension(R.dimen.dialog_detail_change_table_height));
        lp.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(lp);
        // Adapters and the floor listener are created here, before onStart's initData uses them.
        setupViews();
    }

    private void setupViews(){
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        detailAdapter = new DetailChangeTableAdapter(activity,new ArrayList<>());
        rvDetail.setLayoutManager(new LinearLayoutManager(activity));
        rvDetail.addItemDecoration(new RecycleViewDivider());
        rvDetail.setAdapter(detailAdapter);
        tableAdapter = new TableAdapter(activity,new ArrayList<>());
        rvTable.setLayoutManager(new GridLayoutManager(activity,4));
        rvTable.addItemDecoration(new SpaceItemDecoration(5,5,4,activity));
        rvTable.setAdapter(tableAdapter);

        rgSubbranchFloor.setOnCheckedChangeListener((group, checkedId) -> {
            // The floor is looked up by the id of the checked radio button, the same key
            // populateFloors stored.
            selectedFloor = floorMap.get(checkedId);
            ArrayList<SubbranchTableData> availTables = activity.getMainApplication().
                    getTablesByFloorId(selectedFloor.get_id());
            ArrayList<SubbranchTableData> data = new ArrayList<>();
            if (availTables != null) {
                // Only other tables with status 1, 2 or 3 can receive the details
                for (SubbranchTableData table : availTables) {
                    // The source table is excluded, and only tables with status 1, 2 or 3 are
                    // offered; a null table list for the floor yields an empty grid.
                    if (table.get_id() != sourceTable.get_id()
                            && (table.getStatus() == 1 ||
                            table.getStatus() == 2 ||
                            table.getStatus() == 3)) {
                        data.add(table);
                    }
                }
            }
            // The first candidate is preselected; with none, the selection is null and confirm
            // shows a toast instead of closing.
            SubbranchTableData selected = data.size() > 0 ? data.get(0) : null;
            tableAdapter.setSelectedData(selected);
            tableAdapter.setDataList(data);
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                SubbranchTableData targetTable = tableAdapter.getSelectedData();
                // Confirm does not reset turnCount, so the orders passed on keep any values set on
                // their details.
                ArrayList<OrderInfoData> infoDatas = activity.getMainApplication().getCurrentTableOrderInfoDatas();
                if (targetTable != null) {
                    if (listener != null) {
                        listener.onTableChanged(sourceTable, targetTable, infoDatas);
                    }
                    dismiss();
                } else {
                    activity.getFrameToastData().reset().setMessage("请选择转入的餐桌！");
                    activity.showToast();
                }
                break;
            case R.id.btnCancel:
                // Every detail of the current table's orders is returned to a turnCount of 0, so
                // cancelling leaves none set.
                Iterator<OrderInfoData> iterator = activity.getMainApplication()
                        .getCurrentTableOrderInfoDatas().iterator();
                while (iterator.hasNext()) {
                    OrderInfoData group=iterator.next();
                    for (OrderDetailData detail : group.getOrderDetailDatas()) {
                        if (detail.getTurnCount() != 0) {
                            detail.setTurnCount(0);
                        }
                    }
                }
                this.dismiss();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_detail_change_table, container, false);
        // The ButterKnife binding is kept so onDestroyView can release it.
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

    private void initData() {
        sourceTable = activity.getMainApplication().getCurrentTable();
        populateFloors();
        // orderDetails is whatever showWithDetails stored and may be null if the dialog was shown
        // another way.
        detailAdapter.setDataList(orderDetails);
    }

    private void populateFloors() {
        // Old buttons and mappings are cleared first because onStart can run more than once for
        // the same dialog.
        floorMap.clear();
        rgSubbranchFloor.removeAllViews();
        ArrayList<SubbranchFloorData> floorDatas = activity.getMainApplication().getSubbranchFloorDatas();
        ArrayList<SubbranchFloorData> floors = new ArrayList<>();
        for (SubbranchFloorData floor : floorDatas) {
            if (floor.get_id() != activity.getMainApplication().getFirstExcludedFloorId() &&
                    floor.get_id() != activity.getMainApplication().getSecondExcludedFloorId()) {
                floors.add(floor);
            }
        }
        // Index of the first floor that has tables, checked automatically
        int idx = -1;
        for (SubbranchFloorData floor : floors) {
            RadioButton rb = (RadioButton) LayoutInflater.from(activity).inflate(R.layout.rb_floor_item, rgSubbranchFloor, false);
            rb.setText(floor.getFloorName());
            rb.setTag(floor);
            rgSubbranchFloor.addView(rb);
            // The check counts every table on the floor, before the source and status filters; for
            // example, if floor A has no tables and floor B has three, idx becomes 1, but B's grid
            // can still end up empty after filtering.
            if (idx == -1 && activity.getMainApplication().getTablesByFloorId(floor.get_id()) != null
                    && activity.getMainApplication().getTablesByFloorId(floor.get_id()).size() > 0) {
                idx = floors.indexOf(floor);
            }
            // The button's id is read after addView, once the RadioGroup has attached it.
            floorMap.put(rb.getId(), floor);
        }
        if (idx != -1 && rgSubbranchFloor.getChildCount() > 0) {
            // Clicking the button checks it, which fires the group listener and loads that floor's
            // tables; if no floor has tables, nothing is checked and the grid stays empty.
            rgSubbranchFloor.getChildAt(idx).performClick();
        }
    }

    public void showWithDetails(FragmentManager manager, ArrayList<OrderDetailData> details) {
        // show commits the fragment transaction asynchronously, so orderDetails is set before
        // onStart reaches initData.
        super.show(manager, null);
        orderDetails = details;
    }

    public void setListener(TableChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getTheme() {
        return R.style.DiagFrameTheme;
    }

}
