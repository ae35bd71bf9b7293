/*
 * Mutable, chainable holder for everything that describes an alert dialog: title and message,
 * three button labels with their click listeners, a list or choice setup, an optional custom view,
 * cancelability and a style code. The constructor and reset fill the same defaults, so a reused
 * instance can be returned to a known state with reset() before it is configured again. Each
 * setter returns this, so a whole setup reads as one chain, e.g. new
 * FrameAlertData().setTitle(t).setMessage(m).setStyle(STYLE_VIEW).setView(v).
 */
package info.brilezo.baseframework.model.entity.data;

import android.content.DialogInterface;
import android.view.View;

public class FrameAlertData {
    private String title;
    private String message;
    private String positiveString;
    private String negativeString;
    private String neutralString;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private DialogInterface.OnClickListener neutralListener;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Int id for the item list. reset sets it to 0, and nothing here checks it against the chosen
     * style.
     */
    private int itemsId;
    /**
     * Selected index for single choice. It is 0 after reset, and no range check is made against
     * the items.
     */
    private int checkedItem;
    /**
     * Per-item checked flags, null after reset.
     */
    private boolean[] checkedItems;
    private DialogInterface.OnClickListener itemsListener;
    private DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
    private View view;
    private boolean cancelable;

    /**
     * Holds one of the STYLE_ codes, but the setter accepts any int, so a value outside 1 to 5 is
     * stored unchanged.
     */
    private int style;
    /**
     * Style codes are plain ints from 1 to 5. Their order here differs from their numeric order:
     * single choice is 2 and multi choice is 3.
     */
    public static final int STYLE_DEFAULT = 1;
    public static final int STYLE_ITEMS = 4;
    public static final int STYLE_MULTI_CHOICE = 3;
    public static final int STYLE_SINGLE_CHOICE = 2;
    public static final int STYLE_VIEW = 5;

    /**
     * New instances get their defaults only from reset, so changing a default in reset changes
     * freshly built objects as well.
     */
    private void initialize() {
        reset();
    }

    public FrameAlertData() {
        initialize();
    }

    public int getCheckedItem() {
        return checkedItem;
    }

    public boolean[] getCheckedItems() {
        return checkedItems;
    }

    public DialogInterface.OnDismissListener getDismissListener() {
        return dismissListener;
    }

    public int getItemsId() {
        return itemsId;
    }

    public DialogInterface.OnClickListener getItemsListener() {
        return itemsListener;
    }

    public String getMessage() {
        return message;
    }

    public DialogInterface.OnMultiChoiceClickListener getMultiChoiceListener() {
        return multiChoiceListener;
    }

    public DialogInterface.OnClickListener getNegativeListener() {
        return negativeListener;
    }

    public String getNegativeString() {
        return negativeString;
    }

    public DialogInterface.OnClickListener getNeutralListener() {
        return neutralListener;
    }

    public String getNeutralString() {
        return neutralString;
    }

    public DialogInterface.OnClickListener getPositiveListener() {
        return positiveListener;
    }

    public String getPositiveString() {
        return positiveString;
    }

    public int getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public View getView() {
        return view;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    /**
     * Sets every field, so leftovers from an earlier use, such as listeners or a view, are
     * cleared. The negative and neutral labels become empty strings, not null, so their getters
     * return non-null after reset. Only the positive label gets text by default. Returns this so
     * it can start a chain, as in data.reset().setMessage(m).
     */
    public FrameAlertData reset() {
        setStyle(STYLE_DEFAULT);
        setTitle("标题");
        setMessage("消息");
        setPositiveString("确定");
        setNegativeString("");
        setNeutralString("");
        setPositiveListener(null);
        setNegativeListener(null);
        setNeutralListener(null);
        setDismissListener(null);
        setItemsId(0);
        setCheckedItem(0);
        setCheckedItems(null);
        setItemsListener(null);
        setMultiChoiceListener(null);
        setView(null);
        setCancelable(true);
        return this;
    }

    /**
     * Every setter stores its value without checks and returns this same object, so a chain
     * changes one shared instance rather than building copies.
     */
    public FrameAlertData setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public FrameAlertData setCheckedItem(int checkedItem) {
        this.checkedItem = checkedItem;
        return this;
    }

    /**
     * Stores the caller's array reference without copying, so later changes to that array show
     * through getCheckedItems. Passing null clears it, as reset does.
     */
    public FrameAlertData setCheckedItems(boolean[] checkedItems) {
        this.checkedItems = checkedItems;
        return this;
    }

    public FrameAlertData setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public FrameAlertData setItemsId(int itemsId) {
        this.itemsId = itemsId;
        return this;
    }

    public FrameAlertData setItemsListener(DialogInterface.OnClickListener itemsListener) {
        this.itemsListener = itemsListener;
        return this;
    }

    public FrameAlertData setMessage(String message) {
        this.message = message;
        return this;
    }

    public FrameAlertData setMultiChoiceListener(DialogInterface.OnMultiChoiceClickListener multiChoiceListener) {
        this.multiChoiceListener = multiChoiceListener;
        return this;
    }

    public FrameAlertData setNegativeListener(DialogInterface.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }

    public FrameAlertData setNegativeString(String negativeString) {
        this.negativeString = negativeString;
        return this;
    }

    public FrameAlertData setNeutralListener(DialogInterface.OnClickListener neutralListener) {
        this.neutralListener = neutralListener;
        return this;
    }

    public FrameAlertData setNeutralString(String neutralString) {
        this.neutralString = neutralString;
        return this;
    }

    public FrameAlertData setPositiveListener(DialogInterface.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public FrameAlertData setPositiveString(String positiveString) {
        this.positiveString = positiveString;
        return this;
    }

    public FrameAlertData setStyle(int style) {
        this.style = style;
        return this;
    }

    public FrameAlertData setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * A view held here stays reachable for as long as this data object is kept. reset drops the
     * reference by setting null.
     */
    public FrameAlertData setView(View view) {
        this.view = view;
        return this;
    }
}
