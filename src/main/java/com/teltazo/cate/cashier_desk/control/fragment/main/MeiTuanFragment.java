/*
 * Embeds the takeout platform's merchant web page in a WebView and turns the page's JavaScript
 * messages into local order records, alert sounds and refunds. initialize configures the WebView,
 * registers the script bridge, creates three sound players and reads the cached access token and
 * expiry from shared preferences. initData then reloads the last page or calls loadOrderUrl.
 * loadOrderUrl asks the server for the page address, but first fetches a new token through
 * requestAccessToken when the cached one is missing or expired; replies go to listener objects
 * built with this fragment. Accepted orders pass through importOrder, which saves order, detail,
 * trade and trade-detail rows in that order and then prints them.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.model.ApplicationConfig;
import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.util.CommonUtils;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.model.meiTuan.Detail;
import com.teltazo.cate.cashier_desk.model.meiTuan.Extra;
import com.teltazo.cate.cashier_desk.model.meiTuan.Extras;
import com.teltazo.cate.cashier_desk.model.meiTuan.Order;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.baseframework.utils.FrameUtilDate;
import info.brilezo.baseframework.utils.FrameUtilSharePreferences;
import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;
import info.brilezo.http.BrilezoHttpMain;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * 美团外卖页面
 */
public class MeiTuanFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set from the latest new-order message: true when that list was non-empty.
     */
    private boolean hasNewOrder = false;
    /**
     * Set the same way from the latest new-refund list.
     */
    private boolean hasNewRefund = false;
    WebView webView;
    Button btnPre;
    Button btnNext;
    Button btnRefresh;
    Button btnClose;
    FrameUtilSharePreferences sharePreferences;
    /**
     * All three players are created in initialize and released and nulled in onDestroy, so they
     * may only be used between those two calls.
     */
    MediaPlayer newOrderPlayer;
    MediaPlayer receiveOrderPlayer;
    MediaPlayer refundPlayer;
    /**
     * Cancelled and cleared in onDestroy when set.
     */
    Timer timer;
    /**
     * In-memory copies of the stored token and its expiry, which uses the pattern "yyyy-MM-dd
     * HH:mm:ss"; clearAccessToken blanks them together with the stored values.
     */
    String accessToken;
    String expireTime;
    /**
     * When non-empty, initData reloads this page instead of requesting a new order URL.
     */
    String loadedUrl = "";

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;


    @Override
    protected void initialize(Bundle savedInstanceState) {
        sharePreferences = getMainApplication().getFrameUtilSharePreferences();

        // This dereferences webView, so the views must already be bound by onCreateView.
        WebSettings webSetting = webView.getSettings();
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSetting.setLoadWithOverviewMode(true);//缩放至屏幕的大小

        // 设置支持缩放
        webSetting.setSupportZoom(true);
        //设置出现缩放工具
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);//不显示缩放按钮

        // Files go to a folder on external storage, but LOAD_NO_CACHE below still makes page loads
        // ignore the HTTP cache.
        webSetting.setAppCachePath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/cashier_vendor/cate_cashier_desk/cache");
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // File URLs may be opened, but scripts loaded from them cannot read other files or reach
        // other origins.
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        //定位权限设定
        webSetting.setGeolocationEnabled(false);
        //设置允许执行js脚本
        webSetting.setJavaScriptEnabled(true);

        // This second call replaces the ON_DEMAND state set above.
        webSetting.setPluginState(WebSettings.PluginState.ON);
        // Lets the page start alert audio without a user tap.
        webSetting.setMediaPlaybackRequiresUserGesture(false);

        // Both clients receive this fragment, so page and browser events can reach its methods.
        webView.setWebViewClient(new MeiTuanWebViewClient(this));
        webView.setWebChromeClient(new MeiTuanWebChromeClient(this));
        // Page scripts reach the bridge as window.Android; only methods marked
        // @JavascriptInterface are exposed to them.
        webView.addJavascriptInterface(new MeiTuanJsBridge(), "Android");

        setHandler(new MeiTuanHandler(this, this));

        newOrderPlayer = MediaPlayer.create(getMainActivity(), R.raw.meituan_new);
        receiveOrderPlayer = MediaPlayer.create(getMainActivity(), R.raw.meituan_receive);
        refundPlayer = MediaPlayer.create(getMainActivity(), R.raw.meituan_refund);

        // Empty defaults make loadOrderUrl go straight to requestAccessToken the first time it
        // runs.
        accessToken = sharePreferences.getDataString("meituan_access_token", "");
        expireTime = sharePreferences.getDataString("meituan_expire_time", "");
    }


    /**
     * Receives (type, JSON) messages from the page script; WebView calls bridge methods on its own
     * background thread, not the UI thread.
     */
    public class MeiTuanJsBridge {

        @SuppressLint("NewApi")
        @JavascriptInterface
        public void UISDKMessageHandler(String type, String jsonData) {

            // Each known type string maps to a case index; an unknown type keeps -1, matches no
            // case and is ignored.
            int index = -1;
            switch (type) {
                case "msg-receive-orders":
                    index = 0;
                    break;
                case "msg-refuse-orders":
                    index = 1;
                    break;
                case "msg-new-orders":
                    index = 2;
                    break;
                case "msg-new-refunds":
                    index = 3;
                    break;
                case "msg-agree-refund":
                    index = 4;
                    break;
            }
            switch (index) {
                case 0: {
                    // Orders the merchant accepted: each non-null one is imported, saved and
                    // printed by importOrder.
                    List<Order> orders = JSON.parseArray(jsonData, Order.class);
                    for (Order order : orders) {
                        if (order != null) {
                            importOrder(order);
                        }
                    }

                    // On a non-empty batch, the new-order alert is paused and rewound to 0 so a
                    // later start plays from the beginning, and the accept sound plays unless it
                    // is already playing.
                    if (orders.size() > 0 && !receiveOrderPlayer.isPlaying()) {
                        if (newOrderPlayer.isPlaying()) {
                            newOrderPlayer.pause();
                            newOrderPlayer.seekTo(0);
                        }
                        receiveOrderPlayer.start();
                    }
                }
                break;
                // Refused orders get no local handling.
                case 1: {

                }
                break;
                case 2: {
                    // The message carries the whole pending list; its size sets hasNewOrder, and
                    // the count is put into a Bundle.
                    List<Order> orders = JSON.parseArray(jsonData, Order.class);
                    hasNewOrder = orders.size() > 0;
                    int orderCount = orders.size();
                    Bundle bundle = new Bundle();

                    bundle.putInt("meituan_count", orderCount);


                    if (hasNewOrder) {
                        // The alert is not restarted while already playing, so repeated messages
                        // don't overlap the sound; an empty list pauses and rewinds it.
                        if (!newOrderPlayer.isPlaying()) {
                            newOrderPlayer.start();
                        }
                    } else {
                        if (newOrderPlayer.isPlaying()) {
                            newOrderPlayer.pause();
                            newOrderPlayer.seekTo(0);
                        }
                    }
                }
                break;
                case 3: {
                    // Same pattern as new orders, applied to pending refund requests with the
                    // refund sound.
                    List<Order> orders = JSON.parseArray(jsonData, Order.class);

                    hasNewRefund = orders.size() > 0;

                    if (hasNewRefund) {
                        if (!refundPlayer.isPlaying()) {
                            refundPlayer.start();
                        }
                    } else {
                        if (refundPlayer.isPlaying()) {
                            refundPlayer.pause();
                            refundPlayer.seekTo(0);
                        }
                    }
                }
                break;
                case 4: {
                    // Agreed refunds: each platform order id is looked up among local orders; ids
                    // with no local order give null and are skipped, the rest are cancelled and
                    // refunded under the current staff member.
                    List<Order> orders = JSON.parseArray(jsonData, Order.class);
                    for (Order order : orders) {
                        OrderInfoData orderInfoData = getMainApplication().getOrderInfoDao().findMeiTuanOrderByOrderId(order.getOrderId());
                        if (orderInfoData != null) {
                            getMainApplication().getOrderController().cancelOrderAndRefund(orderInfoData, getMainApplication().getCurrentStaff(), 0);
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void initData() {
        // On first show a new order page is requested; later calls reload loadedUrl directly.
        if (loadedUrl.isEmpty()) {
            loadOrderUrl(accessToken, expireTime);
        } else {
            webView.loadUrl(loadedUrl);
        }
        // With automatic connection on, the view switches back to MainFragmentV3 right after the
        // load starts.
        if (getMainApplication().isMeiTuanEnabled()) {
            onBackPressed();
        }
    }


    @Override
    public void initControls() {
        btnPre.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnRefresh.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        // Only the new-order player gets these listeners; the players come from initialize, so
        // this must run after it.
        newOrderPlayer.setOnPreparedListener(new MeiTuanPreparedListener(this));
        newOrderPlayer.setOnCompletionListener(new MeiTuanCompletionListener(this));
        newOrderPlayer.setOnErrorListener(new MeiTuanErrorListener(this));
    }


    @Override
    public boolean onBackPressed() {
        // Always leaves for MainFragmentV3, whichever screen called it.
        getMainActivity().changeFragment(MainFragmentV3.class);
        return false;
    }


    @Override
    public void onClick(View view) {
        // Back and forward move only when the page history allows it; refresh reloads the current
        // page.
        switch (view.getId()) {
            case R.id.btn_close: {
                onBackPressed();
            }
            break;
            case R.id.btn_pre: {
                if (webView != null) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    }
                }
            }
            break;
            case R.id.btn_next: {
                if (webView != null) {
                    if (webView.canGoForward()) {
                        webView.goForward();
                    }
                }
            }
            break;
            case R.id.btn_refresh: {
                if (webView != null) {
                    webView.reload();
                }
            }
            break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.activity_meituan_manage, container, false);
        unbinder = ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover players that were never created or have already been released.
        if (newOrderPlayer != null) {
            newOrderPlayer.release();
        }
        if (receiveOrderPlayer != null) {
            receiveOrderPlayer.release();
        }
        if (refundPlayer != null) {
            refundPlayer.release();
        }
        newOrderPlayer = null;
        receiveOrderPlayer = null;
        refundPlayer = null;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (webView != null) {
            webView.loadUrl("");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the five bound view fields; a second unbind throws.
        unbinder.unbind();
    }

    @Override
    public void reset() {
        // Resetting repeats initData: reload the last page or fetch a new one.
        initData();
    }

    /**
     * 清除AccessToken
     */
    final void clearAccessToken() {
        // Blanking both the stored and the cached values makes the next loadOrderUrl request a new
        // token.
        sharePreferences.saveDataString("meituan_access_token", "");
        sharePreferences.saveDataString("meituan_expire_time", "");
        accessToken = "";
        expireTime = "";

        // With automatic connection off, the user is told to contact support and the fragment
        // closes. With it on, it is switched off and the user is asked to open the page by hand,
        // and the fragment stays open.
        if (!getMainApplication().isMeiTuanEnabled()) {
            getMainActivity().getFrameToastData().reset().setMessage("请联系客服人员配置美团外卖信息！");
            getMainActivity().showToast();
            onBackPressed();
        } else {
            getMainApplication().setMeiTuanEnabled(false);
            getMainActivity().getFrameToastData().reset().setMessage("自动接入美团外卖失败，请手动打开美团外卖界面！");
            getMainActivity().showToast();
        }
    }

    /**
     * 处理链接失败
     */
    public void handleConnectFailure() {
        // A failure during automatic connection only switches that mode off; during a manual visit
        // it shows a network error and closes the fragment.
        if (getMainApplication().isMeiTuanEnabled()) {
            getMainApplication().setMeiTuanEnabled(false);
            getMainActivity().getFrameToastData().reset().setMessage("自动接入美团外卖失败，请手动打开美团外卖界面！");
            getMainActivity().showToast();
        } else {
            getMainActivity().getFrameToastData().reset().setMessage("网络异常！请检查！");
            getMainActivity().showToast();
            onBackPressed();
        }
    }

    /**
     * 获取access_token
     */
    public void requestAccessToken() {
        // The connectivity check runs on the calling thread; the POST with appid and appSecret
        // runs on a cached pool thread, and MeiTuanTokenReadListener gets the reply.
        if (!CommonUtils.isNetworkAvailable(getMainActivity())) {
            handleConnectFailure();
            return;
        }
        BrilezoThreadManager.getInstance().executeCached(() -> {
            String appid = MainApplication.getInstance().getAppid();
            String appSecret = MainApplication.getInstance().getAppSecret();

            HashMap<String, String> param = new HashMap<>();
            param.put("appid", appid);
            param.put("appSecret", appSecret);


            BrilezoHttpMain.getInstance().getWebContentByPost(ApplicationConfig.cloudUrl("https://api.takeout.example/Server/Base/getAccessToken"), new MeiTuanTokenReadListener(this), null, param);
        });
    }


    /**
     * 发送心跳，token过期时重新获取
     */
    public void sendHeartbeat(String accessToken, String expireTime) {
        // When offline, the heartbeat is skipped without calling handleConnectFailure.
        if (!CommonUtils.isNetworkAvailable(getMainActivity())) {
            return;
        }
        // The expiry string is parsed to epoch milliseconds and compared with now; an expired
        // token is replaced rather than used for the heartbeat.
        if (BrilezoUtilsDateTime.string2LongDate(expireTime, "yyyy-MM-dd HH:mm:ss") < System.currentTimeMillis()) {
            requestAccessToken();
        } else {
            BrilezoThreadManager.getInstance().executeCached(() -> {
                HashMap<String, String> paramMap = new HashMap<>();
                paramMap.put("accessToken", accessToken);
                BrilezoHttpMain.getInstance().getWebContentByPost(ApplicationConfig.cloudUrl("https://api.takeout.example/Server/MtApi/heartbeat"), new MeiTuanWebReadListener(this), null, paramMap);
            });
        }
    }


    /**
     * 获取点单界面url
     */
    public void loadOrderUrl(String accessToken, String expireTime) {
        // Offline goes through handleConnectFailure, so the outcome depends on whether automatic
        // connection is on.
        if (!CommonUtils.isNetworkAvailable(getMainActivity())) {
            handleConnectFailure();
            return;
        }
        // A missing token or expiry means there is nothing to check, so a new token is fetched
        // first.
        if (expireTime.isEmpty() || accessToken.isEmpty()) {
            requestAccessToken();
            return;
        }

        // Same expiry check as sendHeartbeat; only a still-valid token is sent to request the page
        // URL.
        if (BrilezoUtilsDateTime.string2LongDate(expireTime, "yyyy-MM-dd HH:mm:ss") < System.currentTimeMillis()) {
            requestAccessToken();
        } else {
            BrilezoThreadManager.getInstance().executeCached(() -> {
                HashMap<String, String> params = new HashMap<>();
                params.put("accessToken", accessToken);
                // The listener also receives expireTime along with this fragment.
                BrilezoHttpMain.getInstance().getWebContentByPost(ApplicationConfig.cloudUrl("https://api.takeout.example/Server/MtApi/getUrl"), new MeiTuanUrlReadListener(this, expireTime), null, params);
            });
        }
    }


    /**
     * Turns one accepted platform order into local rows. The order row is saved first, then
     * details linked to its id, then the trade, then the order is updated with totals and the
     * trade id, then one trade detail is added, and finally the order is printed.
     */
    private void importOrder(Order meiTuanOrder) {
        // Detail lines and discount extras arrive as JSON strings inside the order and are parsed
        // separately; either may come back null.
        List<Detail> details = JSON.parseArray(meiTuanOrder.getDetail(), Detail.class);
        List<Extra> extras = JSON.parseArray(meiTuanOrder.getExtras(), Extra.class);

        BigDecimal couponAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;

        // The coupon amount is the sum of every extra's reduce_fee: extras of 3 and 5 give 8,
        // stored below as "8.00".
        if (extras != null && extras.size() > 0) {
            for (Extra extra : extras) {
                couponAmount = couponAmount.add(FrameUtilBigDecimal.getBigDecimal(String.valueOf(extra.getReduce_fee())));
            }
        }

        //创建订单
        OrderInfoData orderInfoData = new OrderInfoData();
        orderInfoData.setWorkRecordId(getMainApplication().getCurrentWorkRecord().get_id());
        orderInfoData.setRemark(meiTuanOrder.getCaution());
        // Platform times are in seconds, so they are multiplied by 1000L; the long literal keeps
        // the product from overflowing int.
        orderInfoData.setCreateTime(BrilezoUtilsDateTime.date2String(meiTuanOrder.getOrderSendTime() * 1000L, "yyyy-MM-dd HH:mm:ss"));

        // A delivery time of 0 stands for no time given, so the booking time becomes the moment of
        // import.
        if (meiTuanOrder.getDeliveryTime() == 0) {
            orderInfoData.setBookingTime(BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            orderInfoData.setBookingTime(BrilezoUtilsDateTime.date2String(meiTuanOrder.getDeliveryTime() * 1000L, "yyyy-MM-dd HH:mm:ss"));
        }

        orderInfoData.setProductCouponAmount(FrameUtilBigDecimal.bigDecimal2String_2(couponAmount));
        orderInfoData.setProductDiscountAmount("0.00");
        orderInfoData.setProductCount(0);
        orderInfoData.setModuleKey("takeOut");
        orderInfoData.setDeliverStatus(4);

        orderInfoData.setAddress(meiTuanOrder.getRecipientAddress());
        orderInfoData.setNickname(meiTuanOrder.getRecipientName());
        orderInfoData.setTelephone(meiTuanOrder.getRecipientPhone());
        orderInfoData.setPeopleCount(meiTuanOrder.getDinnersNumber());

        orderInfoData.setEatType(MainApplication.getInstance().getOnlineMethod());
        orderInfoData.setOrderStatus(1);

        orderInfoData.setPayStatus(3);
        orderInfoData.setOrderFrom(2);


        // The order's product count is the sum of quantities: lines of 2 and 1 give 3, while the
        // trade below counts lines and gets 2.
        if (details != null) {
            int productCount = 0;
            for (Detail detail : details) {
                productCount += detail.getQuantity();
            }
            orderInfoData.setProductCount(productCount);
        } else {
            orderInfoData.setProductCount(0);
        }

        StaffAccountData staffAccountData = getMainApplication().getCurrentStaff();
        orderInfoData.setUserId(staffAccountData.get_id());
        orderInfoData.setUsername(staffAccountData.getRealName());

        Extras extraInfos = new Extras();
        // The platform's day sequence, order ids, send time and raw extras JSON are stored in the
        // order's extras field as one JSON object.
        extraInfos.setDaySeq(meiTuanOrder.getDaySeq());
        extraInfos.setOrderId(meiTuanOrder.getOrderId());
        extraInfos.setOrderIdView(meiTuanOrder.getOrderIdView());
        extraInfos.setOrderSendTime(meiTuanOrder.getOrderSendTime());
        extraInfos.setExtras(meiTuanOrder.getExtras());

        orderInfoData.setExtras(JSON.toJSONString(extraInfos));

        //保存订单信息
        getMainApplication().getOrderInfoDao().addData(orderInfoData);

        // The order row is saved just above, before this loop, because each detail reads
        // orderInfoData.get_id() as its link; saved details are also appended to this in-memory
        // list.
        ArrayList<OrderDetailData> orderDetailDatas = orderInfoData.getOrderDetailDatas();

        // Running totals: box fee is box_price × box_num and goods are price × quantity, so box
        // 1.5 × 2 adds 3.0 and price 12 × 2 adds 24.
        BigDecimal packageAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        BigDecimal productAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        for (Detail detail : (details != null ? details : new ArrayList<Detail>())) {
            BigDecimal boxPrice = FrameUtilBigDecimal.getBigDecimal(String.valueOf(detail.getBox_price()));
            BigDecimal boxNum = FrameUtilBigDecimal.getBigDecimal(String.valueOf(detail.getBox_num()));
            packageAmount = packageAmount.add(boxPrice.multiply(boxNum));

            BigDecimal promotePrice = FrameUtilBigDecimal.getBigDecimal(String.valueOf(detail.getPrice()));
            BigDecimal productCount = FrameUtilBigDecimal.getBigDecimal(String.valueOf(detail.getQuantity()));
            productAmount = productAmount.add(promotePrice.multiply(productCount));

            String sku_id = detail.getSku_id();
            String app_food_code = detail.getApp_food_code();
            // The local product id comes from sku_id, or from app_food_code when sku_id is null or
            // empty; text that won't parse leaves 0, which still goes through the map lookup.
            long productId = 0;
            try {
                if (sku_id != null && !sku_id.isEmpty()) {
                    productId = Long.valueOf(sku_id);
                } else {
                    productId = Long.valueOf(app_food_code);
                }
            } catch (Exception e) {
                productId = 0;
            }
            // A found product gets its detail built by the order controller; otherwise the error
            // is reported and a detail is built from the platform's name, unit and price, so the
            // line is still stored and printed.
            ProductData productData = getMainApplication().getProductMap().get(productId);
            if (productData != null) {
                OrderDetailData orderDetailData = getMainApplication().getOrderController().createOrderDetail(productData, null, detail.getQuantity(), "");
                orderDetailData.setModuleKey("takeOut");
                orderDetailData.setBasePrice(String.valueOf(detail.getPrice()));

                // The line discount is the platform's food_discount, formatted to two decimals.
                orderDetailData.setBaseDiscount(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(String.valueOf(detail.getFood_discount()))));
                orderDetailData.setBaseCoupon("0");


                orderDetailData.setPropertyPrice("0.00");
                orderDetailData.setPackagePrice("0.00");
                orderDetailData.setMethodPrice("0.00");

                String spec = detail.getSpec();
                String food_property = detail.getFood_property();

                // Spec and property are merged with a comma: "large" and "spicy" give
                // "large,spicy"; an empty spec leaves the property alone.
                if (spec.isEmpty()) {
                    spec = food_property;
                } else if (!food_property.isEmpty()) {
                    spec = spec + "," + food_property;
                }
                orderDetailData.setPropertyText(spec);

                // The true price is the detail's getAmountWithPrivilege, and the true amount is
                // that value times the count: 20.00 × 2 gives "40.00".
                orderDetailData.setTruePrice(FrameUtilBigDecimal.bigDecimal2String_2(orderDetailData.getAmountWithPrivilege()));
                orderDetailData.setTrueAmount(FrameUtilBigDecimal.bigDecimal2String_2(orderDetailData.getAmountWithPrivilege().multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(orderDetailData.getCount())))));
                orderDetailData.setPrintCount(orderDetailData.getCount());

                orderDetailData.setOrderId(orderInfoData.get_id());
                // Each line carries the platform's day sequence number.
                orderDetailData.setMtOrderNumber(meiTuanOrder.getDaySeq());

                getMainApplication().getOrderDetailDao().addData(orderDetailData);

                //保存订单菜品
                orderDetailDatas.add(orderDetailData);
            } else {
                // The message, in Chinese, warns that no local product matched, so this line
                // cannot be split for printing; the line's JSON is attached to the report.
                CommonUtils.reportException(getMainApplication(), "美团外卖订单，找不到关联商品，无法打印拆单，会造成漏单！美团返回的数据如下：" + JSON.toJSONString(detail), null);

                OrderDetailData orderDetailData = new OrderDetailData();
                orderDetailData.setUserId(staffAccountData.get_id());
                orderDetailData.setModuleKey("takeOut");
                orderDetailData.setPriceTypeKey("general");

                orderDetailData.setProductName(detail.getFood_name());
                orderDetailData.setCount(detail.getQuantity());
                orderDetailData.setUnit(detail.getUnit());

                orderDetailData.setBasePrice(String.valueOf(detail.getPrice()));
                orderDetailData.setBaseDiscount(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(String.valueOf(detail.getFood_discount()))));
                orderDetailData.setBaseCoupon("0");
                orderDetailData.setPropertyPrice("0.00");
                orderDetailData.setPackagePrice("0.00");
                orderDetailData.setMethodPrice("0.00");

                orderDetailData.setCouponType(1);
                orderDetailData.setDiscountType(1);

                orderDetailData.setRemindLastTime(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                orderDetailData.setStatus(4);
                orderDetailData.setOrderMethod(3);

                String spec = detail.getSpec();
                String food_property = detail.getFood_property();

                if (spec.isEmpty()) {
                    spec = food_property;
                } else if (!food_property.isEmpty()) {
                    spec = spec + "," + food_property;
                }
                // Same spec merge and price calculation as the matched branch.
                orderDetailData.setPropertyText(spec);

                orderDetailData.setTruePrice(FrameUtilBigDecimal.bigDecimal2String_2(orderDetailData.getAmountWithPrivilege()));
                orderDetailData.setTrueAmount(FrameUtilBigDecimal.bigDecimal2String_2(orderDetailData.getAmountWithPrivilege().multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(orderDetailData.getCount())))));
                orderDetailData.setPrintCount(orderDetailData.getCount());

                orderDetailData.setOrderId(orderInfoData.get_id());
                orderDetailData.setMtOrderNumber(meiTuanOrder.getDaySeq());

                getMainApplication().getOrderDetailDao().addData(orderDetailData);

                //保存订单菜品
                orderDetailDatas.add(orderDetailData);
            }
        }


        // These totals are known only after the loop; the order row is already saved, so they
        // reach storage through the update below.
        orderInfoData.setPackageAmount(FrameUtilBigDecimal.bigDecimal2String_2(packageAmount));
        orderInfoData.setFreight(String.valueOf(meiTuanOrder.getShippingFee()));
        orderInfoData.setProductAmount(FrameUtilBigDecimal.bigDecimal2String_2(productAmount));


        //创建交易
        OrderTradeData orderTradeData = new OrderTradeData();
        orderTradeData.setWorkRecordId(getMainApplication().getCurrentWorkRecord().get_id());
        if (details != null) {
            // The trade counts detail lines, not units.
            orderTradeData.setProductCount(details.size());
        } else {
            orderTradeData.setProductCount(0);
        }
        orderTradeData.setUserId(staffAccountData.get_id());
        orderTradeData.setUserName(staffAccountData.getRealName());
        orderTradeData.setModuleKey(orderInfoData.getModuleKey());
        orderTradeData.setIsBooking(orderInfoData.getIsBooking());
        orderTradeData.setTableName(orderInfoData.getTableName());

        orderTradeData.setOrderCouponType(orderInfoData.getOrderCouponType());//设置优惠类型
        // A factor of 1.00 means no order-level discount is applied.
        orderTradeData.setOrderDiscount("1.00");//设置优惠折扣

        orderTradeData.setProductRealAmount(orderInfoData.getProductAmount());

        orderTradeData.setOrderDiscountAmount("0.00");//设置优惠折扣减免
        orderTradeData.setOrderCouponAmount(FrameUtilBigDecimal.bigDecimal2String_2(couponAmount));//设置优惠券减免

        orderTradeData.setOrderZeroAmount("0.00");//设置抹零金额

        orderTradeData.setPackageAmount(orderInfoData.getPackageAmount());//设置打包费
        orderTradeData.setFreight(orderInfoData.getFreight());//设置配送费

        // The platform's total fills payable, income, received and paid amounts with no change, so
        // the trade records the full amount as settled.
        orderTradeData.setPayableAmount(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(String.valueOf(meiTuanOrder.getTotal()))));
        orderTradeData.setIncomeAmount(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(String.valueOf(meiTuanOrder.getTotal()))));
        orderTradeData.setReceiveAmount(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(String.valueOf(meiTuanOrder.getTotal()))));
        orderTradeData.setChangeAmount("0.00");
        orderTradeData.setPaidAmount(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(String.valueOf(meiTuanOrder.getTotal()))));
        orderTradeData.setTradeStatus(1);//设置交易状态

        orderTradeData.setPayStatus(3);

        // Pay type 1 maps to the cash code and any other value to online; the trade detail below
        // uses the same rule.
        if (meiTuanOrder.getPayType() == 1) {
            orderTradeData.setPayTypeList("mt_wm_cash");
        } else {
            orderTradeData.setPayTypeList("mt_wm_online");
        }

        getMainApplication().getOrderTradeDao().addData(orderTradeData);

        // The trade is saved first so its id exists; this update also stores the totals set after
        // the first save.
        orderInfoData.setTradeId(orderTradeData.get_id());
        //更新订单信息
        getMainApplication().getOrderInfoDao().update(orderInfoData);


        //生成交易记录
        OrderTradeDetailData orderTradeDetailData = new OrderTradeDetailData();
        // A single trade detail covers the whole income amount.
        orderTradeDetailData.setCashType(1);
        orderTradeDetailData.setTradeId(orderTradeData.get_id());
        orderTradeDetailData.setUserId(staffAccountData.get_id());
        orderTradeDetailData.setModuleKey(orderInfoData.getModuleKey());
        orderTradeDetailData.setStatus(1);
        orderTradeDetailData.setAmount(orderTradeData.getIncomeAmount());
        if (meiTuanOrder.getPayType() == 1) {
            orderTradeDetailData.setPayType("mt_wm_cash");
        } else {
            orderTradeDetailData.setPayType("mt_wm_online");
        }
        getMainApplication().getOrderTradeDetailDao().addData(orderTradeDetailData);

        // Printing comes last, after every row is saved and linked.
        getMainApplication().getPrintController().printTakeOutOrder(orderInfoData, orderTradeData, "");
    }


}
