/*
 * Gesture callbacks for the view set up by DraggableHelper.setupBoundedDraggable. A single tap
 * forwards to the given click listener with the view, a long press sets the helper's dragging flag
 * so the touch handler starts moving the view, and the other gestures do nothing.
 */
package com.teltazo.cate.cashier_desk.util;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class TapGestureListener implements GestureDetector.OnGestureListener {
    final DraggableHelper outer;
    final View.OnClickListener clickListener;
    final View imageView;


    TapGestureListener(final DraggableHelper outer, View.OnClickListener paramClickListener, View view) {
        this.outer = outer;
        clickListener = paramClickListener;
        imageView = view;
    }
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // 当用户单击图片时，执行相应操作
        clickListener.onClick(imageView);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Stays true until the touch handler sees ACTION_UP, so every move in between drags the
        // view.
        outer.dragging = true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
