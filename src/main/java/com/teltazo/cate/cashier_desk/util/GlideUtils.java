package com.teltazo.cate.cashier_desk.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.teltazo.cate.cashier_desk.model.ApplicationConfig;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 此类用于管理Glide相关的工具方法
 */

public class GlideUtils {

    /**
     * 使用Glide加载图像
     *
     * @param context      上下文
     * @param imageUrl     图像 URL
     * @param imageView    要加载到的 ImageView
     * @param required_res_id   加载中及出错时显示的占位符资源的 ID
     */
    public static void loadImage(Context context, String imageUrl, ImageView imageView, int required_res_id) {
        // The same resource shows while loading and on failure; RESULT caches the transformed
        // image on disk rather than the source.
        Glide.with(context)
                .load(ApplicationConfig.cloudUrl(imageUrl))
                .error(required_res_id)
                .placeholder(required_res_id)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }
}
