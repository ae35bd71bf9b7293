/*
 * Timer task for CountdownDialog. Each tick does its work on the activity's UI thread, because the
 * timer calls run on a background thread.
 */
package com.teltazo.cate.cashier_desk.dialog;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final CountdownDialog owner;

    CountdownTask(CountdownDialog dialog) {
        owner = dialog;
    }

    @Override
    public void run() {
        owner.mainActivity.runOnUiThread(() -> {
            owner.secondsLeft--;
            owner.countdownView.setText(String.valueOf(owner.secondsLeft));
            if (owner.secondsLeft <= 0) {
                // The listener is called before dismiss, because dismiss clears it.
                if (owner.dismissListener != null) {
                    owner.dismissListener.dismiss();
                }
                owner.dismiss();
            }
        });
    }
}
