/*
 * Dialog that shows tables in a six-column grid for one of two jobs, chosen by tableMode: picking
 * several tables to combine (mode 0) or picking one shared table (modes 1 to 3). A caller sets an
 * OnTableSelectedListener and then calls showDialog. onActivityCreated sizes the window and builds
 * the adapter for the mode, and onStart fills that adapter from the table passed in. Confirm hands
 * the choice to the listener and closes the dialog, or keeps it open with a warning toast when
 * nothing is picked.
 */
package com.teltazo.cate.cashier_desk.dialog.eat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.eat.CombineTableAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.eat.SelectShareTableAdapter;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import java.util.ArrayList;

public class DialogSelectTableNoFloor extends BaseDialogFragment implements View.OnClickListener {
    private MainActivity activity;
    private OnTableSelectedListener listener;
    //data
    private String title;
    /**
     * The table the dialog was opened for; its share list or its combine group supplies the grid
     * rows.
     */
    private SubbranchTableData tableData;
    // 0 selects tables to combine, 1 to 3 select a single shared table
    private int tableMode = 0;

    /**
     * Only the adapter for the current mode is created and the other stays null, so code must
     * switch on tableMode before touching either one.
     */
    private CombineTableAdapter combineTableAdapter;
    private SelectShareTableAdapter shareTableAdapter;

    /**
     * These are filled by the view binding in onCreateView and set back to null in onDestroyView,
     * so they can only be used while the view exists.
     */
    TextView tvTitle;
    RecyclerView rvTable;
    Button btnConfirm;
    Button btnCancel;

    Unbinder unbinder;
    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_table_no_floor, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound view fields; unbinding twice
        // throws IllegalStateException.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (MainActivity) getActivity();

        // getDialog() is available by this point, so the window is resized to the dp_1000 by
        // dp_650 dimensions and centered.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_1000);
        layoutParams.height = (int) getResources().getDimension(R.dimen.dp_650);
        layoutParams.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(layoutParams);

        setupViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs each time the dialog starts, so the title and rows are reapplied from the
        // current fields.
        initData();
    }

    private void setupViews() {
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // A tableMode outside 0 to 3 builds no adapter, which leaves the grid empty and the
        // confirm button doing nothing.
        switch (tableMode) {
            case 1:
            case 2:
            case 3:
                shareTableAdapter = new SelectShareTableAdapter(activity, new ArrayList<>());
                rvTable.setLayoutManager(new GridLayoutManager(activity, 6));
                rvTable.addItemDecoration(new SpaceItemDecoration(5, 5, 6, activity));
                rvTable.setAdapter(shareTableAdapter);
                break;
            case 0:
                combineTableAdapter = new CombineTableAdapter(activity, new ArrayList<>());
                rvTable.setLayoutManager(new GridLayoutManager(activity, 6));
                rvTable.addItemDecoration(new SpaceItemDecoration(5, 5, 6, activity));
                rvTable.setAdapter(combineTableAdapter);
                break;
        }
    }

    private void initData() {
        tvTitle.setText(title);

        switch (tableMode) {
            case 1:
            case 2:
            case 3:
                // Modes 1 to 3 list the share list of tableData.
                ArrayList<SubbranchTableData> list = tableData.getShareTableDataList();
                shareTableAdapter.setDataList(list);
                break;
            case 0:
                // A combineId of 0 marks the table as the group's parent; otherwise the parent's
                // combine list is used, so opening the dialog from any member shows the same
                // group.
                SubbranchTableData parent = tableData.getCombineId() == 0 ? tableData : tableData.getParentData();
                combineTableAdapter.setDataList(parent.getCombineTableDataList());
                break;
        }
    }

    /**
     * show only commits a fragment transaction that runs later, so the fields assigned after it
     * are still set before onActivityCreated and onStart read them.
     */
    public void showDialog(FragmentManager fm, String title, SubbranchTableData tableData, int tableMode) {
        super.show(fm, null);
        this.title = title;
        this.tableData = tableData;
        this.tableMode = tableMode;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                switch (tableMode) {
                    case 1:
                    case 2:
                    case 3:
                        // Single-table modes need one selection; the listener gets null for the
                        // combine list and the chosen table as the third argument.
                        SubbranchTableData selectedTable = shareTableAdapter.getSelectedTable();
                        if (selectedTable != null) {
                            if (listener != null) {
                                listener.onSelected(tableMode, null, selectedTable);
                            }
                            dismiss();
                        } else {
                            //selected 0 table, show warming
                            activity.getFrameToastData().reset().setMessage("请选择餐台！");
                            activity.showToast();
                        }
                        break;
                    case 0:
                        // Combine mode passes the selected list and null for the single table; an
                        // empty list leaves the dialog open with a warning toast.
                        ArrayList<SubbranchTableData> selectedCombineTables = combineTableAdapter.getSelectedTables();
                        if (selectedCombineTables.size() > 0) {
                            if (listener != null) {
                                listener.onSelected(tableMode, selectedCombineTables, null);
                            }
                            dismiss();
                        } else {
                            //selected 0 table, show warming
                            activity.getFrameToastData().reset().setMessage("请选择餐台！");
                            activity.showToast();
                        }
                        break;
                }
                break;
            case R.id.btnCancel:
                dismiss();
                break;
        }
    }

    /**
     * The mode is passed so one callback can tell a combine result (list set, table null) from a
     * share result (list null, table set).
     */
    public interface OnTableSelectedListener {
        void onSelected(int mode, ArrayList<SubbranchTableData> combineTables, SubbranchTableData selectedTable);
    }

    public void setListener(OnTableSelectedListener l) {
        listener = l;
    }
}
