/*
 * Starts one autofocus on ScanActivity's camera; the autofocus callback posts this runnable again,
 * so the loop ends once camera or callback is null.
 */
package com.teltazo.cate.cashier_desk.control.activity;

class ScanAutoFocusRunnable implements Runnable {
    final ScanActivity activity;

    ScanAutoFocusRunnable(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.camera != null && activity.autoFocusCallback != null) {
            activity.camera.autoFocus(activity.autoFocusCallback);
        }
    }
}
