/*
 * Handles the HTTP reply that should carry a page URL for MeiTuanFragment's WebView, parsing it
 * with fastjson into MeiTuanGetUrlResult. A null result or a non-zero error code requests a new
 * access token, and an empty reply or empty URL clears the token. A usable URL is loaded on the UI
 * thread and starts one repeating TokenRefreshTask built from this listener and the request url.
 * Unparseable replies raise a toast and are reported with the raw text.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.teltazo.cate.cashier_desk.model.meiTuan.MeiTuanGetUrlResult;
import com.teltazo.cate.cashier_desk.util.CommonUtils;

import info.brilezo.http.listener.BrilezoWebReadListener;

import java.util.Timer;

class MeiTuanUrlReadListener implements BrilezoWebReadListener {
    final MeiTuanFragment meiTuanFragment;
    final String url;

    MeiTuanUrlReadListener(MeiTuanFragment meiTuanFragment, String url) {
        this.meiTuanFragment = meiTuanFragment;
        this.url = url;
    }

    @Override
    public void readResult(String result) {
        // An empty body is treated like an unusable token and clears it.
        if (!result.isEmpty()) {
            try {
                MeiTuanGetUrlResult waimaiOrderUrl = JSON.parseObject(result, MeiTuanGetUrlResult.class);
                // Either a null parse result or any errCode other than 0 makes the fragment ask
                // for a fresh access token.
                if (waimaiOrderUrl == null || waimaiOrderUrl.getErrCode() != 0) {
                    this.meiTuanFragment.requestAccessToken();
                } else if (!waimaiOrderUrl.getWaimaiOrderUrl().isEmpty()) {
                    // The WebView load and the toasts are view operations, so they are posted to
                    // the main activity's UI thread.
                    this.meiTuanFragment.getMainActivity().runOnUiThread(() -> {
                        // The auto-connect flag is consumed here, so the success toast appears
                        // once for each automatic attempt.
                        if (this.meiTuanFragment.getMainApplication().isAutoConnectMeiTuan()) {
                            this.meiTuanFragment.getMainApplication().setAutoConnectMeiTuan(false);
                            this.meiTuanFragment.getMainActivity().getFrameToastData().reset().setMessage("自动接入美团外卖成功！");
                            this.meiTuanFragment.getMainActivity().showToast();
                        }
                        this.meiTuanFragment.loadedUrl = waimaiOrderUrl.getWaimaiOrderUrl();
                        this.meiTuanFragment.webView.loadUrl(this.meiTuanFragment.loadedUrl);
                        // The null check keeps a single Timer: later successful replies reload the
                        // page but do not add more refresh tasks.
                        if (this.meiTuanFragment.timer == null) {
                            this.meiTuanFragment.timer = new Timer();
                            // The task runs first after 5000 ms and then every 30000 ms, on the
                            // Timer's own background thread.
                            this.meiTuanFragment.timer.schedule(new TokenRefreshTask(this, this.url), 5000, 30000);
                        }
                    });
                } else {
                    this.meiTuanFragment.clearAccessToken();
                }
            } catch (JSONException e) {
                // Without auto-connect the user gets a retry toast and the fragment backs out.
                // With auto-connect the flag is switched off and the toast asks the user to open
                // the page manually.
                if (!this.meiTuanFragment.getMainApplication().isAutoConnectMeiTuan()) {
                    this.meiTuanFragment.getMainActivity().getFrameToastData().reset().setMessage("网络数据异常，请重试！");
                    this.meiTuanFragment.getMainActivity().showToast();
                    this.meiTuanFragment.onBackPressed();
                } else {
                    this.meiTuanFragment.getMainApplication().setAutoConnectMeiTuan(false);
                    this.meiTuanFragment.getMainActivity().getFrameToastData().reset().setMessage("自动接入美团外卖失败，请手动打开美团外卖界面！");
                    this.meiTuanFragment.getMainActivity().showToast();
                }
                // Both paths report the raw reply text along with the message.
                CommonUtils.reportException(this.meiTuanFragment.getMainApplication(), "自动接入美团外卖失败，请手动打开美团外卖界面！返回数据如下：" + result, null);
            }
        } else {
            this.meiTuanFragment.clearAccessToken();
        }
    }

    /**
     * This listener does nothing in readListen, so all handling happens in readResult.
     */
    @Override // info.brilezo.http.listener.BrilezoWebReadListener
    public void readListen(String result, String readLine) {

    }
}
