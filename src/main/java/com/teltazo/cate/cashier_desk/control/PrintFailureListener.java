package com.teltazo.cate.cashier_desk.control;

import info.brilezo.http.listener.BrilezoWebReadListener;

public class PrintFailureListener implements BrilezoWebReadListener {

    public void readListen(String s, String s1) {
    }


    public void readResult(String s) {
        boolean flag;
        flag = s != null && !s.isEmpty();
        // Marks a print as failed only for a null or empty response. Order id 0 never updates
        // anything.
        if (!flag && orderId != 0L) {
            application.printCacheDao.updatePrintedFailure(orderId);
        }
    }


    public PrintFailureListener(MainApplication mainapplication , long l) {
        application = mainapplication;
        orderId = l;
    }

    final MainApplication application;

    final long orderId;
}
