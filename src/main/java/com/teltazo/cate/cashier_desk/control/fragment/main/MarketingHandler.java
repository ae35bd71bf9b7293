/*
 * Turns messages posted to the marketing screen into updates of the MarketingFragmentV3 it holds,
 * working directly on that fragment's lists, adapters, count labels and selection fields. The
 * message code picks the work: 1 resets paging and reloads, 816 reloads records, 817 and 818 push
 * the current tab's record list into its adapter (818 also rewrites the count label), and 819
 * handles a freshly loaded activity list. Tab 1 is the seckill view and tab 2 the raffle view; any
 * other tab value or message code does nothing.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.os.Message;

import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.baseframework.control.handler.FrameHandler;

class MarketingHandler extends FrameHandler<FrameFragment>{
    final MarketingFragmentV3 fragment;
    /**
     * The fragment is kept for all UI work here; the second argument only goes to the FrameHandler
     * base.
     */
    MarketingHandler(MarketingFragmentV3 fragment, FrameFragment object) {
        super(object);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 1:
                //重置分页并重新加载
                if(fragment.raffleScrollListener != null){
                    // Paging state in the raffle scroll listener is cleared before the fragment
                    // resets; the listener may not exist yet, hence the null check.
                    fragment.raffleScrollListener.reset();
                }
                fragment.reset();
                break;
            case 816:
                fragment.reloadRecords();
                break;
            case 817:
                //只刷新列表
                if (fragment.currentTab == 1) {
                    // Only the adapter is updated here; the count labels keep their old text,
                    // which is what separates this case from 818.
                    fragment.productAdapter.setDataList(fragment.seckillProducts);
                } else if (fragment.currentTab == 2) {
                    fragment.raffleRecordAdapter.setDataList(fragment.raffleRecords);
                }
                break;
            case 818:
                //刷新列表和数量
                if (fragment.currentTab == 1) {
                    fragment.productAdapter.setDataList(fragment.seckillProducts);
                    // The count comes from the list size, so three products give "共3个商品".
                    fragment.tvSeckillProductCount.setText(String.format("共%s个商品", fragment.seckillProducts.size()));
                } else if (fragment.currentTab == 2) {
                    fragment.raffleRecordAdapter.setDataList(fragment.raffleRecords);
                    fragment.tvRaffleRecordCount.setText(String.format("共%s条记录", fragment.raffleRecords.size()));
                }
                break;
            case 819:
                //活动列表加载完成，默认选中第一个活动
                if (fragment.currentTab == 1) {
                    if (fragment.seckillActivities.size() > 0) {
                        // A non-empty list selects its first activity and reloads records for it;
                        // an empty list clears the selection without a reload, so the record list
                        // keeps its previous contents.
                        fragment.selectedSeckillActivity = fragment.seckillActivities.get(0);
                        // Only the seckill selection is also stored on the application object; the
                        // raffle branch keeps its selection in the fragment alone.
                        fragment.getMainApplication().setSecondKillActivity(fragment.selectedSeckillActivity);
                        fragment.reloadRecords();
                    }else {
                        fragment.selectedSeckillActivity = null;
                        fragment.getMainApplication().setSecondKillActivity(fragment.selectedSeckillActivity);
                    }
                    // The adapter and the count label are refreshed in both the empty and the
                    // non-empty case.
                    fragment.activityAdapter.setDataList(fragment.seckillActivities);
                    fragment.tvSeckillCount.setText(String.format("共%s个秒杀", fragment.seckillActivities.size()));
                } else if (fragment.currentTab == 2) {
                    if (fragment.raffleActivities.size() > 0) {
                        fragment.selectedRaffleActivity = fragment.raffleActivities.get(0);
                        fragment.reloadRecords();
                    }else {
                        fragment.selectedRaffleActivity = null;
                    }
                    fragment.raffleAdapter.setDataList(fragment.raffleActivities);
                    fragment.tvRaffleCount.setText(String.format("共%s个抽奖", fragment.raffleActivities.size()));
                }
                break;
        }
    }
}
