/*
 * Lists per-payment-type amounts for one order category in a centered dialog, with a title chosen
 * by that category. showDetail copies the caller's list into the dialog's own payTypeList and
 * records the category after committing the fragment. onCreateView finds the widgets,
 * onActivityCreated sizes the window and attaches an adapter built on payTypeList, and onStart
 * sets the title and hands the list to the adapter.
 */
package com.teltazo.cate.cashier_desk.dialog.handover;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.handover.PayTpeAmountAdapter;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.PayTypeAmount;

import java.util.ArrayList;
import java.util.List;

/**
 * 下线明细
 *
 */
public class DialogOtherPayDetail extends BaseDialogFragment {
    private PayTpeAmountAdapter adapter;
    /**
     * Owned by the dialog and refilled in place by showDetail, so later changes to the caller's
     * list do not reach it.
     */
    private ArrayList<PayTypeAmount> payTypeList = new ArrayList<>();
    private Button btnCancel;
    private RecyclerView rvPayDetail;
    private TextView tvPayTypeTitle;
    /**
     * Stays empty until showDetail sets it; an empty value selects the default title in onStart.
     */
    private String orderType = "";
    private void initViews() {
        adapter=new PayTpeAmountAdapter((MainActivity) getActivity(),payTypeList);
        rvPayDetail.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPayDetail.setAdapter(adapter);
        btnCancel.setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = (int) getResources().getDimension(R.dimen.dp_700);
        params.height = (int) getResources().getDimension(R.dimen.dp_400);
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        initViews();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_other_pay_detail, container, false);
        btnCancel=view.findViewById(R.id.btnCancel);
        rvPayDetail=view.findViewById(R.id.rvPayDetail);
        tvPayTypeTitle=view.findViewById(R.id.tvPayTypeTitle);
        return  view;
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }

    /**
     * There are two overloads with the same body: a caller holding an ArrayList gets this one, and
     * any other List gets the next.
     */
    public void showDetail(FragmentManager fragmentManager, String orderType,ArrayList<PayTypeAmount> payTypeList) {
        super.show(fragmentManager, "");
        // Calling clear before addAll makes a second showDetail replace the rows rather than
        // append to them.
        this.payTypeList.clear();
        this.payTypeList.addAll(payTypeList);
        this.orderType = orderType;
    }

    public void showDetail(FragmentManager fragmentManager, String orderType,List<PayTypeAmount> payTypeList) {
        super.show(fragmentManager, "");
        this.payTypeList.clear();
        this.payTypeList.addAll(payTypeList);
        this.orderType = orderType;
    }


    @Override
    public void onStart() {
        super.onStart();
        // orderType must not be null, because a switch on a null String throws
        // NullPointerException. eatIn, takeOut, selfTake and appoint each select their own label;
        // any other value, including the empty default, shows label_total.
        switch (orderType) {
            case "eatIn":
                tvPayTypeTitle.setText(getActivity().getResources().getString(R.string.label_eat_in_amount));
                break;
            case "takeOut":
                tvPayTypeTitle.setText(getActivity().getResources().getString(R.string.label_take_out_amount));
                break;
            case "selfTake":
                tvPayTypeTitle.setText(getActivity().getResources().getString(R.string.label_take_self_amount));
                break;
            case "appoint":
                tvPayTypeTitle.setText(getActivity().getResources().getString(R.string.label_booking_amount));
                break;
            default:
                tvPayTypeTitle.setText(getActivity().getResources().getString(R.string.label_total));
                break;
        }
        // Passes the dialog's own list, which the adapter already received when initViews
        // constructed it.
        adapter.setDataList(payTypeList);
    }
}
