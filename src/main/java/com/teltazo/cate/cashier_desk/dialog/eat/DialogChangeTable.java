/*
 * Dialog for moving an order from one dining table to another. It has two independent floor
 * pickers, each a RadioGroup of floor tabs over a four-column table grid. onCreateView binds the
 * views, onActivityCreated sizes the window and wires adapters and listeners, and each onStart
 * rebuilds both floor tab rows. Rebuilding clicks a chosen tab, and that click fills the matching
 * table grid through the group's checked-change listener. Confirm checks the two selections. It
 * then either reports them to ChangeTableListener directly or first asks through a DialogConfirm
 * whose ChangeTableConfirm does the reporting.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.util.ToastUtils;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.eat.SelectShareTableAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.eat.TableAdapter;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchFloorData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

public class DialogChangeTable extends BaseDialogFragment implements View.OnClickListener {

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
    private MainActivity activity;
    private SubbranchFloorData chiefFloor;
    private SubbranchFloorData secondaryFloor;
    /**
     * True until the first from-side floor selection after showWithTable. That first selection
     * keeps a table passed in from outside instead of replacing it with the floor's first eligible
     * table.
     */
    private boolean firstLoad = true;

    /**
     * chiefTable is the table to move from and secondaryTable the table to move into. Both are
     * package-private so ChangeTableConfirm can pass them on.
     */
    SubbranchTableData chiefTable,secondaryTable;

    private SelectShareTableAdapter chiefAdapter;
    private TableAdapter secondaryAdapter;

    /**
     * Map each floor tab's view id, read after the tab is added to its group, to its floor. The
     * checked-change listeners look up the checked id here.
     */
    private HashMap<Integer, SubbranchFloorData> chiefFloorButtons = new HashMap<>();

    private HashMap<Integer, SubbranchFloorData> secondaryFloorButtons = new HashMap<>();
    /**
     * Package-private because ChangeTableConfirm calls it. It may be null, and every call site
     * checks for that.
     */
    ChangeTableListener listener;

    /**
     * Needs the bound views and the activity field, so it runs from onActivityCreated. It must
     * finish before onStart's initData clicks a tab, or that first click would have no listener
     * and no adapter to fill.
     */
    private void setupListeners() {
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        chiefAdapter = new SelectShareTableAdapter(activity, new ArrayList<>());
        rvTableChief.setLayoutManager(new GridLayoutManager(activity, 4));
        rvTableChief.addItemDecoration(new SpaceItemDecoration(5, 5, 4, activity));
        rvTableChief.setAdapter(chiefAdapter);
        // Takes the clicked table from the tag on the item's rb_people view. It then redraws the
        // whole grid so the selection highlight moves.
        chiefAdapter.setOnItemClickListener((itemView) -> {
            View codeView = itemView.findViewById(R.id.rb_people);
            chiefTable = (SubbranchTableData) codeView.getTag();
            chiefAdapter.setSelectedTable(chiefTable);
            chiefAdapter.notifyDataSetChanged();
        });
        secondaryAdapter = new TableAdapter(activity, new ArrayList<>());
        rvTableSecondary.setLayoutManager(new GridLayoutManager(activity, 4));
        rvTableSecondary.addItemDecoration(new SpaceItemDecoration(5, 5, 4, activity));
        rvTableSecondary.setAdapter(secondaryAdapter);
        secondaryAdapter.setOnItemClickListener(itemView -> {
            View codeView = itemView.findViewById(R.id.rb_name);
            secondaryTable = (SubbranchTableData) codeView.getTag();
            secondaryAdapter.setSelectedData(secondaryTable);
            secondaryAdapter.notifyDataSetChanged();
        });
        // When the from-side floor changes, reads that floor's tables from the application and
        // keeps only those a move can start from. A null table list counts as empty.
        rgSubbranchFloorChief.setOnCheckedChangeListener((radioGroup, i) -> {
            chiefFloor = chiefFloorButtons.get(i);
            ArrayList<SubbranchTableData> _tableList = new ArrayList<>();
            ArrayList<SubbranchTableData> tableList = new ArrayList<>();
            ArrayList<SubbranchTableData> _list = activity.getMainApplication().getTableListByFloorId(chiefFloor.get_id());
            if (_list != null) {
                _tableList.addAll(_list);
            }
            for (SubbranchTableData data : _tableList) {
                // Skips tables with status 1, 5 or 0, tables marked for re-checkout, and tables
                // that are part of a combination (more than one combined entry or a nonzero
                // combineId).
                if (data.getStatus() == 1
                        || data.getStatus() == 5
                        || data.getStatus() == 0
                        || data.getOrderInfoData().getIsReCheckout() == CateTableData.TRUE
                        || data.getCombineTableDataList().size() > 1
                        || data.getCombineId()!=0) {

                } else {
                    // A shared table with more than one share entry is listed as its separate
                    // share entries, so one share can be moved on its own.
                    if(data.getShareTableDataList().size()>1){
                        tableList.addAll(data.getShareTableDataList());
                    }else{
                        tableList.add(data);
                    }
                }
            }
            // On the first selection, a chiefTable already set by showWithTable survives even if
            // it is not in this floor's list. Later floor changes always reset it to the first
            // eligible table, or to null when the floor has none.
            if (firstLoad) {
                firstLoad = false;
                if(chiefTable==null){
                    if(tableList.size()>0){
                        chiefTable=tableList.get(0);
                    }
                }
            } else {
                if(tableList.size()>0){
                    chiefTable=tableList.get(0);
                }else{
                    chiefTable =null;
                }
            }
            chiefAdapter.setSelectedTable(chiefTable);
            chiefAdapter.setDataList(tableList);
        });
        rgSubbranchFloorSecondary.setOnCheckedChangeListener((radioGroup, i) -> {
            secondaryFloor = secondaryFloorButtons.get(i);
            loadSecondaryTables();
        });
    }

    /**
     * Runs on every onStart, so both tab rows and grids are rebuilt each time the dialog becomes
     * visible.
     */
    private void initData() {
        loadChiefFloors();
        loadSecondaryFloors();
    }

    private void loadChiefFloors() {
        // Clears the old tabs and ids first, because this runs again on each start and would
        // otherwise stack duplicate tabs.
        chiefFloorButtons.clear();
        rgSubbranchFloorChief.removeAllViews();
        ArrayList<SubbranchFloorData> _list = activity.getMainApplication().getSubbranchFloorList();
        ArrayList<SubbranchFloorData> list = new ArrayList<>();
        // Drops the takeout floor and the fast-food floor, so only dine-in floors get tabs.
        for (SubbranchFloorData data : _list) {
            if (data.get_id() != activity.getMainApplication().getTakeoutFloorId()
                    && data.get_id() != activity.getMainApplication().getFastFoodFloorId()) {
                list.add(data);
            }
        }
        int selectedIndex = -1;
        for (SubbranchFloorData data : list) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(activity).inflate(R.layout.include_tent_floor_radiobutton, rgSubbranchFloorChief, false);
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.sp_22));
            radioButton.setText(data.getFloorName());
            radioButton.setTag(data);
            rgSubbranchFloorChief.addView(radioButton);
            // Picks the tab to open. With a preset chiefTable it is that table's floor. Otherwise
            // it is the first floor whose table list is non-empty, before any status filtering.
            // For example, floors [A with no tables, B with 3] and no preset table select B, index
            // 1.
            if (chiefTable!=null) {
                if (selectedIndex == -1 && chiefTable.getFloorId() == data.get_id()) {
                    selectedIndex = list.indexOf(data);
                }
            } else {
                if (selectedIndex == -1 && activity.getMainApplication().getTableListByFloorId(data.get_id())!=null && activity.getMainApplication().getTableListByFloorId(data.get_id()).size()>0) {
                    selectedIndex = list.indexOf(data);
                }
            }
            chiefFloorButtons.put(radioButton.getId(), data);
        }
        // performClick checks the tab, which fires the checked-change listener that loads the
        // grid. If no floor qualifies, nothing is clicked and the grid stays empty.
        if (selectedIndex != -1 && rgSubbranchFloorChief.getChildCount() > 0) {
            rgSubbranchFloorChief.getChildAt(selectedIndex).performClick();
        }
    }

    /**
     * Fills the to-side grid for secondaryFloor. It does nothing when no floor has been chosen
     * yet.
     */
    private void loadSecondaryTables() {
        if (secondaryFloor == null) {
            return;
        }
        ArrayList<SubbranchTableData> list = new ArrayList<>();
        ArrayList<SubbranchTableData> _list = new ArrayList<>();
        ArrayList<SubbranchTableData> myList = activity.getMainApplication().getTableListByFloorId(secondaryFloor.get_id());
        if (myList != null) {
            _list.addAll(myList);
        }
        for (SubbranchTableData data : _list) {
            // Only tables with status 1, 2 or 3 can receive a move. Every other status is left
            // out.
            switch (data.getStatus()) {
                case 1:
                case 3:
                case 2:
                    list.add(data);
                    break;
                default:
                    break;
            }
        }
        // Each floor change preselects the first receiving table, or clears the selection when the
        // floor has none. Confirm then refuses to go on.
        if (list.size() > 0) {
            secondaryTable = list.get(0);
        } else {
            secondaryTable = null;
        }
        secondaryAdapter.setSelectedData(secondaryTable);
        secondaryAdapter.setDataList(list);
    }

    private void loadSecondaryFloors() {
        secondaryFloorButtons.clear();
        rgSubbranchFloorSecondary.removeAllViews();
        ArrayList<SubbranchFloorData> _list = activity.getMainApplication().getSubbranchFloorList();
        ArrayList<SubbranchFloorData> list = new ArrayList<>();
        for (SubbranchFloorData data : _list) {
            if (data.get_id() != activity.getMainApplication().getTakeoutFloorId()
                    && data.get_id() != activity.getMainApplication().getFastFoodFloorId()) {
                list.add(data);
            }
        }
        int selectedIndex = -1;
        for (SubbranchFloorData data : list) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(activity).inflate(R.layout.include_tent_floor_radiobutton, rgSubbranchFloorSecondary, false);
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.sp_22));
            radioButton.setText(data.getFloorName());
            radioButton.setTag(data);
            rgSubbranchFloorSecondary.addView(radioButton);
            // Unlike the from-side, this ignores any current selection. It always opens the first
            // floor with a non-empty table list.
            if (selectedIndex == -1 && activity.getMainApplication().getTableListByFloorId(data.get_id())!=null && activity.getMainApplication().getTableListByFloorId(data.get_id()).size()>0) {
                selectedIndex = list.indexOf(data);
            }
            secondaryFloorButtons.put(radioButton.getId(), data);
        }
        if (selectedIndex != -1 && rgSubbranchFloorSecondary.getChildCount() > 0) {
            rgSubbranchFloorSecondary.getChildAt(selectedIndex).performClick();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog assumes its host is MainActivity. The cast fails for any other activity.
        activity = (MainActivity) getActivity();
        //加载设置对话框的宽高
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = (int) getResources().getDimension(R.dimen.dialog_width);
        windowParams.height = (int) getResources().getDimension(R.dimen.dialog_height_600);
        windowParams.gravity = Gravity.CENTER;
        window.setAttributes(windowParams);
        // onCreateView has already bound the views by this point, and onStart runs later, so
        // listeners exist before the first tab click.
        setupListeners();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_change_table_simple, container, false);
        // Keeps the Unbinder so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_fragment_custom_theme;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field. A second call without a new bind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                // Checks in order: a from-table is chosen, a to-table is chosen, and the two
                // differ by id. Each failure shows a toast and leaves the dialog open.
                if(chiefTable==null){
                    ToastUtils.show(activity,"请选择转出餐台！");
                    return;
                }
                if(secondaryTable==null){
                    ToastUtils.show(activity,"请选择转入的餐台！");
                    return;
                }
                if(chiefTable.get_id()==secondaryTable.get_id()){
                    ToastUtils.show(activity,"转入和转出餐台不能相同！");
                    return;
                }
                // A target with status 2 or 3 needs a second confirmation, and the prompt names
                // the target table. ChangeTableConfirm then reports the move and closes this
                // dialog. Any other target is reported and the dialog closes at once.
                if(secondaryTable.getStatus() == 2
                        || secondaryTable.getStatus() == 3){
                    DialogConfirm dialogConfirm = new DialogConfirm();
                    dialogConfirm.setConfirmListener(new ChangeTableConfirm(this));
                    dialogConfirm.showMessage(getFragmentManager(), "温馨提示", String.format("%s已开台，是否确定转台？",secondaryTable.getTableName()), 0);
                }else{
                    if (listener != null) {
                        listener.onChangeTable(chiefTable, secondaryTable);
                    }
                    dismiss();
                }
                break;
            case R.id.btnCancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * show() only schedules the fragment transaction, so setting chiefTable right after it still
     * happens before onStart and initData use it. Resetting firstLoad lets that preset table
     * survive the first floor load.
     */
    public void showWithTable(FragmentManager fragmentManager, SubbranchTableData tableData) {
        super.show(fragmentManager, null);
        this.chiefTable = tableData;
        firstLoad = true;
    }

    public void setListener(ChangeTableListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the from-table and the to-table once the move is confirmed.
     */
    public interface ChangeTableListener {
        void onChangeTable(SubbranchTableData chief,SubbranchTableData secondary);
    }
}
