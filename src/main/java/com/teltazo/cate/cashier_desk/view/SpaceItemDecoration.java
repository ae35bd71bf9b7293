package com.teltazo.cate.cashier_desk.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teltazo.cate.cashier_desk.util.DensityUtil;

/**
 * Spaces the cells of a vertical grid (or, with a span count of 1, the rows of a list): rowSpace dp
 * between rows and columnSpace dp between columns, with no space at the outer edges, so that every
 * column keeps the same width.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int rowSpace;
    private int columnSpace;
    private int spanCount;

    public SpaceItemDecoration(int rowSpace, int columnSpace, int spanCount, Context context) {
        this.rowSpace = DensityUtil.dip2px(context, rowSpace);
        this.columnSpace = DensityUtil.dip2px(context, columnSpace);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // 正在移除的条目没有位置，不留间距
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        // 列间距分到相邻两列上，例如4列、间距8时左右偏移为 0/6, 2/4, 4/2, 6/0
        outRect.left = column * columnSpace / spanCount;
        outRect.right = columnSpace - (column + 1) * columnSpace / spanCount;
        // 第一行以外的每行与上一行隔开
        if (position >= spanCount) {
            outRect.top = rowSpace;
        }
    }
}
