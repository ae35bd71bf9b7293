/*
 * Mutable, chainable configuration for a progress dialog. It holds a ProgressDialog style, two
 * cancel flags, an icon, title and message, three button labels with click listeners, and dismiss,
 * key, cancel and show listeners. The constructor calls reset directly, so a new object and a
 * reset one hold the same defaults. Setters store values without checks and return this, so one
 * instance can be set up in a single chain and reused after reset.
 */
package info.brilezo.baseframework.model.entity.data;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import info.brilezo.baseframework.R;

public class FrameProgressData {
    /**
     * Meant for a ProgressDialog style constant, and reset picks STYLE_SPINNER. Any int is
     * accepted.
     */
    private int progressStyle;
    /**
     * Both cancel flags are false after reset. They are stored separately, so setting one leaves
     * the other unchanged.
     */
    private boolean cancelable;
    private boolean canceledOnTouchOutside;
    /**
     * Drawable resource id. reset takes it from this module's R.mipmap.ic_launcher, so the default
     * needs that resource in the build.
     */
    private int icon;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnKeyListener keyListener;
    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnShowListener showlistener;
    /**
     * The click listeners pair with the label strings below by position: positive, negative,
     * neutral. All three listeners start null.
     */
    private DialogInterface.OnClickListener positiveClickListener;
    private DialogInterface.OnClickListener negativeClickListener;
    private DialogInterface.OnClickListener neutralClickListener;
    private String title;
    private String message;
    /**
     * All three button labels start as empty strings. FrameAlertData differs here, since its
     * positive label defaults to text.
     */
    private String positiveString;
    private String negativeString;
    private String neutralString;

    public FrameProgressData() {
        reset();
    }

    public DialogInterface.OnCancelListener getCancelListener() {
        return cancelListener;
    }

    public DialogInterface.OnDismissListener getDismissListener() {
        return dismissListener;
    }

    public int getIcon() {
        return icon;
    }

    public DialogInterface.OnKeyListener getKeyListener() {
        return keyListener;
    }

    public String getMessage() {
        return message;
    }

    public DialogInterface.OnClickListener getNegativeClickListener() {
        return negativeClickListener;
    }

    public String getNegativeString() {
        return negativeString;
    }

    public DialogInterface.OnClickListener getNeutralClickListener() {
        return neutralClickListener;
    }

    public String getNeutralString() {
        return neutralString;
    }

    public DialogInterface.OnClickListener getPositiveClickListener() {
        return positiveClickListener;
    }

    public String getPositiveString() {
        return positiveString;
    }

    public int getProgressStyle() {
        return progressStyle;
    }

    public DialogInterface.OnShowListener getShowlistener() {
        return showlistener;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    /**
     * Sets every field, so a reused instance loses listeners left from a previous use. Without
     * this call an old listener would stay attached alongside new settings. Listeners become null
     * and strings become empty, so the string getters return non-null after reset unless a caller
     * later sets null.
     */
    public FrameProgressData reset() {
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setIcon(R.mipmap.ic_launcher);
        setDismissListener(null);
        setKeyListener(null);
        setCancelListener(null);
        setShowlistener(null);
        setPositiveClickListener(null);
        setNegativeClickListener(null);
        setNeutralClickListener(null);
        setTitle("");
        setMessage("");
        setPositiveString("");
        setNegativeString("");
        setNeutralString("");
        return this;
    }

    /**
     * Like every setter here, this stores the argument as given, null included, and returns this
     * for chaining. Example: new FrameProgressData().setTitle(t).setMessage(m).setCancelable(true)
     * leaves the spinner style, icon and null listeners from reset in place.
     */
    public FrameProgressData setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public FrameProgressData setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public FrameProgressData setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public FrameProgressData setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public FrameProgressData setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public FrameProgressData setKeyListener(DialogInterface.OnKeyListener keyListener) {
        this.keyListener = keyListener;
        return this;
    }

    public FrameProgressData setMessage(String message) {
        this.message = message;
        return this;
    }

    public FrameProgressData setNegativeClickListener(DialogInterface.OnClickListener negativeClickListener) {
        this.negativeClickListener = negativeClickListener;
        return this;
    }

    public FrameProgressData setNegativeString(String negativeString) {
        this.negativeString = negativeString;
        return this;
    }

    public FrameProgressData setNeutralClickListener(DialogInterface.OnClickListener neutralClickListener) {
        this.neutralClickListener = neutralClickListener;
        return this;
    }

    public FrameProgressData setNeutralString(String neutralString) {
        this.neutralString = neutralString;
        return this;
    }

    public FrameProgressData setPositiveClickListener(DialogInterface.OnClickListener positiveClickListener) {
        this.positiveClickListener = positiveClickListener;
        return this;
    }

    public FrameProgressData setPositiveString(String positiveString) {
        this.positiveString = positiveString;
        return this;
    }

    /**
     * No check is made that the int is a valid ProgressDialog style.
     */
    public FrameProgressData setProgressStyle(int progressStyle) {
        this.progressStyle = progressStyle;
        return this;
    }

    public FrameProgressData setShowlistener(DialogInterface.OnShowListener showlistener) {
        this.showlistener = showlistener;
        return this;
    }

    public FrameProgressData setTitle(String title) {
        this.title = title;
        return this;
    }

}
