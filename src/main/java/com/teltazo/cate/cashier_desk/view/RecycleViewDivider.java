/*
 * A RecyclerView item decoration that adds a fixed gap above every item and draws one line per
 * visible child over the list. Constructors chain down to the four-argument one, which builds the
 * Paint; the default color is 0xFFD8E5F0 with width 1 and no gap. VERTICAL draws a line under each
 * child across the padded width, while any other value draws a line at each child's right edge
 * down the padded height. setColor and setSize change the shared Paint for later draws.
 */
package com.teltazo.cate.cashier_desk.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private int orientation;
    private Paint paint;
    private int color;
    private float size;
    private int space;

    public RecycleViewDivider() {
        this(VERTICAL);
    }
    public RecycleViewDivider( int orientation) {
        this(orientation, 0xFFD8E5F0);
    }

    public RecycleViewDivider( int orientation,@ColorInt int color) {
        this(orientation,color,1);
    }
    /**
     * Delegates with size 1 and space 0, then builds a new Paint with the given size, so the
     * stroke width comes from size while space stays 0.
     */
    public RecycleViewDivider(int orientation,@ColorInt int color,float size) {
        this(orientation,color,1,0);
        this.orientation = orientation;
        paint=new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(size);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the top offset is set, whatever the orientation, so each item, the first included,
        // is pushed down by space pixels.
        outRect.top =space;
    }
    public RecycleViewDivider(int orientation,@ColorInt int color,float size,int space) {

        this.orientation = orientation;
        this.space=space;

        paint=new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(size);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if(orientation==VERTICAL){
            drawHorizontal(c,parent);
        }else{
            drawVertical(c,parent);
        }


    }

    /**
     * Each line sits at the child's right edge plus its right margin, spanning from the top
     * padding to the bottom padding.
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {//绘制纵向的分割线
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            canvas.drawLine(left,top,left,bottom,paint);
        }
    }

    /**
     * Only attached children are visited, so lines follow the rows currently on screen; each sits
     * at bottom plus bottom margin.
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {//绘制横向分割线
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            final float top = child.getBottom() + params.bottomMargin;
            canvas.drawLine(left,top,right,top,paint);
        }

    }
    /**
     * The color is written to the Paint right away; call invalidateItemDecorations or similar on
     * the list to see it before the next redraw.
     */
    public void setColor(int lineColorWhite) {
        this.color=lineColorWhite;
        paint.setColor(color);
    }

    public void setSize(float dip1) {
        paint.setStrokeWidth(dip1);
    }
}
