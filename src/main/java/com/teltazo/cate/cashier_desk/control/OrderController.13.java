package com.teltazo.cate.cashier_desk.control;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.LongSparseArray;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.interfaces.ResultCallback;
import com.teltazo.cate.cashier_desk.util.CommonUtils;
import com.teltazo.cate.cashier_desk.database.dao.PrintDeviceDAO;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.table.AppExceptionData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.LogConfirmPayRecordData;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.PrintDeviceData;
import com.teltazo.cate.cashier_desk.model.table.ProductPriceCondition;
import com.teltazo.cate.cashier_desk.model.table.ProductPriceSetting;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;
import com.drasatro.print.BrilezoPrintManager4Android;
import com.drasatro.print.printer.BrilezoUSBPrinter4Android;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.baseframework.utils.FrameUtilDate;
import info.brilezo.baseframework.utils.FrameUtilMD5;
import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;
import info.brilezo.http.BrilezoHttpMain;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class OrderController {
    MainApplication app;

    /**
     * 餐台转菜
     * @param orderTable        原点餐桌
     * @param orderedTable      所选转到的已点餐桌
     * @param orderInfoDatas    需要转菜的订单类表
     * @param userAndLoginData  员工帐号
     */
    public String transferTableOrder(MainApplication app, SubbranchTableData orderTable, SubbranchTableData orderedTable, ArrayList<OrderInfoData> orderInfoDatas, StaffAccountData userAndLoginData){
        ArrayList<OrderDetailData> allOrderDetails = app.getOrderController().splitTurnedDetails(app, orderInfoDatas);
        if(allOrderDetails.size() == 0){
            return "请选择转菜商品！";
        }
        switch (orderedTable.getStatus()){
            case 1:
                app.getCurrentActivity().getFrameToastData().reset().setMessage(app.getString(2131559870));
                app.getCurrentActivity().showToast();
                //切换已点餐台状态
                app.getOrderController().changeTableStatus(orderedTable, 1, orderedTable.getStatus(), true, userAndLoginData);
            case 2:
            case 3:
                OrderInfoData orderInfoData = orderedTable.getOrderInfoData(); //已点餐台的订单信息
                if(orderInfoData.get_id() != 0){                                    //存在订单信息
                    orderInfoData.getOrderDetailDatas().addAll(allOrderDetails);    //添加新的订单明细

                    orderInfoData.setProductCount(OrderInfoData.getAllCount(orderInfoData.getOrderDetailDatas()));
                    orderInfoData.setProductAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllAmountWithoutPrivilege(orderInfoData.getOrderDetailDatas())));
                    orderInfoData.setProductCouponAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllCouponAmount(orderInfoData.getOrderDetailDatas())));
                    orderInfoData.setProductDiscountAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllDiscountAmount(orderInfoData.getOrderDetailDatas())));

                    for(OrderDetailData orderDetailData : allOrderDetails){
                        orderDetailData.setOrderId(orderInfoData.get_id());         //订单ID
                        if(orderDetailData.getOrderDetailDatas().size() > 0){
                            for(OrderDetailData childOrderDetailData : orderDetailData.getOrderDetailDatas()){
                                childOrderDetailData.setOrderId(orderInfoData.get_id());
                            }
                        }
                    }
                    //修改已点餐台状态
                    orderedTable.setStatus(3);
                    //保存订单数据到数据库
                    for(OrderDetailData orderDetailData : allOrderDetails){
                        app.getOrderDetailDao().addData(orderDetailData);
                        if(orderDetailData.getOrderDetailDatas().size() > 0){
                            for(OrderDetailData childOrderDetailData : orderDetailData.getOrderDetailDatas()){
                                childOrderDetailData.setParentId(orderDetailData.get_id());
                                app.getOrderDetailDao().addData(childOrderDetailData);
                            }
                        }
                    }

                    //更新该餐桌状态
                    app.getSubbranchTableDao().update(orderedTable);
                    //更新桌上商品信息
                    app.getOrderInfoDao().update(orderInfoData);

                    app.getPrintController().printProductExchange(orderTable.getTableName(), orderedTable.getTableName(), allOrderDetails, String.valueOf(FrameUtilDate.string2LongDate(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm")), app.getCurrentStaffAccount().getRealName());
                    return "";
                }
                break;
            default:
                return "所选转到的餐台状态不支持转菜功能！";
        }
        return "";
    }

    private ArrayList<OrderDetailData> splitTurnedDetails(MainApplication app, ArrayList<OrderInfoData> orderInfoDatas){
        ArrayList<OrderDetailData> allOrderDetails = new ArrayList<>();

        for(OrderInfoData orderInfoData : orderInfoDatas){
            ArrayList<OrderDetailData> list_product = orderInfoData.getOrderDetailDatas();
            ArrayList<OrderDetailData> deletes = new ArrayList<>();
            ArrayList<OrderDetailData> changes = new ArrayList<>();

            for(OrderDetailData orderDetailData : list_product){
                if(orderDetailData.getTurnCount() > 0){
                    int currentTurnCount = orderDetailData.getTurnCount();
                    orderDetailData.setTurnCount(0);
                    orderDetailData.setCount(orderDetailData.getCount() - currentTurnCount);

                    if(orderDetailData.getCount() == 0){
                        deletes.add(orderDetailData);
                    }else{
                        changes.add(orderDetailData);
                    }
                    try {
                        OrderDetailData newDetail = orderDetailData.clone();

                        newDetail.setCount(currentTurnCount);
                        //克隆套餐下级
                        if(newDetail.getOrderDetailDatas().size() > 0){
                            ArrayList<OrderDetailData> childs = new ArrayList<>();
                            for(OrderDetailData child : newDetail.getOrderDetailDatas()){
                                childs.add(child.clone());
                            }
                            newDetail.setOrderDetailDatas(childs);
                        }

                        allOrderDetails.add(newDetail);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }

            if(deletes.size() > 0){
                list_product.removeAll(deletes);
            }
            for(OrderDetailData orderDetailData : deletes){
                orderDetailData.setIsDelete(CateTableData.TRUE);
                app.getOrderDetailDao().update(orderDetailData);

                if(orderDetailData.getOrderDetailDatas().size() > 0){
                    for(OrderDetailData childOrderDetailData : orderDetailData.getOrderDetailDatas()){
                        childOrderDetailData.setIsDelete(CateTableData.TRUE);
                        app.getOrderDetailDao().update(childOrderDetailData);
                    }
                }
            }
            for(OrderDetailData orderDetailData : changes){
                app.getOrderDetailDao().update(orderDetailData);
            }

            orderInfoData.setProductCount(OrderInfoData.getAllCount(orderInfoData.getOrderDetailDatas()));
            orderInfoData.setProductAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllAmountWithoutPrivilege(orderInfoData.getOrderDetailDatas())));
            orderInfoData.setProductCouponAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllCouponAmount(orderInfoData.getOrderDetailDatas())));
            orderInfoData.setProductDiscountAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllDiscountAmount(orderInfoData.getOrderDetailDatas())));

            //更新桌上商品信息
            app.getOrderInfoDao().update(orderInfoData);
        }

        return allOrderDetails;
    }

    /**
     * 上传文件
     */
    public void uploadFile(final File file, final String url) {
        if(file.exists()){
            new Thread(() -> {
                HashMap<String, String> postParams = new HashMap<>();
                postParams.put("cryptKey", FrameUtilMD5.getMD5Code(app.getCurrentSubbranch().getNum() + FrameUtilDate.getCurrentDate("yyyyMMdd")));
                postParams.put("subbranchNumber", app.getCurrentSubbranch().getNum());

                BrilezoHttpMain.getInstance().upFileByPost(url, postParams, "file", file, new EmptyWebListener(OrderController.this));
            }).start();
        }
    }
    public void refreshUsbPrinters() {
        if(BrilezoUSBPrinter4Android.getInstance() != null && BrilezoPrintManager4Android.getInstance() != null) {
            PrintDeviceDAO printDeviceDAO = app.getPrintDeviceDao();
            ArrayList<PrintDeviceData> usbPrinters = printDeviceDAO.getAllUSBDevice();

            Set<String> printers = BrilezoUSBPrinter4Android.getInstance().getPrinterMap().keySet();
            //当数据库只有一台usb打印机时使用
            if(printers.size() == 1 && usbPrinters.size() == 1){
                String path = printers.iterator().next();
                PrintDeviceData printDeviceData = usbPrinters.get(0);

                printDeviceData.setIp(path);
                printDeviceDAO.update(printDeviceData);
            } else{//否则
                String usbPath = app.getFrameUtilSharePreferences().getDataString("usb_path_setting", "");
                if(!usbPath.isEmpty()){
                    try {
                        String[] paths = usbPath.split("--");
                        if(paths.length > 0){
                            UsbManager usbManager =(UsbManager) app.getSystemService(Context.USB_SERVICE);
                            Collection<UsbDevice> devices = usbManager.getDeviceList().values();

                            for(PrintDeviceData printDeviceData : usbPrinters){
                                for(String path : paths){
                                    String[] pathDetail = path.split(",");

                                    String printerId = pathDetail[0];
                                    String vendorId = pathDetail[1];
                                    String productId = pathDetail[2];
                                    String deviceId = pathDetail[3];

                                    if(String.valueOf(printDeviceData.get_id()).equals(printerId)){
                                        Iterator<UsbDevice> iterator = devices.iterator();
                                        while (iterator.hasNext()){
                                            UsbDevice usbDevice = iterator.next();
                                            if(String.valueOf(usbDevice.getVendorId()).equals(vendorId) && String.valueOf(usbDevice.getProductId()).equals(productId) && String.valueOf(usbDevice.getDeviceId()).equals(deviceId)){
                                                printDeviceData.setIp(usbDevice.getDeviceName());
                                                printDeviceDAO.update(printDeviceData);
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }catch (Exception e){
                    }
                }
            }

            ArrayList<String> allPrinters = printDeviceDAO.getAllDeviceIp();
            BrilezoPrintManager4Android.getInstance().restart(allPrinters);
            for(String ip : allPrinters){
                BrilezoPrintManager4Android.getInstance().startPrint(ip);
            }

            app.onPrintersRestarted();
        }
    }

    /**
     * 对选择的宴位应用特价信息更新价格
     */
    public void applyPriceSettings(ArrayList<OrderInfoData> orderInfoDatas, MemberInfoData memberData, String payTypeKey){
        if(orderInfoDatas!=null && orderInfoDatas.size()>0){
            recalculatePrices(orderInfoDatas);
            if(payTypeKey.isEmpty()){
                return;
            }
            //多个订单暂不处理
            if(orderInfoDatas.size()>1){
                return;
            }

            LongSparseArray<ArrayList<ProductPriceSetting>> allPrices = app.getProductPriceSettings();           //所有商品的特价信息
            LongSparseArray<ArrayList<ProductPriceCondition>> allPriceConditions = app.getProductPriceConditions();//所有特价商品的附加信息
            //遍历所有订单中的商品
            for(OrderInfoData orderInfoData : orderInfoDatas){
                for(OrderDetailData orderDetailData : orderInfoData.getOrderDetailDatas()){
                    if(orderDetailData.getPackageId() != 0){        //套餐下级不处理
                        continue;
                    }
                    if(orderDetailData.getProductType() == 3 || orderDetailData.getCouponType() == 2){
                        continue;
                    }
                    if(String.valueOf(orderDetailData.getProductId()).isEmpty() || orderDetailData.getProductId() == 0 || orderDetailData.getCount()<=0){
                        continue;
                    }
                    if(orderDetailData.getIsHandChanged() != CateTableData.FALSE){   //手动修改过价格的跳过
                        continue;
                    }

                    ArrayList<ProductPriceSetting> productPriceSettings = allPrices.get(orderDetailData.getProductId());  //当前商品的特价信息
                    if(productPriceSettings == null){   //不存在特价信息，视为正价销售
                        continue;
                    }
                    BigDecimal maxPriceWithPrivilege = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                    ProductPriceSetting thisProductPriceSetting = null;

                    //遍历该商品所有特价信息
                    for(ProductPriceSetting productPriceSetting : productPriceSettings){
                        ArrayList<ProductPriceCondition> productPriceConditions = allPriceConditions.get(productPriceSetting.get_id());
                        boolean isMatch = false;    //特价设置条件是否都匹配
                        //遍历该商品该特价设置的所有设置条件，该商品只要有一个条件匹配就应用该特价
                        if(productPriceConditions != null){
                            for(ProductPriceCondition productPriceCondition : productPriceConditions){
                                //匹配销售方
                                List<String> moduleKeys = productPriceCondition.getModuleKeyList();
                                if(moduleKeys==null || moduleKeys.size()==0 || (JSON.toJSONString(moduleKeys).contains(orderInfoData.getModuleKey()))){
                                }else{
                                    continue;
                                }
                                // 匹配支付方式
                                List<String> payTypeKeys = productPriceCondition.getPayTypeKey();
                                if(payTypeKeys==null || payTypeKeys.size()==0 || JSON.toJSONString(payTypeKeys).contains(payTypeKey)){
                                }else{
                                    continue;
                                }
                                //匹配餐台
                                List<String> tableIds = productPriceCondition.getTableId();
                                if(tableIds==null || tableIds.size()==0 || (JSON.toJSONString(tableIds).contains(String.valueOf(orderInfoData.getTableId())) && orderInfoData.getTableId()!=0)){
                                }else{
                                    continue;
                                }
                                //匹配生效时间
                                List<ProductPriceCondition.LimitUseTimeBean> limitUseTimes = productPriceCondition.getLimitUseTime();
                                if(limitUseTimes==null || limitUseTimes.size()==0){
                                }else{
                                    boolean isMatchTime = false;
                                    Calendar calendar = Calendar.getInstance();
                                    int nowWeek = calendar.get(Calendar.DAY_OF_WEEK)-1;     //星期日为0
                                    int nowMinute = calendar.get(Calendar.MINUTE);
                                    int nowHour = calendar.get(Calendar.HOUR_OF_DAY);

                                    for(ProductPriceCondition.LimitUseTimeBean limitUseTimeBean : limitUseTimes){
                                        BigDecimal nowTime = FrameUtilBigDecimal.getBigDecimal(String.valueOf(nowHour) + (nowMinute>=10?String.valueOf(nowMinute):("0"+nowMinute)));
                                        List<String> dates = limitUseTimeBean.getDate();
                                        for(String date : dates){
                                            if(date.equals(String.valueOf(nowWeek))
                                                    && nowTime.compareTo(FrameUtilBigDecimal.getBigDecimal(String.valueOf(limitUseTimeBean.getStartTime()))) >= 0
                                                    && nowTime.compareTo(FrameUtilBigDecimal.getBigDecimal(String.valueOf(limitUseTimeBean.getEndTime()))) <= 0
                                                ){
                                                isMatchTime = true;
                                            }
                                        }
                                    }
                                    if(!isMatchTime){
                                        continue;
                                    }
                                }
                                //匹配会员等级
                                List<String> memberLevelIds = productPriceCondition.getMemberLevelId();
                                if(memberLevelIds==null || memberLevelIds.size()==0){
                                }else{
                                    if(memberData == null){
                                        continue;
                                    }
                                    long phoneMemberLevelId = memberData.getMemberLevelId();
                                    boolean isMeetMemberLevel = false;
                                    for(String memberLevelId : memberLevelIds){
                                        if(String.valueOf(phoneMemberLevelId).equals(memberLevelId)){
                                            isMeetMemberLevel = true;
                                            break;
                                        }
                                    }
                                    if(!isMeetMemberLevel){
                                        continue;
                                    }
                                }
                                isMatch = true;
                                break;
                            }
                        }
                        if(isMatch){
                            for(ProductPriceSetting.PriceDetailBean priceDetailBean : productPriceSetting.getPriceDetail()){
                                if (priceDetailBean.getProductId() == orderDetailData.getProductId()){
                                    BigDecimal newPriceWithPrivilege = FrameUtilBigDecimal.getBigDecimal(priceDetailBean.getPrice());

                                    if(maxPriceWithPrivilege.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO)!=0 && maxPriceWithPrivilege.compareTo(newPriceWithPrivilege) <= 0 ){
                                    }else{
                                        maxPriceWithPrivilege = newPriceWithPrivilege;
                                        thisProductPriceSetting = productPriceSetting;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    if(thisProductPriceSetting != null) {
                        BigDecimal baseCoupon = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;              //券
                        BigDecimal baseDiscount = FrameUtilBigDecimal.getBigDecimal("1");          //折扣
                        switch (thisProductPriceSetting.getSettingType()){
                            case 1:
                                baseCoupon = FrameUtilBigDecimal.getBigDecimal(orderDetailData.getBasePrice()).subtract(maxPriceWithPrivilege);
                                baseDiscount = FrameUtilBigDecimal.getBigDecimal("1.00");
                                break;
                            case 2:  //折扣
                                baseCoupon = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                                baseDiscount = FrameUtilBigDecimal.getBigDecimal(thisProductPriceSetting.getSettingDiff());
                                break;
                            case 3:
                                baseCoupon = FrameUtilBigDecimal.BIG_DECIMAL_ZERO.subtract(FrameUtilBigDecimal.getBigDecimal(thisProductPriceSetting.getSettingDiff()));
                                //控制券不得超过基本价格
                                if(baseCoupon.compareTo(BrilezoUtilsBigDecimal.getBigDecimal(orderDetailData.getBasePrice())) > 0){
                                    baseCoupon = BrilezoUtilsBigDecimal.getBigDecimal(orderDetailData.getBasePrice());
                                }
                                baseDiscount = FrameUtilBigDecimal.getBigDecimal("1.00");
                                break;
                        }
                        orderDetailData.setBaseCoupon(FrameUtilBigDecimal.bigDecimal2String_2(baseCoupon));
                        orderDetailData.setBaseDiscount(FrameUtilBigDecimal.bigDecimal2String_2(baseDiscount));
                        orderDetailData.setTruePrice(FrameUtilBigDecimal.bigDecimal2String_2(orderDetailData.getAmountWithPrivilege()));
                        orderDetailData.setTrueAmount(FrameUtilBigDecimal.bigDecimal2String_2(orderDetailData.getAmountWithPrivilege().multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(orderDetailData.getCount())))));
                    }
                }
            }
        }
    }

    /**
     * 记录确认支付日志
     */
    public void saveConfirmPayRecord(VoidCheckoutData voidCheckoutData){
        try {
            LogConfirmPayRecordData recordData = new LogConfirmPayRecordData();
            recordData.setOrderId(((OrderInfoData) voidCheckoutData.getOrderInfoDatas().get(0)).get_id());
            recordData.setTradeId(voidCheckoutData.getOrderTradeData().get_id());
            recordData.setUserId(app.getCurrentStaffAccount().get_id());
            recordData.setUsername(app.getCurrentStaffAccount().getRealName());
            recordData.setPayAmount(voidCheckoutData.getAllPayAmount().toString());
            recordData.setConfirmTime(BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            recordData.setPayType(((OrderTradeDetailData) voidCheckoutData.getTradeDetailDatas().get(0)).getPayType());
            app.getLogConfirmPayRecordDao().addData(recordData);
        } catch (Exception e) {
            CommonUtils.saveAppException(app, JSON.toJSONString(e), (AppExceptionData) null);
        }
    }

    /**
     * 确认/取消电子订单
     */
    public String confirmOrCancelElemeOrder(int type, OrderInfoData orderInfoData, String cancelName, String cancelType, WorkRecordData workRecordData, ResultCallback resultCallback){
        String value = "";
        if(CommonUtils.isNetworkAvailable(app)){
            String accessToken = app.getFrameUtilSharePreferences().getDataString("meituan_access_token", "");
            String expiresTime = app.getFrameUtilSharePreferences().getDataString("meituan_expire_time", "");
            if(!accessToken.isEmpty() && !expiresTime.isEmpty() && BrilezoUtilsDateTime.string2LongDate(expiresTime, "yyyy-MM-dd HH:mm:ss") >= System.currentTimeMillis()){
                if(orderInfoData == null){
                    switch (type){
                        case 1:     //接单
                            value = "数据异常，导致接单失败！";
                            break;
                        case 2:     //取消
                            value = "数据异常，导致取消订单失败！";
                            break;
                    }
                }else{
                    switch (type){
                        case 1:     //接单
                            if(workRecordData != null){
                                orderInfoData.setWorkRecordId(workRecordData.get_id());
                                app.getOrderInfoDao().update(orderInfoData);
                            }

                            HashMap<String, String> postParams = new HashMap<>();
                            postParams.put("orderId", String.valueOf(orderInfoData.get_id()));
                            postParams.put("accessToken", accessToken);
                            BrilezoHttpMain.getInstance().getWebContentByPost("https://api.example/Server/ElemeApi/confirmOrder", new ErrCodeCallbackListener(this, resultCallback), null, postParams);
                            break;
                        case 2:     //取消
                            if(workRecordData != null){
                                orderInfoData.setWorkRecordId(workRecordData.get_id());
                                app.getOrderInfoDao().update(orderInfoData);
                            }

                            postParams = new HashMap<>();
                            postParams.put("orderId", String.valueOf(orderInfoData.get_id()));
                            postParams.put("accessToken", accessToken);
                            postParams.put("type", cancelType);
                            postParams.put("remark", cancelName);
                            BrilezoHttpMain.getInstance().getWebContentByPost("https://api.example/Server/ElemeApi/cancelOrder", new ErrCodeCallbackListener2(this, resultCallback), null, postParams);
                            break;
                    }
                }
            }else{
                fetchMeituanAccessToken(new OrderCallbackAdapter(this, type, orderInfoData, cancelName, cancelType, workRecordData, resultCallback));
            }
        }else{
            switch (type){
                case 1:     //接单
                    value = "网络异常，导致接单失败！";
                    break;
                case 2:     //取消
                    value = "网络异常，导致取消订单失败！";
                    break;
            }
        }
        return value;
    }
}
