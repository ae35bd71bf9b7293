/*
 * Loads the next page of book records each time onLoadMore fires, querying the DAO on a cached
 * pool thread with the current filter and appending the results on the UI thread.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.support.v7.widget.LinearLayoutManager;

import com.teltazo.cate.cashier_desk.model.table.BookRecordData;
import com.teltazo.cate.cashier_desk.view.RecyclerViewScrollerListener;

import info.brilezo.frame.threads.BrilezoThreadManager;

import java.util.ArrayList;

class BookFragmentLoadMoreListener extends RecyclerViewScrollerListener {
    final BookFragmentV3 fragment;

    BookFragmentLoadMoreListener(BookFragmentV3 fragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Advanced before the query so the worker asks for the following page, e.g. page 2 after
        // the first.
        fragment.pageIndex++;

        BrilezoThreadManager.getInstance().executeCached(() -> {
            ArrayList<BookRecordData> tempList = fragment.getMainApplication().getBookRecordDao().findBookRecordDataList(
                    fragment.queryParams,
                    fragment.pageIndex);
            // The page is added and the adapter notified on the UI thread.
            fragment.getMainActivity().runOnUiThread(() -> {
                // Appended, not replaced, so rows from earlier pages stay in the list.
                fragment.orderAdapter.getDataList().addAll(tempList);
                fragment.orderAdapter.notifyDataSetChanged();
            });
        });
    }
}
