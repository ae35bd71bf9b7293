/*
 * Settings screen that shows every known print device in a four-column grid, with a status and
 * printed and printing counts for each. initialize creates the adapter that initControls relies
 * on, so it must run first. initData, which reset also calls, copies the application's device map
 * and starts loadPrinterStatus. That method updates every device on one worker thread while a
 * second worker waits on a latch and then calls refresh(0). Clicking a type-2 device opens a
 * dialog whose result is stored and used to rebuild a saved path string for the attached USB
 * printers.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.adapterV3.setting.PrinterStatusAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.dialog.setting.UsbPrinterDialog;
import com.teltazo.cate.cashier_desk.model.table.PrintDeviceData;
import com.drasatro.print.printer.BrilezoUSBPrinter4Android;

import info.brilezo.frame.threads.BrilezoThreadManager;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public class PrintSettingFragmentV3 extends BaseFragment {

    /**
     * These view fields are filled by PrintSettingFragmentV3_ViewBinding and nulled on unbind, so
     * they are only valid between onCreateView and onDestroyView.
     */
    Button btnClose;
    Button btnManageLabelPrint;
    RecyclerView rvPrintSetting;
    ToggleButton tgbSparePrinter;
    TextView tvPrintSetting;

    Unbinder unbinder;

    PrinterStatusAdapter printerStatusAdapter;
    /**
     * The list is new, but its entries are the map's own objects, so statuses set in
     * loadPrinterStatus are also seen through the application's map.
     */
    ArrayList<PrintDeviceData> printDevices;

    @Override
    public boolean onBackPressed() {
        // Back always switches to the main fragment and returns false.
        getMainActivity().changeFragment(MainFragmentV3.class);
        return false;
    }

    @Override
    protected void initControls() {
        printerStatusAdapter.setOnItemClickListener((View v) -> {
            final PrintDeviceData printDeviceData = (PrintDeviceData) v.getTag();
            // Only devices with inType 2 open the dialog; the status loop queries this type with
            // getUsbPrinterStatus. Views without a tag are ignored.
            if (printDeviceData == null || printDeviceData.getInType() != 2)
                return;
            UsbPrinterDialog dialog = new UsbPrinterDialog(getMainActivity(), R.style.AppTheme_Dialog, printDeviceData, (String ip) -> {
                // The dialog callback does its database and USB work on a cached worker thread. It
                // sets the loading text and calls refresh(1003) first, then calls refresh(1004)
                // when the work is done.
                BrilezoThreadManager.getInstance().executeCached(() -> {
                    getMainActivity().getLoadingData().setTitle(
                            getMainActivity().getResources().getString(R.string.tips)).setMessage("处理数据中，请稍候。。。");
                    getMainActivity().refresh(1003);
                    UsbManager mUSBManager = (UsbManager) getMainActivity().getSystemService(Context.USB_SERVICE);
                    // The dialog's string is stored as the device's ip and later compared with
                    // attached USB device names.
                    printDeviceData.setIp(ip);
                    printDeviceData.setStatus(0);
                    getMainActivity().getMainApplication().getPrintDeviceDao().update(
                            printDeviceData);
                    // After saving, the path setting is rebuilt from every USB device record whose
                    // stored ip matches an attached device name; records with no match are left
                    // out.
                    ArrayList<PrintDeviceData> printDeviceDatas = getMainActivity().getMainApplication().getPrintDeviceDao().getAllUSBDevice();
                    // Each entry: "id,vendorId,productId,deviceId", entries joined by "--"
                    StringBuilder path4UsbPrinters = new StringBuilder();
                    for (final PrintDeviceData _printDeviceData : printDeviceDatas) {
                        for (UsbDevice device : mUSBManager.getDeviceList().values()) {
                            if (_printDeviceData.getIp().equals(device.getDeviceName())) {
                                // A separator goes only between entries, so records 3 and 5 both
                                // attached give "3,v,p,d--5,v,p,d".
                                if (!path4UsbPrinters.toString().isEmpty()) {
                                    path4UsbPrinters.append("--");
                                }
                                path4UsbPrinters.append(_printDeviceData.get_id() + "," + device.getVendorId() + "," + device.getProductId() + "," + device.getDeviceId());
                            }
                        }
                    }
                    getMainApplication().refreshUsbPrinters();
                    getMainActivity().getMainApplication().getFrameUtilSharePreferences().saveDataString("usb_path_setting", path4UsbPrinters.toString());
                    getMainActivity().refresh(1004);
                    // Adapter notification is posted back to the UI thread because this code runs
                    // on the worker.
                    getMainActivity().runOnUiThread(() -> {
                        printerStatusAdapter.notifyDataSetChanged();
                    });
                });
            });
            dialog.show();
        });
    }

    @Override
    protected void initData() {
        printDevices = new ArrayList<>(getMainApplication().getPrintDeviceMap().values());
        // checkNewDevice is called only when the USB printer singleton exists.
        if (BrilezoUSBPrinter4Android.getInstance() != null) {
            BrilezoUSBPrinter4Android.getInstance().checkNewDevice();
        }
        loadPrinterStatus(printDevices);
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        printerStatusAdapter = new PrinterStatusAdapter(getMainActivity(), new ArrayList<PrintDeviceData>());
        rvPrintSetting.setLayoutManager(new GridLayoutManager(getMainActivity(), 4));
        rvPrintSetting.setAdapter(printerStatusAdapter);
        setHandler(new PrintStatusHandler(this, this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_print_setting, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is only set in onCreateView, so this relies on that having completed.
        unbinder.unbind();
    }

    @Override
    public void reset() {
        // Reset reloads the device list from the application and restarts the status queries.
        initData();
    }

    private void loadPrinterStatus(final ArrayList<PrintDeviceData> printList) {
        // The loop iterates its own copy, so a later initData that replaces printDevices does not
        // change what this run walks.
        final ArrayList<PrintDeviceData> tmp = new ArrayList<>();
        tmp.addAll(printList);
        // One count per device; with no devices the latch starts at zero and the waiting task
        // refreshes at once.
        final CountDownLatch latch = new CountDownLatch(tmp.size());
        // Refresh the view once every device status has been queried
        BrilezoThreadManager.getInstance().executeCached(() -> {
            try {
                latch.await();
            } catch (InterruptedException e) {
                // After an interrupt the refresh still runs, possibly before every status is set.
                e.printStackTrace();
            }
            refresh(0);
        });
        BrilezoThreadManager.getInstance().executeCached(() -> {
            // Devices are queried one after another on a single worker; with three devices the
            // latch goes from 3 to 0 and the last countDown releases refresh(0).
            for (int i = 0; i < tmp.size(); i++) {
                final PrintDeviceData data = tmp.get(i);
                // inType 1 uses getPrinterStatus, 2 uses getUsbPrinterStatus, 3 is 0 when a
                // connected display exists and 1 otherwise, and 4 is always 0; any other type
                // keeps its previous status.
                if (data.getInType() == 1) {
                    data.setStatus(getMainApplication().getPrintController().getPrinterStatus(tmp.get(i).getIp()));
                } else if (data.getInType() == 2) {
                    data.setStatus(getMainApplication().getPrintController().getUsbPrinterStatus(data.getIp()));
                } else if (data.getInType() == 3) {
                    if (getMainApplication().getConnectedDisplay() != null) {
                        data.setStatus(0);
                    } else {
                        data.setStatus(1);
                    }
                } else if (data.getInType() == 4) {
                    data.setStatus(0);
                }
                // Printed and printing counts are looked up by device name for every type,
                // including those whose status is left unchanged.
                data.setPrinted(getMainApplication().getPrintCacheDao().findPrintedCountByDeviceName(tmp.get(i).getName()));
                data.setPrinting(getMainApplication().getPrintCacheDao().findPrintingCountByDeviceName(tmp.get(i).getName()));
                // The count drops only after this device's status and counts are set, so
                // refresh(0) sees every device updated.
                latch.countDown();
            }
        });
    }

    /**
     * Handles the close and label-print ids; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                onBackPressed();
                break;
            case R.id.btn_manage_label_print:
                getMainActivity().changeFragment(PrintCacheFragmentV3.class);
                break;
        }
    }
}
