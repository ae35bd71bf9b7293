/*
 * Chainable holder of a dialog's message, optional custom view and cancel flag. Construction calls
 * reset, giving an empty message, no view and not cancelable.
 */
package info.brilezo.baseframework.model.entity.data;

import android.view.View;

public class FrameDialogData {
    private String message;
    private View view;
    /**
     * Boxed Boolean: reset stores false, but setIsCancelable(null) is accepted, and unboxing a
     * null getter result into a boolean throws NullPointerException.
     */
    private Boolean isCancelable;

    private void initialize() {
        reset();
    }

    public FrameDialogData() {
        initialize();
    }

    public Boolean getIsCancelable() {
        return isCancelable;
    }

    public String getMessage() {
        return message;
    }

    public View getView() {
        return view;
    }

    /**
     * Calling this on a reused instance clears a view and message left from a previous use before
     * new values are set.
     */
    public FrameDialogData reset() {
        setMessage("");
        setView(null);
        setIsCancelable(false);
        return this;
    }

    public FrameDialogData setIsCancelable(Boolean isCancelable) {
        this.isCancelable = isCancelable;
        return this;
    }

    public FrameDialogData setMessage(String message) {
        this.message = message;
        return this;
    }

    public FrameDialogData setView(View view) {
        this.view = view;
        return this;
    }
}
