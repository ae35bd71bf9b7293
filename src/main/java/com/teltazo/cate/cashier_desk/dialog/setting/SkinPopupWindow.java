/*
 * Shows a drop-down popup that lists every skin by its index in a three-column grid. Tapping an
 * item stores that index under the "choose_skin" preference, asks the activity to redraw its
 * background, and closes the popup. toggle() opens the popup below the given view, or closes it if
 * it is already open.
 */
package com.teltazo.cate.cashier_desk.dialog.setting;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.setting.SkinAdapter;
import com.teltazo.cate.cashier_desk.model.ApplicationConfig;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

public class SkinPopupWindow extends PopupWindow {

    public SkinPopupWindow(MainActivity context) {
        super();
        @SuppressLint("InflateParams") View bodyView = context.getLayoutInflater().inflate(R.layout.window_skin, null);
        setContentView(bodyView);
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth((int) context.getResources().getDimension(R.dimen.window_skin_width));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        update();
        setBackgroundDrawable(context.getResources().getDrawable(info.brilezo.baseframework.R.color.transparent));

        RecyclerView skinList = (RecyclerView) bodyView.findViewById(R.id.rv_skin);
        // The adapter gets the positions 0 to SKIN_DATA.length - 1, not the skin entries
        // themselves, so the chosen skin is always a valid index into SKIN_DATA.
        ArrayList<Integer> skinData = new ArrayList<>();
        for (int i = 0; i < ApplicationConfig.SKIN_DATA.length; ++i) {
            skinData.add(i);
        }
        FrameRecyclerAdapter adapter = new SkinAdapter(context, skinData);
        adapter.setOnItemClickListener(view -> {
            // Expects the clicked item view to carry its skin index as an Integer tag; any other
            // tag makes this cast throw.
            int skin = (int) view.getTag();
            context.getMainApplication().getFrameUtilSharePreferences().saveDataInt("choose_skin", skin);
            // The preference is saved before loadBackground runs, so the activity reads the new
            // value when it redraws.
            context.loadBackground();
            dismiss();
        });
        skinList.setLayoutManager(new GridLayoutManager(context, 3));
        skinList.setAdapter(adapter);
    }

    public void toggle(View view) {
        if (!isShowing()) {
            showAsDropDown(view);
        } else {
            dismiss();
        }
    }
}
