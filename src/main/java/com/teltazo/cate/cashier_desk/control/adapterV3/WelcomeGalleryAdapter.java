/*
 * Backs a ViewPager with a caller-supplied list of prebuilt page views, one page per entry.
 * instantiateItem attaches the view at a position and returns it as the page key, which
 * isViewFromObject matches by identity, and destroyItem detaches it again.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class WelcomeGalleryAdapter extends PagerAdapter {
    private ArrayList<View> pages;

    public WelcomeGalleryAdapter(ArrayList<View> pages) {
        this.pages = pages;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public View instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pages.get(position));
    }
}
