/*
 * An ExpandableListView whose measuring ignores the height limit it is given, so it takes the full
 * height of all its rows instead of scrolling within a bounded area.
 */
package com.teltazo.cate.cashier_desk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

public class OrderDetailExpandableView extends ExpandableListView {

    public OrderDetailExpandableView(Context context) {
        super(context);
    }

    public OrderDetailExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderDetailExpandableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two bits
     * carry the mode. AT_MOST with that size lets the list lay out every row at full height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 不管怎么样就是一个展开的列表，不会动了
        int mExpandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, mExpandSpec);
    }

}
