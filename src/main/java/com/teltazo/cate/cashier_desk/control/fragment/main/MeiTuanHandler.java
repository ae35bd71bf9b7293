/*
 * Handler that keeps a MeiTuanFragment reference next to the FrameFragment it hands to the
 * FrameHandler base. Its message switch has no cases and does not call super, so handleMessage
 * takes no action for any message.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.os.Message;

import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.baseframework.control.handler.FrameHandler;

class MeiTuanHandler extends FrameHandler<FrameFragment> {
    final MeiTuanFragment fragment;
    MeiTuanHandler(MeiTuanFragment fragment, FrameFragment frameFragment) {
        super(frameFragment);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

        }
    }
}
