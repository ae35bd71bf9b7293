/*
 * Loads further pages of the fragment's raffle record list as the user scrolls. Each request
 * appends a null placeholder row and shows it, then a cached worker task queries that page using
 * the fragment's selected activity and its status and win filters. The worker swaps the
 * placeholder for the results in a copy and assigns the copy back. The fragment's raffleRecords
 * field is shared state that is replaced from the worker thread.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.support.v7.widget.LinearLayoutManager;

import com.teltazo.cate.cashier_desk.custom_view.EndLessOnScrollListener;
import com.teltazo.cate.cashier_desk.model.table.MarketLuckyDrawRecordData;

import info.brilezo.frame.threads.BrilezoThreadManager;

import java.util.ArrayList;

class MarketingLoadMoreListener extends EndLessOnScrollListener {
    final MarketingFragmentV3 fragment;

    MarketingLoadMoreListener(MarketingFragmentV3 fragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(final int page) {
        // A null entry stands for the loading row until the next page arrives
        fragment.raffleRecords.add(null);
        fragment.raffleRecordAdapter.setDataList(fragment.raffleRecords);
        // The copy, not the list already given to the adapter, is the one changed on the worker;
        // it still ends with the placeholder.
        final ArrayList<MarketLuckyDrawRecordData> tmp = new ArrayList<>();
        tmp.addAll(fragment.raffleRecords);
        BrilezoThreadManager.getInstance().executeCached(() -> {
            ArrayList<MarketLuckyDrawRecordData> data = fragment.getMainApplication().getMarketLuckyDrawRecordDao().findDatasByActivityId(fragment.selectedRaffleActivity.get_id(),
                    fragment.statusFilter, fragment.winFilter, page);
            // Removes the trailing placeholder: 20 records plus the null become 20 again before
            // the new page is appended.
            if (tmp.size() != 0) {
                tmp.remove(tmp.size() - 1);
            }
            tmp.addAll(data);
            fragment.raffleRecords = tmp;
            // The list is published from the worker thread, followed by a refresh request with
            // code 817.
            fragment.refresh(817);
        });
    }
}
