/*
 * Walks a list of cached print records and hands each one to printData in list order. The
 * constructor keeps nothing from the application it receives.
 */
package com.teltazo.cate.cashier_desk.control.printer;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.PrintCacheData;

import java.util.ArrayList;

public class PrintCacheHelper {
    public PrintCacheHelper(MainApplication application) {

    }
    public void printDataList(ArrayList<PrintCacheData> cacheDataList){
        for(PrintCacheData data:cacheDataList){
            printData(data);
        }
    }
    public byte[] getCacheBytes(PrintCacheData cacheData){
        return null;
    }
    public void printData(PrintCacheData cacheData){
    }
}
