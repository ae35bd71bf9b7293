/*
 * Parses the final web response as a JSON object into a plain HashMap and reports the outcome to
 * an optional StringCallback; streamed lines are ignored.
 */
package com.teltazo.cate.cashier_desk.control;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.interfaces.StringCallback;

import info.brilezo.http.listener.BrilezoWebReadListener;

import java.util.HashMap;

/**
 * Same errCode rule as ConfirmOrderCallbackListener: only errCode 0 is success. Here the raw response
 * text is passed to both success and failure.
 */
class StringResultListener implements BrilezoWebReadListener{

    @Override
    public void readListen(String result, String readLine) {
    }

    @Override
    public void readResult(String response) {
        try {
            HashMap res = JSON.parseObject(response, HashMap.class);
            // The cast needs errCode to arrive as an Integer. A missing key gives null and leads
            // to failure. A string, or a number fastjson reads as Long, throws ClassCastException,
            // which the catch below turns into failure.
            Integer errCode = (Integer) res.get("errCode");
            if (errCode != null && errCode == 0) {
                if (callback != null) {
                    callback.success(response);
                }
            } else {
                if (callback != null) {
                    callback.failure(response);
                }
            }
        } catch (Exception e) {
            // Catching Exception also covers non-JSON text and a null parse result, so every error
            // ends in failure with the raw response.
            if (callback != null) {
                callback.failure(response);
            }
        }
    }

    StringResultListener(OrderController orderController , StringCallback callback) {
        host = orderController;
        this.callback = callback;
    }

    final OrderController host;

    final StringCallback callback;
}
