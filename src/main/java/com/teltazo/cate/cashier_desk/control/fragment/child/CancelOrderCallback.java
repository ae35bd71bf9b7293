/*
 * Turns the string result of an order call, such as the Meituan cancel started by
 * TakeOutCancelConfirmListener, into a toast on the main activity of the take-out fragment.
 * failure() reads an errMsg field from the JSON body and uses a fixed fallback text when it is
 * absent or empty, or when the body cannot be parsed; success() shows one fixed message.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.interfaces.StringCallback;

import java.util.HashMap;

class CancelOrderCallback implements StringCallback {

    private final TakeOutCancelConfirmListener takeOutListener;

    CancelOrderCallback(TakeOutCancelConfirmListener takeOutListener) {
        this.takeOutListener = takeOutListener;
    }

    @Override
    public void failure(String message) {
        String errMsg;
        try {
            // Any parse failure, including a body that is not a JSON object, jumps to the catch
            // block and shows the same fallback text.
            HashMap<String, String> map = JSON.parseObject(message, HashMap.class);
            errMsg = map.get("errMsg");
            if (errMsg == null || errMsg.isEmpty()) {
                errMsg = "接单失败！";
            }
            takeOutListener.fragment.getMainActivity().getFrameToastData().reset().setMessage(errMsg);
            takeOutListener.fragment.getMainActivity().showToast();
        } catch (Exception e) {
            takeOutListener.fragment.getMainActivity().getFrameToastData().reset().setMessage("接单失败！");
            takeOutListener.fragment.getMainActivity().showToast();
        }
    }

    @Override
    public void success(String result) {
        takeOutListener.fragment.getMainActivity().getFrameToastData().reset().setMessage("拒绝接单成功，数据同步可能会延迟，请稍等片刻！");
        takeOutListener.fragment.getMainActivity().showToast();
    }
}
