/*
 * Shows the printers from the application's print device list in a five-column grid and passes the
 * chosen printer's name to the listener given to showDialog. Binding in onCreateView fills the
 * view fields and wires both buttons. onStart sizes the window to a fraction of the screen and
 * rebuilds the adapter from the current list on every start. onViewClicked reads the adapter's
 * selected device: with none it shows a toast and stays open, otherwise it notifies the listener
 * and dismisses.
 */
package com.teltazo.cate.cashier_desk.dialog.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.setting.PrinterAdapter;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.PrintDeviceData;
import com.teltazo.cate.cashier_desk.util.ToastUtils;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import info.brilezo.baseframework.R;

import java.util.ArrayList;

public class DialogChoosePrinter extends BaseDialogFragment {

    RecyclerView rvPrinter;
    Button btnCancel;
    Button btnConfirm;

    Unbinder unbinder;

    private MainActivity activity;
    private PrinterAdapter adapter;
    private SpaceItemDecoration itemDecoration;
    private OnPrinterSelectedListener listener;

    /**
     * The listener is stored before show so that it is in place before any button can be clicked;
     * it may be null.
     */
    public void showDialog(FragmentManager fragmentManager, OnPrinterSelectedListener listener){
        this.listener = listener;
        show(fragmentManager,"DialogChoosePrinter");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_choose_printer,container,false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity = (MainActivity) getActivity();
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Multiplying before dividing keeps the integer fractions exact, for example 1920x1080
        // gives 1152x720.
        getDialog().getWindow().setLayout(metrics.widthPixels*3/5, metrics.heightPixels*2/3);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        getDialog().getWindow().setGravity(Gravity.CENTER);

        ArrayList<PrintDeviceData> printers = activity.getMainApplication().getPrintDeviceList();
        // A new adapter is created on each start, so any selection from an earlier start is lost.
        adapter = new PrinterAdapter(activity,printers);
        rvPrinter.setLayoutManager(new GridLayoutManager(activity,5));
        // Item decorations stay on the RecyclerView across starts while its view lives; removing
        // the previous one keeps the spacing from being applied twice.
        if (itemDecoration != null) rvPrinter.removeItemDecoration(itemDecoration);
        itemDecoration = new SpaceItemDecoration(5,5,5,activity);
        rvPrinter.addItemDecoration(itemDecoration);
        rvPrinter.setAdapter(adapter);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // No printer chosen: a toast is shown and the dialog stays open.
                if (adapter.getSelectedDevice()==null){
                    ToastUtils.show(activity,"请选择打印机！");
                }else {
                    // Only the device name is passed on, not the device object.
                    if (listener!=null)
                        listener.onPrinterSelected(adapter.getSelectedDevice().getName());
                    dismiss();
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    public interface OnPrinterSelectedListener{
        void onPrinterSelected(String printerName);
    }
}
