/*
 * Resets ManageFragmentV3 when message 1 arrives, but only while the fragment is both shown and
 * resumed. Any other message, or a message that arrives while the fragment is hidden or paused, is
 * dropped without being retried.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.os.Message;

import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.baseframework.control.handler.FrameHandler;

class ManageFragmentRefreshHandler extends FrameHandler<FrameFragment> {

    final ManageFragmentV3 manageFragment;

    ManageFragmentRefreshHandler(ManageFragmentV3 manageFragment, FrameFragment frameFragment) {
        // The FrameFragment goes to the FrameHandler base class. The manage fragment is kept for
        // the visibility and resume checks.
        super(frameFragment);
        this.manageFragment = manageFragment;
    }

    @Override
    public void handleMessage(Message msg) {

        if (!manageFragment.isHidden()) {
            if (manageFragment.isResumed()) {
                switch (msg.what) {
                    case 1:
                        manageFragment.reset();
                        break;
                }
            }
        }

    }

}
