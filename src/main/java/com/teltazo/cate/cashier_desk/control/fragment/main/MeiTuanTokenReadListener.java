/*
 * Handles the body of a token request for MeiTuanFragment and parses it as JSON. On error code 0
 * it stores the token and expiry on the fragment and in preferences, then loads the order page and
 * sends a heartbeat. An empty body or a non-zero code goes to handleConnectFailure. A parse error
 * shows a toast and reports the raw body.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.teltazo.cate.cashier_desk.model.meiTuan.MeiTuanGetTokenResult;
import com.teltazo.cate.cashier_desk.util.CommonUtils;

import info.brilezo.http.listener.BrilezoWebReadListener;

class MeiTuanTokenReadListener implements BrilezoWebReadListener {
    final MeiTuanFragment fragment;
    MeiTuanTokenReadListener(MeiTuanFragment fragment) { this.fragment = fragment; }

    @Override
    public void readResult(String result) {
        // An empty body skips parsing and ends the same way as a non-zero error code.
        if (!result.isEmpty()) {
            try {
                // 将 JSON 字符串转换为 MeiTuanGetTokenResult 对象
                MeiTuanGetTokenResult meiTuanGetTokenResult = JSON.parseObject(result, MeiTuanGetTokenResult.class);
                if (meiTuanGetTokenResult.getErrCode() == 0) {
                    fragment.accessToken = meiTuanGetTokenResult.getAccessToken();
                    fragment.expireTime = meiTuanGetTokenResult.getExpireTime();
                    // The fields are set first because the next two calls read the values back
                    // from the fragment.
                    fragment.sharePreferences.saveDataString("meituan_access_token", fragment.accessToken);
                    fragment.sharePreferences.saveDataString("meituan_expire_time", fragment.expireTime);
                    fragment.loadOrderUrl(this.fragment.accessToken, this.fragment.expireTime);
                    fragment.sendHeartbeat(this.fragment.accessToken, this.fragment.expireTime);
                } else fragment.handleConnectFailure();
            } catch (JSONException e) {
                // With auto-connect off, the fragment is left through onBackPressed. With it on,
                // the flag is cleared and the fragment stays, with a toast asking for manual
                // opening.
                if (!fragment.getMainApplication().isAutoConnectMeiTuan()) {
                    fragment.getMainActivity().getFrameToastData().reset().setMessage("网络数据异常，请重试！");
                    fragment.getMainActivity().showToast();
                    fragment.onBackPressed();
                } else {
                    fragment.getMainApplication().setAutoConnectMeiTuan(false);
                    fragment.getMainActivity().getFrameToastData().reset().setMessage("自动接入美团外卖失败，请手动打开美团外卖界面！");
                    fragment.getMainActivity().showToast();
                }
                CommonUtils.reportException(fragment.getMainApplication(), "自动接入美团外卖失败，请手动打开美团外卖界面！返回数据如下：" + result, null);
            }
        } else fragment.handleConnectFailure();
    }

    @Override
    public void readListen(String result, String readLine) {

    }
}
