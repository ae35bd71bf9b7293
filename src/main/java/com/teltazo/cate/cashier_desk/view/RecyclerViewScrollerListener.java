package com.teltazo.cate.cashier_desk.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore when a downward scroll shows the last item of the list. It asks once for each
 * item count, so a page that adds nothing stops further requests until the list changes.
 */
public abstract class RecyclerViewScrollerListener extends RecyclerView.OnScrollListener {
    private LinearLayoutManager layoutManager;
    /**
     * 上次请求加载时的条目总数
     */
    private int requestedCount = -1;

    public RecyclerViewScrollerListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // 只在向下滑动时加载
        if (dy <= 0) {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        if (layoutManager.findLastVisibleItemPosition() >= itemCount - 1 && itemCount != requestedCount) {
            requestedCount = itemCount;
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
