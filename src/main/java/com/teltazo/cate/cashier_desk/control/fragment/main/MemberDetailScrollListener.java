/*
 * Asks MemberDetailFragmentV3 to load more records each time the EndLessOnScrollListener base,
 * built on the given LinearLayoutManager, calls onLoadMore.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.support.v7.widget.LinearLayoutManager;

import com.teltazo.cate.cashier_desk.custom_view.EndLessOnScrollListener;

class MemberDetailScrollListener extends EndLessOnScrollListener {
    final MemberDetailFragmentV3 memberDetailFragment;

    MemberDetailScrollListener(MemberDetailFragmentV3 memberDetailFragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.memberDetailFragment = memberDetailFragment;
    }

    /**
     * The page number supplied by the base class is not used: loadRecords always receives 2 here,
     * while a fresh member lookup calls it with 1.
     */
    @Override // com.teltazo.cate.cashier_desk.custom_view.EndLessOnScrollListener
    public void onLoadMore(int currentPage) {
        this.memberDetailFragment.loadRecords(2);
    }
}
