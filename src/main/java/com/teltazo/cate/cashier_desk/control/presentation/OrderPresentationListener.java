/*
 * Connects OrderListenerHub events to one OrderPresentation. Order changes go straight to
 * showOrderDetail, and data changes refresh the list adapter. Setting changes are stored in the
 * presentation and then applied to its header, footer, logo and advertisement area on the
 * activity's UI thread.
 */
package com.teltazo.cate.cashier_desk.control.presentation;

import android.graphics.Color;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.presentation.OrderListenerHub.OrderListener;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.table.EatSubbranchCashRegisterSetting;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

class OrderPresentationListener implements OrderListener {
    /**
     * The presentation whose package-private fields and views this listener reads and writes.
     */
    final OrderPresentation presentation;

    OrderPresentationListener(OrderPresentation presentation) {
        this.presentation = presentation;
    }

    @Override
    public void onOrderChanged(SubbranchTableData table, ArrayList<OrderDetailData> orderDetailDataList, OrderDetailData currentItem, VoidCheckoutData voidCheckoutData) {
        // No thread switch happens here, so showOrderDetail runs on the thread that called
        // notifyOrderChanged.
        presentation.showOrderDetail(table, orderDetailDataList, currentItem, voidCheckoutData);
    }

    @Override
    public void onSettingChanged(EatSubbranchCashRegisterSetting settings) {

        // Storing and applying happen together in one UI-thread task. showOrderDetail re-applies
        // presentation.settings on every call, so its next redraw uses the new values.
        presentation.activity.runOnUiThread(() -> {
            presentation.settings = settings;
            if (presentation.settings != null) {
                //背景
                String viceScreenBg = presentation.settings.getViceScreenBg();
                //配色
                String viceScreenColor = presentation.settings.getViceScreenColor();
                //logo
                String viceScreenLogo = presentation.settings.getViceScreenLogo();
                List<String> parseArray = JSON.parseArray(viceScreenBg, String.class);
                if (parseArray != null && parseArray.size() > 0) {
                    presentation.llAdvertisement.setVisibility(View.VISIBLE);
                    presentation.ivNoAdvertisement.setVisibility(View.GONE);
                    presentation.ssvAdvertisement.setImageUrls(parseArray);
                } else {
                    presentation.llAdvertisement.setVisibility(View.GONE);
                    presentation.ivNoAdvertisement.setVisibility(View.VISIBLE);
                }

                presentation.ivSecondOrderLogo.setVisibility(View.VISIBLE);
                // Unlike showOrderDetail, an empty logo string hides the logo here instead of
                // trying to load it.
                if (viceScreenLogo.isEmpty()) {
                    presentation.ivSecondOrderLogo.setVisibility(View.GONE);
                } else {
                    presentation.ivSecondOrderLogo.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(presentation.activity, viceScreenLogo, presentation.ivSecondOrderLogo,
                            R.drawable.ic_glide_utils);
                }

                // An empty color string leaves the current header and footer colors unchanged.
                if (!viceScreenColor.isEmpty()) {
                    presentation.llTitle.setBackgroundColor(Color.parseColor(viceScreenColor));
                    presentation.clBottom.setBackgroundColor(Color.parseColor(viceScreenColor));
                }
            } else {
                // With null settings, this branch shows the advertisement container and the logo
                // and gives the footer a drawable background. showOrderDetail's null branch
                // instead hides both and uses a plain color, and its next call replaces this look
                // with its own.
                presentation.llAdvertisement.setVisibility(View.VISIBLE);
                presentation.ivNoAdvertisement.setVisibility(View.GONE);
                presentation.ivSecondOrderLogo.setVisibility(View.VISIBLE);

                presentation.llTitle.setBackgroundColor(presentation.activity.getResources().getColor(R.color.common_white));
                presentation.clBottom.setBackground(
                        presentation.activity.getResources().getDrawable(R.drawable.ic_order_presentation_listener));

            }
        });
    }

    @Override
    public void onDataChanged() {
        // Only redraws the rows from the adapter's current list; it supplies no new data.
        presentation.adapter.notifyDataSetChanged();
    }
}
