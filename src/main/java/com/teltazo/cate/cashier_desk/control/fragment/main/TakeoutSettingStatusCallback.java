/*
 * Applies the takeout open status from a server reply to the status toggle, on the UI thread. It
 * sets the fragment's loaded flag before setting the toggle, and TakeoutSettingToastCallback reads
 * that flag. Failures are ignored.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltazo.cate.cashier_desk.interfaces.StringCallback;

class TakeoutSettingStatusCallback implements StringCallback {

    final TakeoutSettingFragmentV3 takeoutFragment;

    TakeoutSettingStatusCallback(TakeoutSettingFragmentV3 fragment) {
        takeoutFragment = fragment;
    }

    @Override
    public void success(String result) {
        takeoutFragment.getActivity().runOnUiThread(() -> {
            JSONObject jsonObject = JSON.parseObject(result);
            takeoutFragment.loaded = true;
            // An isOpen value of 1 checks the toggle; 0 or any other number unchecks it.
            takeoutFragment.tbTakeOutMtStatus.setChecked(jsonObject.getInteger("isOpen") == 1);

        });
    }

    @Override
    public void failure(String error) {

    }

}
