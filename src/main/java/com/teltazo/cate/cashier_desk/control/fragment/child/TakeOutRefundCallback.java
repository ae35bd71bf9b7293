/*
 * Reports the result of a take-out refund. Success shows a fixed toast, and failure shows the
 * errMsg from a JSON error body, or a retry prompt when it is absent or unreadable.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.interfaces.StringCallback;

import java.util.HashMap;

class TakeOutRefundCallback implements StringCallback {

    final TakeOutFragmentV3 takeOutFragment;

    TakeOutRefundCallback(TakeOutFragmentV3 takeOutFragment) {
        this.takeOutFragment = takeOutFragment;
    }

    @Override
    public void success(String response) {
        takeOutFragment.getMainActivity().getFrameToastData()
                .reset()
                .setMessage("退款成功，数据同步可能会延迟，请稍等片刻！");
        takeOutFragment.getMainActivity().showToast();
    }

    @Override
    public void failure(String errorMsg) {
        try {
            // The failure string is parsed into a map, and "errMsg" is cast to String, so a value
            // of another type throws and lands in the catch.
            HashMap retMap = JSON.parseObject(errorMsg, HashMap.class);
            String retStr = (String) retMap.get("errMsg");
            // A null or empty errMsg is replaced by "退款失败，请重试！", the refund failure retry text.
            if (retStr == null || retStr.isEmpty()) {
                retStr = "退款失败，请重试！";
            }
            takeOutFragment.getMainActivity().getFrameToastData()
                    .reset()
                    .setMessage(retStr);
            takeOutFragment.getMainActivity().showToast();
        } catch (Exception e) {
            takeOutFragment.getMainActivity().getFrameToastData()
                    .reset()
                    .setMessage("退款失败，请重试！");
            takeOutFragment.getMainActivity().showToast();
        }
    }
}
