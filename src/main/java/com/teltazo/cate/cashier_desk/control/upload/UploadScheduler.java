package com.teltazo.cate.cashier_desk.control.upload;

import com.teltazo.cate.cashier_desk.control.MainApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs one upload task per DAO on a shared pool. The nineteen tasks are built once here and reused
 * by every runAll call.
 */
public class UploadScheduler {
    private ExecutorService executorService;//创建一个线程池
    private UploadTask uploadTask1;
    private UploadTask uploadTask2;
    private UploadTask uploadTask3;
    private UploadTask uploadTask4;
    private UploadTask uploadTask5;
    private UploadTask uploadTask6;
    private UploadTask uploadTask7;
    private UploadTask uploadTask8;
    private UploadTask uploadTask9;
    private UploadTask uploadTask10;
    private UploadTask uploadTask11;
    private UploadTask uploadTask12;
    private UploadTask uploadTask13;
    private UploadTask uploadTask14;
    private UploadTask uploadTask15;
    private UploadTask uploadTask16;
    private UploadTask uploadTask17;
    private UploadTask uploadTask18;
    private UploadTask uploadTask19;

    public UploadScheduler(MainApplication mainApplication)
    {
        // The pool has 21 threads for 19 tasks, so every task starts at once on its own thread and
        // none waits in the queue.
        executorService=Executors.newFixedThreadPool(21);
        // Each task keeps the DAO it gets here for the scheduler's lifetime. DAOs the application
        // hands out later are not picked up.
        uploadTask1=new UploadTask(mainApplication.getOrderInfoDao());
        uploadTask2=new UploadTask(mainApplication.getOrderDetailDao());
        uploadTask3=new UploadTask(mainApplication.getOrderDetailMethodDao());
        uploadTask4=new UploadTask(mainApplication.getOrderDetailPropertyDao());
        uploadTask5=new UploadTask(mainApplication.getOrderTradeDao());
        uploadTask6=new UploadTask(mainApplication.getOrderTradeDetailDao());
        uploadTask7=new UploadTask(mainApplication.getSubbranchTableDao());
        uploadTask8=new UploadTask(mainApplication.getWorkRecordDao());
        uploadTask9=new UploadTask(mainApplication.getProductDao());
        uploadTask10=new UploadTask(mainApplication.getBuyerRecordDao());
        uploadTask11=new UploadTask(mainApplication.getOrderRefundDao());
        uploadTask12=new UploadTask(mainApplication.getWorkDutyTimeDao());
        uploadTask13=new UploadTask(mainApplication.getSubbranchCashboxDao());
        uploadTask14=new UploadTask(mainApplication.getSubbranchSettingDao());
        uploadTask15=new UploadTask(mainApplication.getQueueOrderDao());
        uploadTask16=new UploadTask(mainApplication.getNoticeDao());
        uploadTask17=new UploadTask(mainApplication.getOrderReceiptDao());
        uploadTask18=new UploadTask(mainApplication.getWorkRecordDetailDao());
        uploadTask19=new UploadTask(mainApplication.getCreditRecordDao());

    }


    /**
     * 关闭线程池
     */
    public void shutdown()
    {
        // Uploads already submitted still finish, but new ones are refused, so a later runAll
        // throws RejectedExecutionException.
        executorService.shutdown();
    }

    /**
     * 执行所有线程
     */

    public void runAll()
    {

        // Submits without waiting for anything. The same task objects are reused, so calling
        // runAll again before earlier runs end can run one DAO's upload on two threads at once.
        executorService.execute(uploadTask1);
        executorService.execute(uploadTask2);
        executorService.execute(uploadTask3);
        executorService.execute(uploadTask4);
        executorService.execute(uploadTask5);
        executorService.execute(uploadTask6);
        executorService.execute(uploadTask7);
        executorService.execute(uploadTask8);
        executorService.execute(uploadTask9);
        executorService.execute(uploadTask10);
        executorService.execute(uploadTask11);
        executorService.execute(uploadTask12);
        executorService.execute(uploadTask13);
        executorService.execute(uploadTask14);
        executorService.execute(uploadTask15);
        executorService.execute(uploadTask16);
        executorService.execute(uploadTask17);
        executorService.execute(uploadTask18);
        executorService.execute(uploadTask19);

    }

}
