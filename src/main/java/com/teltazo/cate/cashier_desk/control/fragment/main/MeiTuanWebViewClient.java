/*
 * Keeps navigation inside the fragment's WebView and sets its horizontal scale for each page.
 * Order pages are stretched on most devices, and every other page is reset to normal width. Pages
 * that raise an SSL error are not loaded.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MeiTuanWebViewClient extends WebViewClient {
    final MeiTuanFragment fragment;
    MeiTuanWebViewClient(MeiTuanFragment fragment) {
        super();
        this.fragment = fragment;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL into the same view and returning true keeps the link inside this WebView
        // instead of handing it to another app.
        view.loadUrl(url);
        return true;
    }
    @Override
    public void onPageStarted(WebView view, String url, Bitmap facIcon) {
        super.onPageStarted(view, url, facIcon);
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // widen the order page, except on the AECR C10 model
        if (url.startsWith("https://open-erp.meituan.com/waimai-order") && !Build.MODEL.equals("AECR C10")) {
            fragment.webView.setScaleX(1.08F);
            return;
        }
        fragment.webView.setScaleX(1.0F);
    }
    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling refuses the load on any certificate error instead of proceeding.
        handler.cancel();
    }
}
