/*
 * Places children left to right in rows, starting a new row when the next child plus its margins
 * would pass the width inside the padding. onMeasure walks the children to find the widest row and
 * the sum of the row heights, and reports these unless a spec is EXACTLY. onLayout repeats the
 * same row split using the measured sizes and fills the lines, lineHeights and lineWidths lists.
 * It then places each row according to the gravity attribute and centers each child vertically
 * within its row. Every child's layout params are cast to MarginLayoutParams, which the
 * generateLayoutParams overrides supply.
 */
package com.teltazo.cate.cashier_desk.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.teltazo.cate.cashier_desk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Flow流动布局
 */
public class FlowLayout extends ViewGroup {

    /**
     * Read by onLayout: -1 aligns rows to the left padding, 0 centers them in the measured width,
     * and 1 aligns them to the right padding.
     */
    private int gravity = -1;
    /**
     * These lists are scratch state for one onLayout pass and are cleared at its start.
     */
    private List<List<View>> lines = new ArrayList<>();//lines存放的是View，因为最终要将View摆放到ViewGroup中
    private List<Integer> lineHeights = new ArrayList<>();//所有行的高度
    private List<Integer> lineWidths = new ArrayList<>();//所有行的宽度
    private List<View> currentLine = new ArrayList<>();//当前行的View

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * FlowLayout 构造函数
     * @param context context
     * @param attributeSet attributeSet
     * @param defStyleAttr defStyleAttr
     */
    public FlowLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // If the attribute is absent, the default is -1, which means left alignment.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.FlowLayout);
        gravity = typedArray.getInt(R.styleable.FlowLayout_gravity, -1);
        typedArray.recycle();
    }

    /**
     * 默认ViewGroup的LayoutParams
     * @return LayoutParams
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params get margin-capable params, because onMeasure and onLayout
        // cast every child's params to MarginLayoutParams.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * 根据attributeSet生成LayoutParams
     * @param attributeSet attributeSet
     * @return LayoutParams
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        return new MarginLayoutParams(getContext(), attributeSet);
    }

    /**
     * 根据传入的LayoutParams来调整成MarginLayoutParams
     * @param layoutParams layoutParams
     * @return MarginLayoutParams
     */
    @Override
    protected LayoutParams generateLayoutParams(LayoutParams layoutParams) {
        return new MarginLayoutParams(layoutParams);
    }

    /**
     * FlowLayout onLayout
     * @param changed 当改变大小时
     * @param left 左
     * @param top 上
     * @param right 右
     * @param bottom 下
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // The lists are cleared so rows from an earlier layout pass are not placed again.
        lines.clear();
        lineHeights.clear();
        lineWidths.clear();
        currentLine.clear();

        //获取ViewGroup宽度
        int width = getMeasuredWidth();

        int lineWidth = 0;
        int lineHeight = 0;

        //获取子View的个数
        int count = getChildCount();

        View child;
        int cWidth;
        int cHeight;
        MarginLayoutParams mp;
        for (int i = 0; i < count; i++) {
            child = getChildAt(i);

            //如果子控件不可见，处理下一个
            if (child.getVisibility() == View.GONE) continue;

            //如果子控件为INVISIBLE，处理
            //获得子View的测量宽高
            cWidth = child.getMeasuredWidth();
            cHeight = child.getMeasuredHeight();

            //获得子View的Margin
            mp = (MarginLayoutParams) child.getLayoutParams();

            //如果已经需要换行
            if (cWidth + mp.leftMargin + mp.rightMargin + lineWidth > width - getPaddingLeft() - getPaddingRight()) {
                //记录lineHeight和lineWidth和currentLine
                lineHeights.add(lineHeight);
                // When the very first child is already too wide, lineWidth and lineHeight are
                // still 0, so an empty row of zero size is recorded before it.
                lines.add(currentLine);
                lineWidths.add(lineWidth);

                //重置线宽和线高，同时新建currentLine
                lineHeight = cHeight + mp.topMargin + mp.bottomMargin;
                currentLine = new ArrayList<>();
                lineWidth = 0;
            }

            //将当前View添加到行
            lineWidth += cWidth + mp.leftMargin + mp.rightMargin;
            lineHeight = Math.max(lineHeight, cHeight + mp.topMargin + mp.bottomMargin);
            currentLine.add(child);
        }

        //记录最后一行
        lineHeights.add(lineHeight);
        // The open row is closed here, so even with no visible children there is one empty row.
        lineWidths.add(lineWidth);
        lines.add(currentLine);

        //实际每个行中子View的起点坐标
        int nextChildLeft = getPaddingLeft();
        //实际每个行中子View的起点纵坐标
        int lineTop = getPaddingTop();

        //行高相关
        int lineNum = lineHeights.size();
        // Row count is taken from lineHeights; the three lists are filled together, so they have
        // the same length.
        int lHeight;
        int currentLineHeight;
        int currentLineWidth;
        int currentChildLeft;
        int currentChildRight;
        int currentChildTop;
        int currentChildBottom;

        //对每一行处理
        for (int i = 0; i < lineNum; i++) {
            //对每一行的子View处理
            currentLine = lines.get(i);
            //获取到当前行的行高,行宽
            currentLineHeight = lineHeights.get(i);
            currentLineWidth = lineWidths.get(i);

            // With gravity 1, a 300-wide view, a 200-wide row and right padding 10, the row starts
            // at 300 - 200 - 10 = 90.
            switch (gravity) {
                case -1:
                    nextChildLeft = getPaddingLeft();
                    break;
                case 0:
                    // Centering uses the full measured width and ignores padding: width 300 and
                    // row 200 start the row at 50.
                    nextChildLeft = (width - currentLineWidth) / 2;
                    break;
                case 1:
                    nextChildLeft = width - currentLineWidth - getPaddingRight();
            }

            for (int j = 0; j < currentLine.size(); j++) {
                //对每一个子View处理
                child = currentLine.get(j);
                if (child.getVisibility() == View.GONE) continue;
                mp = (MarginLayoutParams) child.getLayoutParams();
                // Margins are added on the left and top, so the view box sits inside its margin
                // box.
                currentChildLeft = nextChildLeft + mp.leftMargin;
                currentChildRight = currentChildLeft + child.getMeasuredWidth();
                currentChildTop = lineTop + mp.topMargin;
                currentChildBottom = currentChildTop + child.getMeasuredHeight();

                lHeight = child.getMeasuredHeight() + mp.topMargin + mp.bottomMargin;
                // A child shorter than its row is moved down by half the difference: row 40, child
                // 30 including margins gives an offset of 5.
                if (lHeight < currentLineHeight) {
                    currentChildTop += (currentLineHeight - lHeight) / 2;
                    currentChildBottom += (currentLineHeight - lHeight) / 2;
                }

                child.layout(currentChildLeft, currentChildTop, currentChildRight, currentChildBottom);
                // The next child starts after this child's width and both of its margins.
                nextChildLeft += child.getMeasuredWidth() + mp.leftMargin + mp.rightMargin;
            }
            // Rows are stacked with no extra spacing between them.
            lineTop += currentLineHeight;
        }
    }

    /**
     * FlowLayout的onMeasure
     * @param widthMeasureSpec widthMeasureSpec
     * @param heightMeasureSpec heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size set by super is only provisional and is replaced by setMeasuredDimension below;
        // super does not measure the children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        //获取子控件个数
        int count = getChildCount();
        //总宽度
        int width = 0;
        //总高度
        int height = 0;

        //单行宽度
        int lineWidth = 0;
        //单行高度
        int lineHeight = 0;

        View child;
        MarginLayoutParams mp;

        int cWidth;
        int cHeight;

        //获取子View
        for (int i = 0; i < count; i++) {
            child = getChildAt(i);
            //处理子控件为GONE
            if (child.getVisibility() == View.GONE) {
                // A GONE last child must still close the open row, or the final row would be left
                // out of the width and height.
                if (i == count - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }
            //测量子View
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // measureChild has just run, so the measured sizes read below are current.
            mp = (MarginLayoutParams) child.getLayoutParams();

            //获得子View的实际宽度
            cWidth = child.getMeasuredWidth() + mp.leftMargin + mp.rightMargin;
            //获得子View的实际高度
            cHeight = child.getMeasuredHeight() + mp.topMargin + mp.bottomMargin;

            //如果加入当前子View超出最大宽度，则宽度取最大宽度、找出此时需要的高度（单独成一行）
            if (lineWidth + cWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                // The current row is closed and this child starts a new row; with 100 available, a
                // row of 80 and a child of 30 wraps.
                width = Math.max(lineWidth, width);
                height += lineHeight;
                lineWidth = cWidth;
                lineHeight = cHeight;
            } else {
                //记录最后一行的对应高度和宽度
                lineWidth += cWidth;
                // Row height is the tallest child in the row, margins included.
                lineHeight = Math.max(lineHeight, cHeight);
            }
            //如果当前子View为最后一个，则最后处理高度和宽度问题
            if (i == count - 1) {
                // The last child closes the final row. Rows closed earlier were already added when
                // they wrapped.
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }

        // Except in EXACTLY mode, the size is the widest row and the sum of row heights, with
        // padding added. Rows 40 and 30 high with no padding give a height of 70.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight(),
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop() + getPaddingBottom());
    }
}
