package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.interfaces.StringCallback;

import java.util.HashMap;

/**
 * Shows a toast for the outcome of an accept-order request.
 */
class OrderNotifyCallback implements StringCallback {
    final OrderDetailFragmentV3 orderDetailFragment;

    OrderNotifyCallback(OrderDetailFragmentV3 orderDetailFragment) {
        this.orderDetailFragment = orderDetailFragment;
    }

    @Override
    public void failure(String str) {
        // The failure body is read as JSON and its errMsg field is shown. Any exception, including
        // a body that is not JSON, falls back to a fixed failure message.
        try {
            String string = (String) JSON.parseObject(str, HashMap.class).get("errMsg");
            if (string == null || string.isEmpty()) {
                string = "接单失败！";
            }
            this.orderDetailFragment.getMainActivity().getFrameToastData().reset().setMessage(string);
            this.orderDetailFragment.getMainActivity().showToast();
        } catch (Exception e) {
            this.orderDetailFragment.getMainActivity().getFrameToastData().reset().setMessage("接单失败！");
            this.orderDetailFragment.getMainActivity().showToast();
        }
    }

    @Override
    public void success(String str) {
        this.orderDetailFragment.getMainActivity().getFrameToastData().reset().setMessage("接单成功，数据同步可能会延迟，请稍等片刻！");
        this.orderDetailFragment.getMainActivity().showToast();
    }
}
