/*
 * Pages in the sale records of the selected product while scrolling: a null placeholder row shows
 * at once, then a pool thread fetches the page with the verify and win filters and swaps in the
 * merged list.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.support.v7.widget.LinearLayoutManager;

import com.teltazo.cate.cashier_desk.custom_view.EndLessOnScrollListener;
import com.teltazo.cate.cashier_desk.model.table.SecondKillRecordData;

import info.brilezo.frame.threads.BrilezoThreadManager;

import java.util.ArrayList;

class MarketingProductDetailScrollListener extends EndLessOnScrollListener {
    final MarketingProductDetailFragment fragment;

    MarketingProductDetailScrollListener(MarketingProductDetailFragment fragment, LinearLayoutManager mLayoutManager) {
        super(mLayoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(final int currentPage) {
        fragment.recordList.add(null);
        fragment.recordAdapter.setDataList(fragment.recordList);

        // Works on a copy so the worker builds the new list apart from the one the adapter
        // currently holds.
        final ArrayList<SecondKillRecordData> tempList = new ArrayList<>();
        tempList.addAll(fragment.recordList);

        BrilezoThreadManager.getInstance().executeCached(() -> {
            ArrayList<SecondKillRecordData> newRecords = fragment.getMainApplication().getSecondKillRecordDao().findDataListByKillProductId(
                    String.valueOf(fragment.selectedProduct.get_id()), currentPage, fragment.verifyFilter, fragment.winFilter);

            // drop the loading placeholder added above
            if (tempList.size() > 0) {
                tempList.remove(tempList.size() - 1);
            }

            // A batch of fewer than 20 rows calls setFinished on the scroll listener.
            if (newRecords.size() < 20) {
                fragment.scrollListener.setFinished();
            }

            tempList.addAll(newRecords);
            // The list now holds the earlier rows plus the new batch, without the placeholder.
            fragment.recordList = tempList;
            fragment.refresh(1092);
        });
    }
}
