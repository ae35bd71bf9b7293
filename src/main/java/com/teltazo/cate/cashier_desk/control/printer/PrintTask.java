/*
 * Wraps one call to PrintController.printSplitOrder2 as a Runnable so it can be handed to a thread
 * or executor. The constructor stores every argument in a final field, and run passes them on
 * unchanged, so the task's whole state is fixed when it is built.
 */
package com.teltazo.cate.cashier_desk.control.printer;

import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import java.util.HashMap;

public final class PrintTask implements Runnable {

    private final PrintController printController;
    private final OrderDetailData orderDetailData;
    private final OrderInfoData orderInfoData;
    private final String model;
    private final String[] studentPrintConfig;
    private final String printFlag;
    private final HashMap paramsMap;

    public PrintTask(PrintController printController, OrderDetailData orderDetailData, OrderInfoData orderInfoData, String model, String[] studentPrintConfig, String printFlag, HashMap paramsMap) {
        this.printController = printController;
        this.orderDetailData = orderDetailData;
        this.orderInfoData = orderInfoData;
        this.model = model;
        this.studentPrintConfig = studentPrintConfig;
        this.printFlag = printFlag;
        this.paramsMap = paramsMap;
    }

    @Override
    public final void run() {
        // Each call to run repeats printSplitOrder2 with the same captured arguments.
        printController.printSplitOrder2(orderDetailData, orderInfoData, model, studentPrintConfig, printFlag, paramsMap);
    }
}
