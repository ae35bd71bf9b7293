/*
 * Handler that resets a TakeOutFragmentV3, which restores its default filters and reloads its
 * orders, when message 0 or 1 arrives.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.os.Message;

import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.baseframework.control.handler.FrameHandler;

class TakeOutHandler
        extends FrameHandler<FrameFragment> {
    final TakeOutFragmentV3 fragment;

    TakeOutHandler(TakeOutFragmentV3 takeOutFragmentV3, FrameFragment owner) {
        super(owner);
        this.fragment = takeOutFragmentV3;
    }

    @Override
    public void handleMessage(Message message) {
        // Messages are dropped unless the fragment is resumed and visible; 0 and 1 both reset by
        // separate paths, and other values are ignored.
        if (this.fragment.isResumed() && !this.fragment.isHidden()) {
            switch (message.what) {
                default:
                    return;
                case 1:
                    this.fragment.reset();
                    return;
                case 0:
                    break;
            }
            this.fragment.reset();
        }
    }
}
