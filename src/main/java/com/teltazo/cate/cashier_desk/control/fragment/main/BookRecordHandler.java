/*
 * Message handler built on FrameHandler for a FrameFragment; it also keeps a
 * BookRecordDetailFragmentV3 for use while handling messages.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.os.Message;

import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.baseframework.control.handler.FrameHandler;

class BookRecordHandler extends FrameHandler<FrameFragment> {
    final BookRecordDetailFragmentV3 bookRecordFragment;

    /**
     * The base class gets the generic fragment, while the detail fragment is stored separately so
     * that handler code can reach its own members.
     */
    BookRecordHandler(BookRecordDetailFragmentV3 bookRecordFragment, FrameFragment fragment) {
        super(fragment);
        this.bookRecordFragment = bookRecordFragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
        }

    }
}
