/*
 * Lets the user arrange the main-menu shortcuts in a dialog. The upper four-column grid holds the
 * current shortcuts and has a drag helper attached, while the lower grid lists optional entries
 * that move into or out of the upper list when tapped. onCreate only binds the views and buttons.
 * onStart sizes the window and rebuilds both lists every time the dialog starts, from the saved
 * list or a default set. Save stores the upper list as a JSON string array under menu_model in
 * shared preferences, shows a toast and notifies the listener; cancel just closes the dialog.
 */
package com.teltazo.cate.cashier_desk.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.menu.AddMenuAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.menu.EditMenuAdapter;
import com.teltazo.cate.cashier_desk.utils.editMenuUtils.SimpleItemTouchHelperCallback;
import com.teltazo.cate.cashier_desk.util.ToastUtils;

import info.brilezo.baseframework.R;

import java.util.ArrayList;

public class MenuEditDialog extends Dialog implements View.OnClickListener {

    private Button saveButton;
    private Button cancelButton;

    private RecyclerView editMenuList;
    private EditMenuAdapter editMenuAdapter;

    private RecyclerView addMenuList;
    private AddMenuAdapter addMenuAdapter;

    private ArrayList<String> editMenuItems;
    private ArrayList<String> addMenuItems;
    private ArrayList<String> moduleList;
    private ArrayList<String> savedMenu;

    private MainActivity mainActivity;

    private OnMenuSavedListener listener;

    public MenuEditDialog(MainActivity activity, OnMenuSavedListener listener) {
        super(activity, R.style.dialog_empty);
        this.mainActivity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_save:
                // Saves the adapter's list as it stands at save time, so changes made through the
                // adapter since onStart are included.
                mainActivity.getMainApplication().getFrameUtilSharePreferences().saveDataString(
                        "menu_model", JSON.toJSONString(editMenuAdapter.getMenuItems())
                );
                ToastUtils.show(mainActivity, "修改成功！");

                if (listener != null) {
                    listener.onMenuSaved();
                }

                dismiss();
                break;
            case R.id.button_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_menu_edit);

        addMenuList = findViewById(R.id.recycler_view_add_menu);
        editMenuList = findViewById(R.id.recycler_view_edit_menu);
        saveButton = findViewById(R.id.button_save);
        cancelButton = findViewById(R.id.button_cancel);

        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        android.util.DisplayMetrics metrics = new DisplayMetrics();
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int metricsWidth = metrics.widthPixels;
        int metricsHeight = metrics.heightPixels;

        // Screens of 1024 by 720 or 768 get four fifths of the width, others three fifths. For
        // example, 1024 x 768 gives 819 x 614, and 1920 x 1080 gives 1152 x 864.
        if (metricsWidth == 1024 && (metricsHeight == 720 || metricsHeight == 768)) {
            getWindow().setLayout(metricsWidth * 4 / 5, metricsHeight * 4 / 5);
        } else {
            getWindow().setLayout(metricsWidth * 3 / 5, metricsHeight * 4 / 5);
        }

        getWindow().setBackgroundDrawableResource(R.color.transparent);
        getWindow().setGravity(Gravity.CENTER);

        // 保存的常用菜单项
        savedMenu = JSON.parseObject(mainActivity.getMainApplication().getFrameUtilSharePreferences().getDataString(
                "menu_model", "[]"), new MenuModelTypeReference(this));
        // 模块
        moduleList = MainApplication.getSubbranchSetting().getModuleList();

        /* 可编辑菜单项 **/
        editMenuItems = new ArrayList<>();

        /* 可添加菜单项 **/
        addMenuItems = new ArrayList<>();

        // A missing preference parses from "[]" to an empty list, which selects the defaults
        // below: eatIn, then takeOut only when that module is enabled, then member, handover and
        // lock, four or five entries in all.
        if (savedMenu.size() != 0) {
            editMenuItems.addAll(savedMenu);
        } else {
            editMenuItems.add("eatIn");
            if (moduleList.contains("takeOut")) {
                editMenuItems.add("takeOut");
            }
            editMenuItems.add("member");
            editMenuItems.add("handover");
            editMenuItems.add("lock");
        }

        // 编辑菜单
        editMenuAdapter = new EditMenuAdapter(mainActivity, editMenuItems);
        editMenuList.setLayoutManager(new GridLayoutManager(mainActivity, 4));
        editMenuList.setAdapter(editMenuAdapter);
        // 设置编辑菜单拖动监听器
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(editMenuAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(editMenuList);

        // 可添加菜单
        if (moduleList.contains("selfTake")) {
            addMenuItems.add("selfTake");
        }
        if (moduleList.contains("appoint")) {
            addMenuItems.add("appoint");
        }
        if (moduleList.contains("queue")) {
            addMenuItems.add("queue");
        }
        // The add list always ends with market, finance and setting, after whichever of selfTake,
        // appoint and queue are enabled modules.
        addMenuItems.add("market");
        addMenuItems.add("finance");
        addMenuItems.add("setting");
        addMenuList.setLayoutManager(new GridLayoutManager(mainActivity, 4));
        addMenuAdapter = new AddMenuAdapter(mainActivity, addMenuItems, editMenuAdapter.getMenuItems(), menu -> {
            // Tapping an entry already in the upper list removes it. Otherwise the entry is
            // inserted before the last three items, so with the five defaults it lands at index 2,
            // ahead of member, handover and lock. The upper list must hold at least three items at
            // this point, or the insert index is negative and add throws.
            if (editMenuAdapter.getMenuItems().contains(menu)) {
                editMenuAdapter.getMenuItems().remove(menu);
            } else {
                editMenuAdapter.getMenuItems().add(editMenuAdapter.getMenuItems().size() - 3, menu);
            }

            // Both grids are redrawn because the change touches the list that both adapters were
            // given.
            editMenuAdapter.notifyDataSetChanged();
            addMenuAdapter.notifyDataSetChanged();
        });
        addMenuList.setAdapter(addMenuAdapter);
    }

    public interface OnMenuSavedListener {
        void onMenuSaved();
    }
}
