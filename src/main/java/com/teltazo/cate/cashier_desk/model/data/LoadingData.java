/*
 * Carries the title, message and finish listener for a countdown dialog, and all three stay null
 * until set. Each setter returns the same object, so a caller can build one in a single chained
 * expression.
 */
package com.teltazo.cate.cashier_desk.model.data;

import com.teltazo.cate.cashier_desk.dialog.CountdownDialog;

/**
 * 进度数据
 *
 */
public class LoadingData {

    private String title;
    private String message;
    /**
     * Typed as the listener interface nested in CountdownDialog, which ties this class to that
     * dialog class.
     */
    private CountdownDialog.OnCountdownFinishedListener dismissListener;

    public CountdownDialog.OnCountdownFinishedListener getDismissListener() {
        return dismissListener;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public LoadingData setDismissListener(CountdownDialog.OnCountdownFinishedListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public LoadingData setMessage(String message) {
        this.message = message;
        return this;
    }

    public LoadingData setTitle(String title) {
        this.title = title;
        return this;
    }
}
