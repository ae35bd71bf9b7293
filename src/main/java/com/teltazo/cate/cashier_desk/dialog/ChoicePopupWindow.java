/*
 * Builds a drop-down popup of radio buttons laid out two per row, where each map entry's key is
 * the label and its value is the button's view id. Checking a button passes that id to the
 * listener given to the most recent toggle call that opened the popup, then closes the popup. The
 * height is fixed in the constructor from the item count. defaultIndex is checked as a view id,
 * not as a list position.
 */
package com.teltazo.cate.cashier_desk.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.teltazo.cate.cashier_desk.view.MyRadioGroup;

import info.brilezo.baseframework.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ChoicePopupWindow extends PopupWindow {

    private OnItemCheckedListener listener;

    public ChoicePopupWindow(Activity context, int defaultIndex, LinkedHashMap<String, Integer> items) {
        super();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View window = inflater.inflate(R.layout.popupwindow_choice, null);
        MyRadioGroup radioGroup = window.findViewById(R.id.radio_group_choice);
        ArrayList<String> keys = new ArrayList<>(items.keySet());

        setContentView(window);
        setWidth((int) context.getResources().getDimension(R.dimen.dp_110));
        int itemHeight = (int) context.getResources().getDimension(R.dimen.dp_50);
        int height;
        // Height is (rows + 2) item heights, where rows is the item count halved and rounded up: 4
        // items give 2 + 2 = 4 heights, and 5 items give 3 + 2 = 5.
        if (keys.size() % 2 == 0) {
            height = itemHeight * 2
                    + (keys.size() / 2) * itemHeight;
        } else {
            height = itemHeight * 3
                    + (keys.size() / 2) * itemHeight;
        }
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // 设置空的背景色 才能隐藏
        setBackgroundDrawable(new ColorDrawable(0));

        // Even positions start a new row holding one button. Odd positions drop that row and
        // rebuild it with the previous key and this one, so keys A, B, C end as rows [A, B] and
        // [C]. Every value is unboxed into an id, so no value may be null.
        for (String key : keys) {
            if (keys.indexOf(key) % 2 == 0) {
                LinearLayout addLinear = (LinearLayout) LayoutInflater.from(context)
                        .inflate(R.layout.item_radio_choice_add,null,false);
                addLinear.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                RadioButton addRadioButton = (RadioButton) LayoutInflater.from(context).inflate(R.layout.item_radio_choice, addLinear, false);
                addRadioButton.setText(key);
                addRadioButton.setId(items.get(key));
                addLinear.addView(addRadioButton);

                radioGroup.addView(addLinear);
            } else {
                radioGroup.removeViewAt(radioGroup.getChildCount() - 1);

                LinearLayout addLinear = (LinearLayout) LayoutInflater.from(context)
                        .inflate(R.layout.item_radio_choice_add,null,false);
                addLinear.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                RadioButton floorRadioButton = (RadioButton) LayoutInflater.from(context).inflate(R.layout.item_radio_choice, addLinear, false);
                floorRadioButton.setText(keys.get(keys.indexOf(key) - 1));
                floorRadioButton.setId(items.get(keys.get(keys.indexOf(key) - 1)));
                addLinear.addView(floorRadioButton);

                RadioButton addRadioButton = (RadioButton) LayoutInflater.from(context).inflate(R.layout.item_radio_choice, addLinear, false);
                addRadioButton.setText(key);
                addRadioButton.setId(items.get(key));
                addLinear.addView(addRadioButton);

                radioGroup.addView(addLinear);
            }
        }

        // The initial check runs before the change listener is attached, so it neither reports to
        // a listener nor dismisses the popup.
        radioGroup.check(defaultIndex);

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (listener != null) {
                listener.onItemChecked(checkedId);
            }
            dismiss();
        });
    }

    /**
     * 显示或隐藏
     */
    public void toggle(View anchor, OnItemCheckedListener listener) {
        if (!isShowing()) {
            // Offsets come from the anchor's layout params, not its measured size: a 200 px width
            // shifts the popup 100 px to the right. The listener is replaced only when the popup
            // opens.
            showAsDropDown(anchor, anchor.getLayoutParams().width / 2, anchor.getLayoutParams().height - 10);
            this.listener = listener;
        } else {
            dismiss();
        }
    }

    /**
     * 显示或隐藏
     */
    public void toggleWithOffset(View anchor, int offset, OnItemCheckedListener listener) {
        if (!isShowing()) {
            // Same as toggle, but the horizontal shift is reduced by offset: a width of 200 and an
            // offset of 30 give a shift of 70.
            showAsDropDown(anchor, anchor.getLayoutParams().width / 2 - offset, anchor.getLayoutParams().height - 10);
            this.listener = listener;
        } else {
            dismiss();
        }
    }

    public interface OnItemCheckedListener {
        void onItemChecked(int selectIndex);
    }
}
