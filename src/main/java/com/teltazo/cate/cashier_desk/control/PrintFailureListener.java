package com.teltazo.cate.cashier_desk.control;

import info.brilezo.http.listener.BrilezoWebReadListener;

public class PrintFailureListener implements BrilezoWebReadListener {

    public void readListen(String result, String readLine) {
    }


    public void readResult(String result) {
        boolean hasResponse;
        hasResponse = result != null && !result.isEmpty();
        // Marks a print as failed only for a null or empty response. Print cache id 0 never updates
        // anything.
        if (!hasResponse && printCacheId != 0L) {
            application.printCacheDao.updatePrintedFailure(printCacheId);
        }
    }


    public PrintFailureListener(MainApplication mainapplication , long printCacheId) {
        application = mainapplication;
        this.printCacheId = printCacheId;
    }

    final MainApplication application;

    final long printCacheId;
}
