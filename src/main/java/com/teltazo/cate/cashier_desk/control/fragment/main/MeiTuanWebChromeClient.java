/*
 * WebChromeClient that holds a MeiTuanFragment. Every override forwards its arguments unchanged to
 * the WebChromeClient base and returns the base result. Console messages, JavaScript dialogs,
 * progress, titles, icons, focus requests and custom views therefore all get the platform's
 * default handling.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class MeiTuanWebChromeClient extends WebChromeClient {
    final MeiTuanFragment fragment;
    MeiTuanWebChromeClient(MeiTuanFragment fragment) { this.fragment = fragment; }

    /**
     * 处理onConsoleMessage
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // The base returns false, so messages are not marked as handled and WebView's default
        // console handling applies.
        return super.onConsoleMessage(consoleMessage);
    }

    /**
     * 处理onJsAlert
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The base returns false, meaning the alert is not handled here, so WebView shows its
        // default dialog and completes the JsResult itself.
        return super.onJsAlert(view, url, message, result);
    }

    /**
     * 处理onJsBeforeUnload
     */
    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        // As with alerts, a false base result leaves the before-unload prompt and its JsResult to
        // WebView.
        return super.onJsBeforeUnload(view, url, message, result);
    }

    /**
     * 处理onJsConfirm
     */
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // The confirm dialog and the choice reported through JsResult are left to WebView's
        // default handling.
        return super.onJsConfirm(view, url, message, result);
    }

    /**
     * 处理onJsPrompt
     */
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // The default prompt dialog, prefilled with defaultValue, is left to WebView, which also
        // delivers the entered text through JsPromptResult.
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    /**
     * 处理onProgressChanged
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // newProgress runs from 0 to 100 by WebView's contract, and nothing here records it.
        super.onProgressChanged(view, newProgress);
    }

    /**
     * 处理onReceivedIcon
     */
    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    /**
     * 处理onReceivedTitle
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    /**
     * 处理onReceivedTouchIconUrl
     */
    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        super.onReceivedTouchIconUrl(view, url, precomposed);
    }

    /**
     * 处理onRequestFocus
     */
    @Override
    public void onRequestFocus(WebView view) {
        super.onRequestFocus(view);
    }

    /**
     * 处理onShowCustomView
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
    }
}
