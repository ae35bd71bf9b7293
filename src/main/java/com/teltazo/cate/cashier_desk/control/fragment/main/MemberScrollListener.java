/*
 * Endless-scroll listener on a LinearLayoutManager that asks the owner fragment to load records
 * whenever the base class calls onLoadMore.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.support.v7.widget.LinearLayoutManager;

import com.teltazo.cate.cashier_desk.custom_view.EndLessOnScrollListener;

class MemberScrollListener extends EndLessOnScrollListener {
    final MemberDetailFragmentV3 owner;

    MemberScrollListener(MemberDetailFragmentV3 owner, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.owner = owner;
    }

    @Override
    public void onLoadMore(int currentPage) {
        // currentPage is ignored; the fragment is always called with 3.
        owner.loadRecords(3);
    }
}
