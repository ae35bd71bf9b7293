/*
 * Reacts to USB printer connection results for MainActivity. A failure shows a toast naming the
 * device and reports the exception serialized with fastjson. A success refreshes the order
 * controller's USB printer list.
 */
package com.teltazo.cate.cashier_desk.control.activity;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.util.CommonUtils;
import com.drasatro.print.printer.BrilezoUSBPrinter4Android;

import info.brilezo.frame.threads.BrilezoThreadManager;

class PrinterConnectListener implements BrilezoUSBPrinter4Android.ConnectListener {
    final MainActivity activity;

    PrinterConnectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void fail(Exception e, BrilezoUSBPrinter4Android.PrintDevice printDevice) {
        String deviceName = printDevice.device.getDeviceName();
        activity.getFrameToastData().reset().setMessage("打印机：" + deviceName + "连接异常！请拔插USB接口重新连接！");
        activity.showToast();

        CommonUtils.reportException(activity.getMainApplication(), JSON.toJSONString(e), null);
    }

    @Override
    public void succeed() {
        // The printer refresh runs on a cached worker thread, so the connect callback returns
        // without waiting for it.
        BrilezoThreadManager.getInstance().executeCached(() -> activity.getMainApplication().getOrderController().refreshUsbPrinters());
    }
}
