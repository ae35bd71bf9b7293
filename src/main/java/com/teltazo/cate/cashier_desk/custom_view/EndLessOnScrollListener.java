/*
 * Drives paging for a RecyclerView laid out by a LinearLayoutManager. On each scroll event
 * onScrolled reads the child count, item count and first visible position, and when the end of the
 * list is within one screen it increments currentPage and calls the subclass's onLoadMore. The
 * loading flag blocks further calls until the adapter's item count grows past previousTotal + 1.
 * setFinished stops the calls entirely, and reset restores the starting state.
 */
package com.teltazo.cate.cashier_desk.custom_view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 无限滑动RecyclerView的监听器
 * 继承自RecyclerView.OnScrollListener，实现自定义滑动加载更多的功能
 */
public abstract class EndLessOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * 是否加载结束，true时不再加载
     */
    private boolean finished;
    /**
     * 当前页
     */
    private int currentPage = 1;
    /**
     * 上一次总记录数
     */
    private int previousTotal = 0;
    /**
     * 是否正在加载
     */
    private boolean loading = true;

    /**
     * These three are overwritten on every scroll event. They are kept as fields only so that
     * reset can zero them.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;
    /**
     * All position and count queries in onScrolled go to this manager, so it should be the one
     * attached to the scrolled RecyclerView.
     */
    private LinearLayoutManager layoutManager;

    /**
     * 构造函数
     *
     * @param layoutManager layoutManager
     */
    public EndLessOnScrollListener(LinearLayoutManager layoutManager) {
        finished = false;
        this.layoutManager = layoutManager;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * 使用该方法对manager进行重置
     */
    public void reset() {
        // Page goes back to 1 and loading back to true, so the next load waits until the item
        // count again exceeds previousTotal + 1.
        currentPage = 1;
        visibleItemCount = 0;
        totalItemCount = 0;
        firstVisibleItem = 0;
        previousTotal = 0;
        loading = true;
        finished = false;
    }

    /**
     * 当调用该方法时，表示数据已加载完
     */
    public void setFinished() {
        finished = true;
    }

    /**
     * 当滑动时判断是否需要加载数据的实现
     * @param recyclerView recyclerView
     * @param dx dx
     * @param dy dy
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The children are the views currently attached, roughly the items on screen, while the
        // item count covers the whole adapter.
        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // 如果正在加载，当新数据总数大于旧数据时将加载标志设为false
        if (loading) {
            // The count must grow by at least two: with previousTotal 20, a total of 21 keeps
            // loading set, while 22 clears it and records 22.
            if (totalItemCount > previousTotal + 1) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }

        // 加载
        if (!loading && (totalItemCount - visibleItemCount) <= firstVisibleItem && !finished) {
            // Reached when the items not on screen are no more than the items scrolled past; for
            // example, 30 items, 10 children and first visible 20 gives 20 <= 20.
            currentPage++;
            onLoadMore(currentPage);
            // Set right after the request so that later scroll events do not request the same page
            // again before new items arrive.
            loading = true;
        }
    }

    /**
     * Receives the page already incremented, so the first call gets 2.
     */
    public abstract void onLoadMore(int currentPage);
}
