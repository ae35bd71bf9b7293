/*
 * Callback that reports an outcome as success or failure, with no data.
 */
package com.teltazo.cate.cashier_desk.interfaces;

public interface ResultCallback {
    void success();
    void failure();
}
