/*
 * Maps message codes to UI updates of MarketingFragmentV3. Most branches look at fragment.tabType:
 * 1 works with the seckill activity and product views, 2 with the raffle activity and record
 * views, and any other value changes nothing. Loaders fill the fragment's lists first and then
 * post a code here; MarketingRecordScrollListener, for one, replaces raffleRecordList on a worker
 * thread and then calls refresh(817).
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.os.Message;

import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.baseframework.control.handler.FrameHandler;

class MarketingHandler extends FrameHandler<FrameFragment> {

    private final MarketingFragmentV3 fragment;

    MarketingHandler(MarketingFragmentV3 fragment, FrameFragment frameFragment) {
        super(frameFragment);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Code 816 only starts another loadProducts pass and leaves the adapters untouched.
            case 816:
                fragment.loadProducts();
                break;
            // Code 817 rebinds the current tab's list but leaves the count labels as they are,
            // which fits pages appended by the scroll listener.
            case 817:
                switch (fragment.tabType) {
                    case 1:
                        fragment.activityProductAdapter.setDataList(fragment.productList);
                        break;
                    case 2:
                        fragment.raffleRecordAdapter.setDataList(fragment.raffleRecordList);
                        break;
                }
                break;
            // Code 818 rebinds and also rewrites the count label from the list size; for example,
            // a list of 12 products puts 12 into the %s of the label.
            case 818:
                switch (fragment.tabType) {
                    case 1:
                        fragment.activityProductAdapter.setDataList(fragment.productList);
                        fragment.tvSeckillProductCount.setText(String.format("共%s个商品", fragment.productList.size()));
                        break;
                    case 2:
                        fragment.raffleRecordAdapter.setDataList(fragment.raffleRecordList);
                        fragment.tvRaffleRecordCount.setText(String.format("共%s条记录", fragment.raffleRecordList.size()));
                        break;
                }
                break;
            // Code 819 handles a fresh activity list: the first activity becomes selected and its
            // products load, or the selection is cleared when the list is empty.
            case 819:
                switch (fragment.tabType) {
                    case 1:
                        if (fragment.activityList.size() > 0) {
                            fragment.selectedSecondKillActivity = fragment.activityList.get(0);
                            // Only tab 1 also pushes the selection to the application, and it
                            // pushes null too, so no earlier seckill activity stays set there.
                            fragment.getMainApplication().setSecondKillActivity(fragment.selectedSecondKillActivity);
                            fragment.loadProducts();
                        } else {
                            fragment.selectedSecondKillActivity = null;
                            fragment.getMainApplication().setSecondKillActivity(fragment.selectedSecondKillActivity);
                        }
                        fragment.activityAdapter.setDataList(fragment.activityList);
                        fragment.tvSeckillCount.setText(String.format("共%s个秒杀", fragment.activityList.size()));
                        break;
                    case 2:
                        if (fragment.raffleActivityList.size() > 0) {
                            fragment.selectedRaffleActivity = fragment.raffleActivityList.get(0);
                            fragment.loadProducts();
                        } else {
                            fragment.selectedRaffleActivity = null;
                        }
                        fragment.raffleActivityAdapter.setDataList(fragment.raffleActivityList);
                        fragment.tvRaffleCount.setText(String.format("共%s个抽奖", fragment.raffleActivityList.size()));
                        break;
                }
                break;
            // Code 1 resets the scroll listener's paging state, when a listener exists, before the
            // fragment itself resets.
            case 1:
                if (fragment.scrollListener != null) {
                    fragment.scrollListener.reset();
                }
                fragment.reset();
                break;
        }
    }
}
