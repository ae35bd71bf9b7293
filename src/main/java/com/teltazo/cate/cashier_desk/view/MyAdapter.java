/*
 * Base RecyclerView adapter that holds a list of T and can add two extra rows: an empty-state row
 * shown in place of the list when it is empty, and a load-more footer after the last item.
 * getItemCount and getItemViewType work out the rows from mData, the flags and the two FrameLayout
 * containers, and subclasses only create and bind normal rows. Binding the last item posts a
 * request to RequestLoadMoreListener, and the caller ends that cycle with loadMoreComplete,
 * setNoMore or setNewData.
 */
package com.teltazo.cate.cashier_desk.view;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class MyAdapter<T, K extends MyAdapter.NormalViewHolder> extends RecyclerView.Adapter {

    public static final String TAG = "MyAdapter";

    //数据集合
    private List<T> mData;

    //布局加载器
    protected LayoutInflater mLayoutInflater;

    //点击事件
    protected View.OnClickListener onItemClickListener;
    protected View.OnClickListener onChildViewClickListener;
    private RecyclerView mRecyclerView;

    //上拉加载部分
    private static final int EMPTY_VIEW = 0x0666;//空视图
    /**
     * Both special types differ from 0, the type super.getItemViewType gives every normal row, so
     * the three kinds never collide.
     */
    private static final int LOADING_MORE_VIEW = 0x6666;//加载更多视图
    private boolean mIsUseEmpty;//是否使用空视图
    private boolean mLoadMoreEnable = true;//是否启用加载更多视图
    private boolean mLoading;//是否正在加载
    private boolean mNoMore;//是否已经加载完全
    private FrameLayout mEmptyLayout;//空视图容器
    private FrameLayout mLoadMoreLayout;//加载更多视图容器
    private RequestLoadMoreListener requestLoadMoreListener;

    public MyAdapter() {
        mData = new ArrayList<>();
        // Only this constructor turns on stable ids, which getItemId makes equal to the position.
        setHasStableIds(true);
    }

    /**
     * 构造函数
     * @param data
     */
    public MyAdapter(List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The inflater and the RecyclerView reference exist only from here on; the view setters
        // and the load-more post rely on them.
        setRecyclerView(recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * 设置 recycleView 对象，并获取布局加载器
     *
     * @param recyclerView
     */
    private void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mLayoutInflater = LayoutInflater.from(mRecyclerView.getContext());
    }

    /**
     * 获取控制该adapter的recyclerView
     *
     * @return
     */
    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * 点击item条目的事件
     *
     * @param listener
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * 点击item条目子组件的事件
     *
     * @param onChildViewClickListener
     */
    public void setOnChildViewClickListener(View.OnClickListener onChildViewClickListener) {
        this.onChildViewClickListener = onChildViewClickListener;
    }

    public T getItem(int position) {
        // Positions past the end, such as the footer's, return null instead of throwing.
        if (position > mData.size() - 1) {
            return null;
        }
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * 加载新数据
     *
     * @param data
     */
    public void setNewData(@Nullable List<T> data) {

        mLoading = false;
        // New data starts a new load cycle, so a list that had reached its end can load more
        // again.
        mNoMore = false;

        // The list is stored by reference, so later changes by the caller show up here.
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 添加我们查询到的数据
     * @param addList
     */
    public void addDataList(@Nullable List<T> addList) {
        if (addList != null && addList.size() > 0) {
            mData.addAll(addList);
            // The range starts at the old size: with 10 items and 5 added, positions 10 to 14 are
            // reported as inserted.
            notifyItemRangeInserted(mData.size() - addList.size(), addList.size());//通知插入数据
        }
    }


    @Override
    public int getItemViewType(int position) {

        /**
         * itemType 有三种：空视图、加载更多视图和普通视图
         */
        if (presentEmptyView()) {
            // The empty state comes first: with no data and an empty view set, the single row is
            // always EMPTY_VIEW.
            return EMPTY_VIEW;
        }

        // Any position past the data is the footer, e.g. position 10 when there are 10 items.
        if (position >= mData.size()) {
            return LOADING_MORE_VIEW;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (presentEmptyView()) {//是否有空视图
            return 1;
        } else {
            // The footer adds a row while its container has a child and more data may come: 10
            // items with a load-more view set give 11, and after setNoMore 10.
            return mData.size() + (mLoadMoreLayout == null || mNoMore ? 0 : mLoadMoreLayout.getChildCount());//要算上加载更多这个footer
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case EMPTY_VIEW:
                // The same container instance backs every empty or footer holder, which works
                // because at most one of each row exists.
                viewHolder = new EmptyViewHolder(mEmptyLayout);
                break;
            case LOADING_MORE_VIEW:
                viewHolder = new LoadMoreViewHolder(mLoadMoreLayout);
                break;
            default:
                viewHolder = onCreateNormalViewHolder(viewGroup, viewType);
        }
        return viewHolder;
    }


    public abstract K onCreateNormalViewHolder(ViewGroup viewGroup, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int viewType = holder.getItemViewType();
        // Runs before binding for every row type, so binding the last item or the footer can start
        // a load.
        autoLoadMore(position);//触发自动加载
        switch (viewType) {
            case EMPTY_VIEW:
                break;
            case LOADING_MORE_VIEW:
                if (mLoadMoreLayout != null && mLoadMoreLayout.getChildCount() > 0) {
                    // The footer shows only while a load is running; loadMoreComplete rebinds it
                    // to hide it again.
                    if (mLoading) {
                        holder.itemView.setVisibility(View.VISIBLE);
                    } else {
                        holder.itemView.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                // Unchecked cast; every other type is taken to come from onCreateNormalViewHolder.
                onBindNormalViewHolder((K) holder, position);
        }
    }


    /**
     * 数据绑定函数
     * 接受泛型参数
     */
    public abstract void onBindNormalViewHolder(K Holder, int position);

    // 视图控制部分

    //设置空视图
    public void setEmptyView(int layoutResId) {
        // Needs an attached RecyclerView as context and layout parent, so it must be called after
        // onAttachedToRecyclerView.
        setEmptyView(layoutResId, getRecyclerView());
    }

    //设置加载更多视图
    public void setLoadMoreView(int layoutResId) {
        setLoadMoreView(layoutResId, getRecyclerView());
    }

    //设置监听
    public void setRequestLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        this.requestLoadMoreListener = requestLoadMoreListener;
    }

    //是否使用自动加载更多
    public void setmLoadMoreEnable(boolean loadMoreEnable) {
        this.mLoadMoreEnable = loadMoreEnable;
    }

    public void loadMoreComplete() {
        mLoading = false;
        // Rebinds the footer at position mData.size(), which now hides because mLoading is false.
        notifyItemRangeChanged(mData.size(), 1);//更新加载更多视图
    }

    public void setNoMore() {
        // Checked before the flags change, so a removal is reported only if getItemCount was
        // counting a footer, and at the position it held.
        boolean hadFooter = !presentEmptyView() && !mNoMore && mLoadMoreLayout != null && mLoadMoreLayout.getChildCount() > 0;
        mNoMore = true;
        mLoading = false;
        if (hadFooter) {
            notifyItemRemoved(mData.size());
        }
    }


    /**
     * 私有方法
     */

    private void setEmptyView(int layoutResId, ViewGroup viewParent) {
        setEmptyView(LayoutInflater.from(viewParent.getContext()).inflate(layoutResId, viewParent, false));
    }

    private void setLoadMoreView(int layoutResId, ViewGroup viewParent) {
        setLoadMoreView(LayoutInflater.from(viewParent.getContext()).inflate(layoutResId, viewParent, false));
    }

    private void setEmptyView(View emptyView) {
        // The wrapper and its layout params are made once; later calls only swap the child, so the
        // first view's size is kept.
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams viewLp = emptyView.getLayoutParams();
            if (viewLp != null) {
                lp.width = viewLp.width;
                lp.height = viewLp.height;
            }
            mEmptyLayout.setLayoutParams(lp);
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        mIsUseEmpty = true;
    }

    private void setLoadMoreView(View loadMoreView) {
        if (mLoadMoreLayout == null) {
            mLoadMoreLayout = new FrameLayout(loadMoreView.getContext());
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams viewLp = loadMoreView.getLayoutParams();
            if (viewLp != null) {
                lp.width = viewLp.width;
                lp.height = viewLp.height;
            }
            mLoadMoreLayout.setLayoutParams(lp);
        }
        mLoadMoreLayout.removeAllViews();
        mLoadMoreLayout.addView(loadMoreView);
        // Setting a footer view turns auto loading back on even after setmLoadMoreEnable(false).
        mLoadMoreEnable = true;
    }

    private void autoLoadMore(int positon) {
        // No load is requested for an empty list, after setNoMore, or with auto loading off.
        if (mData.size() == 0 || mNoMore || !mLoadMoreEnable) {//如果没有数据，或者是没有后页，或 不需要加载都直接返回
            return;
        }
        // Only the last data item or the footer triggers a load: with 10 items, positions 9 and
        // 10.
        if (positon < mData.size() - 1) { // 如果没有到最下面，也直接返回
            return;
        }
        //绑定时发现是倒数第一个
        if (mLoading) {//判断是否已经自动加载过了，如果是就直接返回
            return;
        }
        // Set before posting so repeated binds of the last rows send one request per cycle; it
        // stays set until loadMoreComplete, setNoMore or setNewData.
        mLoading = true;//自动加载更新
        //触发自动加载
        if (requestLoadMoreListener != null) {
            ViewGroup viewGroup = (ViewGroup) getRecyclerView();
            if (viewGroup != null) {
                // Posting delays the callback until after the current bind, so the listener runs
                // outside the bind and can change the adapter.
                viewGroup.post(() -> requestLoadMoreListener.onLoadMoreRequested());
            }
        }
    }

    //是否在空视图状态
    private boolean presentEmptyView() {
        // True only with no data and an empty view that has been set and has a child inside.
        return mData.size() == 0 && mIsUseEmpty && mEmptyLayout != null && mEmptyLayout.getChildCount() > 0;
    }

    public class NormalViewHolder extends RecyclerView.ViewHolder {

        public NormalViewHolder(View itemView) {
            super(itemView);

            // Read when the holder is built, so a listener set later reaches only holders created
            // after that.
            if (onItemClickListener != null) {
                itemView.setOnClickListener(onItemClickListener);
            }
        }
    }

    //我们空数据的布局
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View empty) {
            super(empty);
        }
    }

    //加载更多的布局
    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        LoadMoreViewHolder(View view) {
            super(view);
        }
    }

    //自动加载的接口
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
