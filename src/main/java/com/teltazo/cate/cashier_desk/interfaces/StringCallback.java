/*
 * Callback that gives a result string on success, or a message on failure.
 */
package com.teltazo.cate.cashier_desk.interfaces;

public interface StringCallback {
    void success(String result);
    void failure(String message);
}
