package com.teltazo.cate.cashier_desk.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 此类管理Toast工具类
 */

public class ToastUtils {

    /**
     * 使用的Toast的瞬态信息
     */
    private static Toast toast;

    /**
     * 使用该方法弹出文字提示信息
     * @param context 上下文变量
     * @param content 弹出的Toast文本
     */
    public static void show(Context context, String content) {
        // One Toast is reused, so repeated calls change its text instead of stacking new ones; it
        // keeps the application context from the first call.
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_LONG);
        } else {
            toast.setText(content);
        }
        toast.show();
    }

}
