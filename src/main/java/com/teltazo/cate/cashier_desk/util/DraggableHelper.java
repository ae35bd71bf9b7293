/*
 * Makes a view draggable inside an area view and remembers where it was left. Each setup method
 * restores a saved "x,y" translation from the application's preferences; with none saved, it
 * registers a one-shot layout listener that places and saves a starting position. It then installs
 * a touch listener that passes every event to a GestureDetector: a tap calls the click listener
 * and a long press sets the dragging flag. While dragging, moves put the view's center on the
 * finger, clamped inside the area, and lifting saves the translation and clears the flag.
 */
package com.teltazo.cate.cashier_desk.util;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.teltazo.cate.cashier_desk.control.activity.MainActivity;

public class DraggableHelper {
    /**
     * Reassigned by each setup call, and the touch lambdas read this field when each event arrives
     * rather than keeping their own detector.
     */
    private GestureDetector gestureDetector;
    /**
     * Package-private so the gesture listeners can set it on long press. While it is false, moves
     * are ignored and nothing is saved on lift.
     */
    boolean dragging = false;

    /**
     * 设置组件可拖放
     * @param mainActivity 主活动
     * @param draggableImageView 可拖动图片
     * @param imageArea 图像显示区域
     * @param buttonArea 按钮显示区域
     * @param SharePreferencesKey 可拖动图片位置存储码
     * @param clickListener 点击监听
     */
    public void setupDraggable(final MainActivity mainActivity,
                               final View draggableImageView,
                               final ViewGroup imageArea,
                               final ViewGroup buttonArea,
                               final String SharePreferencesKey,
                               final View.OnClickListener clickListener) {
        // Empty means nothing is saved yet; otherwise the value holds "translationX,translationY"
        // as floats, in the form written by the touch handler and the layout listeners.
        String posXYStr = mainActivity.getMainApplication().getFrameUtilSharePreferences().getDataString(SharePreferencesKey,"");
        if(!posXYStr.isEmpty()){
            String[] posXY = posXYStr.split(",");
            draggableImageView.setTranslationX(Float.valueOf(posXY[0]));
            draggableImageView.setTranslationY(Float.valueOf(posXY[1]));
        } else {
            // The starting position needs widths and offsets, which exist only after layout, so it
            // is set from a listener. Because that listener saves it, later setups take the
            // restore branch above.
            ViewTreeObserver viewTreeObserver = draggableImageView.getViewTreeObserver();
            CenterAlignLayoutListener centerAlignLayoutListener = new CenterAlignLayoutListener(this,draggableImageView,buttonArea,mainActivity,SharePreferencesKey);
            viewTreeObserver.addOnGlobalLayoutListener(centerAlignLayoutListener);
        }

        // 创建手势监听器
        gestureDetector = new GestureDetector(mainActivity, new ClickGestureListener(this,clickListener, draggableImageView));

        // 设置触摸事件监听器
        draggableImageView.setOnTouchListener((v, event) -> {
            // getActionMasked drops the pointer index bits, so ACTION_MOVE and ACTION_UP match
            // however many fingers are down.
            int action = event.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    // Moves before a long press leave the view in place, so a short touch can
                    // still become a tap.
                    if(dragging) {
                        // Get the touch point in the coordinates of imageArea's parent
                        int[] areaPos = new int[2];
                        imageArea.getLocationOnScreen(areaPos);
                        int[] viewPos = new int[2];
                        draggableImageView.getLocationOnScreen(viewPos);
                        // The screen origin of imageArea's parent: imageArea's screen point minus
                        // its position within that parent. Subtracting it turns raw screen touch
                        // points into the parent's coordinates, the space that getLeft, getRight,
                        // getTop and getBottom use.
                        int areaParentX = areaPos[0] - (int) imageArea.getX();
                        int areaParentY = areaPos[1] - (int) imageArea.getY();
                        int x = (int) event.getRawX() - areaParentX;
                        int y = (int) event.getRawY() - areaParentY;
                        int halfDraggableImageViewWidth = draggableImageView.getWidth()/2;
                        int halfDraggableImageViewHeight = draggableImageView.getHeight()/2;
                        // Clamps the target center so the whole view stays inside imageArea.
                        // Example: area left 0, right 800, view width 100 keeps x within 50..750.
                        if(x<imageArea.getLeft()+halfDraggableImageViewWidth) {
                            x=imageArea.getLeft()+halfDraggableImageViewWidth;
                        }
                        if(x>imageArea.getRight()-halfDraggableImageViewWidth) {
                            x=imageArea.getRight()-halfDraggableImageViewWidth;
                        }
                        if(y>imageArea.getBottom()-halfDraggableImageViewHeight) {
                            y=imageArea.getBottom()-halfDraggableImageViewHeight;
                        }
                        if(y<imageArea.getTop()+halfDraggableImageViewHeight) {
                            y=imageArea.getTop()+halfDraggableImageViewHeight;
                        }
                        // Update the translation of the ImageView
                        int curViewCenterX = viewPos[0]-(int) draggableImageView.getTranslationX()-areaParentX+halfDraggableImageViewWidth;
                        int curViewCenterY = viewPos[1]-(int) draggableImageView.getTranslationY()-areaParentY+halfDraggableImageViewHeight;

                        draggableImageView.setTranslationX(x-curViewCenterX);
                        draggableImageView.setTranslationY(y-curViewCenterY);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if(dragging) {
                        // Only a finished drag is saved, in the same "x,y" form that setup reads
                        // back.
                        float posX = draggableImageView.getTranslationX();
                        float posY = draggableImageView.getTranslationY();
                        String posStr = posX + "," + posY;
                        // 记录最新位置
                        mainActivity.getMainApplication().getFrameUtilSharePreferences().saveDataString(SharePreferencesKey,posStr);
                    }
                    // Cleared on every lift, whether or not a drag happened.
                    dragging = false;
                    break;
            }
            // 处理手势事件
            gestureDetector.onTouchEvent(event);
            return true;
        });
    }

    /**
     * 设置组件可拖动并且不能超出容器，一般单位是px
     * @param mainActivity 主活动
     * @param draggableImageView 可拖动图片
     * @param imageArea 图像显示区域
     * @param buttonArea 按钮显示区域
     * @param SharePreferencesKey 可拖动图片位置存储码
     * @param clickListener 点击监听
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setupBoundedDraggable(final MainActivity mainActivity,
                                      final View draggableImageView,
                                      final View imageArea,
                                      final View buttonArea,
                                      final String SharePreferencesKey,
                                      final View.OnClickListener clickListener) {
        // Restores a saved translation the same way as setupDraggable, so both methods can share
        // one key format.
        String posXYStr = mainActivity.getMainApplication().getFrameUtilSharePreferences().getDataString(SharePreferencesKey,"");
        if(!posXYStr.isEmpty()){
            String[] posXY = posXYStr.split(",");
            draggableImageView.setTranslationX(Float.valueOf(posXY[0]));
            draggableImageView.setTranslationY(Float.valueOf(posXY[1]));
        } else {
            ViewTreeObserver viewTreeObserver = draggableImageView.getViewTreeObserver();
            // Here the starting position is measured against buttonArea, which may be any View
            // rather than a ViewGroup.
            BoundedLayoutListener boundedLayoutListener = new BoundedLayoutListener(this,draggableImageView,buttonArea,mainActivity,SharePreferencesKey);
            viewTreeObserver.addOnGlobalLayoutListener(boundedLayoutListener);
        }

        // 创建手势监听器
        gestureDetector = new GestureDetector(mainActivity, new TapGestureListener(this,clickListener, draggableImageView));

        // 设置触摸事件监听器
        draggableImageView.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    // The move math below matches setupDraggable. imageArea's bounds are in its
                    // parent's coordinates, and the view is kept fully inside them.
                    if(dragging) {
                        // Get the touch point in the coordinates of imageArea's parent
                        int[] areaPos = new int[2];
                        imageArea.getLocationOnScreen(areaPos);
                        int[] viewPos = new int[2];
                        draggableImageView.getLocationOnScreen(viewPos);
                        int areaParentX = areaPos[0] - (int) imageArea.getX();
                        int areaParentY = areaPos[1] - (int) imageArea.getY();
                        int x = (int) event.getRawX() - areaParentX;
                        int y = (int) event.getRawY() - areaParentY;
                        int halfDraggableImageViewWidth = draggableImageView.getWidth()/2;
                        int halfDraggableImageViewHeight = draggableImageView.getHeight()/2;
                        if(x<imageArea.getLeft()+halfDraggableImageViewWidth) {
                            x=imageArea.getLeft()+halfDraggableImageViewWidth;
                        }
                        if(x>imageArea.getRight()-halfDraggableImageViewWidth) {
                            x=imageArea.getRight()-halfDraggableImageViewWidth;
                        }
                        if(y>imageArea.getBottom()-halfDraggableImageViewHeight) {
                            y=imageArea.getBottom()-halfDraggableImageViewHeight;
                        }
                        if(y<imageArea.getTop()+halfDraggableImageViewHeight) {
                            y=imageArea.getTop()+halfDraggableImageViewHeight;
                        }
                        // Update the translation of the ImageView
                        int curViewCenterX = viewPos[0]-(int) draggableImageView.getTranslationX()-areaParentX+halfDraggableImageViewWidth;
                        int curViewCenterY = viewPos[1]-(int) draggableImageView.getTranslationY()-areaParentY+halfDraggableImageViewHeight;

                        draggableImageView.setTranslationX(x-curViewCenterX);
                        draggableImageView.setTranslationY(y-curViewCenterY);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The saved string reflects the clamped position, since the clamping above
                    // limits every translation that was set.
                    if(dragging) {
                        float posX = draggableImageView.getTranslationX();
                        float posY = draggableImageView.getTranslationY();
                        String posStr = posX + "," + posY;
                        // 记录最新位置
                        mainActivity.getMainApplication().getFrameUtilSharePreferences().saveDataString(SharePreferencesKey,posStr);
                    }
                    dragging = false;
                    break;
            }
            // 处理手势事件
            gestureDetector.onTouchEvent(event);
            // Consumes the event, so the view's own click handling never runs; taps reach
            // clickListener only through the detector.
            return true;
        });
    }




}
