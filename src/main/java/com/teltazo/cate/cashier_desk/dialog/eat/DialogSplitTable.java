/*
 * Dialog that shows a given set of tables in a seven-column grid so the user can mark which ones
 * to split off. The caller sets an OnSplitTablesListener and calls showDialog with the tables.
 * onActivityCreated sizes the window and creates the adapter, and each onStart hands the stored
 * list to that adapter. Confirm passes the adapter's selected tables to the listener and closes,
 * but an empty selection only shows a toast.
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
import com.teltazo.cate.cashier_desk.control.adapterV3.eat.SplitTableAdapter;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import java.util.ArrayList;

public class DialogSplitTable extends BaseDialogFragment implements View.OnClickListener {
    private MainActivity activity;
    private SplitTableAdapter splitTableAdapter;
    private OnSplitTablesListener listener;
    //data
    private ArrayList<SubbranchTableData> tables;

    RecyclerView rvSplitTable;
    Button btnConfirm;
    Button btnCancel;
    TextView tvTitle;

    Unbinder unbinder;
    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_split_table, container, false);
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

        // The window is set to the dp_1200 by dp_800 dimensions and centered once getDialog()
        // exists.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_1200);
        layoutParams.height = (int) getResources().getDimension(R.dimen.dp_800);
        layoutParams.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(layoutParams);

        setupViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    private void setupViews() {
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        splitTableAdapter = new SplitTableAdapter(activity, new ArrayList<>());
        rvSplitTable.setLayoutManager(new GridLayoutManager(activity, 7));
        rvSplitTable.addItemDecoration(new SpaceItemDecoration(5, 5, 7, activity));
        rvSplitTable.setAdapter(splitTableAdapter);
    }

    private void initData() {
        splitTableAdapter.setDataList(tables);
    }

    public void showDialog(FragmentManager fm, ArrayList<SubbranchTableData> tables) {
        // The tables are stored after show, which still comes before onStart because show commits
        // its fragment transaction to run later.
        super.show(fm, null);
        this.tables = tables;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                ArrayList<SubbranchTableData> selectTables = splitTableAdapter.getSelectedTables();
                // An empty selection keeps the dialog open; the return skips both the listener and
                // dismiss.
                if (selectTables.size() == 0) {
                    //show a message
                    activity.getFrameToastData().reset().setMessage("请选择需要拆台的餐台！");
                    activity.showToast();
                    return;
                }
                // Without a listener the selection is dropped, but the dialog still closes.
                if (listener != null) {
                    listener.onSplit(selectTables);
                }
                dismiss();
                break;
            case R.id.btnCancel:
                dismiss();
                break;
        }
    }

    /**
     * Receives only the adapter's selected tables, not the full list passed to showDialog.
     */
    public interface OnSplitTablesListener {
        void onSplit(ArrayList<SubbranchTableData> splitTables);
    }

    public void setListener(OnSplitTablesListener l) {
        listener = l;
    }
}
