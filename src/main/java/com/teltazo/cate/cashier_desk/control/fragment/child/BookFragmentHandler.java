/*
 * Handles messages for the book record screen: messages 0 and 1 reset the fragment, and 2321
 * rebinds the record list and its detail pane after the records change.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.os.Message;

import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.baseframework.control.handler.FrameHandler;

import java.util.ArrayList;

class BookFragmentHandler extends FrameHandler<FrameFragment> {
    final BookFragmentV3 fragment;

    BookFragmentHandler(BookFragmentV3 fragment, FrameFragment frameFragment) {
        super(frameFragment);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.reset();
                break;
            case 1:
                fragment.reset();
                break;
            // With records, the first one becomes selected before the list is handed to the
            // adapter; with none, the list and detail adapters are emptied and the selection is
            // cleared.
            case 2321:
                if (fragment.bookRecords.size() > 0) {
                    fragment.selectedRecord = fragment.bookRecords.get(0);
                    fragment.orderAdapter.setSelectedOrder(fragment.selectedRecord);

                    fragment.orderAdapter.setDataList(fragment.bookRecords);
                } else {
                    fragment.orderAdapter.setDataList(fragment.bookRecords);
                    fragment.detailAdapter.setOrderDetails(new ArrayList<>());
                    fragment.selectedRecord = null;
                }

                // Runs in both branches, so the detail pane follows the new selection.
                fragment.refreshDetail();
                break;
        }
    }
}
