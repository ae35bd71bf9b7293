/*
 * One-shot global-layout listener that DraggableHelper.setupDraggable registers when no position
 * is saved. Once laid out, the view is moved horizontally so its right edge meets parent's right
 * edge, the translation is stored as "x,y" under the key (the form setupDraggable reads back), and
 * the listener removes itself; the vertical translation is left as it was.
 */
package com.teltazo.cate.cashier_desk.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.teltazo.cate.cashier_desk.control.activity.MainActivity;

class CenterAlignLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final DraggableHelper outer;
    final View imageView;
    final ViewGroup parent;

    final MainActivity mainActivity;
    final String sharePreferencesKey;

    CenterAlignLayoutListener(final DraggableHelper outer, View view,ViewGroup viewGroup,MainActivity mainActivity,String string) {
        this.outer = outer;
        imageView = view;
        parent = viewGroup;
        this.mainActivity = mainActivity;
        sharePreferencesKey = string;
    }
    @Override
    public void onGlobalLayout() {
        // 获取imageView的宽度
        int viewWidth = imageView.getWidth();
        // 计算宽度的一半
        int half = viewWidth / 2;
        // This equals parent right - left - 2*half. With an even width the right edge lands
        // exactly on the parent's right edge; with an odd width, such as 101, it lands one pixel
        // past it.
        int offsetX = parent.getRight() - half - (imageView.getLeft()+half);
        // 将imageView移至父布局右侧
        imageView.setTranslationX(offsetX);
        // 记录最新位置
        String posStr = imageView.getTranslationX()+ "," +imageView.getTranslationY();
        mainActivity.getMainApplication().getFrameUtilSharePreferences().saveDataString(sharePreferencesKey,posStr);
        // Runs only once, so a later relayout cannot reset the view or overwrite the stored
        // position.
        imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

}
