/*
 * Loads the application's data one step at a time on the task's thread and then shuts the task
 * down. The order is fixed: staff, prices, coupons and products first, then reasons, pay models,
 * notices and time settings. After those come print devices, print controller setup and printer
 * initialisation, and floors and tables come last.
 */
package com.teltazo.cate.cashier_desk.control.startup;

import com.teltazo.cate.cashier_desk.control.MainApplication;

import info.brilezo.frame.threads.BrilezoRunnableTask;

class StartupTask extends BrilezoRunnableTask {
    final StartupLauncher launcher;
    final MainApplication application;

    StartupTask(StartupLauncher startupLauncher, MainApplication application) {
        this.launcher = startupLauncher;
        this.application = application;
    }

    @Override
    protected void doWork() {
        // Each load runs only after the previous one returns, since every call here is made in
        // sequence on this one thread.
        application.loadStaffAccounts();

        application.loadPriceConditions();

        application.loadPriceSettings();

        // 加载优惠券
        application.loadCoupons();

        application.loadProductMethods();

        application.loadProducts();

        application.loadDictReasons();

        application.loadPayModels();

        application.loadNotifies();

        application.loadMemberPointRule();

        application.loadBigFontSwitch();

        application.loadProductMakes();

        application.loadMealTime();

        application.loadSubbranchBusinessTimes();

        application.loadBookTableTypes();

        // Print devices are loaded before the print controller is created and before the printers
        // are initialised.
        application.loadPrintDevices();

        // 创建打印处理
        application.createPrintController();

        // 初始化打印机
        application.initPrinters();

        application.loadFloors();

        application.loadTables();

        // shutDown is reached only after every load returns; an exception from any earlier step
        // skips it.
        shutDown();
    }
}
