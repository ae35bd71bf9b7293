/*
 * Loads the next page of self-take orders when the list scrolls to its end. It appends a null
 * placeholder and shows it at once. On a cached background thread it then queries one page chosen
 * by the fragment's query type, swaps the placeholder for the results in a copy of the list, and
 * assigns that copy back to the fragment. A page with fewer than 20 orders marks the listener
 * finished.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.support.v7.widget.LinearLayoutManager;

import com.teltazo.cate.cashier_desk.custom_view.EndLessOnScrollListener;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import info.brilezo.frame.threads.BrilezoThreadManager;

import java.util.ArrayList;

class SelfTakeScrollListener extends EndLessOnScrollListener {
  final SelfTakeFragmentV3 fragment;
  
  SelfTakeScrollListener(SelfTakeFragmentV3 fragment, LinearLayoutManager layoutManager) {
    super(layoutManager);
    this.fragment = fragment;
  }
  
  @Override
  public void onLoadMore(int page) {
    // placeholder entry while the next page loads
    this.fragment.orderList.add(null);
    // Shown immediately so the placeholder row appears before the query runs.
    this.fragment.selfTakeOrderAdapter.setDataList(this.fragment.orderList);
    // The copy is taken on the calling thread and includes the placeholder. The worker edits this
    // copy, not the list the adapter currently holds.
    ArrayList arrayList = new ArrayList();
    arrayList.addAll(this.fragment.orderList);
    BrilezoThreadManager.getInstance().executeCached(() -> {
      // Locks on the enclosing listener instance, so overlapping page loads run one at a time.
      synchronized (this) {
        ArrayList<OrderInfoData> loadedList = null;
        // Type 0 filters by queryData and deliverFilter, type 1 by create time from queryData, and
        // type 2 uses findSelfTakeNotControlOrder, each with the requested page.
        int queryType = this.fragment.queryType;
        if (queryType != 0) {
          if (queryType != 1) {
            if (queryType == 2)
              loadedList = this.fragment.getMainApplication().getOrderInfoDao().findSelfTakeNotControlOrder(page); 
          } else {
            loadedList = this.fragment.getMainApplication().getOrderInfoDao().findDataListByCreateTime(this.fragment.queryData, page);
          } 
        } else {
          loadedList = this.fragment.getMainApplication().getOrderInfoDao().findSelfTakeDataListByCondition(this.fragment.queryData, this.fragment.deliverFilter, page);
        } 
        // drop the placeholder entry
        if (arrayList.size() != 0)
          arrayList.remove(arrayList.size() - 1); 
        // Checked before this page's size test, so the no-more-orders toast reflects a finish set
        // by an earlier load.
        if (this.fragment.endLessScrollListener.isFinished()) {
          this.fragment.getMainActivity().getFrameToastData().reset().setMessage("\u6ca1\u6709\u66f4\u591a\u7684\u8ba2\u5355\u4e86\uff01");
          this.fragment.getMainActivity().showToast();
        } 
        this.fragment.fillOrderDetails(loadedList);
        // For example, a page of 12 orders is below 20, so the listener is marked finished; a full
        // page of 20 leaves it open.
        if (loadedList.size() < 20)
          this.fragment.endLessScrollListener.setFinished(); 
        arrayList.addAll(loadedList);
        // The fragment's list is replaced rather than edited in place. 2322 is the code
        // SelfTakeHandler answers by giving orderList to the adapter.
        this.fragment.orderList = arrayList;
        this.fragment.refresh(2322);
      }
    });
  }
}
