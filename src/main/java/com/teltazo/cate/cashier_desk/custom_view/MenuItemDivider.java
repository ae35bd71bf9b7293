/*
 * RecyclerView decoration that draws a divider along each visible child after the items are drawn
 * and reserves itemOffset pixels above every item. For a vertical list it draws a rule under each
 * child, either the shape_item_divider drawable or a line with dividerPaint; any other orientation
 * gets a vertical paint line right of each child.
 */
package com.teltazo.cate.cashier_desk.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teltazo.cate.cashier_desk.R;

public class MenuItemDivider extends RecyclerView.ItemDecoration {
    /**
     * Set only by the Context constructor; while null, drawHorizontal draws with dividerPaint
     * instead.
     */
    private Drawable divider;
    private Paint dividerPaint;
    private int orientation;
    private int itemOffset;

    /**
     * Chains to the orientation constructor first, so the paint exists before the drawable is
     * loaded.
     */
    public MenuItemDivider(Context context) {
        this(LinearLayoutManager.VERTICAL);
        divider = context.getResources().getDrawable(R.drawable.shape_item_divider);
    }

    public MenuItemDivider(int orientation) {
        this(orientation, 0x00FFFFFF);
    }

    public MenuItemDivider(int orientation, int colorResId) {
        this(orientation, colorResId, 1f);
    }

    public MenuItemDivider(int orientation, int colorResId, float weight) {
        this(orientation, colorResId, weight, 0);
    }

    /**
     * colorResId goes straight into Paint.setColor, so it is used as a color value; weight becomes
     * the stroke width of paint lines.
     */
    public MenuItemDivider(int orientation, int colorResId, float weight, int itemOffset) {
        this.orientation = orientation;
        this.itemOffset = itemOffset;
        dividerPaint = new Paint();
        dividerPaint.setColor(colorResId);
        dividerPaint.setStrokeWidth(weight);
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        //起始位置，距屏幕左边的距离
        final int left = parent.getPaddingLeft();
        //终点，距屏幕右边的距离
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (divider == null) {
                //纵坐标位置
                final float top = child.getBottom() + params.bottomMargin;
                //画直线
                canvas.drawLine(left, top, right, top, dividerPaint);
            }
            else {
                // The drawable starts at the child's bottom plus its bottom margin and extends
                // intrinsicHeight pixels down.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);

                divider.draw(canvas);
            }

        }
    }

    /**
     * Always draws with the paint, even when a drawable was given, spanning the parent's height
     * inside its padding.
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i=0; i<childCount ; i++){
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final float left = child.getRight() + params.rightMargin;
            canvas.drawLine(left,top,left,bottom,dividerPaint);
        }
    }

    /**
     * @param outRect 边界
     * @param view    recyclerView的child
     * @param parent  recyclerView
     * @param state   recycler内部数据管理
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the top is set, so each item is pushed down by itemOffset (0 by default), whatever
        // the drawable's height.
        outRect.top = itemOffset;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        // onDrawOver runs after the children are drawn, so dividers appear on top of item content.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(canvas, parent);
        }
        else {
            drawVertical(canvas, parent);
        }
    }
}
