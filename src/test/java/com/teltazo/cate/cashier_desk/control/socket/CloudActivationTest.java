package com.teltazo.cate.cashier_desk.control.socket;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.data.RegisterData;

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
import java.util.concurrent.TimeUnit;

import cloud.CloudServer;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.client.BrilezoClientController;
import info.brilezo.socket.core.BrilezoSocketData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The pad activates against the cloud stand-in on loopback: the register code gives it the shop's
 * app id and secret, it logs in, and the first download puts the shop's base data into its
 * database.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudActivationTest {
    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        cloud = new CloudServer(com.alibaba.fastjson.JSON.parseObject(
                new String(Files.readAllBytes(Paths.get("stubs/cloud/seed.json")), StandardCharsets.UTF_8)));
        cloud.start(0, 0);
        System.setProperty("cashier.cloud.socket", "127.0.0.1:" + cloud.getSocketPort());
        System.setProperty("cashier.cloud.http", "http://127.0.0.1:" + cloud.getHttpPort());
    }

    @After
    public void tearDown() throws Exception {
        BrilezoSocketMain.release();
        cloud.stop();
    }

    private BrilezoClientController waitForClient(long until) throws InterruptedException {
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            BrilezoClientController client = BrilezoSocketMain.getInstance().getClient("client");
            if (client != null && client.getWorker() != null && client.getWorker().isRunning()) {
                return client;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the pad did not connect to the cloud");
    }

    @Test
    public void registerCodeActivatesThePadAndItsBaseDataLandsInTheDatabase() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        long until = System.currentTimeMillis() + 60000;
        BrilezoClientController client = waitForClient(until);

        client.getWorker().writeJsonDataSafe(new BrilezoSocketData<RegisterData>().setAction(1001)
                .setData(new RegisterData().setRegisterCode("888888")));
        while (System.currentTimeMillis() < until
                && app.getFrameUtilSharePreferences().getDataBooleanTrue("firstOpenApp")) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }

        assertFalse(app.getFrameUtilSharePreferences().getDataBooleanTrue("firstOpenApp"));
        assertEquals("20001", app.getFrameUtilSharePreferences().getDataString("appId"));
        assertTrue(app.isServerLoggedIn());
        assertNotNull(app.getSubbranchDao().getFirstData());
        assertEquals("人民路店", app.getSubbranchDao().getFirstData().getBranchName());
        assertEquals(4, app.getSubbranchTableDao().getDatabaseCount());
        assertEquals(3, app.getProductDao().getDatabaseCount());
        assertNotNull(app.getStaffAccountDao().findStaffAccountByAccount("waiter1"));
    }
}
