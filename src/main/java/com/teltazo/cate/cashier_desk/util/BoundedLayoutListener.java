/*
 * One-shot global-layout listener that DraggableHelper.setupBoundedDraggable registers when no
 * position is saved yet. After the first layout, when sizes and offsets are known, it shifts the
 * view sideways to the right edge of parentView, saves the translation under the key and
 * unregisters itself.
 */
package com.teltazo.cate.cashier_desk.util;

import android.view.View;
import android.view.ViewTreeObserver;

import com.teltazo.cate.cashier_desk.control.activity.MainActivity;

class BoundedLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final DraggableHelper outer;
    final View imageView;
    final View parentView;
    final MainActivity mainActivity;
    final String sharePreferencesKey;

    BoundedLayoutListener(final DraggableHelper outer, View view, View viewGroup, MainActivity mainActivity, String string) {
        this.outer = outer;
        imageView = view;
        parentView = viewGroup;
        this.mainActivity = mainActivity;
        sharePreferencesKey = string;
    }
    @Override
    public void onGlobalLayout() {
        // 获取imageView的宽度
        int viewWidth = imageView.getWidth();
        // 计算宽度的一半
        int half = viewWidth / 2;
        // Example: width 100, left 20, parent right 500 gives 500 - 50 - 70 = 380, so the view
        // spans 400..500 and its right edge meets the parent's.
        int offsetX = parentView.getRight() - half - (imageView.getLeft()+half);
        // 将imageView移至父布局右侧
        imageView.setTranslationX(offsetX);
        // 记录最新位置
        String posStr = imageView.getTranslationX()+ "," +imageView.getTranslationY();
        mainActivity.getMainApplication().getFrameUtilSharePreferences().saveDataString(sharePreferencesKey,posStr);
        // Unregistering after one pass stops later layouts from pulling a view the user has
        // dragged back to the edge and from overwriting its saved position.
        imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

}
