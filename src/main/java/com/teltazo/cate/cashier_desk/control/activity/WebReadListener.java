/*
 * Receives the OEM data response for MainActivity. A blank or whitespace-only body shows a "server
 * busy" toast and stops there. Any other body is passed to handleOemData. Per-line read updates
 * are ignored.
 */
package com.teltazo.cate.cashier_desk.control.activity;

import info.brilezo.http.listener.BrilezoWebReadListener;

class WebReadListener implements BrilezoWebReadListener {
    final MainActivity activity;

    WebReadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void readListen(String result, String readLine) {

    }

    @Override
    public void readResult(String data) {
        if (data.trim().isEmpty()) {
            activity.getFrameToastData().reset().setMessage("服务器繁忙！");
            activity.showToast();
            return;
        }

        activity.handleOemData(data);
    }
}
