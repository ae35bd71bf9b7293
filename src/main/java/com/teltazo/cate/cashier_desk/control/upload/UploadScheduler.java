/*
 * Uploads locally stored data to the server by running one UploadTask per DAO on a fixed thread
 * pool. The constructor builds the pool and 19 tasks, each holding a DAO fetched from
 * MainApplication. runAll submits all 19, and shutdown stops the pool from taking new work. The
 * tasks run in parallel with no ordering between them, and runAll returns without waiting for any
 * of them.
 */
package com.teltazo.cate.cashier_desk.control.upload;

import com.teltazo.cate.cashier_desk.control.MainApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadScheduler {
    /**
     * Owned by this scheduler and created once in the constructor. After shutdown it rejects new
     * tasks, so a later runAll throws RejectedExecutionException.
     */
    private ExecutorService executorService;//创建一个线程池
    private UploadTask orderInfoUploadTask;
    private UploadTask orderDetailUploadTask;
    private UploadTask orderDetailMethodUploadTask;
    private UploadTask orderDetailPropertyUploadTask;
    private UploadTask orderTradeUploadTask;
    private UploadTask orderTradeDetailUploadTask;
    private UploadTask subbranchTableUploadTask;
    private UploadTask workRecordUploadTask;
    private UploadTask productUploadTask;
    private UploadTask buyerRecordUploadTask;
    private UploadTask orderRefundUploadTask;
    private UploadTask workDutyTimeUploadTask;
    private UploadTask subbranchCashboxUploadTask;
    private UploadTask subbranchSettingUploadTask;
    private UploadTask queueOrderUploadTask;
    private UploadTask noticeUploadTask;
    private UploadTask orderReceiptUploadTask;
    private UploadTask workRecordDetailUploadTask;
    private UploadTask creditRecordUploadTask;

    public UploadScheduler(MainApplication mainApplication)
    {
        // 21 threads is more than the 19 tasks runAll submits, so one runAll starts every upload
        // without queueing. A second runAll before the first batch ends gives 38 tasks, and those
        // beyond 21 wait in the pool's queue.
        executorService=Executors.newFixedThreadPool(21);
        // These task objects are built once here and resubmitted on every runAll; none is
        // recreated.
        orderInfoUploadTask=new UploadTask(mainApplication.getOrderInfoDao());
        orderDetailUploadTask=new UploadTask(mainApplication.getOrderDetailDao());
        orderDetailMethodUploadTask=new UploadTask(mainApplication.getOrderDetailMethodDao());
        orderDetailPropertyUploadTask=new UploadTask(mainApplication.getOrderDetailPropertyDao());
        orderTradeUploadTask=new UploadTask(mainApplication.getOrderTradeDao());
        orderTradeDetailUploadTask=new UploadTask(mainApplication.getOrderTradeDetailDao());
        subbranchTableUploadTask=new UploadTask(mainApplication.getSubbranchTableDao());
        workRecordUploadTask=new UploadTask(mainApplication.getWorkRecordDao());
        productUploadTask=new UploadTask(mainApplication.getProductDao());
        buyerRecordUploadTask=new UploadTask(mainApplication.getBuyerRecordDao());
        orderRefundUploadTask=new UploadTask(mainApplication.getOrderRefundDao());
        workDutyTimeUploadTask=new UploadTask(mainApplication.getWorkDutyTimeDao());
        subbranchCashboxUploadTask=new UploadTask(mainApplication.getSubbranchCashboxDao());
        subbranchSettingUploadTask=new UploadTask(mainApplication.getSubbranchSettingDao());
        queueOrderUploadTask=new UploadTask(mainApplication.getQueueOrderDao());
        noticeUploadTask=new UploadTask(mainApplication.getNoticeDao());
        orderReceiptUploadTask=new UploadTask(mainApplication.getOrderReceiptDao());
        workRecordDetailUploadTask=new UploadTask(mainApplication.getWorkRecordDetailDao());
        creditRecordUploadTask=new UploadTask(mainApplication.getCreditRecordDao());

    }


    /**
     * 关闭线程池
     */
    public void shutdown()
    {
        // Lets tasks already submitted finish but accepts no new ones, and returns without waiting
        // for them to complete.
        executorService.shutdown();
    }

    /**
     * 执行所有线程
     */

    public void runAll()
    {

        // The tasks are submitted in this order, but they run on separate threads at once, so the
        // order does not fix when each upload finishes.
        executorService.execute(orderInfoUploadTask);
        executorService.execute(orderDetailUploadTask);
        executorService.execute(orderDetailMethodUploadTask);
        executorService.execute(orderDetailPropertyUploadTask);
        executorService.execute(orderTradeUploadTask);
        executorService.execute(orderTradeDetailUploadTask);
        executorService.execute(subbranchTableUploadTask);
        executorService.execute(workRecordUploadTask);
        executorService.execute(productUploadTask);
        executorService.execute(buyerRecordUploadTask);
        executorService.execute(orderRefundUploadTask);
        executorService.execute(workDutyTimeUploadTask);
        executorService.execute(subbranchCashboxUploadTask);
        executorService.execute(subbranchSettingUploadTask);
        executorService.execute(queueOrderUploadTask);
        executorService.execute(noticeUploadTask);
        executorService.execute(orderReceiptUploadTask);
        executorService.execute(workRecordDetailUploadTask);
        executorService.execute(creditRecordUploadTask);

    }

}
