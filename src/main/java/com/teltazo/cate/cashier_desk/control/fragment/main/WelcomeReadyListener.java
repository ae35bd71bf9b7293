/*
 * On notification, switches to the UI thread, marks the welcome fragment synced and, if it is
 * already loaded, sends message 102 to its handler with no delay.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import info.brilezo.frame.interfaces.BrilezoBaseListener;

class WelcomeReadyListener implements BrilezoBaseListener {
    final WelcomeFragment fragment;

    WelcomeReadyListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onListener() {
        fragment.getMainActivity().runOnUiThread(() -> {
            // Set on the UI thread, so it is written on the same thread that reads it together
            // with isLoaded.
            fragment.isSynced = true;
            if (fragment.isLoaded) {
                fragment.getHandler().sendEmptyMessageDelayed(102, 0);
            }
        });
    }
}
