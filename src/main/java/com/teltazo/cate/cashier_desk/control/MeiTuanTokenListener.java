/*
 * Handles the response to a Meituan access-token request. A non-empty body is parsed with fastjson
 * into MeiTuanGetTokenResult, and only errCode 0 counts as success. On success, the token and its
 * expire time are saved to the app's shared preferences under fixed keys before the callback gets
 * the raw response. Empty bodies, non-zero codes and JSON parse errors all go to failure with the
 * raw text. The callback may be null.
 */
package com.teltazo.cate.cashier_desk.control;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.teltazo.cate.cashier_desk.interfaces.StringCallback;
import com.teltazo.cate.cashier_desk.model.meiTuan.MeiTuanGetTokenResult;

import info.brilezo.http.listener.BrilezoWebReadListener;

class MeiTuanTokenListener implements BrilezoWebReadListener
{

    public void readListen(String result, String readLine)
    {
    }

    public void readResult(String response)
    {
        if (!response.isEmpty()) {
            try {
                MeiTuanGetTokenResult result = JSON.parseObject(response, MeiTuanGetTokenResult.class);
                if (result.getErrCode() == 0) {
                    String token = result.getAccessToken();
                    String time = result.getExpireTime();

                    host.app.getFrameUtilSharePreferences().saveDataString("meituan_access_token", token);
                    host.app.getFrameUtilSharePreferences().saveDataString("meituan_expire_time", time);
                    if (callback != null) {
                        callback.success(response);
                    }
                } else {
                    if (callback != null) {
                        callback.failure(response);
                    }
                }
            } catch (JSONException e) {
                // Only JSONException is caught here; any other runtime error from parsing or
                // saving goes to the caller of readResult.
                if (callback != null) {
                    callback.failure(response);
                }
            }
        } else {
            if (callback != null) {
                callback.failure(response);
            }
        }

    }

    MeiTuanTokenListener(OrderController orderController , StringCallback callback) {
        host = orderController;
        this.callback = callback;
    }

    final OrderController host;

    final StringCallback callback;
}
