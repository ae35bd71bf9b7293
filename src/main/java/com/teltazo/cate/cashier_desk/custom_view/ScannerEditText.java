/*
 * Takes scanner input with the soft keyboard kept closed. ScanTextWatcher reads longCode and
 * scannerListener from this view to finish each scan.
 */
package com.teltazo.cate.cashier_desk.custom_view;

import android.content.Context;
import android.widget.EditText;

import com.teltazo.cate.cashier_desk.control.OrderController;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;

public class ScannerEditText extends EditText {

    MainActivity mainActivity;
    /**
     * When true, the watcher waits 2000 ms instead of 1500 ms before reading, which gives a longer
     * code more time to arrive.
     */
    boolean longCode;
    ScannerListener scannerListener;

    public ScannerEditText(Context context) {
        super(context);
        mainActivity=(MainActivity) context;
        init();
    }

    public void setLongCode(boolean longCode) {
        this.longCode = longCode;
    }

    public void setScannerListener(ScannerListener listener){
        this.scannerListener=listener;
    }

    public interface ScannerListener {
        public void onCodeScanned(String code);
    }


    private void init(){
        mainActivity.getMainApplication().getOrderController();
        OrderController.disableSoftInputOnFocus(mainActivity, this);
        addTextChangedListener(new ScanTextWatcher(this));
    }
}
