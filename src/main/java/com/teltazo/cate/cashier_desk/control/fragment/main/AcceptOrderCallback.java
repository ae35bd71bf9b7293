/*
 * Reports the result of accepting an order as a toast on the main activity: success shows a fixed
 * message, failure shows the server's errMsg when one can be read.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.interfaces.StringCallback;

import java.util.HashMap;

class AcceptOrderCallback implements StringCallback {
    final OrderDetailFragmentV3 orderDetailFragment;

    AcceptOrderCallback(OrderDetailFragmentV3 orderDetailFragment) {
        this.orderDetailFragment = orderDetailFragment;
    }

    @Override
    public void failure(String message) {
        try {
            // Parses the message as JSON and casts errMsg to String; {"errMsg":"busy"} shows busy,
            // while an empty or missing errMsg falls back to the default.
            String errMsg = (String) JSON.parseObject(message, HashMap.class).get("errMsg");
            if (errMsg == null || errMsg.isEmpty()) {
                errMsg = "接单失败！";
            }
            this.orderDetailFragment.getMainActivity().getFrameToastData().reset().setMessage(errMsg);
            this.orderDetailFragment.getMainActivity().showToast();
        } catch (Exception e) {
            this.orderDetailFragment.getMainActivity().getFrameToastData().reset().setMessage("接单失败！");
            this.orderDetailFragment.getMainActivity().showToast();
        }
    }

    @Override
    public void success(String result) {
        // The result string is ignored; the toast warns that synced data may lag.
        this.orderDetailFragment.getMainActivity().getFrameToastData().reset().setMessage("接单成功，数据同步可能会延迟，请稍等片刻！");
        this.orderDetailFragment.getMainActivity().showToast();
    }
}
