/*
 * Forwards handler messages to QueueFragmentV3: message codes 0 and 1 both call its reset, and
 * every other code is ignored.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.os.Message;

import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.baseframework.control.handler.FrameHandler;

class QueueFragmentHandler extends FrameHandler<FrameFragment> {
    /**
     * Kept apart from the fragment passed to super, so reset can be called on the QueueFragmentV3
     * type directly.
     */
    final QueueFragmentV3 queueFragment;

    QueueFragmentHandler(QueueFragmentV3 queueFragment, FrameFragment fragment) {
        super(fragment);

        this.queueFragment = queueFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
            case 1:
                this.queueFragment.reset();
                return;
            default:
        }
    }
}
