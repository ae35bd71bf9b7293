/*
 * Handles messages posted to the login screen: message codes 0 and 1 both call the login
 * fragment's reset, and any other code is ignored.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.os.Message;

import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.baseframework.control.handler.FrameHandler;

class LoginHandler extends FrameHandler<FrameFragment> {
    final LoginFragment fragment;

    LoginHandler(LoginFragment fragment, FrameFragment frameFragment) {
        super(frameFragment);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
            case 1:
                this.fragment.reset();
                return;
            default:
                return;
        }
    }
}
