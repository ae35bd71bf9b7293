/*
 * Seeds an in-process CloudServer with the JSON from stubs/cloud/seed.json plus one newer app
 * version, points the app at it through two system properties, and starts the main activity. The
 * test pumps the main looper until an UpdateConfirmDialog appears or 30 seconds pass, then checks
 * the version, description and file name it offers. tearDown stops the server and clears both
 * properties, so later tests do not reach it.
 */
package com.teltazo.cate.cashier_desk.update;

import android.app.Dialog;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import cloud.CloudServer;
import info.brilezo.socket.BrilezoSocketMain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * On start the pad asks the cloud stand-in for a newer version of its app type and offers the one
 * the cloud names when it has published one.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /**
     * Kept in a field so tearDown can stop the server even when an assertion fails.
     */
    private CloudServer cloud;

    @After
    public void tearDown() throws Exception {
        BrilezoSocketMain.release();
        cloud.stop();
        System.clearProperty("cashier.cloud.socket");
        System.clearProperty("cashier.cloud.http");
    }

    @Test
    public void startOffersTheNewerVersionTheCloudNames() throws Exception {
        // The seed path is relative to the working directory of the test run.
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/cloud/seed.json")), StandardCharsets.UTF_8));
        // 云端发布了比这台收银机新的版本
        JSONObject newer = new JSONObject();
        newer.put("appType", UpdateManager.appTypeName);
        // versionCode 2 is what makes this entry newer; versionName is the text shown in the
        // dialog.
        newer.put("versionCode", 2);
        newer.put("versionName", "1.1");
        newer.put("fileName", "cashier_desk_1.1.apk");
        newer.put("description", "修正结账与打印的问题");
        seed.getJSONArray("appVersions").add(newer);
        cloud = new CloudServer(seed);
        // The actual ports are read back after start, so the properties below point at whatever
        // ports the server bound.
        cloud.start(0, 0);
        // Both properties are set before the activity is built, because the check runs on start.
        System.setProperty("cashier.cloud.socket", "127.0.0.1:" + cloud.getSocketPort());
        System.setProperty("cashier.cloud.http", "http://127.0.0.1:" + cloud.getHttpPort());

        Robolectric.buildActivity(MainActivity.class).setup();
        long until = System.currentTimeMillis() + 30000;
        Dialog dialog = null;
        while (dialog == null && System.currentTimeMillis() < until) {
            // Each round runs 100 ms of main-looper time and then sleeps 50 ms of real time, so
            // background network work can post its result.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                // Looks at every shown dialog and keeps only an UpdateConfirmDialog, ignoring
                // other dialogs opened on start.
                dialog = shown instanceof UpdateConfirmDialog ? shown : dialog;
            }
        }

        assertNotNull("no update was offered", dialog);
        assertEquals("发现新版本 ( 1.1 )", ((TextView) dialog.findViewById(R.id.tv_update_version)).getText().toString());
        assertEquals("修正结账与打印的问题", ((TextView) dialog.findViewById(R.id.tv_update_description)).getText().toString());
        assertEquals("cashier_desk_1.1.apk", UpdateManager.getInstance().getUpdateInfo().getFileName());
    }
}
