/*
 * A horizontal bar maps hours 0 to 24 onto a track with two bitmap handles. setHourRange and
 * onSizeChanged turn hours into x positions. BarGestureListener writes these package-private
 * fields directly and turns dragged positions back into hours. onDraw paints the track and the
 * selected span, moves the hit rectangles to the handles and reports the range to the
 * TimeListener.
 */
package com.teltazo.cate.cashier_desk.custom_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.util.DensityUtil;

public class TimeSelectBar extends View {

    private Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG), trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    float density;
    float viewWidth,viewHeight;
    RectF leftHandleRect,rightHandleRect;
    /**
     * leftX and rightX are handle centres in view pixels, from handleRadius to handleRadius +
     * trackLength.
     */
    float leftX,rightX,trackY,handleRadius;
    int halfStroke;

    private Bitmap handleBitmap;
    float minWidth,minHeight;
    int strokeWidth;

    GestureDetector gestureDetector;

    int startHour=0;
    int endHour=24;

    /**
     * Stays zero until the first onSizeChanged, so positions computed before layout put both
     * handles at handleRadius. onSizeChanged then recomputes them from the stored hours.
     */
    float trackLength=0;

    boolean leftDragging=false;
    boolean rightDragging=false;

    private TimeListener timeListener;

    protected void onDraw(Canvas canvas) {
        canvas.drawLine(halfStroke,trackY,viewWidth-halfStroke,trackY,trackPaint);

        canvas.drawLine(leftX,trackY,rightX,trackY,selectedPaint);
        // The hit rectangles are updated here, so BarGestureListener tests presses against the
        // positions last drawn.
        leftHandleRect.set(leftX-handleRadius,trackY-handleRadius,leftX+handleRadius,trackY+handleRadius);
        rightHandleRect.set(rightX-handleRadius,trackY-handleRadius,rightX+handleRadius,trackY+handleRadius);

        canvas.drawBitmap(handleBitmap,leftHandleRect.left, leftHandleRect.top, selectedPaint);
        canvas.drawBitmap(handleBitmap,rightHandleRect.left, rightHandleRect.top, selectedPaint);

        // Called on every draw, including redraws where the range has not changed.
        if (timeListener !=null) timeListener.onRangeChanged(startHour,endHour);
    }


    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec), hMode = MeasureSpec.getMode(heightMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec), hSize = MeasureSpec.getSize(heightMeasureSpec);
        // Without an exact size, the width falls back to minWidth, which is 0, and the height to
        // 10 dp.
        setMeasuredDimension(wMode == MeasureSpec.EXACTLY ? wSize : (int) minWidth, hMode == MeasureSpec.EXACTLY ? hSize : (int) minHeight);
    }

    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        viewWidth = w; viewHeight = h; trackY = viewHeight / 2F;
        // Example: a width of 540 and a 40 px handle bitmap give trackLength 500, so hour 12 maps
        // to 500 * 0.5 + 20 = 270.
        trackLength=this.viewWidth-handleBitmap.getWidth();

        // The gradient runs from white at the top to grey at the bottom across the stroke's
        // thickness.
        trackPaint.setShader(new LinearGradient(0, trackY - halfStroke, 0, trackY + halfStroke,
                new int[] { Color.parseColor("#ffffff"), Color.parseColor("#83888c") }, null, Shader.TileMode.CLAMP));

        float startPercentage= startHour/24F;
        float endPercentage= endHour/24F;

            leftX =trackLength *startPercentage+handleRadius;
            rightX =trackLength *endPercentage+handleRadius;
    }

    public interface TimeListener {
        void onRangeChanged(int min, int max);
    }

    public void setTimeListener(TimeListener listener) {
        timeListener = listener;
    }

    /**
     * 控件初始化
     */
    @SuppressLint("ClickableViewAccessibility")
    public void init(){
        density = getResources().getDisplayMetrics().density;
        selectedPaint.setColor(getResources().getColor(R.color.color_tip));
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        selectedPaint.setStrokeCap(Paint.Cap.ROUND);

        handleBitmap= BitmapFactory.decodeResource(getResources(),R.drawable.shop_toolbar_date_right_left);

        strokeWidth = DensityUtil.dpToPx(getContext(),10);
        minWidth =0;
        minHeight = DensityUtil.dpToPx(getContext(),10);
        trackPaint.setStrokeWidth(strokeWidth);
        selectedPaint.setStrokeWidth(strokeWidth);

        leftHandleRect=new RectF();
        rightHandleRect=new RectF();

        // Integer division, so a 41 px bitmap gives a radius of 20.
        handleRadius=handleBitmap.getWidth()/2;
        halfStroke = strokeWidth / 2;

        gestureDetector=new GestureDetector(getContext(),new BarGestureListener(this));
        // Always returns true, so the view keeps receiving the whole gesture whatever the detector
        // returns.
        setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            return true;
        });

    }


    public TimeSelectBar(Context context) {
        super(context);
        init();
    }

    public TimeSelectBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimeSelectBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 设置时间
     */
    public void setHourRange(int start,int end){
        startHour=start;
        endHour=end;

        float startPercentage= startHour/24F;
        float endPercentage= endHour/24F;

            leftX =trackLength *startPercentage+handleRadius;
            rightX =trackLength *endPercentage+handleRadius;
        invalidate();
    }

}
