/*
 * Turns touch gestures on a TimeSelectBar into handle moves by writing directly into the bar's
 * fields. A press chooses the handle to drag, a scroll moves it and converts its position back to
 * a whole hour, and a tap snaps both handles to their hours. Each change ends in invalidate, so
 * the bar redraws and reports the range.
 */
package com.teltazo.cate.cashier_desk.custom_view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class BarGestureListener implements GestureDetector.OnGestureListener {

    final TimeSelectBar bar;
    BarGestureListener(TimeSelectBar timeSelectBar) {
        this.bar = timeSelectBar;
    }
        @Override
        public boolean onDown(MotionEvent e) {
            float x = e.getX();
            float y = e.getY();
            // Presses are tested against the hit rectangles set in the bar's last onDraw. The
            // return values here are unused, because the bar's touch listener always consumes the
            // event.
            if (bar.leftHandleRect.contains(x, y)) {
                bar.leftDragging = true;bar.rightDragging=false;
            } else if (bar.rightHandleRect.contains(x, y)) {
                bar.rightDragging = true;bar.leftDragging=false;
            } else {
                bar.rightDragging = false;;bar.leftDragging=false;
            }
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            bar.rightDragging = false;;bar.leftDragging=false;

            float startPercentage= bar.startHour/24F;
            float endPercentage= bar.endHour/24F;

            bar.leftX = bar.trackLength * startPercentage + bar.handleRadius;
            bar.rightX = bar.trackLength * endPercentage + bar.handleRadius;
            bar.invalidate();

            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (bar.leftDragging){
                bar.leftX = e2.getX();
                if (bar.leftX < bar.handleRadius) bar.leftX = bar.handleRadius;
                // Keeps the left handle at least one radius left of the right one, so the handles
                // can overlap by half but never swap.
                if (bar.leftX > bar.rightX - bar.handleRadius) bar.leftX = bar.rightX - bar.handleRadius;
                // With the same sizes, a finger at x 150 gives round(130 / 500 * 24) = round(6.24)
                // = 6.
                bar.startHour= Math.round(((bar.leftX -bar.handleRadius)/bar.trackLength*24));
                bar.invalidate();
            }
            else if (bar.rightDragging){
                bar.rightX = e2.getX();
                if (bar.rightX > bar.viewWidth - bar.handleRadius) bar.rightX = bar.viewWidth - bar.handleRadius;
                if (bar.rightX < bar.leftX + bar.handleRadius) bar.rightX = bar.leftX + bar.handleRadius;
                bar.endHour= Math.round(((bar.rightX -bar.handleRadius)/bar.trackLength*24));
                bar.invalidate();
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }
