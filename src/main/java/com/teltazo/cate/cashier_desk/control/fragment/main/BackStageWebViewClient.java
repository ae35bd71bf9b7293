/*
 * Controls navigation for the back-stage management WebView and records its session cookie. Links
 * load inside the same view, and each finished page's cookie for its URL is written to the
 * fragment's preferences under a fixed key. A page with a certificate error is not loaded.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BackStageWebViewClient extends WebViewClient {
    final BackStageManagementFragment fragment;

    BackStageWebViewClient(BackStageManagementFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Loads the URL in this view and returns true to mark the navigation as handled by the client.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // CookieManager can return null when the URL has no cookies, so a null value may be
        // stored.
        String cookie = CookieManager.getInstance().getCookie(url);
        this.fragment.sharePreferences.saveDataString("back_stage_management_cookie", cookie);
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    /**
     * Cancelling aborts the load on any SSL error instead of proceeding to the page.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
