/*
 * Runs a customer-facing Presentation on a second display that mirrors the current order: the item
 * list, totals, table label, and a branded header, footer and advertisement area. onCreate binds
 * the views, builds the list adapter, registers an OrderPresentationListener with OrderListenerHub
 * and loads the cash-register settings on a background thread; dismiss unregisters that listener.
 * Hub events reach showOrderDetail through the listener, and each call re-applies the stored
 * settings and then redraws the order.
 */
package com.teltazo.cate.cashier_desk.control.presentation;

import android.app.Presentation;
import android.content.Context;
import android.graphics.Color;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.second.SecondOrderDetailAdapter;
import com.teltazo.cate.cashier_desk.control.presentation.OrderListenerHub.OrderListener;
import com.teltazo.cate.cashier_desk.custom_view.MenuItemDivider;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.table.EatSubbranchCashRegisterSetting;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.util.GlideUtils;
import com.teltazo.cate.cashier_desk.view.SlideShowView;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.threads.BrilezoThreadManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/*
副屏显示
 */
public class OrderPresentation extends Presentation {


    /**
     * Host activity. It supplies the context, resources and application objects used here, and
     * OrderPresentationListener uses it to post work to the UI thread.
     */
    MainActivity activity;
    ImageView iv;
    TextView tvDetailCount;
    RecyclerView rvSecondOrderProduct;
    LinearLayout llNoOrder;
    RelativeLayout rlRv;
    TextView tvTable;
    TextView tvOrderAmount;
    TextView tvChangeAmount;
    TextView tvOrderShouldAmount;
    TextView tvOrderPrivilege;
    TextView tvOrderReceiveAmount;
    ConstraintLayout cl;
    Guideline guideline;
    ConstraintLayout clBottom;
    PercentRelativeLayout prLeft;
    LinearLayout secondOrderLl;
    ImageView ivSecondOrderLogo;
    TextView tvSecondOrderTitle;
    View line;

    SlideShowView ssvAdvertisement;
    LinearLayout llAdvertisement;
    ImageView ivNoAdvertisement;
    LinearLayout llTitle;
    SecondOrderDetailAdapter adapter;
    private Display display;
    /**
     * Kept so that dismiss removes the same instance that onCreate registered with the hub.
     */
    private OrderListener orderListener;
    /**
     * Null until the background load in onCreate or a setting-change event fills it. While it is
     * null, showOrderDetail draws the default look, with no logo and no advertisements.
     */
    EatSubbranchCashRegisterSetting settings;

    public OrderPresentation(MainActivity outerContext, Display display, int theme) {
        super(outerContext, display, theme);
        this.display = display;
        this.activity = outerContext;
    }

    @Override
    public void dismiss() {
        // Unregistering before the dialog closes stops the hub from redrawing views of a dismissed
        // presentation.
        OrderListenerHub.getInstance().removeListener(orderListener);
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.order_presentation);
        // Fills the view fields through OrderPresentation_ViewBinding. It must come after
        // setContentView and before any of those fields is used below.
        ButterKnife.bind(this);

        adapter = new SecondOrderDetailAdapter(activity, new ArrayList<>());

        rvSecondOrderProduct.addItemDecoration(new MenuItemDivider(activity));
        rvSecondOrderProduct.setLayoutManager(new LinearLayoutManager(activity));

        rvSecondOrderProduct.setAdapter(adapter);

        tvSecondOrderTitle.setText(String.format("欢迎光临%s", activity.getMainApplication().getCurrentStaffData().getBusinessName()));

        orderListener = new OrderPresentationListener(this);

        OrderListenerHub.getInstance().addListener(orderListener);

        // The settings are read off the UI thread. A showOrderDetail call made before this
        // finishes takes the null-settings branch, and the loaded values apply from the next call.
        BrilezoThreadManager.getInstance().executeCached(() -> {
            settings = activity.getMainApplication().getEatSubbranchCashRegisterDao().getFirstData();
        });
    }

    @Override
    public void show() {

        // The dialog is shown only when more than one display is reported. With a single display,
        // show returns without showing or rendering anything.
        Display[] displays = ((DisplayManager) activity.getSystemService(Context.DISPLAY_SERVICE)).getDisplays();

        if (displays.length > 1) {
            super.show();
        } else {
            return;
        }
        showOrderDetail(null, null, null, null);
    }


    /**
     * Reached from OrderPresentationListener.onOrderChanged on whatever thread notified the hub,
     * and it touches views directly, so order events must be sent from the UI thread. The settings
     * block always runs first. The list is then drawn if it is non-null and non-empty, otherwise
     * the no-order state is shown, and showTable runs last in both cases.
     */
    public void showOrderDetail(SubbranchTableData table, ArrayList<OrderDetailData> orderDetailDataList, OrderDetailData currentItem, VoidCheckoutData voidCheckoutData) {

        if (settings != null) {
            //背景
            String viceScreenBg = settings.getViceScreenBg();

            //配色
            String viceScreenColor = settings.getViceScreenColor();

            //logo
            String viceScreenLogo = settings.getViceScreenLogo();
            // The background setting is parsed as a JSON array of strings. A non-empty result
            // feeds the slideshow; null or an empty array shows the no-advertisement image
            // instead.
            List<String> parseArray = JSON.parseArray(viceScreenBg, String.class);
            if (parseArray != null && parseArray.size() > 0) {
                llAdvertisement.setVisibility(View.VISIBLE);
                ivNoAdvertisement.setVisibility(View.GONE);
                ssvAdvertisement.setImageUrls(parseArray);
            } else {
                llAdvertisement.setVisibility(View.GONE);
                ivNoAdvertisement.setVisibility(View.VISIBLE);
            }

            ivSecondOrderLogo.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(activity, viceScreenLogo, ivSecondOrderLogo, R.drawable.ic_glide_utils);

            // The header and footer colors change only when a color string is present. With an
            // empty one they keep the color they already had.
            if (!viceScreenColor.isEmpty()) {
                llTitle.setBackgroundColor(Color.parseColor(viceScreenColor));
                clBottom.setBackgroundColor(Color.parseColor(viceScreenColor));
            }

        } else {
            ivSecondOrderLogo.setVisibility(View.GONE);
            llAdvertisement.setVisibility(View.GONE);
            ivNoAdvertisement.setVisibility(View.VISIBLE);

            llTitle.setBackgroundColor(activity.getResources().getColor(R.color.common_white));
            clBottom.setBackgroundColor(activity.getResources().getColor(R.color.common_orange));

        }





        if (orderDetailDataList != null && orderDetailDataList.size() > 0) {
            tvDetailCount.setText(String.valueOf(orderDetailDataList.size()));
            adapter.setCurrentItem(currentItem);
            adapter.setDataList(orderDetailDataList);

            if (currentItem != null) {
                // indexOf searches the adapter's list by equals. A result of -1 means the current
                // item is not in the list, so no scroll happens.
                int index = adapter.getDataList().indexOf(currentItem);
                if (index != -1) {
                    rvSecondOrderProduct.smoothScrollToPosition(index);
                }
            }

            // The order total is computed from every row, whether or not voidCheckoutData is
            // present.
            BigDecimal orderAmount = OrderInfoData.getAllAmountWithPrivilege(orderDetailDataList);

            tvOrderAmount.setText("订单合计：" + String.format(getResources().getString(R.string.format_rmb_blank), FrameUtilBigDecimal.bigDecimal2String_2(orderAmount)));
            // The payable, change, discount and received amounts come from voidCheckoutData only
            // when it exists; otherwise all four show 0.00.
            if (voidCheckoutData != null) {
                tvOrderShouldAmount.setText("应付金额：" + String.format(getResources().getString(R.string.format_rmb_blank), FrameUtilBigDecimal.bigDecimal2String_2(voidCheckoutData.getShouldAmount())));
                tvChangeAmount.setText("找零：" + String.format(getResources().getString(R.string.format_rmb_blank), FrameUtilBigDecimal.bigDecimal2String_2(voidCheckoutData.getChangeAmount())));
                tvOrderPrivilege.setText("优惠总额：" + String.format(getResources().getString(R.string.format_rmb_blank), FrameUtilBigDecimal.bigDecimal2String_2(voidCheckoutData.getCouponPrivilege())));
                tvOrderReceiveAmount.setText("实收金额：" + String.format(getResources().getString(R.string.format_rmb_blank), FrameUtilBigDecimal.bigDecimal2String_2(voidCheckoutData.getAllPayAmount())));
            } else {
                tvOrderShouldAmount.setText("应付金额：￥0.00");
                tvChangeAmount.setText("找零：￥0.00");
                tvOrderPrivilege.setText("优惠总额：￥0.00");
                tvOrderReceiveAmount.setText("实收金额：￥0.00");
            }

            llNoOrder.setVisibility(View.GONE);
            rvSecondOrderProduct.setVisibility(View.VISIBLE);

        } else {
            // An empty or null list hides the RecyclerView but does not touch the adapter's
            // earlier rows, and it resets every total and the item count to zero.
            llNoOrder.setVisibility(View.VISIBLE);
            rvSecondOrderProduct.setVisibility(View.GONE);

            tvOrderAmount.setText("订单合计：￥0.00");
            tvOrderShouldAmount.setText("应付金额：￥0.00");
            tvChangeAmount.setText("找零：￥0.00");
            tvOrderPrivilege.setText("优惠总额：￥0.00");
            tvOrderReceiveAmount.setText("实收金额：￥0.00");
            tvDetailCount.setText("0");

        }

        showTable(table);

    }


    /**
     * Builds the label as the table name followed by the head count in full-width brackets. For
     * example, table "A1" with 4 people shows "A1（4人）". A null table clears the label.
     */
    public void showTable(SubbranchTableData table) {
        if (table != null) {
            tvTable.setText(table.getTableName() + "（" + table.getPeopleCount() + "人）");
        } else {
            tvTable.setText("");
        }
    }
}
