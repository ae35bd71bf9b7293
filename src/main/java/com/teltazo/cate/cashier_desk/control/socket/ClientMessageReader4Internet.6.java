package com.teltazo.cate.cashier_desk.control.socket;
import android.content.DialogInterface;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.fragment.child.NewFastFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.CheckoutFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.CreditBackFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.LoginFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.MainFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.MemberDetailFragmentV3;
import com.teltazo.cate.cashier_desk.control.presentation.OrderListenerHub;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionMemberRecharge;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionQueryMemberExactly;
import com.teltazo.cate.cashier_desk.model.socket4Server.MemberSearch;
import com.teltazo.cate.cashier_desk.model.socket4Server.SyncMemberRechargeData;
import com.teltazo.cate.cashier_desk.model.table.BookRecordData;
import com.teltazo.cate.cashier_desk.model.table.BookSettingData;
import com.teltazo.cate.cashier_desk.model.table.BookTableTypeData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.CouponData;
import com.teltazo.cate.cashier_desk.model.table.EatSubbranchCashRegisterSetting;
import com.teltazo.cate.cashier_desk.model.table.MarketDiscountData;
import com.teltazo.cate.cashier_desk.model.table.MarketLuckyDrawActivityData;
import com.teltazo.cate.cashier_desk.model.table.MarketLuckyDrawProductData;
import com.teltazo.cate.cashier_desk.model.table.MarketLuckyDrawRecordData;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.model.table.MemberLevelData;
import com.teltazo.cate.cashier_desk.model.table.MemberPointRuleData;
import com.teltazo.cate.cashier_desk.model.table.MemberRechargeSettingData;
import com.teltazo.cate.cashier_desk.model.table.NoticeData;
import com.teltazo.cate.cashier_desk.model.table.NotifyData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;
import com.teltazo.cate.cashier_desk.model.upload.SyncData;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.client.BrilezoClientWorker;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.core.BrilezoSocketWorker;
import info.brilezo.socket.read.BrilezoReadInject;
import info.brilezo.socket.read.BrilezoReadLogic;
import info.brilezo.socket.server.BrilezoServerController;
import info.brilezo.socket.server.BrilezoServerWorker;
import java.util.ArrayList;
import java.util.List;

/**
 * Handlers are dispatched by the action number in BrilezoReadLogic. Each sync handler parses a
 * SyncData payload, upserts rows into the local DAO, reloads any cache and refreshes the page,
 * then calls end with the record id to acknowledge the sync.
 */
public class ClientMessageReader4Internet extends BrilezoReadInject<BrilezoClientWorker> {
    private MainApplication application;

    /**
     * 客户端-查询会员信息回调
     * 核心逻辑：根据云端返回的查询结果，将会员信息和等级权益填充展示到收银端界面
     */
    @BrilezoReadLogic(level = 1, value = 6007)
    public void searchMemberExactly(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        // 1. 解析云端返回的会员查询结果封装对象
        ActionQueryMemberExactly memberExactly = JSON.parseObject(data.getData(), ActionQueryMemberExactly.class);
        // A payload that parses to null is ignored with no refresh and no reply.
        if (memberExactly != null) {
            String username = memberExactly.getUsername();
            if (username != null && !username.isEmpty()) {
                // 2. 判断：如果当前收银端就是搜索发起方（本机）
                if (username.equals(application.getLoginStaff().getAccount())) {
                    // The raw JSON string is passed as "msg", and each page parses it itself.
                    Bundle bundle = new Bundle();
                    bundle.putString("msg", data.getData()); // 将会员数据压入Bundle准备传递
                    
                    // 根据是否启用“新餐饮结款模式”，刷新不同的收银界面
                    if (MainApplication.getSubbranchSetting().getIsNewPayEatModel() == CateTableData.TRUE) {
                        // 刷新新版快餐收银页面
                        application.getCurrentActivity().refresh(NewFastFragmentV3.class.getName(), 4099, bundle);
                    } else {
                        // 刷新传统结账页面
                        application.getCurrentActivity().refresh(CheckoutFragmentV3.class.getName(), 259, bundle);
                    }
                    // 3. 刷新其他可能展示会员信息的页面（如挂账、会员详情等）
                    application.getCurrentActivity().refresh(CreditBackFragmentV3.class.getName(), 258, bundle);
                    application.getCurrentActivity().refresh(MemberDetailFragmentV3.class.getName(), 257, bundle);
                } else {
                    // 4. 判断：如果是其他收银端发起的查询，则本机作为服务端，需要将查询结果发送给该远端客户端
                    BrilezoServerController server = BrilezoSocketMain.getInstance().getServer("server");
                    // The username is the unique key of the requesting terminal's connection; if
                    // that terminal is no longer connected, the result is dropped without a reply.
                    if (server != null && server.findWorkerByUniqueKey(username) != null) {
                        // 封装给远端客户端的搜索结果对象
                        MemberSearch memberSearch = new MemberSearch();
                        // A null or empty member list still sends an empty MemberSearch, so the
                        // requesting terminal always gets a reply.
                        if (memberExactly.getMemberList() != null) {
                            ArrayList<MemberInfoData> memberList = memberExactly.getMemberList();
                            if (memberList.size() > 0) {
                                // Only the first match is forwarded, with its level and level
                                // discounts.
                                MemberInfoData memberInfo = memberList.get(0);
                                // 从本地数据库查询该用户的等级详情和会员专享优惠
                                MemberLevelData levelData = application.getMemberLevelDao().findDataById(memberInfo.getMemberLevelId());
                                ArrayList<MarketDiscountData> discountData = application.getMarketDiscountDao().findDataByLevelId(memberInfo.getMemberLevelId());
                                memberSearch.setMemberInfoData(memberInfo);
                                memberSearch.setMemberLevelData(levelData);
                                memberSearch.setMarketDiscountDatas(discountData);
                            }
                        }
                        // 将组装好的会员信息发送到远端
                        server.findWorkerByUniqueKey(username).writeJsonDataSafe(new BrilezoSocketData<MemberSearch>().setAction(2153).setData(memberSearch));
                    }
                }
            } else {
                // 5. 结果未带发起方用户名时，直接刷新本机界面
                Bundle bundle = new Bundle();
                bundle.putString("msg", data.getData());
                // Unlike the branch above, the credit-back and member-detail pages are refreshed
                // here only in the old pay mode.
                if (MainApplication.getSubbranchSetting().getIsNewPayEatModel() == CateTableData.TRUE) {
                    application.getCurrentActivity().refresh(NewFastFragmentV3.class.getName(), 4099, bundle);
                } else {
                    application.getCurrentActivity().refresh(CheckoutFragmentV3.class.getName(), 259, bundle);
                    application.getCurrentActivity().refresh(CreditBackFragmentV3.class.getName(), 258, bundle);
                    application.getCurrentActivity().refresh(MemberDetailFragmentV3.class.getName(), 257, bundle);
                }
            }

        }
    }


    /**
     * 自动核对订单是否自动接单
     *
     * @param orderInfoData orderInfoData
     * @param orderTradeData orderTradeData
     * @param workRecordData 工作记录单
     * @param recorderUsername 打印时使用的用户名
     */
    public void selfTakeAutoAcceptOrder(OrderInfoData orderInfoData, OrderTradeData orderTradeData, WorkRecordData workRecordData, String recorderUsername) {
        // 已在线支付时按支付方式看开关；未支付（无交易或含现金）时看是否配置了自动接单
        if (orderTradeData != null && !orderTradeData.getPayTypeList().contains("cash")) {
            // The pay type must equal exactly "wx", "alipay" or "member_wallet"; any other
            // non-cash value, such as a combination, is left for manual acceptance.
            if (orderTradeData.getPayTypeList().equals("wx")) {
                if (application.getFrameUtilSharePreferences().getDataBooleanTrue("switch_self_take_wx_un_receiver")) {
                    application.getTableResolver().handleSelfTakeAccept(orderInfoData, orderTradeData, application.getLoginStaff(), workRecordData);
                    application.getReceiptPrinter().printSelfTakeCheckout(orderTradeData, orderInfoData, recorderUsername);
                }
            } else if (orderTradeData.getPayTypeList().equals("alipay")) {
                if (application.getFrameUtilSharePreferences().getDataBooleanTrue("switch_self_take_zfb_un_receiver")) {
                    application.getTableResolver().handleSelfTakeAccept(orderInfoData, orderTradeData, application.getLoginStaff(), workRecordData);
                    application.getReceiptPrinter().printSelfTakeCheckout(orderTradeData, orderInfoData, recorderUsername);
                }
            } else if (orderTradeData.getPayTypeList().equals("member_wallet")) {
                if (application.getFrameUtilSharePreferences().getDataBooleanTrue("switch_self_take_member_un_receiver")) {
                    application.getTableResolver().handleSelfTakeAccept(orderInfoData, orderTradeData, application.getLoginStaff(), workRecordData);
                    application.getReceiptPrinter().printSelfTakeCheckout(orderTradeData, orderInfoData, recorderUsername);
                }
            }
        } else {
            // Reached when there is no trade or the pay types include cash; orderTradeData may be
            // null when passed on to accept and print.
            if (application.getFrameUtilSharePreferences().getDataBooleanFalse("switch_self_take_not_pay_un_receiver")) {
                application.getTableResolver().handleSelfTakeAccept(orderInfoData, orderTradeData, application.getLoginStaff(), workRecordData);
                application.getReceiptPrinter().printSelfTakeCheckout(orderTradeData, orderInfoData, recorderUsername);
            }
        }
    }

    /**
     * 客户端-同步用户信息
     */
    @BrilezoReadLogic(level = 1, value = 4019)
    public void syncAccount(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        SyncData<StaffAccountData> syncAccount = JSON.parseObject(data.getData(), new TypeReference<SyncData<StaffAccountData>>() {
        });
        // A null list means no refresh, no client push and no acknowledgment.
        if (syncAccount.getSyncList() != null) {
            List<StaffAccountData> staffDataList = syncAccount.getSyncList();
            for (StaffAccountData staffAccountData : staffDataList) {
                // Every synced account updates the speech synthesizer, not just the logged-in one.
                application.getSpeechSynthesizer().initOrUpdate(staffAccountData);
                // 当前登录用户的密码被修改或账号被删除时要求重新登录
                if (application.getLoginStaff() != null && staffAccountData.getAccount().equals(application.getLoginStaff().getAccount())) {
                    // Re-login is required if the password differs or the account is marked
                    // deleted; otherwise the cached login staff is replaced with the synced copy.
                    if (!(application.getLoginStaff().getPwd().equals(staffAccountData.getPwd()) && staffAccountData.getIsDelete() != CateTableData.TRUE)) {
                        // Not cancelable, so the only way out is the button, which logs out every
                        // client before returning to the login page.
                        application.getCurrentActivity().getFrameAlertData().reset().setTitle(application.getString(2131559592)).setMessage("当前用户密码已经发生改变，请重新登录！").setPositiveString(application.getString(2131558417)).setCancelable(false)
                                .setPositiveListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Clients are logged out first, then the main activity is
                                        // refreshed, and only then does the current activity
                                        // switch to the login page.
                                        application.logoutAllClients();
                                        application.getMainActivity().refresh(1008);
                                        application.getCurrentActivity().changeFragment(LoginFragment.class);
                                    }
                                });
                        application.getCurrentActivity().showAlertDialog();
                    } else {
                        application.updateLoginStaff(staffAccountData);
                    }
                }
            }
            // On the login page the account list is refreshed so added or removed staff show at
            // once.
            Class<?> clazz = application.getCurrentActivity().getCurrentFragment().getClass();
            if (clazz.getName().equals(LoginFragment.class.getName()))
                application.refreshCurrentFragmentMode1();

            //通知客户端
            BrilezoServerController serverController = BrilezoSocketMain.getInstance().getServer("server");
            if (serverController != null) {
                // After the updates, every running client receives the full login-account list
                // under action 2230.
                BrilezoServerWorker[] clients = serverController.getAllClients();
                for (BrilezoSocketWorker worker1 : clients) {
                    if (worker1 != null && worker1.isRunning()) {
                        worker1.writeJsonData(new BrilezoSocketData<>().setData(application.getSpeechSynthesizer().getAllClientLoginAccount()).setAction(2230));
                    }
                }
            }
            // Staff accounts are reloaded once, after all accounts are processed.
            application.loadStaffAccounts();
            end(worker, data,syncAccount.getRecordId(),CateTableData.TRUE);
        }
    }

    /**
     * 客户端-同步预定信息
     */
    @BrilezoReadLogic(level = 1, value = 4045)
    public void syncBookRecord(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        SyncData<BookRecordData> syncAccount = JSON.parseObject(data.getData(), new TypeReference<SyncData<BookRecordData>>() {
        });
        List<BookRecordData> bookRecordDatas = syncAccount.getSyncList();
        // Null or empty lists are not acknowledged.
        if (bookRecordDatas != null && bookRecordDatas.size() > 0) {
            for (BookRecordData recordData : bookRecordDatas) {
                application.getBookRecordDao().initOrUpdate(recordData);
            }

            application.refreshCurrentFragmentMode1();
            end(worker, data,syncAccount.getRecordId(),CateTableData.TRUE);
        }

    }

    /**
     * 客户端-同步预定设置
     */
    @BrilezoReadLogic(level = 1, value = 4046)
    public void syncBookSetting(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        SyncData<BookSettingData> syncAccount = JSON.parseObject(data.getData(), new TypeReference<SyncData<BookSettingData>>() {
        });
        List<BookSettingData> bookRecordDatas = syncAccount.getSyncList();
        if (bookRecordDatas != null && bookRecordDatas.size() > 0) {
            for (BookSettingData recordData : bookRecordDatas) {
                application.getBookSettingDao().initOrUpdate(recordData);
            }
            // The meal-time cache is reloaded after the upserts so it reflects the new settings.
            application.loadMealTime();
            application.refreshCurrentFragmentMode1();
            end(worker, data,syncAccount.getRecordId(),CateTableData.TRUE);

        }
    }

    /**
     * 客户端-同步预定桌台类型
     */
    @BrilezoReadLogic(level = 1, value = 4044)
    public void syncBookTableType(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        SyncData<BookTableTypeData> syncAccount = JSON.parseObject(data.getData(), new TypeReference<SyncData<BookTableTypeData>>() {
        });
        List<BookTableTypeData> bookTableTypeDatas = syncAccount.getSyncList();
        if (bookTableTypeDatas != null && bookTableTypeDatas.size() > 0) {
            for (BookTableTypeData recordData : bookTableTypeDatas) {
                application.getBookTableTypeDao().initOrUpdate(recordData);
            }
            // The table-type cache is reloaded only after all rows are stored.
            application.loadBookTableTypes();
            application.refreshCurrentFragmentMode1();
            end(worker, data,syncAccount.getRecordId(),CateTableData.TRUE);

        }
    }

    /**
     * 客户端-同步优惠券
     */
    @BrilezoReadLogic(level = 1, value = 4048)
    public void syncCoupon(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        SyncData<CouponData> syncAccount = JSON.parseObject(data.getData(), new TypeReference<SyncData<CouponData>>() {
        });
        List<CouponData> couponDatas = syncAccount.getSyncList();
        if (couponDatas != null && couponDatas.size() > 0) {
            for (CouponData imagesData : couponDatas) {
                application.getProductImagesDao().initOrUpdate(imagesData);
            }
            // The coupon cache is reloaded after the upserts; the page is not refreshed.
            application.loadCoupons();
            end(worker, data,syncAccount.getRecordId(),CateTableData.TRUE);

        }
    }

    /**
     * 客户端-同步抽奖活动
     */
    @BrilezoReadLogic(level = 1, value = 4032)
    public void syncDrawActivity(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        SyncData<MarketLuckyDrawActivityData> syncAccount = JSON.parseObject(data.getData(), new TypeReference<SyncData<MarketLuckyDrawActivityData>>() {
        });
        List<MarketLuckyDrawActivityData> activityDatas = syncAccount.getSyncList();
        // The lucky-draw handlers acknowledge the record even when the list is null, unlike most
        // other handlers here.
        if (activityDatas != null) {
            for (MarketLuckyDrawActivityData activityData : activityDatas) {
                application.getMarketLuckyDrawActivityDao().initOrUpdate(activityData);
            }
            application.refreshCurrentFragmentMode1();
        }
        end(worker, data,syncAccount.getRecordId(),CateTableData.TRUE);
    }

    /**
     * 客户端-同步抽奖产品
     */
    @BrilezoReadLogic(level = 1, value = 4033)
    public void syncDrawProduct(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        SyncData<MarketLuckyDrawProductData> syncAccount = JSON.parseObject(data.getData(), new TypeReference<SyncData<MarketLuckyDrawProductData>>() {
        });
        List<MarketLuckyDrawProductData> recordDatas = syncAccount.getSyncList();
        if (recordDatas != null) {
            for (MarketLuckyDrawProductData recordData : recordDatas) {
                application.getMarketLuckyDrawProductDao().initOrUpdate(recordData);
            }
            application.refreshCurrentFragmentMode1();
        }
        end(worker, data,syncAccount.getRecordId(),CateTableData.TRUE);
    }

    /**
     * 客户端-同步抽奖记录
     */
    @BrilezoReadLogic(level = 1, value = 4034)
    public void syncDrawRecord(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        SyncData<MarketLuckyDrawRecordData> syncAccount = JSON.parseObject(data.getData(), new TypeReference<SyncData<MarketLuckyDrawRecordData>>() {
        });
        List<MarketLuckyDrawRecordData> productDatas = syncAccount.getSyncList();
        if (productDatas != null) {
            for (MarketLuckyDrawRecordData productData : productDatas) {
                application.getMarketLuckyDrawRecordDao().initOrUpdate(productData);
            }
            application.refreshCurrentFragmentMode1();
        }
        end(worker, data,syncAccount.getRecordId(),CateTableData.TRUE);

    }

    /**
     * 客户端-餐饮收银机配置详情
     */
    @BrilezoReadLogic(level = 1, value = 4041)
    public void syncEatSubbranchCashRegisterSetting(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        SyncData<EatSubbranchCashRegisterSetting> syncEatSubbranchCashRegisterSetting = JSON.parseObject(data.getData(), new TypeReference<SyncData<EatSubbranchCashRegisterSetting>>() {
        });
        List<EatSubbranchCashRegisterSetting> cashRegisterSettingDatas = syncEatSubbranchCashRegisterSetting.getSyncList();
        if (cashRegisterSettingDatas != null && cashRegisterSettingDatas.size() > 0) {
            for (EatSubbranchCashRegisterSetting dataS : cashRegisterSettingDatas) {
                application.getEatSubbranchCashRegisterSettingDao().initOrUpdate(dataS);
            }
            // Only the first setting in the list is passed to the order listeners, and only if any
            // are registered.
            if (OrderListenerHub.getInstance().hasListeners()) {
                OrderListenerHub.getInstance().notifySettingChanged(cashRegisterSettingDatas.get(0));
            }
            end(worker, data,syncEatSubbranchCashRegisterSetting.getRecordId(),CateTableData.TRUE);
        }
    }

    /**
     * 客户端-市场营销折扣列表
     */
    @BrilezoReadLogic(level = 1, value = 4042)
    public void syncMarketDiscount(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        SyncData<MarketDiscountData> data1 = JSON.parseObject(data.getData(), new TypeReference<SyncData<MarketDiscountData>>() {
        });
        List<MarketDiscountData> discountDataList = data1.getSyncList();
        if (discountDataList != null && discountDataList.size() > 0) {
            for (MarketDiscountData discountData : discountDataList) {
                application.getMarketDiscountDao().initOrUpdate(discountData);
            }
            application.refreshCurrentFragmentMode1();
            end(worker, data,data1.getRecordId(),CateTableData.TRUE);

        }
    }

    /**
     * 客户端-同步会员
     */
    @BrilezoReadLogic(level = 1, value = 4025)
    public void syncMemberInfo(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        SyncData<MemberInfoData> data1 = JSON.parseObject(data.getData(), new TypeReference<SyncData<MemberInfoData>>() {
        });
        end(worker, data,data1.getRecordId(),CateTableData.TRUE);

    }

    /**
     * 客户端-会员等级
     */
    @BrilezoReadLogic(level = 1, value = 4038)
    public void syncMemberLevel(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        SyncData<MemberLevelData> data1 = JSON.parseObject(data.getData(), new TypeReference<SyncData<MemberLevelData>>() {
        });
        List<MemberLevelData> memberLevelDataList = data1.getSyncList();
        // Only null is rejected here; an empty list is still refreshed and acknowledged.
        if (memberLevelDataList != null) {
            for (MemberLevelData memberLevelData : memberLevelDataList) {
                application.getMemberLevelDao().initOrUpdate(memberLevelData);
            }
            application.refreshCurrentFragmentMode1();
            end(worker, data,data1.getRecordId(),CateTableData.TRUE);

        }
    }

    /**
     * 客户端-会员积分规则
     */
    @BrilezoReadLogic(level = 1, value = 4047)
    public void syncMemberPointRule(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        SyncData<MemberPointRuleData> data1 = JSON.parseObject(data.getData(), new TypeReference<SyncData<MemberPointRuleData>>() {
        });
        List<MemberPointRuleData> dataList = data1.getSyncList();
        if (dataList != null && dataList.size() > 0) {
            for (MemberPointRuleData memberLevelData : dataList) {
                application.getMemberPointRuleDao().initOrUpdate(memberLevelData);
            }
            // The point-rule cache is reloaded after the upserts; the page is not refreshed.
            application.loadMemberPointRule();
            end(worker, data,data1.getRecordId(),CateTableData.TRUE);

        }
    }

    /**
     * 客户端-会员钱包充值记录
     */
    @BrilezoReadLogic(level = 1, value = 4040)
    public void syncMemberRechageRecord(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        SyncMemberRechargeData<ActionMemberRecharge> recharges = JSON.parseObject(data.getData(), new TypeReference<SyncMemberRechargeData<ActionMemberRecharge>>() {
        });
        List<ActionMemberRecharge> memberLevelDataList = recharges.getSyncList();
        if (memberLevelDataList != null) {
            for (ActionMemberRecharge memberLevelData : memberLevelDataList) {
                if (memberLevelData != null) {
                    OrderTradeData tradeData = memberLevelData.getTradeData();
                    if (tradeData != null) {
                        // A trade whose id is already stored is neither printed nor stored again,
                        // which keeps a re-sent recharge record from printing twice; it is still
                        // acknowledged below. A non-zero errCode likewise skips printing and
                        // storing.
                        if (!application.getOrderTradeDao().exist(tradeData.get_id()) && memberLevelData.getErrCode() == 0) {
                            String cashName = application.getPayNameHelper().getPayName(tradeData.getPayTypeList());
                            //打印
                            application.getReceiptPrinter().printMemberRecharge(memberLevelData.getMemberInfoData(), memberLevelData.getMemberInfoData().getUpdateTime(), memberLevelData.getRechargeSettingData(), cashName, memberLevelData.getUsername());
                            // The recharge trade is attached to this terminal's current work
                            // record, whatever terminal it came from.
                            tradeData.setWorkRecordId(application.getCurrentWorkRecord().get_id());
                            application.getOrderTradeDao().initAndUploadData(tradeData);

                            // Cash details are stored only together with a new trade.
                            List<OrderTradeDetailData> cashs = memberLevelData.getCashDetailList();
                            for (OrderTradeDetailData cash : cashs) {
                                application.getOrderTradeDetailDao().initAndUploadData(cash);
                            }
                            application.refreshCurrentFragmentMode1();
                        }
                        // Acknowledgment is sent only for items that carry trade data; a null or
                        // empty list is never acknowledged.
                        end(worker, data,recharges.getRecordId(),CateTableData.TRUE);

                    }
                }
            }
        }
    }

    /**
     * 客户端-会员充值设置
     */
    @BrilezoReadLogic(level = 1, value = 4039)
    public void syncMemberRechargeSetting(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        SyncData<MemberRechargeSettingData> memberRecharges = JSON.parseObject(data.getData(), new TypeReference<SyncData<MemberRechargeSettingData>>() {
        });
        List<MemberRechargeSettingData> memberLevelDataList = memberRecharges.getSyncList();
        // Only null is rejected here; an empty list is still refreshed and acknowledged.
        if (memberLevelDataList != null) {
            for (MemberRechargeSettingData memberRecharge : memberLevelDataList) {
                application.getMemberRechargeSettingDao().initOrUpdate(memberRecharge);
            }
            application.refreshCurrentFragmentMode1();
            end(worker, data,memberRecharges.getRecordId(),CateTableData.TRUE);

        }
    }

    /**
     * 客户端-同步公告
     */
    @BrilezoReadLogic(level = 1, value = 4021)
    public void syncNotice(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        // With no one logged in, the notice sync is dropped without acknowledgment, so the record
        // stays unconfirmed.
        if (application.getLoginStaff() == null) return;
        SyncData<NoticeData> socketNotice = JSON.parseObject(data.getData(), new TypeReference<SyncData<NoticeData>>() {
        });
        if (socketNotice.getSyncList() != null) {
            List<NoticeData> noticeDataList = socketNotice.getSyncList();
            if (noticeDataList != null) {
                application.getNoticeDao().initDataList(noticeDataList);
                String startTime;
                // In multi-shift mode the shift start comes from the current order, otherwise from
                // the current work record.
                if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE){
                    startTime = application.getCurrentOrder().getStartTime();
                }else {
                    startTime = application.getCurrentWorkRecord().getStartTime();
                }
                application.setShiftStartTime(startTime);
                // Refreshes the main page so the new notices and shift start time show.
                application.getMainActivity().refresh(MainFragmentV3.class.getName(), 34);
            }
            end(worker, data,socketNotice.getRecordId(),CateTableData.TRUE);

        }
    }

    /**
     * Notification sync: upserts each row, reloads the notification cache and acknowledges only
     * when the list is non-empty.
     */
    @BrilezoReadLogic(level = 1, value = 4049)
    public void syncNotifyData(BrilezoClientWorker worker, BrilezoSocketData<String> data) {
        SyncData<NotifyData> data1 = JSON.parseObject(data.getData(), new TypeReference<SyncData<NotifyData>>() {
        });
        List<NotifyData> notifyDataList = data1.getSyncList();
        if (notifyDataList != null && notifyDataList.size() > 0) {
            for (NotifyData notifyData : notifyDataList) {
                application.getNotifyDao().initOrUpdate(notifyData);
            }
            application.loadNotifies();
            end(worker, data,data1.getRecordId(),CateTableData.TRUE);

        }
    }
}
