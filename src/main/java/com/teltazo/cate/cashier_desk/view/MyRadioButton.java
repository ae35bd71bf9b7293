/*
 * Radio button that paints a numeric badge over its top-right corner. init loads the badge bitmap
 * and a centered white text paint, and setNotificationsCount stores the number and asks for a
 * redraw. onDraw draws the normal button first, then the bitmap and the number on top, but only
 * when the count is above zero.
 */
package com.teltazo.cate.cashier_desk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.util.DensityUtil;

public class MyRadioButton extends RadioButton {

    private int notificationsCount = 0;
    Bitmap bgBitmap;
    Paint textPaint;

    public MyRadioButton(Context context) {
        super(context);
        init();
    }

    public void init() {
        bgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_order_message);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);//抗锯齿
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DensityUtil.toPx(getContext(), 14.0F));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //提示信息数量大于0才绘制
        if (notificationsCount > 0) {
            // The badge box matches the bitmap's size, flush with the view's right edge and top;
            // its center anchors the number.
            int width = this.getMeasuredWidth();
            //绘制区域,宽高与图片等宽高
            RectF rectF = new RectF(width - bgBitmap.getWidth(), 0, width, bgBitmap.getHeight());
            //绘制位图
            canvas.drawBitmap(bgBitmap, width - bgBitmap.getWidth(), 0, textPaint);
            //绘制文字，居中显示
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float top = fontMetrics.top;//为基线到字体上边框的距离
            float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
            //rectF.centerX(), baseLineY 表示所绘制文字基线的中点位置
            int baseLineY = (int) (rectF.centerY() - top / 2 - bottom / 2);
            // The baseline centers the glyph box vertically at centerY - (top + bottom) / 2; for a
            // 30-pixel badge with top -15 and bottom 4 that is 15 + 7.5 - 2 = 20.5, truncated to
            // 20.
            canvas.drawText(String.valueOf(notificationsCount), rectF.centerX(), baseLineY, textPaint);
        }
    }

    /**
     * 提供给外部的方法，设置需要提示的数量
     *
     * @param notificationsCount
     */
    public void setNotificationsCount(int notificationsCount) {
        this.notificationsCount = notificationsCount;
        //invalidate用于更新View视图，但是该方法只由UI线程调用。postInvalidate可以在任何线程中调用。
        postInvalidate();//添加数量之后，更新视图
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
