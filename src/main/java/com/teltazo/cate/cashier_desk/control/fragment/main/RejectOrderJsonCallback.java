/*
 * Reports the result of a reject-order request as a toast, preferring the server's own error text
 * on failure.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.interfaces.StringCallback;

import java.util.HashMap;

class RejectOrderJsonCallback implements StringCallback {
    final RefuseOrderConfirmListener parent;

    RejectOrderJsonCallback(RefuseOrderConfirmListener orderCancelConfirmListener) {
        this.parent = orderCancelConfirmListener;
    }

    /**
     * The failure body is read as a JSON object and its errMsg is shown, so {"errMsg":"closed"}
     * shows closed. A missing or empty errMsg shows the fixed reject-failed text. Non-JSON text,
     * or an errMsg that is not a String and fails the cast, also falls back to that text.
     */
    @Override
    public void failure(String message) {
        try {
            String errMsg = (String) JSON.parseObject(message, HashMap.class).get("errMsg");
            if (errMsg == null || errMsg.isEmpty()) {
                errMsg = "拒绝接单失败！";
            }
            this.parent.orderDetailFragment.getMainActivity().getFrameToastData().reset().setMessage(errMsg);
            this.parent.orderDetailFragment.getMainActivity().showToast();
        } catch (Exception e) {
            this.parent.orderDetailFragment.getMainActivity().getFrameToastData().reset().setMessage("拒绝接单失败！");
            this.parent.orderDetailFragment.getMainActivity().showToast();
        }
    }

    /**
     * Success ignores result and always shows the same fixed text, warning that data sync may lag.
     */
    @Override
    public void success(String result) {
        this.parent.orderDetailFragment.getMainActivity().getFrameToastData().reset().setMessage("拒绝接单成功，数据同步可能会延迟，请稍等片刻！");
        this.parent.orderDetailFragment.getMainActivity().showToast();
    }
}
