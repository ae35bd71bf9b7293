package com.teltazo.cate.cashier_desk.control.fragment.main;

import java.util.TimerTask;

/**
 * Runs on the Timer's background thread, not the UI thread.
 */
class TokenRefreshTask extends TimerTask {
    final MeiTuanUrlReadListener fragmentHolder;
    final String expireTime;
    TokenRefreshTask(MeiTuanUrlReadListener fragmentHolder, String expireTime) {
        this.fragmentHolder = fragmentHolder;
        this.expireTime = expireTime;
    }

    @Override
    public void run() {
        // A heartbeat goes out only when the token, expiry and loaded page url are all non-empty. The token
        // is read fresh, but expiry is the value captured at scheduling.
        if (!fragmentHolder.meiTuanFragment.accessToken.isEmpty() && !this.expireTime.isEmpty() && !fragmentHolder.meiTuanFragment.loadedUrl.isEmpty()) {
            fragmentHolder.meiTuanFragment.sendHeartbeat(fragmentHolder.meiTuanFragment.accessToken, expireTime);
        }
    }
}
