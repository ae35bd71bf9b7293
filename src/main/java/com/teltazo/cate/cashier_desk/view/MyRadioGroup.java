package com.teltazo.cate.cashier_desk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A RadioGroup whose buttons may sit inside nested layouts (rows of buttons). A RadioGroup only
 * tracks its direct children, so each nested button checked by the user is passed on to check(),
 * which unchecks the others and reports the change.
 */
public class MyRadioGroup extends RadioGroup {

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof ViewGroup) {
            trackButtons((ViewGroup) child);
        }
    }

    private void trackButtons(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (view instanceof RadioButton) {
                ((RadioButton) view).setOnCheckedChangeListener((button, isChecked) -> {
                    if (isChecked) {
                        check(button.getId());
                    }
                });
            } else if (view instanceof ViewGroup) {
                trackButtons((ViewGroup) view);
            }
        }
    }
}
