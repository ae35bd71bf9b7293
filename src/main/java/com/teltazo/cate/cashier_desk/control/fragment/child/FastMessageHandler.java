/*
 * Passes messages posted to this frame handler on to FastFragmentV3. Codes 0 and 1 both reset the
 * fragment, and code 4096 forwards an int action to handleRequest.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.os.Message;

import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.baseframework.control.handler.FrameHandler;

class FastMessageHandler extends FrameHandler<FrameFragment> {

    final FastFragmentV3 fastFragment;

    FastMessageHandler(FastFragmentV3 fastFragment, FrameFragment frameFragment) {
        super(frameFragment);
        this.fastFragment = fastFragment;
    }

    @Override
    public void handleMessage(Message msg) {

        // Messages that arrive while the fragment is hidden or not resumed are dropped, not
        // queued. Codes with no matching case also do nothing.
        if (fastFragment.isHidden()||!fastFragment.isResumed()) {
            return;
        }
        switch (msg.what) {
            case 0:
                fastFragment.reset();
                break;
            case 1:
                fastFragment.reset();
                break;
            case 4096:
                // Code 4096 carries an int under key "action", which is passed unchanged to
                // handleRequest.
                int num= msg.getData().getInt("action");
                fastFragment.handleRequest(num);
                break;
        }
    }
}
