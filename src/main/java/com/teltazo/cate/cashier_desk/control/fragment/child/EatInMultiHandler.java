/*
 * Handler bound to a FrameFragment that treats messages 0 and 1 the same way, by resetting the
 * EatInMultiFragmentV3. Any other what value is ignored.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.os.Message;

import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.baseframework.control.handler.FrameHandler;

class EatInMultiHandler extends FrameHandler<FrameFragment> {

    final EatInMultiFragmentV3 eatInFragment;

    EatInMultiHandler(EatInMultiFragmentV3 eatInFragment, FrameFragment frameFragment) {
        // The frame fragment goes to the FrameHandler base, and the multi fragment is kept
        // separately for the reset calls.
        super(frameFragment);
        this.eatInFragment = eatInFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                eatInFragment.reset();
                break;
            case 1:
                eatInFragment.reset();
                break;
        }
    }
}
