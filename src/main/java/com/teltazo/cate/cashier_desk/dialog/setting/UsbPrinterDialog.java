/*
 * Dialog that lists the names of the USB printers currently known to the BrilezoUSBPrinter4Android
 * singleton and returns the one the user picks. onCreate inflates the layout and builds the
 * adapter, then calls bindListeners and loadPrinters. Both of those rely on the views and adapter
 * that onCreate creates, so they must not run before it. Confirm passes the selected name to
 * PrinterSelectListener and closes the dialog, or shows a toast if nothing is selected. Cancel
 * only closes the dialog.
 */
package com.teltazo.cate.cashier_desk.dialog.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.setting.UsbPrinterAdapter;
import com.teltazo.cate.cashier_desk.model.table.PrintDeviceData;
import com.drasatro.print.printer.BrilezoUSBPrinter4Android;

import java.util.ArrayList;

/**
 * 可用USB打印机列表页面
 */
public class UsbPrinterDialog extends Dialog implements View.OnClickListener {

    //上下文
    private MainActivity activity;

    /**
     * May be null, in which case confirming only closes the dialog.
     */
    private PrinterSelectListener listener;

    //返回按钮、确认按钮
    private Button cancelButton, confirmButton;

    //打印机列表
    private RecyclerView printerList;

    //打印机列表 适配器
    private UsbPrinterAdapter printerAdapter;

    //打印机列表名称
    private ArrayList<String> printerNames = new ArrayList<>();


    /**
     * deviceData is accepted but not stored. The dialog works only from the printer names it
     * loads.
     */
    public UsbPrinterDialog(MainActivity context, int themeId, PrintDeviceData deviceData, PrinterSelectListener listener) {
        super(context, themeId);
        activity = context;
        this.listener = listener;
    }

    /**
     *  初始化按钮观察者
     */
    public void bindListeners() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     *  加载打印机列表
     */
    public void loadPrinters() {
        // Clearing first lets repeated calls replace the list instead of appending duplicate
        // names.
        printerNames.clear();
        BrilezoUSBPrinter4Android usbPrinter = BrilezoUSBPrinter4Android.getInstance();
        // If the singleton or its printer map is null-free but empty, or the singleton is null,
        // the list stays empty and confirm can only report that no printer is selected.
        if (usbPrinter != null && usbPrinter.getPrinterMap().size() > 0) {
            printerNames.addAll(usbPrinter.getPrinterMap().keySet());
        }
        printerAdapter.setDataList(printerNames);
    }

    /**
     *  按钮触发事件：确认、返回
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_confirm:
                // A null name means no printer is selected in the adapter.
                String printerName = printerAdapter.getSelectedDevice();
                if (printerName == null) {
                    activity.getFrameToastData().reset().setMessage("请选择一个打印机！");
                    activity.showToast();
                } else {
                    if (listener != null) {
                        listener.onPrinterSelected(printerName);
                    }
                    dismiss();
                }
                break;
            case R.id.button_cancel:
                dismiss();
                break;
        }
    }

    /**
     *  Dialog启动函数
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_usb_printer);
        //初始化页面元素
        this.confirmButton = (Button) this.findViewById(R.id.button_confirm);
        this.cancelButton = (Button) this.findViewById(R.id.button_cancel);
        this.printerList = (RecyclerView) this.findViewById(R.id.rv_printers);

        //初始化适配器、recyclerview
        printerAdapter = new UsbPrinterAdapter(activity, new ArrayList<>());
        // Shows the printer names in four columns.
        printerList.setLayoutManager(new GridLayoutManager(activity, 4));
        printerList.setAdapter(printerAdapter);

        bindListeners();
        loadPrinters();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key without calling the superclass, so the dialog itself handles
        // no key presses.
        return false;
    }

    /**
     * Callback that receives the printer name chosen on confirm. It is the key from the printer
     * map.
     */
    public interface PrinterSelectListener {
        void onPrinterSelected(String printerName);
    }
}
