/*
 * Button that draws its own centered icon and label and cross-fades them between a default look
 * and a look tinted with pressColor, according to mAlpha. The constructor reads the styled
 * attributes and measures the label once. onDraw lays out the icon and label from that measurement
 * and draws the plain icon and the default-color label. It then draws a tinted copy of the icon
 * and the label in pressColor, both at opacity mAlpha, with the default label faded to match.
 * onTouchEvent sets mAlpha to 1 on press and to 0 on release or cancel, and the value is kept
 * across state save and restore.
 */
package com.teltazo.cate.cashier_desk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.Button;

import com.teltazo.cate.cashier_desk.R;

public class HeadButton extends Button {

    /**
     * 图标的绘制区域
     */
    private Rect mIconRect;

    /**
     * 文本的边界
     */
    private Rect mTextBound;
    private Paint mTextPaint;
    private int defaultColor;
    private int pressColor;
    /**
     * Starts empty so that getTextBounds in the constructor has a string to measure when no text
     * attribute is set.
     */
    private String text = "";
    private Bitmap icon;
    private static final String INSTANCE_STATUS = "instance_status";
    private static final String STATUS_ALPHA = "status_alpha";
    /**
     * Press level from 0 to 1; onDraw turns it into a 0–255 alpha with ceil, e.g. 0.5 gives
     * ceil(127.5) = 128, for the tinted layer and its complement for the default text.
     */
    private float mAlpha;
    /**
     * Offscreen layer that holds the tinted icon; a new one the size of the view is made on every
     * draw.
     */
    private Bitmap mBitmap;

    public HeadButton(Context context) {
        this(context, null);
    }

    public HeadButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeadButton);
        int n = a.getIndexCount();
        //text字体大小，默认为20sp
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        // Only attributes actually present are visited, so unset colors stay 0 (fully transparent)
        // and textSize keeps its 20sp default.
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.HeadButton_defualt_text_color:
                    defaultColor = a.getColor(attr, 0xFFFFFFFF);
                    break;
                case R.styleable.HeadButton_press_text_color:
                    pressColor = a.getColor(attr, 0xFFFFFFFF);
                    break;
                case R.styleable.HeadButton_button_text:
                    text = a.getString(attr);
                    break;
                case R.styleable.HeadButton_icon:
                    // The icon attribute must resolve to a BitmapDrawable, or the cast throws.
                    icon = ((BitmapDrawable) a.getDrawable(attr)).getBitmap();
                    break;
                case R.styleable.HeadButton_text_size:
                    textSize = (int) a.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
                    break;
            }
        }
        a.recycle();

        // 初始化变量
        mIconRect = new Rect();
        mTextBound = new Rect();
        mTextPaint = new Paint();
        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(0xffffffff);
        // The label bounds are measured once here and drive all later layout, so text and size are
        // fixed after construction.
        mTextPaint.getTextBounds(text, 0, text.length(), mTextBound);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setDither(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        //图标的宽度为文本height的1.2倍
        int alpha = (int) Math.ceil(255 * mAlpha);
        // 1,先在中间绘制图标
        int iconWidth = (int) (1.2*mTextBound.height());
        // Centers the icon, a gap of a quarter icon width, and the text as one block: with text
        // 80x20 in a 200x60 view, iconWidth is 24, left is (200-24-80-6)/2 = 45 and top is
        // (60-24)/2 = 18.
        int left = (getMeasuredWidth() - iconWidth - mTextBound.width() - iconWidth / 4) / 2;
        int top = (getMeasuredHeight() - iconWidth) / 2;
        mIconRect.set(left, top, left + iconWidth, top + iconWidth);
        canvas.drawBitmap(icon, null, mIconRect, null);
        //2,再绘制原文本
        drawSourceText(canvas, alpha);
        //3,再绘制变色的图标
        setupTargetBitmap(alpha);
        // The layer covers the whole view with the icon already at mIconRect, so it is drawn at
        // the origin.
        canvas.drawBitmap(mBitmap, 0, 0, null);
        // 4，再绘制变色的文本
        drawTargetText(canvas, alpha);

    }

    private void drawTargetText(Canvas canvas, int alpha) {

        mTextPaint.setAntiAlias(true);
        mTextPaint.setDither(true);
        mTextPaint.setColor(pressColor);

        // The tinted text fades in with the press level; at mAlpha 0 it is invisible.
        mTextPaint.setAlpha(alpha);
        // Text starts a quarter icon width to the right of the icon, e.g. 69 + 6 = 75 in the
        // layout example in onDraw.
        int x = mIconRect.right + mIconRect.width() / 4;
        // Same baseline as the source text so the two overlap exactly.
        int y = (getMeasuredHeight() + mTextBound.height()) / 2;
        canvas.drawText(text, x, y, mTextPaint);

    }

    /**
     * 3,绘制变色的图标
     *
     * @param alpha
     */
    private void setupTargetBitmap(int alpha) {
        // ARGB_8888 gives the layer the alpha channel the DST_IN step below needs.
        mBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);
        // 先绘制一个指定颜色的矩形区域,再利用porterduff，绘制图标     这里代码一定要注意顺序
        Paint paint = new Paint();
        paint.setColor(pressColor);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setAlpha(alpha);
        //绘制矩形
        canvas.drawRect(mIconRect, paint);

        // DST_IN keeps the colored rectangle only where the icon is opaque, so the result is the
        // icon's shape filled with pressColor at the rectangle's alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // Full alpha so the icon acts as a complete mask; the fade comes only from the rectangle's
        // alpha set above.
        paint.setAlpha(255);
        //绘制图标
        canvas.drawBitmap(icon, null, mIconRect, paint);
    }

    /**
     * 2，绘制原文本
     *
     * @param canvas
     * @param alpha
     */
    private void drawSourceText(Canvas canvas, int alpha) {

        mTextPaint.setColor(defaultColor);
        // Complement of the tinted text: at alpha 0 only the default text shows, at 255 only the
        // pressed text.
        mTextPaint.setAlpha(255 - alpha);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setDither(true);
        int x = mIconRect.right + mIconRect.width() / 4;
        // With text 20 high in a view 60 high, the baseline lands at (60 + 20) / 2 = 40.
        int y = (getMeasuredHeight() + mTextBound.height()) / 2;
        canvas.drawText(text, x, y, mTextPaint);
    }

    // 状态恢复保存的一些值
    @Override
    public Parcelable onSaveInstanceState() {

        Bundle bundle = new Bundle();
        // The superclass state is nested under its own key so onRestoreInstanceState can hand it
        // back unchanged.
        bundle.putParcelable(INSTANCE_STATUS, super.onSaveInstanceState());
        bundle.putFloat(STATUS_ALPHA, mAlpha);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {

        // A state that is not a Bundle is dropped entirely and not passed to the superclass.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            mAlpha = bundle.getFloat(STATUS_ALPHA);
            super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATUS));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are always consumed, even when not clickable. Only DOWN, UP and CANCEL change the alpha.
        if (isClickable()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Down shows the fully pressed look; the click itself fires only on up.
                    setIconAlpha(1.0f);
                    break;
                case MotionEvent.ACTION_UP:
                    setIconAlpha(0f);
                    callOnClick();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    setIconAlpha(0f);
                    break;
            }
        }
        return true;
    }

    /**
     * 设置透明度
     *
     * @param alpha
     */
    public void setIconAlpha(float alpha) {
        this.mAlpha = alpha;
        invalidateView();
    }

    private void invalidateView() {
        // invalidate is for the main thread only, so other threads schedule the redraw through
        // postInvalidate.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }
}
