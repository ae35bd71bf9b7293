/*
 * Runs two one-second countdowns for the online checkout dialog. Message 1 counts down the payment
 * wait and sets pay state 3 at zero. Message 2 counts down to auto close and dismisses the dialog
 * at zero. Each tick reposts the same message until its counter reaches zero.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final DialogOnLineCheckout checkout;

    CountdownHandler(DialogOnLineCheckout dialogOnLineCheckout) {
        this.checkout = dialogOnLineCheckout;
    }

    @Override
    public void handleMessage(Message message) {
        // A message that arrives while the dialog is not resumed is dropped, and nothing reposts
        // it, so that countdown stops for good.
        if (this.checkout.isResumed()) {
            int what = message.what;
            if (what == 1) {
                this.checkout.countdownSeconds--;
                this.checkout.tvCount.setText(String.valueOf(this.checkout.countdownSeconds) + "秒");
                // Example: when countdownSeconds is 1, the tick shows "0秒", sets state 3 and
                // returns without reposting, so the timer ends.
                if (this.checkout.countdownSeconds <= 0) {
                    this.checkout.setPayState(3, "网络异常，请重试！", null, this.checkout.wxPayResult);
                    return;
                }
                this.checkout.countdownHandler.sendMessageDelayed(this.checkout.countdownHandler.obtainMessage(1), 1000L);
            } else if (what == 2) {
                this.checkout.closeSeconds--;
                this.checkout.tvCloseTips.setText(this.checkout.closeSeconds + "秒后自动关闭");
                if (this.checkout.closeSeconds <= 0) {
                    this.checkout.dismiss();
                    return;
                }
                this.checkout.countdownHandler.sendMessageDelayed(this.checkout.countdownHandler.obtainMessage(2), 1000L);
            }
        }
    }
}
