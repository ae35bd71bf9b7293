/*
 * A RadioGroup that places its buttons in wrapping rows instead of RadioGroup's linear
 * arrangement, while inheriting RadioGroup's checking behaviour. onMeasure computes the widest row
 * and the sum of the row heights from the children's measured sizes plus margins. onLayout repeats
 * the same row split, records rows in the list fields, and places each row from the left padding
 * with every child centered vertically within its row.
 */
package com.teltazo.cate.cashier_desk.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowRadioGroup extends RadioGroup {

    /**
     * Scratch lists for one onLayout pass; they are cleared at its start.
     */
    private List<List<View>> lines = new ArrayList<>();//lines存放的是View，因为最终要将View摆放到ViewGroup中
    private List<Integer> lineHeights = new ArrayList<>();//所有行的高度
    private List<Integer> lineWidths = new ArrayList<>();//所有行的宽度
    private List<View> currentLine = new ArrayList<>();//当前行的View

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowRadioGroup(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // The lists are cleared so rows from the previous pass are not placed again.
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
        // The cast works for RadioGroup children because RadioGroup.LayoutParams extends
        // LinearLayout.LayoutParams, which is a MarginLayoutParams.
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
                // As in FlowLayout, a first child wider than the available width produces an
                // empty, zero-height row before it.
                lines.add(currentLine);
                lineWidths.add(lineWidth);

                //重置线宽和线高，同时新建currentLine
                lineHeight = cHeight + mp.topMargin + mp.bottomMargin;
                // A fresh list is created because the previous one is now held in lines.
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
        // The final open row is always recorded, even when every child is GONE.
        lineWidths.add(lineWidth);
        lines.add(currentLine);

        //实际每个行中子View的起点坐标
        int nextChildLeft = getPaddingLeft();
        //实际每个行中子View的起点纵坐标
        int lineTop = getPaddingTop();

        //行高相关
        int lineNum = lineHeights.size();
        int lHeight;
        int currentLineHeight;
        int currentChildLeft;
        int currentChildRight;
        int currentChildTop;
        int currentChildBottom;

        //对每一行处理
        for (int i = 0; i < lineNum; i++) {
            //对每一行的子View处理
            currentLine = lines.get(i);
            //获取到当前行的行高
            currentLineHeight = lineHeights.get(i);

            // Every row starts at the left padding; unlike FlowLayout, there is no gravity
            // setting.
            nextChildLeft = getPaddingLeft();

            for (int j = 0; j < currentLine.size(); j++) {
                //对每一个子View处理
                child = currentLine.get(j);
                if (child.getVisibility() == View.GONE) continue;
                mp = (MarginLayoutParams) child.getLayoutParams();
                currentChildLeft = nextChildLeft + mp.leftMargin;
                currentChildRight = currentChildLeft + child.getMeasuredWidth();
                currentChildTop = lineTop + mp.topMargin;
                currentChildBottom = currentChildTop + child.getMeasuredHeight();

                lHeight = child.getMeasuredHeight() + mp.topMargin + mp.bottomMargin;
                // Shorter children are centered in their row: row 48, child 40 including margins
                // moves down by 4.
                if (lHeight < currentLineHeight) {
                    currentChildTop += (currentLineHeight - lHeight) / 2;
                    currentChildBottom += (currentLineHeight - lHeight) / 2;
                }

                child.layout(currentChildLeft, currentChildTop, currentChildRight, currentChildBottom);
                nextChildLeft += child.getMeasuredWidth() + mp.leftMargin + mp.rightMargin;
            }
            // The next row starts directly below this one, at the running sum of row heights plus
            // top padding.
            lineTop += currentLineHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size set by super is provisional and is overwritten by setMeasuredDimension at the
        // end; super does not measure the children.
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
                // When the last child is GONE, the open row is closed here, because the closing
                // step at the end of the loop is skipped by the continue.
                if (i == count - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }
            //测量子View
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            mp = (MarginLayoutParams) child.getLayoutParams();

            //获得子View的实际宽度
            cWidth = child.getMeasuredWidth() + mp.leftMargin + mp.rightMargin;
            //获得子View的实际高度
            cHeight = child.getMeasuredHeight() + mp.topMargin + mp.bottomMargin;

            //如果加入当前子View超出最大宽度，则宽度取最大宽度、找出此时需要的高度（单独成一行）
            if (lineWidth + cWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                // Wrapping closes the current row into the totals and starts a new row holding
                // only this child.
                width = Math.max(lineWidth, width);
                height += lineHeight;
                lineWidth = cWidth;
                lineHeight = cHeight;
            } else {
                //记录最后一行的对应高度和宽度
                lineWidth += cWidth;
                lineHeight = Math.max(lineHeight, cHeight);
            }
            //如果当前子View为最后一个，则最后处理高度和宽度问题
            if (i == count - 1) {
                // The last child's row is added to the totals; the width takes the larger of this
                // row and the earlier rows.
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }

        // Outside EXACTLY mode, the result is the widest row by the summed row heights, plus
        // padding.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight(),
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop() + getPaddingBottom());
    }
}
