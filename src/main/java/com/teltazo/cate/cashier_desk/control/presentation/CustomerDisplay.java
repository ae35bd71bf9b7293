/*
 * Shows a payment image on a second screen as an Android Presentation. When showPayImage passes
 * its display check, it calls show(). The first show() runs onCreate, which inflates the layout
 * and caches the ImageView, and only then is the image set. Until that first show, image is null,
 * so this order of steps must be kept.
 */
package com.teltazo.cate.cashier_desk.control.presentation;

import android.app.Presentation;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.widget.ImageView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;

public class CustomerDisplay extends Presentation{
    private MainActivity mainActivity;
    private ImageView image;
    public CustomerDisplay(MainActivity mainActivity, Display display,int theme) {
        super(mainActivity, display,theme);
        this.mainActivity = mainActivity;
    }

    public void showPayImage(String payType) {
        Display[] displays = ((DisplayManager)mainActivity.getSystemService(Context.DISPLAY_SERVICE)).getDisplays();
        // Only shown when a secondary display is attached
        if (displays.length <= 1) {
            return;
        }
        super.show();
        // "wx" picks the second image, and any other pay type gets the default one. A null payType
        // throws NullPointerException here.
        if (payType.equals("wx")) {
            image.setImageResource(R.mipmap.ic_customer_display_image_2);
        }else {
            image.setImageResource(R.mipmap.ic_customer_display_image);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setContentView(R.layout.customer_display);
        image = (ImageView) findViewById(R.id.presentation_qr_img);
    }
}
