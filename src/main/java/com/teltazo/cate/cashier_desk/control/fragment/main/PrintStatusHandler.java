/*
 * UI handler for the print-settings screen. Message 0 counts the fragment's printers by status,
 * writes the summary line and shows the device list; message 1 resets the fragment. Messages that
 * arrive while the fragment is paused or hidden are dropped.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.os.Message;

import com.teltazo.cate.cashier_desk.control.adapterV3.setting.PrinterStatusAdapter;
import com.teltazo.cate.cashier_desk.model.table.PrintDeviceData;

import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.baseframework.control.handler.FrameHandler;

import java.util.ArrayList;
import java.util.Iterator;

class PrintStatusHandler extends FrameHandler<FrameFragment> {
    final PrintSettingFragmentV3 printSettingFragment;

    PrintStatusHandler(PrintSettingFragmentV3 printSettingFragment, FrameFragment fragment) {
        super(fragment);
        this.printSettingFragment = printSettingFragment;
    }

    @Override
    public void handleMessage(Message message) {
        // The check is made when the message is delivered, so a message posted before the screen
        // was hidden is discarded rather than applied later.
        if (this.printSettingFragment.isResumed() && !this.printSettingFragment.isHidden()) {
            switch (message.what) {
                case 0:
                    int normalCount = 0;
                    int noPaperCount = 0;
                    int offlineCount = 0;

                    // status 0 = normal, 2 = out of paper, 1 = offline
                    for (Iterator iterator = this.printSettingFragment.printDevices.iterator(); iterator.hasNext();) {
                        PrintDeviceData device = (PrintDeviceData) iterator.next();
                        if (device.getStatus() == 0) {
                            normalCount++;
                        } else if (device.getStatus() == 2) {
                            noPaperCount++;
                        } else if (device.getStatus() == 1) {
                            offlineCount++;
                        }
                    }

                    this.printSettingFragment.tvPrintSetting.setText(String.format("打印机%s台（正常%s台，缺纸%s台，脱机%s台）", this.printSettingFragment.printDevices.size(), normalCount, noPaperCount, offlineCount));
                    // The adapter gets a new list holding the same device objects, so later
                    // additions to or removals from printDevices do not reach it until the next
                    // message 0.
                    ArrayList devices = new ArrayList();
                    devices.addAll(this.printSettingFragment.printDevices);
                    // An empty device list neither creates nor updates the adapter; only the
                    // summary text changes.
                    if (devices.size() > 0) {
                        // The adapter is built and attached on the first non-empty count, then
                        // reused through setDataList on later messages.
                        if (this.printSettingFragment.printerStatusAdapter == null) {
                            this.printSettingFragment.printerStatusAdapter = new PrinterStatusAdapter(this.printSettingFragment.getMainActivity(), devices);
                            this.printSettingFragment.rvPrintSetting.setAdapter(this.printSettingFragment.printerStatusAdapter);
                        } else {
                            this.printSettingFragment.printerStatusAdapter.setDataList(devices);
                        }
                    }
                    break;
                case 1:
                    this.printSettingFragment.reset();
            }

        }
    }
}
