/*
 * Drives a built-in receipt printer and customer LCD through a bound AIDL service.
 * sunMiPrinterInitialize binds the service and returns an instance at once. The connection
 * callback later stores the service in a static field that all methods share, and clears it on
 * disconnect. While that field is null, every print and LCD method returns without output, and
 * printCheckout returns false. Most methods post their service calls to a cached thread pool and
 * return immediately, while printCheckout sends raw bytes on the caller's thread.
 */
package com.teltazo.cate.cashier_desk.control.printer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.drasatro.print.core.BrilezoBaseTranslator;
import com.drasatro.print.core.BrilezoSelfPrinter;
import com.drasatro.print.data.BrilezoTranslateData;

import info.brilezo.baseframework.utils.FrameUtilDate;
import info.brilezo.frame.threads.BrilezoThreadManager;

import java.util.ArrayList;
import java.util.HashMap;

import woyou.aidlservice.jiuiv5.ILcdCallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

public class SunMiPrinter implements BrilezoSelfPrinter {
    /**
     * Static, so the connection callback and the static LCD methods see the same service; it is
     * null until onServiceConnected runs. Most methods copy it into a local before posting work,
     * so a later disconnect does not clear the reference their task uses.
     */
    private static IWoyouService woyouService;
    private static MainApplication application;
    /**
     * Width arrays pair with the align array of the same length for printColumnsText. Dish rows
     * have 4 columns of 24 + 8 + 8 + 8 = 48, pair rows 10 + 37 = 47, and full rows one column of
     * 48.
     */
    private int[] columnWidthsDish;
    private int[] columnWidthsPair;
    private int[] columnWidthsFull;
    private int[] alignDish;
    private int[] alignPair;
    private int[] alignFull;
    /**
     * A one-cell row holding the separator line text, printed with the full-width layout.
     */
    private String[] separator;
    private byte[] fontNormal;
    private byte[] fontLarge;

    private SunMiPrinter(MainApplication application) {
        SunMiPrinter.application = application;

        columnWidthsDish = new int[]{1 * 24, 8 * 1, 8 * 1, 8 * 1};
        columnWidthsPair = new int[]{10, 37};
        columnWidthsFull = new int[]{24 * 2};
        alignDish = new int[]{0, 1, 1, 1};
        alignPair = new int[]{0, 2};
        alignFull = new int[]{0};
        separator = new String[]{application.getString(R.string.label_print_line)};
        // ESC/POS GS ! n character-size commands: n = 0x00 is normal size, and 0x11 doubles both
        // width and height.
        fontNormal = new byte[]{0x1D, 0x21, 0x00};
        fontLarge = new byte[]{0x1D, 0x21, 0x11};
    }

    /**
     * Returns a new array with a's bytes followed by b's. Lengths 3 and 2 give 5 bytes, with b
     * starting at index 3.
     */
    private byte[] combineByte(byte[] a, byte[] b) {
        byte[] c = new byte[a.length + b.length];
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    /**
     * The LCD methods post the call to the cached pool, and drop it silently when no service is
     * bound. The callback result is ignored, and its asBinder returns null.
     */
    public static void sendLcdBitmap(Bitmap bitmap) {
        IWoyouService service = woyouService;
        if (service == null) {
            return;
        }
        BrilezoThreadManager.getInstance().executeCached(() -> {
            try {
                service.sendLCDBitmap(bitmap, new ILcdCallback() {
                    @Override
                    public IBinder asBinder() {
                        return null;
                    }

                    @Override
                    public void onRunResult(boolean isSuccess) throws RemoteException {

                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });
    }

    public static void sendLcdCommand(int command) {
        IWoyouService service = woyouService;
        if (service == null) {
            return;
        }
        BrilezoThreadManager.getInstance().executeCached(() -> {
            try {
                service.sendLCDCommand(command);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });
    }

    public static void sendLcdString(String string) {
        IWoyouService service = woyouService;
        if (service == null) {
            return;
        }
        BrilezoThreadManager.getInstance().executeCached(() -> {
            try {
                service.sendLCDString(string, new ILcdCallback() {
                    @Override
                    public IBinder asBinder() {
                        return null;
                    }

                    @Override
                    public void onRunResult(boolean isSuccess) throws RemoteException {

                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });
    }

    public static byte[] setHigh() {
        // ESC/POS ESC 3 n, which sets line spacing to n = 100 motion units.
        return new byte[]{0x1B, 0x33, 100};
    }

    public static SunMiPrinter sunMiPrinterInitialize(MainApplication application) {
        // Returns null on models other than T1 and T2, so callers must check the result before
        // using it.
        if (!MainApplication.isT1Model() && !MainApplication.isT2Model()) {
            return null;
        }
        // Binding is asynchronous, so the instance below is returned before onServiceConnected
        // fires. Each call makes a new connection, and whichever one connects last sets the shared
        // static service.
        ServiceConnection connService = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                woyouService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                woyouService = IWoyouService.Stub.asInterface(service);
            }
        };
        Intent intent = new Intent();
        // Setting the package makes the intent explicit, which bindService requires on current
        // Android versions.
        intent.setPackage("woyou.aidlservice.jiuiv5");
        intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        application.bindService(intent, connService, Context.BIND_AUTO_CREATE);
        return new SunMiPrinter(application);
    }

    public void openCashBox() {
        IWoyouService service = woyouService;
        if (service == null) {
            return;
        }
        BrilezoThreadManager.getInstance().executeCached(() -> {
            try {
                // Runs on the pool, so a failure is only logged and the caller gets no result.
                service.openDrawer(null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * synchronized stops raw data from concurrent callers being sent at the same time. true means
     * only that sendRAWData returned without a RemoteException.
     */
    public synchronized boolean printCheckout(byte[] data) {
        if (woyouService == null) {
            return false;
        }
        try {
            woyouService.sendRAWData(data, null);
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Jobs with no printer address: the translated ESC/POS bytes go to the built-in printer.
     */
    @Override
    public boolean selfPrint(BrilezoBaseTranslator translator) {
        // The cast happens before printCheckout's null check. A translator whose getResult returns
        // something other than a byte array throws ClassCastException, even with no service bound.
        return printCheckout((byte[]) translator.getResult());
    }

    public void printPreCheckout(BrilezoTranslateData preCheckOutData) {
        if (woyouService == null) {
            return;
        }
        // The whole receipt is printed amount times. Each service call inside reads the static
        // field at that moment rather than a local copy.
        BrilezoThreadManager.getInstance().executeCached(() -> {
            HashMap<String, String> preCheckOutMap = preCheckOutData.getValueHash();
            ArrayList<BrilezoTranslateData> dishList = preCheckOutData.getValueListHash().get("dishList");
            // amount is parsed on every pass, outside the try. "2" prints two receipts, each
            // ending in cutPaper. A missing or non-numeric value throws NumberFormatException and
            // ends the task before any output.
            for (int i = 0; i < Long.valueOf(preCheckOutMap.get("amount")); i++) {
                try {
                    // The large font and centered alignment apply only to the title. fontNormal
                    // and left alignment are restored before the body so the rows do not print
                    // large.
                    woyouService.sendRAWData(fontLarge, null);
                    woyouService.setAlignment(1, null);
                    woyouService.printText(String.format("预结账单(%s)", preCheckOutMap.get("tableName")), null);
                    woyouService.lineWrap(1, null);
                    woyouService.sendRAWData(fontNormal, null);
                    woyouService.setAlignment(0, null);
                    woyouService.printColumnsText(separator, columnWidthsFull, alignFull, null);
                    woyouService.printColumnsText(new String[]{application.getResources().getString(R.string.label_order_num),
                                    preCheckOutMap.get("orderNumber")},
                            columnWidthsPair, alignPair, null);
                    woyouService.printColumnsText(new String[]{application.getResources().getString(R.string.label_new_time),
                                    FrameUtilDate.date2String(Long.valueOf(preCheckOutMap.get("createTime")), "yyyy-MM-dd HH:mm")},
                            columnWidthsPair, alignPair, null);
                    woyouService.printColumnsText(separator, columnWidthsFull, alignFull, null);
                    // The headers use the 4-column dish layout, so each dish row below lines up
                    // under them.
                    woyouService.printColumnsText(new String[]{"菜品", "单价", "数量", "金额"}, columnWidthsDish, alignDish, null);
                    woyouService.printColumnsText(separator, columnWidthsFull, alignFull, null);
                    for (BrilezoTranslateData dish : dishList) {
                        HashMap<String, String> dishMap = dish.getValueHash();
                        woyouService.printColumnsText(new String[]{
                                dishMap.get("dishName"), dishMap.get("price"), dishMap.get("count"), dishMap.get("allPrice")
                        }, columnWidthsDish, alignDish, null);
                    }
                    woyouService.printColumnsText(separator, columnWidthsFull, alignFull, null);
                    // The total row uses its own widths, summing to 47, with the dish alignment,
                    // and leaves the second column empty.
                    woyouService.printColumnsText(new String[]{"合计：", "",
                                    preCheckOutMap.get("orderCount"), preCheckOutMap.get("totalPrice")},
                            new int[]{24, 8, 8, 7}, alignDish, null);
                    woyouService.printColumnsText(new String[]{"直接优惠：", preCheckOutMap.get("orderCoupon")}, columnWidthsPair, alignPair, null);
                    woyouService.printColumnsText(new String[]{"折扣优惠：", preCheckOutMap.get("orderDiscount")}, columnWidthsPair, alignPair, null);
                    woyouService.printColumnsText(new String[]{"优惠总额：", preCheckOutMap.get("couponAmount")}, columnWidthsPair, alignPair, null);
                    woyouService.printColumnsText(separator, columnWidthsFull, alignFull, null);
                    woyouService.printColumnsText(new String[]{"应收：", preCheckOutMap.get("payableAmount")}, columnWidthsPair, alignPair, null);
                    // The payment QR code and its caption print only when the branch setting's
                    // online method is 1, centered first.
                    if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
                        woyouService.setAlignment(1, null);
                        woyouService.printQRCode(preCheckOutMap.get("payUrl"), 6, 0, null);
                        woyouService.printText("使用微信或支付宝扫一扫快捷支付", null);
                    }
                    woyouService.lineWrap(2, null);
                    woyouService.cutPaper(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void printQueue(BrilezoTranslateData queueData) {
        IWoyouService service = woyouService;
        if (service == null) {
            return;
        }

        // Unlike printPreCheckout, the try wraps the whole loop. A RemoteException on one copy
        // also cancels the remaining copies, and only RemoteException is caught.
        BrilezoThreadManager.getInstance().executeCached(() -> {
            try {
                HashMap<String, String> queueMap = queueData.getValueHash();
                for (int i = 0; i < Long.valueOf(queueMap.get("amount")); i++) {
                    service.sendRAWData(fontLarge, null);
                    service.setAlignment(1, null);
                    service.printText(queueMap.get("subbranchName"), null);
                    service.lineWrap(1, null);
                    service.printText(queueMap.get("code"), null);
                    service.lineWrap(1, null);
                    service.sendRAWData(fontNormal, null);
                    service.setAlignment(0, null);
                    service.printColumnsText(separator, columnWidthsFull, alignFull, null);
                    service.printColumnsText(new String[]{application.getResources().getString(R.string.label_queue_table_type_),
                                    queueMap.get("tableType")},
                            columnWidthsPair, alignPair, null);
                    service.printColumnsText(new String[]{application.getResources().getString(R.string.label_queue_eat_number_),
                                    queueMap.get("peopleCount")},
                            columnWidthsPair, alignPair, null);
                    service.printColumnsText(new String[]{application.getResources().getString(R.string.label_contact_phone_),
                                    queueMap.get("phone")},
                            columnWidthsPair, alignPair, null);
                    service.printColumnsText(new String[]{application.getResources().getString(R.string.label_wait_people_count_),
                                    queueMap.get("waiteCount")},
                            columnWidthsPair, alignPair, null);
                    service.printColumnsText(new String[]{application.getResources().getString(R.string.label_queue_get_number_time_),
                                    FrameUtilDate.date2String(Long.valueOf(queueMap.get("createTime")), "yyyy-MM-dd HH:mm")},
                            columnWidthsPair, alignPair, null);
                    service.printColumnsText(new String[]{application.getResources().getString(R.string.label_other_),
                                    ""},
                            columnWidthsPair, alignPair, null);
                    service.printColumnsText(separator, columnWidthsFull, alignFull, null);
                    service.printColumnsText(new String[]{"地址：", queueMap.get("address")},
                            columnWidthsPair, alignPair, null);
                    service.printColumnsText(new String[]{"电话：", queueMap.get("telephone")},
                            columnWidthsPair, alignPair, null);
                    service.setAlignment(1, null);
                    // Each copy ends with a centered QR code of wxQueueUrl, one line feed and a
                    // paper cut.
                    service.printQRCode(queueMap.get("wxQueueUrl"), 6, 0, null);
                    service.lineWrap(1, null);
                    service.cutPaper(null);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });
    }

    public void printText(String text) {
        IWoyouService service = woyouService;
        if (service == null) {
            return;
        }
        BrilezoThreadManager.getInstance().executeCached(() -> {
            try {
                // Prints the text as one column of width 50 with alignment 0, then cuts.
                service.printColumnsText(new String[]{text,}, new int[]{50}, new int[]{0}, null);
                service.cutPaper(null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });
    }
}
