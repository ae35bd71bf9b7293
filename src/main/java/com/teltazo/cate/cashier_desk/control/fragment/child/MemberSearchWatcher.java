/*
 * Shows a search-type popup under the member search box each time its text changes to something
 * non-empty. Once the user picks a type, it runs a first-page member query. The chosen index is
 * stored on the fragment, so MemberEndlessScrollListener keeps the same filter for the pages that
 * follow.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.text.Editable;
import android.text.TextWatcher;

import com.teltazo.cate.cashier_desk.dialog.HighlightPopupWindow;

class MemberSearchWatcher implements TextWatcher {

    final MemberFragmentV3 memberFragment;

    MemberSearchWatcher(MemberFragmentV3 fragment) {
        memberFragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // When the box is cleared, no popup opens and the current list stays as it is.
        if (memberFragment.etMemberSearch.getText().toString().isEmpty()) {
            return;
        }
        // The popup is shown again after every edit with the current text, and each time it gets a
        // new selection listener.
        memberFragment.searchTypeDialog.showAt(memberFragment.etMemberSearch, memberFragment.etMemberSearch.getText().toString(), new HighlightPopupWindow.ItemSelectListener() {
            @Override
            public void onItemSelected(int searchTypeIndex) {
                //选择查询方式
                memberFragment.selectedLevelIndex = searchTypeIndex;
                // reset runs before the first-page query. MemberEndlessScrollListener reads this
                // same selectedLevelIndex to load later pages.
                memberFragment.scrollListener.reset();
                // First-page queries pass -1 as the second argument, while later pages pass the
                // level id. Index 0, or any index outside 1 to 3, sends no query but still closes
                // the popup.
                switch (memberFragment.selectedLevelIndex) {
                    case 1:
                        memberFragment.queryMembers(1, -1, "", memberFragment.etMemberSearch.getText().toString(), "", "");
                        break;
                    case 2:
                        memberFragment.queryMembers(1, -1, "", "", memberFragment.etMemberSearch.getText().toString(), "");
                        break;
                    case 3:
                        memberFragment.queryMembers(1, -1, "", "", "", memberFragment.etMemberSearch.getText().toString());
                        break;
                }
                memberFragment.searchTypeDialog.dismiss();
            }
        });
    }

}
