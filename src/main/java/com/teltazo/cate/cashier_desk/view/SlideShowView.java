package com.teltazo.cate.cashier_desk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the advertisement images of the customer display one after another, sliding to the next
 * every few seconds.
 */
public class SlideShowView extends ViewFlipper {
    private static final int FLIP_INTERVAL = 5000;

    private List<String> imageUrls = new ArrayList<>();

    public SlideShowView(Context context) {
        this(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        setInAnimation(context, android.R.anim.slide_in_left);
        setOutAnimation(context, android.R.anim.slide_out_right);
    }

    /**
     * Replaces the images. The same list again leaves the running show as it is, since the
     * display passes the list on every order update.
     */
    public void setImageUrls(List<String> imageUrls) {
        if (this.imageUrls.equals(imageUrls)) {
            return;
        }
        this.imageUrls = new ArrayList<>(imageUrls);
        stopFlipping();
        removeAllViews();
        for (String url : imageUrls) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            GlideUtils.loadImage(getContext(), url, imageView, R.drawable.ic_glide_utils);
        }
        // 一张图时不必轮播
        if (imageUrls.size() > 1) {
            startFlipping();
        }
    }
}
