/*
 * Keeps the scan camera refocusing: each finished autofocus, successful or not, posts the
 * activity's autofocus runnable again one second later, while the activity has a handler.
 */
package com.teltazo.cate.cashier_desk.control.activity;

import android.hardware.Camera;

class ScanAutoFocusCallback implements Camera.AutoFocusCallback {
    final ScanActivity activity;

    ScanAutoFocusCallback(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (activity.handler != null) {
            activity.handler.postDelayed(activity.autoFocusRunnable, 1000);
        }
    }
}
