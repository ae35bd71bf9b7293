package com.teltazo.cate.cashier_desk.control.socket;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.util.CommonUtils;
import com.teltazo.cate.cashier_desk.util.ZipUtils;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.fragment.child.MemberFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.NewFastFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.CheckoutFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.MemberDetailFragmentV3;
import com.teltazo.cate.cashier_desk.model.data.SocketDetailData;
import com.teltazo.cate.cashier_desk.model.data.UploadFileData;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionVerifyCard;
import com.teltazo.cate.cashier_desk.model.socket4Server.WxPayResultData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.upload.SyncData;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.client.BrilezoClientWorker;
import info.brilezo.socket.core.BrilezoSocketConfig;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.core.BrilezoSocketWorker;
import info.brilezo.socket.read.BrilezoReadInject;
import info.brilezo.socket.read.BrilezoReadLogic;
import info.brilezo.socket.server.BrilezoServerController;
import info.brilezo.socket.server.BrilezoServerWorker;

import java.io.File;
import java.io.IOException;

public class ClientMessageReader4Internet extends BrilezoReadInject<BrilezoClientWorker> {

    private MainApplication application;

    /**
     * 普通服务器端，普通客户端运行模式，是正常会收到服务端回复信息的，所以放入
     * 该步可已经接收到后台返回的数据
     *
     * @param worker 当前Socket工作组
     * @param data   当前接收到的socket数据
     */
    @BrilezoReadLogic(level = 1, value = 6004)
    public void updateMemberInfo(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {

        // 解析会员更新结果并提示
        SocketDetailData socketDetailData = JSON.parseObject(data.getData(), SocketDetailData.class);
        if (socketDetailData != null) {
            if (socketDetailData.getErrCode() == 0) {
                application.getCurrentActivity().getFrameToastData().reset().setMessage("会员更新成功！");
                application.getCurrentActivity().showToast();
            } else {
                application.getCurrentActivity().getFrameToastData().reset().setMessage("会员更新失败！" + socketDetailData.getErrMsg() + "!");
                application.getCurrentActivity().showToast();
            }
        }

        // 更新所有客户端会员信息
        BrilezoServerWorker[] clients = BrilezoSocketMain.getInstance().getServer("server").getAllClients();
        for (BrilezoSocketWorker client : clients) {
            if (client.isRunning()) {
                client.writeJsonData(new BrilezoSocketData<SocketDetailData>().setAction(3003).setData(socketDetailData));
            }
        }

        // 此时在会员详情处更新
        application.getCurrentActivity().refresh(MemberDetailFragmentV3.class.getName(), 0);
        application.getCurrentActivity().refresh(MemberFragmentV3.class.getName(), 258);
    }

    @BrilezoReadLogic(level = 1, value = 2018)
    public void uploadAppNotice(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        this.doWithUploadResult(worker, data, application.getSubbranchBusinessTimeDao());
    }

    /**
     * 上传预订单
     */
    @BrilezoReadLogic(level = 1, value = 2025)
    public void uploadBookRecord(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        this.doWithUploadResult(worker, data, application.getBookRecordDao());
    }

    // 上传交款记录
    @BrilezoReadLogic(level = 1, value = 2010)
    public void uploadBuyerRecord(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        this.doWithUploadResult(worker, data, application.getBuyerRecordDao());
    }

    @BrilezoReadLogic(level = 1, value = 4028)
    public void uploadDatabase(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {

        SyncData<CateTableData> syncData = JSON.parseObject(data.getData(), new TypeReference<SyncData<CateTableData>>() {
        });
        end(worker, data, syncData.getRecordId(), CateTableData.TRUE);

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 将 多个 文件 打包成为 ZIP
            File uploadFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/vendor/cate_cashier_desk/upload/database.zip");

            try {
                ZipUtils.zipDirectory(
                        android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + application.getResources().getString(R.string.databases_path),
                        android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/vendor/cate_cashier_desk/upload/",
                        "database.zip");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 上传压缩包
            if (uploadFile.exists()) {
                application.getTableResolver().uploadFile(uploadFile, "https://upload.example/Front/App/uploadPadDb");
            }
        }
    }

    // 收银台上传异常信息
    @BrilezoReadLogic(level = 1, value = 10)
    public void uploadException(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        this.doWithUploadResult(worker, data, application.getExceptionDao());
    }

    // 上传大转盘记录
    @BrilezoReadLogic(level = 1, value = 2024)
    public void uploadMarketLuckyDrawRecord(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        this.doWithUploadResult(worker, data, application.getMarketLuckyDrawRecordDao());
    }

    // 上传秒杀商品
    @BrilezoReadLogic(level = 1, value = 2023)
    public void uploadMarketSecondKillProduct(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        this.doWithUploadResult(worker, data, application.getMarketSecondKillProductDao());
    }

    // 上传秒杀记录
    @BrilezoReadLogic(level = 1, value = 2022)
    public void uploadMarketSecondKillRecord(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        this.doWithUploadResult(worker, data, application.getMarketSecondKillRecordDao());
    }

    // 上传明细订单
    @BrilezoReadLogic(level = 1, value = 2002)
    public void uploadOrderDetailData(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        this.doWithUploadResult(worker, data, application.getOrderDetailDao());
    }

    // 上传流水信息
    @BrilezoReadLogic(level = 1, value = 2001)
    public void uploadOrderInfoData(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        this.doWithUploadResult(worker, data, application.getOrderInfoDao());
    }

    // 上传付款方式信息
    @BrilezoReadLogic(level = 1, value = 2003)
    public void uploadOrderMethodData(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        this.doWithUploadResult(worker, data, application.getOrderMethodDao());
    }

    // 上传订单属性记录：折扣等
    @BrilezoReadLogic(level = 1, value = 2004)
    public void uploadOrderPropertyData(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        this.doWithUploadResult(worker, data, application.getOrderPropertyDao());
    }

    // 上传小票
    @BrilezoReadLogic(level = 1, value = 2019)
    public void uploadOrderReceipt(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        this.doWithUploadResult(worker, data, application.getOrderReceiptDao());
    }

    // 上传退款信息
    @BrilezoReadLogic(level = 1, value = 2011)
    public void uploadOrderRefund(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        this.doWithUploadResult(worker, data, application.getOrderRefundDao());
    }

    // 上传订单交易信息
    @BrilezoReadLogic(level = 1, value = 2005)
    public void uploadOrderTradeData(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        this.doWithUploadResult(worker, data, application.getOrderTradeDao());
    }

    // 上传订单交易详情信息
    @BrilezoReadLogic(level = 1, value = 2006)
    public void uploadOrderTradeDetailData(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        this.doWithUploadResult(worker, data, application.getOrderTradeDetailDao());
    }

    // 上传打印缓存
    @BrilezoReadLogic(level = 1, value = 4031)
    public void uploadPrintCache(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {

        SyncData<UploadFileData> syncData = JSON.parseObject(data.getData(), new TypeReference<SyncData<UploadFileData>>() {
        });
        end(worker, data, syncData.getRecordId(), CateTableData.TRUE);

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            for (UploadFileData fileData : syncData.getSyncList()) {
                // 将 多个 文件 打包成为 ZIP
                String zipName = "print_cache_" + fileData.getPrintDate() + ".zip";
                File uploadFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/vendor/cate_cashier_desk/upload/" + zipName);
                String printBasePath = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + application.getResources().getString(R.string.product_print_path);
                String printDirPath = printBasePath + "/" + fileData.getPrintDate();

                if (!isInsideDirectory(printBasePath, new File(printDirPath))
                        || !isInsideDirectory(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/vendor/cate_cashier_desk/upload/", uploadFile)) {
                    continue;
                }

                try {
                    ZipUtils.zipDirectory(
                            printDirPath,
                            android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/vendor/cate_cashier_desk/upload/",
                            zipName);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 上传压缩包
                if (uploadFile.exists()) {
                    application.getTableResolver().uploadFile(uploadFile, "https://upload.example/Front/App/uploadPrint");
                }
            }

        }
    }

    private static boolean isInsideDirectory(String basePath, File file) {
        try {
            String base = new File(basePath).getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @BrilezoReadLogic(level = 1, value = 2014)
    public void uploadMemberInformation(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {

    }

    @BrilezoReadLogic(level = 1, value = 2013)
    public void uploadMemberWallet(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {

    }

    // 上传商品数据
    @BrilezoReadLogic(level = 1, value = 2009)
    public void uploadProduct(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        this.doWithUploadResult(worker, data, application.getProductDao());
    }

    // 上传排队点餐信息
    @BrilezoReadLogic(level = 1, value = 2017)
    public void uploadQueueOrder(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        this.doWithUploadResult(worker, data, application.getQueueOrderDao());
    }

    // 上传钱箱信息
    @BrilezoReadLogic(level = 1, value = 2015)
    public void uploadSubbranchCashBox(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        this.doWithUploadResult(worker, data, application.getSubbranchCashBoxDao());
    }

    // 上传基础设置数据
    @BrilezoReadLogic(level = 1, value = 2016)
    public void uploadSubbranchSetting(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        this.doWithUploadResult(worker, data, application.getSubbranchSettingDao());
    }

    // 上传桌号
    @BrilezoReadLogic(level = 1, value = 2007)
    public void uploadSubbranchTable(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        this.doWithUploadResult(worker, data, application.getSubbranchTableDao());
    }

    @BrilezoReadLogic(level = 1, value = 2008)
    public void uploadWorkRecord(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        this.doWithUploadResult(worker, data, application.getWorkRecordDao());
    }

    @BrilezoReadLogic(level = 1, value = 2020)
    public void uploadWorkRecordDetail(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        this.doWithUploadResult(worker, data, application.getWorkRecordDetailDao());
    }

    // 上传交接班
    @BrilezoReadLogic(level = 1, value = 2012)
    public void uploadWorkTime(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        this.doWithUploadResult(worker, data, application.getWorkDutyTimeDao());
    }

    @BrilezoReadLogic(level = 1, value = 6012)
    public void verifyCardInfo(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        String assignAccount;
        if(JSON.parseObject(data.getData()).get("username") != null){
            assignAccount = JSON.parseObject(data.getData()).get("username").toString();
        } else {
            assignAccount = "";
        }

        // 只是本机的验证
        if (assignAccount.equals(application.getCurrentStaff().getAccount())) {

            Bundle bundle = new Bundle();
            bundle.putString("msg", data.getData());

            // 本地客户端
            if(MainApplication.getSubbranchSetting().getIsNewPayEatModel() == 1){
                application.getCurrentActivity().refresh(NewFastFragmentV3.class.getName(), 4102, bundle);
            } else {
                // 通知前台进行之后的流程
                application.getCurrentActivity().refresh(CheckoutFragmentV3.class.getName(), 261, bundle);
            }


        } else {

            // 不是本地客户端
            // 需要分配到不同客户端，进行验证
            BrilezoServerController controller = BrilezoSocketMain.getInstance().getServer("server");
            if (controller != null) {
                BrilezoServerWorker worker1 = controller.findWorkerByUniqueKey(assignAccount);
                if (worker1 != null) {

                    ActionVerifyCard actionVerifyCard = JSON.parseObject(data.getData(), ActionVerifyCard.class);

                    // 告诉客户端去验证，带着 actionVerifyCard
                    worker1.writeJsonDataSafe(
                            new BrilezoSocketData<ActionVerifyCard>()
                                    .setAction(3013)
                                    .setData(actionVerifyCard));
                }
            }
        }
    }

    /**
     * 处理微信或支付宝支付结果
     *
     * @param worker 当前Socket工作组
     * @param data   当前接收到的socket数据
     */
    @BrilezoReadLogic(level = 1, value = 12)
    public void wxOrAliPay(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        WxPayResultData wxPayResultData = JSON.parseObject(data.getData(), WxPayResultData.class);
        application.getTableResolver().handlePayResult(wxPayResultData);
    }

    // 处理 Action 未设置
    @Override
    protected void doWithActionException(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data,
            final Exception e
    ) {

        switch (data.getAction()) {
            case 12:
            case 14:
            case 15:
                CommonUtils.reportException(
                        application,
                        "访问等级不足，当前等级：level" + worker.getLevel() + "，返回信息：" + JSON.toJSONString(data),
                        null);

                // 访问等级不足时，将等级设为 1 后重新处理
                worker.setLevel(1);
                switch (data.getAction()) {
                    case 12:
                        this.wxOrAliPay(worker, data);
                        break;
                    case 15:
                        this.queryPayRecord(worker, data);
                        break;
                    case 14:
                        this.queryOrderResult(worker, data);
                        break;
                }
                break;
        }
    }

    // 处理 BrilezoReadLogic 抛出的异常
    @Override
    protected void doWithCoreException(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data,
            final Exception e
    ) {
        String msg = JSON.toJSONString(e);
        CommonUtils.reportException(application, msg, null);

        application.getCurrentActivity().runOnUiThread(() -> new AlertDialog.Builder(application.getCurrentActivity())
                .setTitle(application.getString(R.string.alert_dialog_title))
                .setMessage("系统捕获一只bug，请重新登录！")
                .setIcon(R.drawable.img_error)
                .setPositiveButton(application.getString(R.string.default_logout_str), (dialog, which) -> application.exit())
                .show());

    }

    @Override
    public void doWithData(
            final BrilezoClientWorker worker,
            final byte[] data,
            final BrilezoSocketConfig config
    ) {
        super.doWithData(worker, data, config);
    }

    @Override
    public void doWithData_(
            final BrilezoClientWorker worker,
            final byte[] data,
            final BrilezoSocketConfig config
    ) {
        super.doWithData_(worker, data, config);
    }

    @Override
    protected void doWithJson(
            final BrilezoClientWorker worker,
            final BrilezoSocketData<String> data
    ) {
        // 心跳包
        if (data.getAction() == 1) {
            worker.writeJsonData(data);
        } else if (data.getData() != null && !data.getData().isEmpty()) {
            SocketDetailData detailData = JSON.parseObject(data.getData(), SocketDetailData.class);

            // 成功、支付相关动作或 6002 及以上的动作交给父类分发，其余错误直接提示
            if (detailData.getErrCode() == 0 || data.getAction() == 12 || data.getAction() == 15 || data.getAction() == 14 || data.getAction() >= 6002) {
                super.doWithJson(worker, data);
            } else {
                String msg = application.getString(R.string.failed_errCode) + detailData.getErrCode() + application.getString(R.string.failed_errMsg) + detailData.getErrMsg();
                application.getCurrentActivity().getFrameToastData().reset()
                        .setTime(1)
                        .setMessage(msg);
                application.getCurrentActivity().showToast();
                application.getCurrentActivity().closeDialog();
                application.getCurrentActivity().refresh(1008);
            }
        }
    }

    @Override
    protected void doWithJsonException(
            final BrilezoClientWorker worker,
            final String data
    ) {
        CommonUtils.reportException(application, "数据错误，json 转换异常，转换数据如下：" + data, null);
    }

    @Override
    public void doWithString(
            final BrilezoClientWorker worker,
            final String data
    ) {
        super.doWithString(worker, data);
    }

    @Override
    public void preDoWithData(
            final BrilezoClientWorker worker,
            final byte[] data,
            final BrilezoSocketConfig config
    ) {
        super.preDoWithData(worker, data, config);
    }

}
