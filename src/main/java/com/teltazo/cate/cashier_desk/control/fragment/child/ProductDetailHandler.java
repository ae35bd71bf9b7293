/*
 * Applies UI updates for MarketingProductDetailFragment by message code: codes 0 and 1 both call
 * reset, 1092 shows the list and binds recordList to its adapter, and other codes are ignored.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.os.Message;

import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.baseframework.control.handler.FrameHandler;

class ProductDetailHandler extends FrameHandler<FrameFragment> {

    private final MarketingProductDetailFragment fragment;

    ProductDetailHandler(MarketingProductDetailFragment fragment, FrameFragment frameFragment) {
        super(frameFragment);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                fragment.reset();
                break;
            case 1:
                fragment.reset();
                break;
            case 1092:
                // The list is made visible before the records are bound to its adapter.
                fragment.setListVisible(true);
                fragment.recordAdapter.setDataList(fragment.recordList);
                break;
        }
    }
}
