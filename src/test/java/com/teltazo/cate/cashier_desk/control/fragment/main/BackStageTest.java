/*
 * This test opens the back-stage screen and checks the request its WebView makes. The request goes
 * to the cloud's login address on the local HTTP port and carries the cookie kept in preferences
 * as a header. A real HTTP request then checks that the address serves an HTML page. Last, a new
 * cookie is put into CookieManager, the page-load callbacks are fired and the page is refreshed;
 * the kept preference must then hold the new value.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.webkit.CookieManager;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The back-stage web page through MainActivity: it opens on the shop's cloud, here the stand-in on
 * this machine, which serves a page there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class BackStageTest {
    private final PadSession pad = new PadSession();

    @Before
    public void setUp() throws Exception {
        pad.start();
        pad.activate();
        pad.logIn();
    }

    @After
    public void tearDown() throws Exception {
        pad.stop();
    }

    @Test
    public void theBackStageOpensItsLoginPageWithTheKeptCookie() throws Exception {
        // The cookie must be stored before the screen opens, so that the first load can send it.
        pad.app().getFrameUtilSharePreferences().saveDataString("back_stage_management_cookie", "PHPSESSID=42");
        pad.click(R.id.btn_back_stage);
        pad.waitForScreen(BackStageManagementFragment.class);

        // The Robolectric shadow records the last URL and headers it was given instead of loading
        // anything.
        ShadowWebView page = shadowOf(((BackStageManagementFragment) pad.screen()).webView);
        assertEquals("http://127.0.0.1:" + pad.cloud.getHttpPort() + "/ManagerV3/User/login", page.getLastLoadedUrl());
        assertEquals("PHPSESSID=42", page.getLastAdditionalHttpHeaders().get("Cookie"));
        // The cloud answers the page's address with a web page.
        HttpURLConnection loaded = (HttpURLConnection) new URL(page.getLastLoadedUrl()).openConnection();
        loaded.setRequestProperty("Set-Cookie", "PHPSESSID=42");
        assertEquals(200, loaded.getResponseCode());
        assertTrue(loaded.getContentType().startsWith("text/html"));

        // The cookie that the page sets is kept for the next time.
        CookieManager.getInstance().setCookie(page.getLastLoadedUrl(), "PHPSESSID=43");
        // Firing the success callbacks runs the fragment's page-load client code as if the page
        // had finished loading.
        page.performSuccessfulPageLoadClientCallbacks();
        pad.click(R.id.btn_back_stage_refresh);
        // Expecting 43 rather than 42 shows that the kept value was replaced by CookieManager's.
        assertEquals("PHPSESSID=43", pad.app().getFrameUtilSharePreferences().getDataString("back_stage_management_cookie", ""));
    }
}
