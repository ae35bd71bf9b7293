/*
 * Finds NumberPicker widgets inside a layout and restyles them. resizePikcer collects the pickers
 * with findNumberPicker, then gives each one fixed 250 by 250 layout params with 10 side margins
 * and a text size of 22 on its inner EditText. Text colour is changed by reflection on the
 * picker's private wheel Paint together with the EditText.
 */
package info.brilezo.baseframework.utils;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 介面小工具(自訂的介面工具)
 */
public class FrameUtilUi {

    /**
     * 搜尋介面中所有NumberPicker
     */
    public static List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {
        List<NumberPicker> npList = new ArrayList<NumberPicker>();

        if (viewGroup != null) {

            // Only LinearLayout children are searched further. If a nested LinearLayout holds any
            // picker, that nested list is returned at once and pickers found at this level are
            // dropped. For example, a picker followed by a LinearLayout holding two pickers
            // returns only those two.
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof NumberPicker) {
                    npList.add((NumberPicker) child);
                } else if (child instanceof LinearLayout) {
                    List<NumberPicker> result = findNumberPicker((ViewGroup) child);
                    if (result.size() > 0) {
                        return result;
                    }
                }
            }
        }
        return npList;
    }

    /**
     * 介面pikcer大小修改
     *
     * @param np 要修改大小的NumberPicker
     */
    public static void resizeNumberPicker(NumberPicker np) {
        // These LinearLayout params take their sizes in pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(250, 250);
        params.setMargins(10, 0, 10, 0);
        np.setLayoutParams(params);
    }

    /**
     * 修整介面中pikcer
     */
    public static void resizePikcer(FrameLayout frameLayout) {
        List<NumberPicker> npList = findNumberPicker(frameLayout);
        for (NumberPicker np : npList) {
            resizeNumberPicker(np);
            // The one-argument setTextSize treats 22 as scaled pixels (sp).
            setNumberPickerTextSize(np, 22);
        }
    }

    // 反射
    public static boolean setNumberPickerTextColor(NumberPicker numberPicker, int color) {
        final int count = numberPicker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = numberPicker.getChildAt(i);
            if (child instanceof EditText) {
                try {
                    // The wheel Paint draws the scrolling values and the EditText draws the value
                    // being edited, so both get the colour. If the field can't be read, the
                    // exception is swallowed and the loop tries the next child, ending with false.
                    Field selectorWheelPaintField = numberPicker.getClass().getDeclaredField("mSelectorWheelPaint");
                    selectorWheelPaintField.setAccessible(true);
                    ((Paint) selectorWheelPaintField.get(numberPicker)).setColor(color);
                    ((EditText) child).setTextColor(color);
                    numberPicker.invalidate();
                    return true;
                } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
                }
            }
        }
        return false;
    }

    public static boolean setNumberPickerTextSize(NumberPicker numberPicker, int size) {
        final int count = numberPicker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = numberPicker.getChildAt(i);
            if (child instanceof EditText) {
                try {
                    ((EditText) child).setTextSize(size);
                    numberPicker.invalidate();
                    return true;
                } catch (IllegalArgumentException e) {
                }
            }
        }
        return false;
    }
}
