/*
 * Button that swallows repeat clicks: performClick dispatches a click only once outOfTime
 * milliseconds have passed since the last dispatched one, otherwise it shows the button_frozen
 * toast at most once per window.
 */
package com.teltazo.cate.cashier_desk.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.Toast;

import com.teltazo.cate.cashier_desk.R;

public class ListenableButton extends Button {

    private long outOfTime = 3000l;

    long lastClickTime;
    long currentClickTime;
    long previousClickTime;



    public ListenableButton(Context context) {
        super(context);
        init();
    }

    public ListenableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListenableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    /**
     * With 3000, a click at t dispatches; t+1000 shows the toast; t+2000 stays silent since the
     * last toast was 1000 ms ago; t+3000 dispatches again. Suppressed clicks return false.
     */
    @Override
    public boolean performClick() {
        boolean dispatchResult = false;

        currentClickTime = System.currentTimeMillis();

        if (currentClickTime - lastClickTime >= outOfTime) {
            lastClickTime = currentClickTime;
            dispatchResult = super.performClick();
        }
        else if (currentClickTime - previousClickTime > outOfTime) {
            previousClickTime = currentClickTime;
            Toast.makeText(getContext(),getResources().getString(R.string.button_frozen),Toast.LENGTH_SHORT).show();
        }

        return dispatchResult;
    }


    public void setOutOfTime(long outOfTime) {
        this.outOfTime = outOfTime;
    }
}
