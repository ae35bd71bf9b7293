/*
 * Shows a toast with the result of a takeout setting change, unless the fragment's loaded flag is
 * set. A set flag, raised by TakeoutSettingStatusCallback, is used up once: that reply clears the
 * flag without a toast. Later replies show "修改成功！" on success or "修改失败！" on failure.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.interfaces.StringCallback;

class TakeoutSettingToastCallback implements StringCallback {

    final TakeoutSettingFragmentV3 takeoutFragment;

    TakeoutSettingToastCallback(TakeoutSettingFragmentV3 fragment) {
        takeoutFragment = fragment;
    }

    @Override
    public void success(String result) {
        if (takeoutFragment.loaded) {
            takeoutFragment.loaded = false;
        } else {
            takeoutFragment.getFrameActivity().getFrameToastData().reset().setMessage("修改成功！");
            takeoutFragment.getFrameActivity().showToast();
        }

    }

    @Override
    public void failure(String error) {
        // A failure uses up the flag the same way as a success, so one set flag silences exactly
        // one reply of either kind.
        if (takeoutFragment.loaded) {
            takeoutFragment.loaded = false;
        } else {
            takeoutFragment.getFrameActivity().getFrameToastData().reset().setMessage("修改失败！");
            takeoutFragment.getFrameActivity().showToast();
        }
    }

}
