/*
 * Pages in more raffle draw records for MarketingFragmentV3 when the list scrolls to its end. A
 * null item is appended first as a placeholder row, the next page is fetched on a cached worker
 * thread, and the rebuilt list replaces fragment.raffleRecordList before code 817 is sent for
 * MarketingHandler to rebind.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.support.v7.widget.LinearLayoutManager;

import com.teltazo.cate.cashier_desk.custom_view.EndLessOnScrollListener;
import com.teltazo.cate.cashier_desk.model.table.MarketLuckyDrawRecordData;

import info.brilezo.frame.threads.BrilezoThreadManager;

import java.util.ArrayList;

class MarketingRecordScrollListener extends EndLessOnScrollListener {

    private final MarketingFragmentV3 fragment;

    MarketingRecordScrollListener(MarketingFragmentV3 fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int count) {
        fragment.raffleRecordList.add(null);
        fragment.raffleRecordAdapter.setDataList(fragment.raffleRecordList);
        ArrayList<MarketLuckyDrawRecordData> comingList = new ArrayList<>();
        // The copy is taken now, so the worker changes only its own list. For example, 20 records
        // plus the placeholder give 21 entries; the last one is dropped and the new page is
        // appended.
        comingList.addAll(fragment.raffleRecordList);
        BrilezoThreadManager.getInstance().executeCached(() -> {
            ArrayList<MarketLuckyDrawRecordData> newList = fragment.getMainApplication().getMarketLuckyDrawRecordDao().findDatasByActivityId(fragment.selectedRaffleActivity.get_id(), fragment.statusFilterIndex, fragment.winFilterIndex, count);
            if (comingList.size() != 0) {
                comingList.remove(comingList.size() - 1);
            }
            comingList.addAll(newList);
            fragment.raffleRecordList = comingList;
            fragment.refresh(817);
        });
    }
}
