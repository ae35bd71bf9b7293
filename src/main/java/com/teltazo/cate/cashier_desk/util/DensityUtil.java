package com.teltazo.cate.cashier_desk.util;

import android.content.Context;

/**
 * 此类用于dp与像素之间的换算
 * The callers use several names for the one conversion; each of them rounds dp times the
 * screen density to the nearest pixel.
 */
public class DensityUtil {

    /**
     * 根据手机的分辨率从 dp 转成 px
     *
     * @param context 上下文
     * @param dpValue dp值
     * @return 像素值
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dipToPx(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int toPx(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }
}
