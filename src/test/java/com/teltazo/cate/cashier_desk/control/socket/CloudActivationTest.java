/*
 * Starts a local cloud server seeded from a JSON file and points the pad at its socket and HTTP
 * ports through system properties. activate then builds the activity, waits for the socket client
 * to run and sends the register code as action 1001. Each test checks a later stage of that path:
 * the stored app id and base-data counts, the in-memory maps built by the start-up tasks, and an
 * unuploaded order reaching the cloud through the heartbeat. tearDown stops the heartbeat, the
 * socket layer and the server, and clears the properties.
 */
package com.teltazo.cate.cashier_desk.control.socket;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.fragment.main.LoginFragment;
import com.teltazo.cate.cashier_desk.model.data.RegisterData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.PackageDetailData;
import com.teltazo.cate.cashier_desk.util.HeartbeatManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cloud.CloudServer;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.client.BrilezoClientController;
import info.brilezo.socket.core.BrilezoSocketData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The pad activates against the cloud stand-in on loopback: the register code gives it the shop's
 * app id and secret, it logs in, and the first download puts the shop's base data into its
 * database; the start-up tasks then load it into memory, and the heartbeat uploads what the cloud
 * has not got.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudActivationTest {
    private CloudServer cloud;
    private MainApplication app;
    private MainActivity activity;
    /**
     * One deadline shared by every waitFor call in a test; activate sets it 60 seconds ahead, so
     * later waits get only the time earlier ones left.
     */
    private long until;

    @Before
    public void setUp() throws Exception {
        cloud = new CloudServer(com.alibaba.fastjson.JSON.parseObject(
                new String(Files.readAllBytes(Paths.get("stubs/cloud/seed.json")), StandardCharsets.UTF_8)));
        // The ports are read back after start, so the properties carry whichever ports the server
        // is listening on.
        cloud.start(0, 0);
        System.setProperty("cashier.cloud.socket", "127.0.0.1:" + cloud.getSocketPort());
        System.setProperty("cashier.cloud.http", "http://127.0.0.1:" + cloud.getHttpPort());
    }

    @After
    public void tearDown() throws Exception {
        HeartbeatManager.getInstance().stop();
        BrilezoSocketMain.release();
        cloud.stop();
        // Clearing the properties keeps later tests from being pointed at this stopped server.
        System.clearProperty("cashier.cloud.socket");
        System.clearProperty("cashier.cloud.http");
    }

    /**
     * Each round advances the main looper by 100 ms so posted UI and callback work runs, checks
     * the condition, then sleeps 50 ms of real time for the socket threads; once past the deadline
     * it fails with the given message.
     */
    private void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError(what);
    }

    /**
     * Starts the pad, which connects to the cloud, and enters the register code.
     */
    private void activate() throws Exception {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        until = System.currentTimeMillis() + 60000;
        // The register message is written on the worker of the client named "client", so that
        // worker must exist and be running first.
        waitFor("the pad did not connect to the cloud", () -> {
            BrilezoClientController client = BrilezoSocketMain.getInstance().getClient("client");
            return client != null && client.getWorker() != null && client.getWorker().isRunning();
        });
        BrilezoSocketMain.getInstance().getClient("client").getWorker().writeJsonDataSafe(new BrilezoSocketData<RegisterData>().setAction(1001)
                .setData(new RegisterData().setRegisterCode("888888")));
        // Activation counts as done once the firstOpenApp flag reads false.
        waitFor("the pad was not activated", () -> !app.getFrameUtilSharePreferences().getDataBooleanTrue("firstOpenApp"));
    }

    @Test
    public void registerCodeActivatesThePadAndItsBaseDataLandsInTheDatabase() throws Exception {
        activate();

        assertEquals("20001", app.getFrameUtilSharePreferences().getDataString("appId"));
        assertTrue(app.isServerLoggedIn());
        assertNotNull(app.getSubbranchDao().getFirstData());
        assertEquals("人民路店", app.getSubbranchDao().getFirstData().getBranchName());
        // The counts of 4 tables and 6 products come from the seed file loaded in setUp.
        assertEquals(4, app.getSubbranchTableDao().getDatabaseCount());
        assertEquals(6, app.getProductDao().getDatabaseCount());
        assertNotNull(app.getStaffAccountDao().findStaffAccountByAccount("waiter1"));
    }

    @Test
    public void startUpLoadsTheShopIntoMemoryWithEachPackageItemLinkedToItsProduct() throws Exception {
        activate();
        waitFor("the start-up tasks did not end on the login screen", () -> activity.getCurrentFragment() instanceof LoginFragment);

        assertEquals(6, app.getProductMap().size());
        assertEquals(4, app.getSubbranchTableMap().size());
        assertEquals(2, app.getStaffAccountList().size());
        assertNotNull(app.getPrintController());
        // Product 604's first group's first detail must hold the very object mapped under 601, not
        // an equal copy, which assertSame checks by identity.
        PackageDetailData mainDish = app.getProductMap().get(604L).getGroupList().get(0).getDetailList().get(0);
        assertSame(app.getProductMap().get(601L), mainDish.getDetailProduct());
    }

    @Test
    public void heartbeatUploadsWhatTheCloudHasNotGot() throws Exception {
        activate();
        waitFor("the pad did not log in to the cloud", app::isServerLoggedIn);
        OrderInfoData order = new OrderInfoData();
        order.set_id(1001010000000001L);
        order.setTableName("A1");
        // 断网时记下、尚未上传的流水
        app.getOrderInfoDao().addDataListNotUpdate(Collections.singletonList(order));

        // The heartbeat is stopped and started again after the order is stored. The wait then
        // needs the cloud's uploads for app 20001 and action 2001 to hold the order id, and the
        // local row's isUpload to be 1.
        HeartbeatManager.getInstance().stop();
        HeartbeatManager.getInstance().start();
        waitFor("the heartbeat did not upload the order", () -> cloud.getUploads("20001", 2001).containsKey(order.get_id())
                && app.getOrderInfoDao().findDataById(order.get_id()).getIsUpload() == 1);
        assertEquals("A1", cloud.getUploads("20001", 2001).get(order.get_id()).getString("tableName"));
    }
}
