/*
 * Asks the cashier to pick the printer for a checkout receipt. show stores the void-checkout data
 * and checkout type, then loads printers on a cached background thread. The preselected device is
 * the one named by the first print setting for pre_checkout or checkout, and it falls back to the
 * first device in the map. The list reaches the adapter on the UI thread. Confirm passes the
 * stored data, the type and the selected device's IP to the listener.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.checkout.PrinterAdapter;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.table.PrintDeviceData;
import com.teltazo.cate.cashier_desk.model.table.PrintSettingData;

import info.brilezo.frame.threads.BrilezoThreadManager;

import java.util.ArrayList;
import java.util.HashMap;

public class PrinterSelectDialog extends Dialog implements View.OnClickListener {

    private MainActivity mainActivity;
    private PrinterSelectListener listener;
    private Button confirmButton;
    private Button cancelButton;
    private RecyclerView printerList;
    private PrinterAdapter printerAdapter;
    private ProgressBar loadingBar;
    private TextView tipView;
    /**
     * Written on the background thread and read on the UI thread; it keeps its previous value when
     * the device map is empty.
     */
    private PrintDeviceData selectedDevice;
    /**
     * Must be set before loadPrinters runs, which show does; any value other than preCheckout
     * selects the checkout setting.
     */
    private String checkoutType;
    private VoidCheckoutData voidCheckout;
    public PrinterSelectDialog(MainActivity mainActivity,int type, PrinterSelectListener listener) {
        super(mainActivity, R.style.notitle_dialog);
        this.mainActivity = mainActivity;
        this.listener = listener;
    }

    public void bindClickListeners() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    //加载打印机信息
    public void loadPrinters() {

        tipView.setText("请选择一个打印机用于打印结账单（已开启结账选择打印机开关）");
        loadingBar.setVisibility(View.VISIBLE);
        printerList.setVisibility(View.GONE);

        //加载数据库的结账打印机信息
        BrilezoThreadManager.getInstance().executeCached(() -> {
            HashMap<String, PrintDeviceData> printerDevices = mainActivity.getMainApplication().getPrintDeviceMap();
            // A new list built from the map's values, in HashMap iteration order, which is the
            // order devices.get(0) picks from.
            ArrayList<PrintDeviceData> devices = new ArrayList<>(printerDevices.values());

            if (devices.size() > 0) {
                PrintSettingData printSetting = null;

                // 根据 checkoutType 设置 typeName
                String typeName = checkoutType.equals("preCheckout") ? "pre_checkout" : "checkout";

                ArrayList<PrintSettingData> printSettingDatas = mainActivity.getMainApplication().getPrintSettingDao().findDataListByTypeName(typeName);
                if (printSettingDatas.size() > 0) {
                    // Only the first setting found for the type is used.
                    printSetting = printSettingDatas.get(0);
                }
                if (printSetting != null) {
                    // The setting's device id must be a key of the device map, and an id that is
                    // not there falls back to the first device.
                    PrintDeviceData printDevice = printerDevices.get(printSetting.getDeviceId());
                    if (printDevice != null) {
                        selectedDevice = printDevice;
                    } else {
                        selectedDevice = devices.get(0);
                    }
                } else {
                    selectedDevice = devices.get(0);
                }
            }

            // Views are only touched once back on the UI thread.
            mainActivity.runOnUiThread(() -> {
                printerAdapter.setSelectedDevice(selectedDevice);
                printerAdapter.setDataList(devices);
                loadingBar.setVisibility(View.GONE);
                printerList.setVisibility(View.VISIBLE);
            });
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                // Reads the adapter's current selection, which the user may have changed from the
                // preselected device; with no selection the dialog just closes.
                PrintDeviceData selectedDevice = printerAdapter.getSelectedDevice();
                if (selectedDevice != null) {
                    if (listener != null) {
                        listener.onPrinterSelected(
                                voidCheckout,
                                checkoutType,
                                selectedDevice.getIp());
                    }
                }
                dismiss();
                break;

            case R.id.btnCancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_printer_select);

        confirmButton = findViewById(R.id.btnConfirm);
        cancelButton = findViewById(R.id.btnCancel);
        printerList = findViewById(R.id.rvPrinterList);
        loadingBar = findViewById(R.id.pbLoading);
        tipView = findViewById(R.id.tvTip);
        // The adapter starts with an empty list, which loadPrinters fills.
        printerAdapter = new PrinterAdapter(mainActivity, new ArrayList<>());
        printerList.setLayoutManager(new GridLayoutManager(mainActivity, 4));
        printerList.setAdapter(printerAdapter);

        bindClickListeners();

    }

    public void show(VoidCheckoutData voidCheckout, String checkoutType) {
        // super.show() first runs onCreate, which builds the adapter and views that loadPrinters
        // needs.
        super.show();
        this.voidCheckout = voidCheckout;
        this.checkoutType = checkoutType;
        loadPrinters();
    }
    /**
     * Replaces the default key handling and reports no key as handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public interface PrinterSelectListener {
        void onPrinterSelected(VoidCheckoutData vcData , String checkoutType, String ip);
    }

}
