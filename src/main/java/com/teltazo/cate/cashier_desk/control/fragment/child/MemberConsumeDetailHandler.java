/*
 * Turns the member consume detail reply into the order shown on screen. Message 257 carries JSON
 * under the bundle key "msg". When its trade, order and detail list are all present, the handler
 * stores the order and trade on the fragment, nests package items under their package rows and
 * calls showOrderDetail. Any missing part shows a toast asking to reload instead.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionGetMemberConsumeDetail;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.util.ToastUtils;

import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.baseframework.control.handler.FrameHandler;

import java.util.ArrayList;
import java.util.HashMap;

class MemberConsumeDetailHandler extends FrameHandler<FrameFragment> {
    final MemberConsumeDetailFragmentV3 fragment;

    MemberConsumeDetailHandler(MemberConsumeDetailFragmentV3 fragment, FrameFragment frameFragment) {
        super(frameFragment);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 257: {
                // Dismissed before parsing so the dialog closes on failure as well as on success.
                fragment.loadingDialog.dismiss();
                ActionGetMemberConsumeDetail actionGetProductDetail = JSON.parseObject((String) msg.getData().get("msg"), ActionGetMemberConsumeDetail.class);
                if (actionGetProductDetail != null && actionGetProductDetail.getTradeData() != null
                        && actionGetProductDetail.getOrderData() != null
                        && actionGetProductDetail.getOrderDetailList() != null) {

                    OrderTradeData tradeData = actionGetProductDetail.getTradeData();
                    OrderInfoData orderInfoData = actionGetProductDetail.getOrderData();
                    ArrayList<OrderDetailData> detailDataList = actionGetProductDetail.getOrderDetailList();


                    if (tradeData != null && orderInfoData != null && detailDataList != null) {

                        fragment.orderInfo = orderInfoData;
                        fragment.orderTrade = tradeData;

                        // Top-level rows go to packageDetailList, rows with a nonzero package id
                        // go to packageItemList, and package rows are indexed by id in packageMap.
                        ArrayList<OrderDetailData> packageItemList = new ArrayList<>();
                        ArrayList<OrderDetailData> packageDetailList = new ArrayList<>();
                        HashMap<Long, OrderDetailData> packageMap = new HashMap<>();

                        //先create dish的list和套餐中前端显示的list，list中的套餐详情为空
                        for(OrderDetailData orderDetailData : detailDataList) {
                            if(orderDetailData.getPackageId() == 0) {
                                packageDetailList.add(orderDetailData);

                                // Package rows stay in the top-level list and are also keyed by
                                // _id so their items can be attached later.
                                if(orderDetailData.getIsPackage() == 1) {
                                    packageMap.put(orderDetailData.get_id(), orderDetailData);
                                }
                            } else {
                                packageItemList.add(orderDetailData);
                            }
                        }

                        //将套餐中的具体菜品信息放到list中之后，有了套餐中的具体菜品信息，才好在前端显示列表
                        for (OrderDetailData detailData : packageItemList) {
                            // Done in a second pass so an item listed before its package still
                            // finds it; e.g. a package with _id 5 gains an item whose parentId is
                            // 5, while an item whose parent is not in the map is left out.
                            if (packageMap.get(detailData.getParentId()) != null) {
                                packageMap.get(detailData.getParentId()).getOrderDetailDatas().add(detailData);
                            }
                        }

                        // The flat list is replaced by the top-level rows, so package items appear
                        // only inside their package.
                        fragment.orderInfo.setOrderDetailDatas(packageDetailList);

                        fragment.showOrderDetail();
                    }
                } else {
                    ToastUtils.show(fragment.getActivity(), "加载失败，请重新加载！");
                }
                break;
            }
        }
    }
}
