package com.teltazo.cate.cashier_desk.control.printer;

import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.model.ApplicationConfig;
import com.teltazo.cate.cashier_desk.model.table.PrintCacheData;
import com.teltazo.cate.cashier_desk.model.table.PrintDeviceData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A checkout receipt whose printer is a cloud printer is handed to the cloud, which prints it;
 * the print queue then marks it printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class CloudPrintTest {
    private final PadSession pad = new PadSession();

    @After
    public void tearDown() throws Exception {
        pad.stop();
    }

    @Test
    public void aReceiptForACloudPrinterIsPrintedByTheCloud() throws Exception {
        pad.start();
        pad.activate();
        // The shop's receipt printer, at an address where no printer listens, prints through the cloud.
        PrintDeviceData printer = pad.app().getPrintDeviceDao().findDataById(301);
        printer.setInType(ApplicationConfig.DEVICE_PRINTER_CLOUD);
        pad.app().getPrintDeviceDao().initOrUpdate(printer);
        pad.logIn();
        pad.openTable("A1", 1);
        pad.orderDish("A1", "热菜", "麻婆豆腐", 1);
        String tradeId = String.valueOf(pad.payInCash("A1"));

        pad.waitFor("the receipt to be printed", () -> {
            PrintCacheData receipt = pad.app().getPrintCacheDao().findDataByTypeNameKey("checkout", tradeId);
            return receipt != null && receipt.isPrinted() == 1;
        });
    }
}
