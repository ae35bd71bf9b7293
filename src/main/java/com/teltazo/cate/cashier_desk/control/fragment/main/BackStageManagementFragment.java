/*
 * Hosts a WebView for the back-office management site, with back, forward, refresh and close
 * buttons. Butter Knife binds the views in onCreateView. initialize fetches the shared-preferences
 * helper, initControls wires the buttons and configures the WebView, and initData loads the login
 * page with a stored cookie as a request header. initData needs both sharePreferences and the
 * bound views to be set before it runs.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.model.ApplicationConfig;

import info.brilezo.baseframework.utils.FrameUtilSharePreferences;

import java.util.HashMap;

public class BackStageManagementFragment extends BaseFragment {

    Unbinder unbinder;

    WebView webView;
    Button btnPre;
    Button btnNext;
    Button btnRefresh;
    Button btnClose;

    FrameUtilSharePreferences sharePreferences;

    private String cookie;

    /**
     * Time of the last "no page" toast, in milliseconds. Both arrow buttons share it. For example,
     * taps at 0 ms and 1500 ms show one toast, and a tap at 2500 ms shows another.
     */
    long lastToastTime = 0l;

    @Override
    protected void initControls() {// For Control Initialize

        // Close goes through onBackPressed, which switches the activity to MainFragmentV3.
        btnClose.setOnClickListener(v -> onBackPressed());
        btnPre.setOnClickListener(v -> {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                if (System.currentTimeMillis() - lastToastTime > 2000l) {
                    lastToastTime = System.currentTimeMillis();

                    getMainActivity().getFrameToastData().reset().setMessage("亲，没有上一页了！");
                    getMainActivity().showToast();
                }
            }
        });
        btnNext.setOnClickListener(v -> {
            if (webView != null && webView.canGoForward()) {
                webView.goForward();
            } else {
                if (System.currentTimeMillis() - lastToastTime > 2000l) {
                    lastToastTime = System.currentTimeMillis();

                    getMainActivity().getFrameToastData().reset().setMessage("亲，没有下一页了！");
                    getMainActivity().showToast();
                }
            }
        });
        // Refresh runs initData instead of reloading the page. It re-reads the cookie and goes
        // back to the login address, not the page currently shown.
        btnRefresh.setOnClickListener(v -> initData());

        WebSettings webSettings = webView.getSettings();
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // The application cache goes in a fixed folder under external storage.
        String cacheDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tcwy/cate_cashier_desk/cache";
        webSettings.setAppCachePath(cacheDirPath);
        // LOAD_NO_CACHE makes each load skip the HTTP cache, even though the app cache and DOM
        // storage are turned on.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Pages can load local files, but scripts on file URLs cannot reach other files or other
        // origins.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setGeolocationEnabled(false);
        webSettings.setJavaScriptEnabled(true);

        // This later call replaces the ON_DEMAND value set at the top; the last setter wins.
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Both clients get this fragment so their callbacks can act on it.
        webView.setWebViewClient(new BackStageWebViewClient(this));
        webView.setWebChromeClient(new BackStageWebChromeClient(this));

    }

    @Override
    protected void initData() {
        // If no cookie was stored, the default is an empty string, so the Cookie header is sent
        // with an empty value.
        cookie = sharePreferences.getDataString("back_stage_management_cookie", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("Cookie", cookie);
        // The login address is passed through ApplicationConfig.cloudUrl before the load.
        webView.loadUrl(ApplicationConfig.cloudUrl("https://cashier.example/ManagerV3/User/login"), map);
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {

        sharePreferences = getMainApplication().getFrameUtilSharePreferences();

    }

    @Override
    public boolean onBackPressed() {
        getFrameActivity().changeFragment(MainFragmentV3.class);
        // Returns false after switching to the main fragment.
        return false;
    }

    @Override
    public void reset() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_backstage_management_v3, container, false);
        unbinder = ButterKnife.bind(BackStageManagementFragment.this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, so button lambdas that run later see a null
        // webView. The webView null checks in the arrow handlers cover this case.
        unbinder.unbind();
    }



}
