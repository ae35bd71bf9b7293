package com.teltazo.cate.cashier_desk.control.socket;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.fragment.child.EatFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.CheckoutFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.MainFragmentV3;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionUpdateDataFromServer;
import com.teltazo.cate.cashier_desk.model.socket4Server.ShoppingCartData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.DictReasonData;
import com.teltazo.cate.cashier_desk.model.table.OrderRefundData;
import com.teltazo.cate.cashier_desk.model.table.PayModelData;
import com.teltazo.cate.cashier_desk.model.table.PrintDeviceData;
import com.teltazo.cate.cashier_desk.model.table.PrintSettingData;
import com.teltazo.cate.cashier_desk.model.table.PrintSwitchData;
import com.teltazo.cate.cashier_desk.model.table.ProductCategoryData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.ProductMakeData;
import com.teltazo.cate.cashier_desk.model.table.ProductMethodData;
import com.teltazo.cate.cashier_desk.model.table.ProductPriceCondition;
import com.teltazo.cate.cashier_desk.model.table.ProductPriceData;
import com.teltazo.cate.cashier_desk.model.table.ProductPriceSetting;
import com.teltazo.cate.cashier_desk.model.table.QueueOrderData;
import com.teltazo.cate.cashier_desk.model.table.QueueTableData;
import com.teltazo.cate.cashier_desk.model.table.SecondKillActivityData;
import com.teltazo.cate.cashier_desk.model.table.SecondKillProductData;
import com.teltazo.cate.cashier_desk.model.table.SecondKillRecordData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchCashboxData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchFloorData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchMachineSettingData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchSettingData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.model.upload.SyncData;
import com.drasatro.print.BrilezoPrintManager4Android;
import info.brilezo.baseframework.utils.FrameUtilDate;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.client.BrilezoClientWorker;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.core.BrilezoSocketWorker;
import info.brilezo.socket.read.BrilezoReadInject;
import info.brilezo.socket.read.BrilezoReadLogic;
import java.util.List;

public class ClientMessageReader4Internet extends BrilezoReadInject<BrilezoClientWorker> {
    //主程序
    private MainApplication application;

    //同步订单退款
    @BrilezoReadLogic(level = 1, value = 4020)
    public void syncOrderRefund(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        // A null list skips end, but an empty list still calls end.
        SyncData<OrderRefundData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<OrderRefundData>>() {
        });
        // A null sync list skips both the update and end, so the record is not ended.
        if (syncData.getSyncList() != null) {
            List<OrderRefundData> billSettlements = syncData.getSyncList();
            if (billSettlements != null)
                application.couponLogDao().updateNotUpload(billSettlements);
            application.refreshCurrentFragmentMode1();
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }

    //同步支付方式
    @BrilezoReadLogic(level = 1, value = 4023)
    public void syncPayModel(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<PayModelData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<PayModelData>>() {
        });
        // After a null list is ruled out, the pay models are reloaded once, after every row is
        // stored.
        if (syncData.getSyncList() != null) {
            List<PayModelData> billSettlements = syncData.getSyncList();
            if (billSettlements != null) {
                for (PayModelData payModelData : billSettlements) {
                    application.flagCheckoutPending().initOrUpdate(payModelData);
                }
                application.loadPayModels();
                application.refreshCurrentFragmentMode1();
            }
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }

    //同步打印设备
    @BrilezoReadLogic(level = 1, value = 4012)
    public void syncPrintDevice(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<PrintDeviceData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<PrintDeviceData>>() {
        });
        // A null list skips everything, including end.
        if (syncData.getSyncList() != null) {
            List<PrintDeviceData> printDeviceDatas = syncData.getSyncList();
            boolean isBillChange = false;
            for (PrintDeviceData printDeviceData : printDeviceDatas) {
                application.getPrintDeviceDao().initOrUpdate(printDeviceData);
                // A device with inType 2 marks the batch for a reload of tableResolver. One such
                // device in the batch is enough to reload once, after the loop.
                if (printDeviceData.getInType() == 2) {
                    isBillChange = true;
                }
            }
            //需要重新加载小票机
            if (isBillChange)
                application.tableResolver().reload();
            // The print manager is restarted with every stored device IP, not just the changed
            // ones. This is skipped when no instance exists.
            if (BrilezoPrintManager4Android.getInstance() != null)
                BrilezoPrintManager4Android.getInstance().restart(application.getPrintDeviceDao().getAllDeviceIp());
            application.loadPrintDevices();
            application.refreshCurrentFragmentMode1();
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }


    //同步打印设置
    @BrilezoReadLogic(level = 1, value = 4015)
    public void syncPrintSetting(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<PrintSettingData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<PrintSettingData>>() {
        });
        if (syncData.getSyncList() != null) {
            List<PrintSettingData> printSettingDatas = syncData.getSyncList();
            for (PrintSettingData printSettingData : printSettingDatas) {
                application.getPrintSettingDao().initOrUpdate(printSettingData);
            }
            application.refreshCurrentFragmentMode1();
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }

    //同步打印开关
    @BrilezoReadLogic(level = 1, value = 4014)
    public void syncPrintSwitch(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<PrintSwitchData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<PrintSwitchData>>() {
        });
        if (syncData.getSyncList() != null) {
            List<PrintSwitchData> printSwitchDatas = syncData.getSyncList();
            for (PrintSwitchData printSwitchData : printSwitchDatas) {
                application.getPrintSwitchDao().initOrUpdate(printSwitchData);
            }
            application.refreshCurrentFragmentMode1();
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }

    //同步菜品信息
    @BrilezoReadLogic(level = 1, value = 4003)
    public void syncProduct(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<ProductData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<ProductData>>() {
        });
        if (syncData.getSyncList() != null) {
            List<ProductData> goods = syncData.getSyncList();
            for (ProductData productData : goods) {
                application.getProductDao().initOrUpdate(productData);
                // Each product is also stored in productMakeDao under its _id, so that entry is
                // replaced by the newest copy.
                application.productMakeDao().put(productData.get_id(), productData);
            }
            // Categories are reloaded after products.
            application.loadProducts();
            application.loadCategories();
            application.refreshCurrentFragmentMode1();
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }

    //同步产品分类
    @BrilezoReadLogic(level = 1, value = 4008)
    public void syncProductCateGory(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<ProductCategoryData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<ProductCategoryData>>() {
        });
        if (syncData.getSyncList() != null) {
            List<ProductCategoryData> billSettlements = syncData.getSyncList();
            for (ProductCategoryData productCategoryData : billSettlements) {
                application.getProductCategoryDao().initOrUpdate(productCategoryData);
            }
            application.loadCategories();
            application.refreshCurrentFragmentMode1();
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }

    //同步产品做法
    @BrilezoReadLogic(level = 1, value = 4009)
    public void syncProductMake(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<ProductMakeData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<ProductMakeData>>() {
        });
        if (syncData.getSyncList() != null) {
            List<ProductMakeData> billSettlements = syncData.getSyncList();
            for (ProductMakeData productMakeData : billSettlements) {
                application.getProductMakeDao().initOrUpdate(productMakeData);
            }
            // end runs before loadProductMakes, and no fragment refresh follows.
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
            application.loadProductMakes();
        }
    }

    //同步产品做法
    @BrilezoReadLogic(level = 1, value = 4011)
    public void syncProductMethod(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<ProductMethodData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<ProductMethodData>>() {
        });
        if (syncData.getSyncList() != null) {
            List<ProductMethodData> billSettlements = syncData.getSyncList();
            for (ProductMethodData productMethodData : billSettlements) {
                application.getProductMethodDao().initOrUpdate(productMethodData);
            }
            application.loadProductMethods();
            application.refreshCurrentFragmentMode1();
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }

    //同步产品折扣价格
    @BrilezoReadLogic(level = 1, value = 4043)
    public void syncProductPrice(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<ProductPriceData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<ProductPriceData>>() {
        });
        // The list is checked before any row is written.
        List<ProductPriceData> whatList = syncData.getSyncList();
        // An empty or null list returns without calling end, unlike the handlers that check only
        // for null.
        if (whatList == null || whatList.size() <= 0) {
            return;
        }
        for (ProductPriceData data : whatList) {
            application.getProductPriceDao().initOrUpdate(data);
        }
        application.refreshCurrentFragmentMode1();
        end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
    }

    @BrilezoReadLogic(value = 4052)
    public void syncProductPriceCondition(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        // The whole handler is skipped, with no end call, while orderRefundDao() returns null. An
        // empty list also skips end.
        if (application.orderRefundDao() != null) {
            SyncData<ProductPriceCondition> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<ProductPriceCondition>>() {
            });
            List<ProductPriceCondition> billSettlements = syncData.getSyncList();
            if (billSettlements != null && billSettlements.size() > 0) {
                for (ProductPriceCondition productMethodData : billSettlements) {
                    application.voidCheckoutById().initOrUpdate(productMethodData);
                }
                // end runs before the price conditions are reloaded. Only CheckoutFragmentV3 is
                // refreshed, with code 1.
                end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
                application.loadPriceConditions();
                application.getCurrentActivity().refresh(CheckoutFragmentV3.class.getName(), 1);
            }
        }
    }

    @BrilezoReadLogic(value = 4053)
    public void syncProductPriceSetting(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        // The whole handler is skipped, with no end call, while orderRefundDao() returns null. An
        // empty list also skips end.
        if (application.orderRefundDao() != null) {
            SyncData<ProductPriceSetting> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<ProductPriceSetting>>() {
            });
            List<ProductPriceSetting> billSettlements = syncData.getSyncList();
            if (billSettlements != null && billSettlements.size() > 0) {
                for (ProductPriceSetting productMethodData : billSettlements) {
                    application.getProductPriceSettingDao().initOrUpdate(productMethodData);
                }
                // end runs before the price settings are reloaded. Only CheckoutFragmentV3 is
                // refreshed, with code 1.
                end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
                application.loadPriceSettings();
                application.getCurrentActivity().refresh(CheckoutFragmentV3.class.getName(), 1);
            }
        }
    }

    //同步排队订单
    @BrilezoReadLogic(level = 1, value = 4024)
    public void syncQueueOrder(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<QueueOrderData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<QueueOrderData>>() {
        });
        // A null list skips end. Otherwise end is called after every order has been handled.
        if (syncData.getSyncList() != null) {
            List<QueueOrderData> billSettlements = syncData.getSyncList();
            if (billSettlements != null) {
                for (QueueOrderData queueOrderData : billSettlements) {
                    //如果该排队订单已存在，则只更新本地数据
                    if (queueOrderData.get_id() != 0 && application.getQueueOrderDao().exist(queueOrderData.get_id())) {
                        //更新最新数据到数据库中，只作本地更新,并且该操作不上传
                        application.getQueueOrderDao().updateNotUpload(queueOrderData);
                    } else {
                        //生成排队号：当天同前缀的排队数加一
                        String currentDate = FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss");
                        // The prefix is turned into a string by concatenation, so the count is
                        // looked up by its text form.
                        int listCount = application.getQueueOrderDao().findOrderCountToday(currentDate, queueOrderData.getCodePrefix() + "");
                        // A new queue number is the count of today's orders with the same prefix
                        // plus one. If three orders with this prefix exist today, this one gets
                        // code 4.
                        queueOrderData.setCode(listCount + 1);
                        //初始化数据，上传数据
                        application.floorById().startQueue(queueOrderData, "");
                        // The stored update time is pushed 5000 ms ahead before upload, so a time
                        // of 12:00:00 is saved as 12:00:05. It is parsed and written back in the
                        // same "yyyy-MM-dd HH:mm:ss" pattern.
                        queueOrderData.setUpdateTime(FrameUtilDate.date2String(FrameUtilDate.string2LongDate(queueOrderData.getUpdateTime(), "yyyy-MM-dd HH:mm:ss") + 5000, "yyyy-MM-dd HH:mm:ss"));
                        application.getQueueOrderDao().initAndUploadData(queueOrderData);
                    }
                }
                application.refreshCurrentFragmentMode1();
            }
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }


    //同步排队餐台
    @BrilezoReadLogic(level = 1, value = 4022)
    public void syncQueueTable(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<QueueTableData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<QueueTableData>>() {
        });
        if (syncData.getSyncList() != null) {
            List<QueueTableData> billSettlements = syncData.getSyncList();
            if (billSettlements != null) {
                for (QueueTableData queueTableData : billSettlements) {
                    application.getQueueTableDao().initOrUpdate(queueTableData);
                }
                application.refreshCurrentFragmentMode1();
            }
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }

    //同步各种原因
    @BrilezoReadLogic(level = 1, value = 4018)
    public void syncReason(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<DictReasonData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<DictReasonData>>() {
        });
        if (syncData.getSyncList() != null) {
            List<DictReasonData> billSettlements = syncData.getSyncList();
            for (DictReasonData dictReasonData : billSettlements) {
                application.getDictReasonDao().initOrUpdate(dictReasonData);
            }
            // Reasons are reloaded, but no fragment refresh follows.
            application.loadDictReasons();
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }

    @BrilezoReadLogic(level = 1, value = 4035)
    public void syncSecondKillActivity(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<SecondKillActivityData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<SecondKillActivityData>>() {
        });
        // end is called even when the list is null, so every message of this kind ends its record.
        List<SecondKillActivityData> billSettlements = syncData.getSyncList();
        if (billSettlements != null) {
            for (SecondKillActivityData secondKillActivityData : billSettlements) {
                application.currentStaffAccount().initOrUpdate(secondKillActivityData);
            }
            application.refreshCurrentFragmentMode1();
        }
        end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
    }

    @BrilezoReadLogic(level = 1, value = 4036)
    public void syncSecondKillProduct(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<SecondKillProductData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<SecondKillProductData>>() {
        });
        // end is called even when the list is null, so every message of this kind ends its record.
        List<SecondKillProductData> billSettlements = syncData.getSyncList();
        if (billSettlements != null) {
            for (SecondKillProductData secondKillProductData : billSettlements) {
                application.memberWalletRecord().initOrUpdate(secondKillProductData);
            }
            application.refreshCurrentFragmentMode1();
        }
        end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
    }

    @BrilezoReadLogic(level = 1, value = 4037)
    public void syncSecondKillRecord(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<SecondKillRecordData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<SecondKillRecordData>>() {
        });
        // end is called even when the list is null, so every message of this kind ends its record.
        List<SecondKillRecordData> billSettlements = syncData.getSyncList();
        if (billSettlements != null) {
            for (SecondKillRecordData secondKillRecordData : billSettlements) {
                application.memberInfo().initOrUpdate(secondKillRecordData);
            }
            application.refreshCurrentFragmentMode1();
        }
        end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
    }

    @BrilezoReadLogic(value = 4051)
    public void syncShopCar(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        // The whole handler is skipped, with no end call, while orderRefundDao() returns null.
        if (application.orderRefundDao() != null) {
            SyncData<ShoppingCartData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<ShoppingCartData>>() {
            });
            List<ShoppingCartData> whatList = syncData.getSyncList();
            // An empty or null list returns without calling end or refreshing any screen.
            if (whatList == null || whatList.size() <= 0) {
                return;
            }
            for (ShoppingCartData data : whatList) {
                application.flagPrinterBusy().initOrUpdate(data);
            }
            // end runs before the tables are reloaded and the screens refreshed.
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
            application.loadTables();
            application.marketLuckyDrawActivityDao().refresh(EatFragmentV3.class.getName(), 1);
            firstOrderStartVoice();
            // MainFragmentV3 gets refresh code 19 only when it is the current fragment class.
            if (application.marketLuckyDrawActivityDao().getCurrentFragmentClass().getName().equals(MainFragmentV3.class.getName())) {
                application.getCurrentActivity().refresh(MainFragmentV3.class.getName(), 19);
            }
        }
    }

    //同步信息
    @BrilezoReadLogic(level = 1, value = 4029)
    public void syncSomethingData(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        // Each entry carries a list of action strings that are sent on to the local "client"
        // connection.
        SyncData<ActionUpdateDataFromServer> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<ActionUpdateDataFromServer>>() {
        });
        if (syncData.getSyncList() != null) {
            // end runs before the actions are forwarded, so an exception while forwarding, for
            // example from parsing an action, does not stop this record from being ended.
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
            List<ActionUpdateDataFromServer> syncNotityLst = syncData.getSyncList();
            if (syncNotityLst != null) {
                //从服务端接到更新后，把其中的指令逐一转发到本机的"client"连接
                BrilezoSocketMain brilezoSocketMain = BrilezoSocketMain.getInstance();
                BrilezoSocketWorker socketWorker = brilezoSocketMain.getClient("client").getWorker();
                // When the local "client" worker is missing or not running, the actions are
                // dropped without a retry, but the record has already been ended.
                if (socketWorker != null && socketWorker.isRunning()) {
                    for (ActionUpdateDataFromServer updateDataFromServer : syncNotityLst) {
                        for (String action : updateDataFromServer.getActionList()) {
                            // Each action string must hold a plain integer, or Integer.parseInt
                            // throws NumberFormatException and the remaining actions are not sent.
                            socketWorker.writeJsonData(new BrilezoSocketData<>().setAction(Integer.parseInt(action)));
                        }
                    }
                }
            }
        }
    }

    //同步钱箱
    @BrilezoReadLogic(level = 1, value = 4030)
    public void syncSubbrachCashBox(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        // A null list skips end. An empty list still reaches end, with no refresh.
        SyncData<SubbranchCashboxData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<SubbranchCashboxData>>() {
        });
        if (syncData.getSyncList() != null) {
            List<SubbranchCashboxData> billSettlements = syncData.getSyncList();
            if (billSettlements != null) {
                for (SubbranchCashboxData subbranchCashboxData : billSettlements) {
                    application.versionName().initOrUpdate(subbranchCashboxData);
                }
                application.refreshCurrentFragmentMode1();
            }
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }


    //同步分店资料
    @BrilezoReadLogic(level = 1, value = 4026)
    public void syncSubbrachInfo(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<SubbranchData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<SubbranchData>>() {
        });
        if (syncData.getSyncList() != null) {
            List<SubbranchData> branchDatas = syncData.getSyncList();
            // An empty list skips the update but still reaches end.
            if (branchDatas != null && branchDatas.size() > 0) {
                for (SubbranchData subbranchData : branchDatas) {
                    application.getSubbranchDao().initOrUpdate(subbranchData);
                }
                // The first entry of the batch becomes the application's current subbranch data,
                // even when the batch holds several.
                application.setSubbranchData(branchDatas.get(0));
                application.refreshCurrentFragmentMode1();
            }
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }

    //同步分店餐厅楼层
    @BrilezoReadLogic(level = 1, value = 4017)
    public void syncSubbranchFloor(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<SubbranchFloorData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<SubbranchFloorData>>() {
        });
        if (syncData.getSyncList() != null) {
            List<SubbranchFloorData> billSettlements = syncData.getSyncList();
            for (SubbranchFloorData subbranchFloorData : billSettlements) {
                application.downLoadCondition().initOrUpdate(subbranchFloorData);
            }
            // Floors are reloaded before tables.
            application.loadFloors();
            application.loadTables();
            application.refreshCurrentFragmentMode1();
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }

    //同步某台机器的信息
    @BrilezoReadLogic(level = 1, value = 4054)
    public void syncSubbranchMachineSetting(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        // Batches for this action only write rows through initOrUpdate.
        SyncData<SubbranchMachineSettingData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<SubbranchMachineSettingData>>() {
        });
        List<SubbranchMachineSettingData> whatList = syncData.getSyncList();
        // An empty or null list returns without calling end. Nothing is reloaded or refreshed
        // after the update.
        if (whatList == null || whatList.size() <= 0) {
            return;
        }
        for (SubbranchMachineSettingData data : whatList) {
            application.secondKillProductData().initOrUpdate(data);
        }
        end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
    }

    //同步分店设置
    @BrilezoReadLogic(level = 1, value = 4027)
    public void syncSubbranchSettingInfo(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<SubbranchSettingData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<SubbranchSettingData>>() {
        });
        if (syncData.getSyncList() != null) {
            List<SubbranchSettingData> billSettlements = syncData.getSyncList();
            if (billSettlements != null) {
                for (SubbranchSettingData subbranchSettingData : billSettlements) {
                    application.getSubbranchSettingDao().initOrUpdate(subbranchSettingData);
                }
                application.loadSubbranchSetting();
                application.refreshCurrentFragmentMode1();
            }
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }

    //同步分店餐桌
    @BrilezoReadLogic(level = 1, value = 4016)
    public void syncSubbranchTable(BrilezoClientWorker worker, BrilezoSocketData<String> object) {
        SyncData<SubbranchTableData> syncData = JSON.parseObject(object.getData(), new TypeReference<SyncData<SubbranchTableData>>() {
        });
        if (syncData.getSyncList() != null) {
            List<SubbranchTableData> branchTableDatas = syncData.getSyncList();
            if (branchTableDatas != null) {
                for (SubbranchTableData subbranchTableData : branchTableDatas) {
                    application.getSubbranchTableDao().initOrUpdate(subbranchTableData);
                }
                // Floors are reloaded before tables, as in the floor handler.
                application.loadFloors();
                application.loadTables();
                application.refreshCurrentFragmentMode1();
            }
            end(worker, object, syncData.getRecordId(), CateTableData.TRUE);
        }
    }
}
