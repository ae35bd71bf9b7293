/*
 * Shows a grid of staff accounts from the application's staff list and passes the chosen account
 * to a registered listener. ButterKnife fills the four view fields in onCreateView.
 * onActivityCreated then sizes and centres the window and builds an empty six-column adapter, and
 * onStart fills that adapter, so the adapter must exist before onStart runs. Confirm hands the
 * adapter's selected account to the listener and dismisses; with nothing selected it shows a toast
 * and stays open. Cancel only dismisses.
 */
package com.teltazo.cate.cashier_desk.dialog.query;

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
import com.teltazo.cate.cashier_desk.control.adapterV3.query.StaffAdapter;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import java.util.ArrayList;

public class DialogSelectStaff extends BaseDialogFragment implements View.OnClickListener {
    TextView tvTitle;
    RecyclerView rvStaff;
    Button btnConfirm;
    Button btnCancel;
    Unbinder unbinder;
    private MainActivity activity;
    private StaffAdapter adapter;
    /**
     * Optional callback set through setOnStaffSelectedListener; when it is null, confirm still
     * dismisses but reports nothing.
     */
    private OnStaffSelectedListener listener;
    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }

    private void initViews(){
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // Starts with an empty list; initData in onStart supplies the real accounts and the
        // selection.
        adapter = new StaffAdapter(activity,new ArrayList<>());
        rvStaff.setLayoutManager(new GridLayoutManager(activity,6));
        rvStaff.addItemDecoration(new SpaceItemDecoration(5,5,6,activity));
        rvStaff.setAdapter(adapter);
    }
    private void initData(){
        ArrayList<StaffAccountData> data = activity.getMainApplication().getStaffAccountList();
        StaffAccountData selectedStaff = null;
        // Preselects the first account so confirm works without a tap; an empty list leaves null,
        // which makes confirm show the toast. Because this runs on every onStart, coming back to
        // the dialog resets the selection to the first account.
        if (data.size()>0) selectedStaff = data.get(0);
        adapter.setSelectedStaff(selectedStaff);
        adapter.setDataList(data);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity) getActivity();
        // The size comes from dimension resources rather than screen metrics; it is applied here
        // because the dialog window exists only after the view is created.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = (int) (getResources().getDimension(R.dimen.dp_1000));
        params.height = (int) (getResources().getDimension(R.dimen.dp_650));
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                StaffAccountData data = adapter.getSelectedStaff();
                // With no selection the toast is shown and the method returns early, so the dialog
                // stays open for another choice.
                if (data==null){
                    activity.getFrameToastData().reset().setMessage("请选择下单人！");
                    activity.showToast();
                    return;
                }
                if (listener!=null) listener.onStaffSelected(data);
                dismiss();
                break;
            default:break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_staff,container,false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields; a second unbind on the same binding throws, so
        // each view is bound exactly once in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    /**
     * Shown without a tag.
     */
    public void showDialog(FragmentManager supportFragmentManager) {
        super.show(supportFragmentManager, null);
    }

    public void setOnStaffSelectedListener(OnStaffSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnStaffSelectedListener{
        void onStaffSelected(StaffAccountData data);
    }
}
