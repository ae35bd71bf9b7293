/*
 * Loads the next page of the member list when the list scrolls near its end, and repeats the
 * filter that was used for the first page. The page number is the fragment's current page plus
 * one. The fragment's selectedLevelIndex decides which query argument carries the search box text.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.support.v7.widget.LinearLayoutManager;

import com.teltazo.cate.cashier_desk.custom_view.EndLessOnScrollListener;

class MemberEndlessScrollListener extends EndLessOnScrollListener {

    final MemberFragmentV3 memberFragment;

    MemberEndlessScrollListener(MemberFragmentV3 fragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.memberFragment = fragment;
    }

    @Override
    public void onLoadMore(int page) {
        //加载下一页数据
        switch (memberFragment.selectedLevelIndex) {
            case 0:
                memberFragment.queryMembers(memberFragment.page.getPageCurrent() + 1, memberFragment.memberLevel.get_id(), "", "", "", "");
                break;
            case 1:
                memberFragment.queryMembers(memberFragment.page.getPageCurrent() + 1, memberFragment.memberLevel.get_id(), "", memberFragment.etMemberSearch.getText().toString(), "", "");
                break;
            case 2:
                memberFragment.queryMembers(memberFragment.page.getPageCurrent() + 1, memberFragment.memberLevel.get_id(), "", "", memberFragment.etMemberSearch.getText().toString(), "");
                break;
            case 3:
                memberFragment.queryMembers(memberFragment.page.getPageCurrent() + 1, memberFragment.memberLevel.get_id(), "", "", "", memberFragment.etMemberSearch.getText().toString());
                break;
        }
    }

}
