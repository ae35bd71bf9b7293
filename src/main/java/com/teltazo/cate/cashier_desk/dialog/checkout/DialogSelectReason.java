/*
 * Shows a grid of reasons whose type matches the one given to showWithReasonType, preselects the
 * first, and on confirm passes the chosen reason to SelectReasonCallback. The views are bound in
 * onCreateView and the adapter is built in onActivityCreated. onStart then fills the title and
 * list, so showWithReasonType must set the title and type before the dialog starts.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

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
import com.teltazo.cate.cashier_desk.control.adapterV3.order.ReasonAdapter;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.DictReasonData;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import java.util.ArrayList;

public class DialogSelectReason extends BaseDialogFragment implements View.OnClickListener {

    private MainActivity activity;

    /**
     * Kept from onCreateView; onDestroyView calls unbind on it.
     */
    Unbinder binding;
    /**
     * Package-private so that DialogSelectReason_ViewBinding can assign it; all four view fields
     * are null outside the view's lifetime.
     */
    TextView tvTitle;
    RecyclerView rvReason;
    Button btnConfirm;
    Button btnCancel;


    private ReasonAdapter reasonAdapter;
    /**
     * Stays 0 unless showWithReasonType sets it.
     */
    private int reasonType =0;
    /**
     * Shown by initData; it stays empty until showWithReasonType sets it.
     */
    private String title = "";

    private SelectReasonCallback callback;

    /**
     * Builds the adapter with an empty list in a six-column grid; initData fills it on start.
     */
    private void setupViews() {
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        reasonAdapter = new ReasonAdapter(activity, new ArrayList<DictReasonData>());
        rvReason.setLayoutManager(new GridLayoutManager(activity, 6));
        rvReason.addItemDecoration(new SpaceItemDecoration(5, 5, 6, activity));
        rvReason.setAdapter(reasonAdapter);
    }

    /**
     * Keeps the dictionary entries of the current reasonType and preselects the first; an empty
     * result leaves nothing selected, which confirm then refuses.
     */
    public void initData() {
        tvTitle.setText(title);
        ArrayList<DictReasonData> cancelReasons = activity.getMainApplication().getDictReasonDatas();
        ArrayList<DictReasonData> dataList = new ArrayList<>();
        for (DictReasonData reasonData : cancelReasons) {
            if (reasonData.getReasonType() == reasonType) {
                dataList.add(reasonData);

            }
        }
        DictReasonData select = null;
        if (dataList.size() > 0) {
            select = dataList.get(0);
        }
        reasonAdapter.setSelectedReason(select);
        reasonAdapter.setDataList(dataList);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity) getActivity();
        // The window gets a fixed size from the dp_900 and dp_600 dimensions and is centred.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = (int) getResources().getDimension(R.dimen.dp_900);
        params.height = (int) getResources().getDimension(R.dimen.dp_600);
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);

        setupViews();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (callback != null) {
                    callback.cancel();
                }
                dismiss();
                break;
            case R.id.btn_confirm:
                DictReasonData reasonData = reasonAdapter.getSelectedReason();
                // Confirm needs a selection; without one, a toast shows and the dialog stays open.
                if (reasonData == null) {
                    activity.getFrameToastData().reset().setMessage("请选择一项原因！");
                    activity.showToast();
                    return;
                }
                // With no callback set, confirming only closes the dialog.
                if (callback != null) {
                    callback.onReasonSelected(reasonData);
                }
                dismiss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_reason, container, false);
        // The binding is kept so that onDestroyView can release the view fields.
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilds the list on every start, reading the title and reasonType set by showWithReasonType.
        initData();
    }

    public void showWithReasonType(FragmentManager manager,String title,int reasonType){
        // show commits its transaction asynchronously, so setting the fields after it still comes
        // before onStart reads them.
        super.show(manager,null);
        this.reasonType = reasonType;
        this.title = title;
    }

    public void setListener(SelectReasonCallback callback) {
        this.callback = callback;
    }

    /**
     * onReasonSelected always receives a non-null reason; cancel fires only from the cancel
     * button.
     */
    public interface SelectReasonCallback {
        void onReasonSelected(DictReasonData reasonData);

        void cancel();
    }


}
