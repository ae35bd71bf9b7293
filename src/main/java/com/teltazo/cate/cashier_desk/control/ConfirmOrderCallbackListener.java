/*
 * Maps a web reply to the ResultCallback: errCode 0 in the parsed JSON calls success, and a
 * missing or different errCode, unparsable text or any exception calls failure.
 */
package com.teltazo.cate.cashier_desk.control;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.interfaces.ResultCallback;

import info.brilezo.http.listener.BrilezoWebReadListener;

import java.util.HashMap;

class ConfirmOrderCallbackListener implements BrilezoWebReadListener{

    @Override
    public void readListen(String result, String readLine) {
    }

    @Override
    public void readResult(String response) {
        try {
            HashMap res = JSON.parseObject(response, HashMap.class);
            // All three branches accept a null callback, and the result is then dropped. fastjson
            // must give an Integer here, because another numeric type fails the cast and counts as
            // failure.
            Integer errCode = (Integer) res.get("errCode");
            if (errCode != null && errCode == 0) {
                if (callback != null) {
                    callback.success();
                }
            } else {
                if (callback != null) {
                    callback.failure();
                }
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.failure();
            }
        }
    }

    ConfirmOrderCallbackListener(OrderController orderController , ResultCallback resultCallback) {
        host = orderController;
        callback = resultCallback;
    }

    final OrderController host;

    final ResultCallback callback;
}
