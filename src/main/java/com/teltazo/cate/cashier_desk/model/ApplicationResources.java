/*
 * Builds lookup tables from the application's string resources and some fixed Chinese labels,
 * turning short keys and indexes into display text and layout resource ids. The last built object
 * is exposed through a static accessor. The constructor fills every map and array, so the getters
 * only read. Keys are shared across tables: "selfTake" appears in the label map and both layout
 * maps, "cash_box" has a label but no layout, and "eatIn" has an edit layout but no add layout.
 */
package com.teltazo.cate.cashier_desk.model;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.MainApplication;

import java.util.HashMap;
import java.util.Locale;

/**
 * 应用的各种资源
 */
public class ApplicationResources {
    private Locale locale;
    /**
     * Set by the constructor, so getInstance returns null until one object is built, and each
     * later construction replaces it.
     */
    private static ApplicationResources instance;
    private HashMap<String, String> payTypeMap;    // 支付方式
    private HashMap<String, String> menuMap;
    private HashMap<String, Integer> editMenuIcon;
    private HashMap<String, Integer> addMenuIcon;
    private String[] cashTypeArray;
    private String[] orderStatus;
    private String afterSaleStatus[];

    /**
     * The application is used only to resolve strings and arrays and is not kept. The locale is
     * fixed to China.
     */
    public ApplicationResources(MainApplication app) {
        instance = this;
        locale = Locale.CHINA;

        payTypeMap = new HashMap<>();
        menuMap = new HashMap<>();
        editMenuIcon = new HashMap<>();
        addMenuIcon = new HashMap<>();

        payTypeMap.put("cash", app.getString(R.string.cash));
        payTypeMap.put("wx", app.getString(R.string.wx));
        payTypeMap.put("member_wallet", app.getString(R.string.member_wallet));
        payTypeMap.put("alipay", app.getString(R.string.alipay));
        payTypeMap.put("union", app.getString(R.string.union));
        payTypeMap.put("credit", app.getString(R.string.credit));
        payTypeMap.put("free", app.getString(R.string.free));

        menuMap.put("eatIn", "堂食");
        menuMap.put("takeOut", "外卖");
        menuMap.put("selfTake", "自取");
        menuMap.put("appoint", "预约");
        menuMap.put("queue", "排队");
        menuMap.put("market", "营销");
        menuMap.put("finance", "财务");
        menuMap.put("setting", "设置");
        menuMap.put("member", "会员");
        menuMap.put("handover", "交班");
        menuMap.put("lock", "锁屏");
        menuMap.put("cash_box", "钱箱");

        editMenuIcon.put("eatIn", R.layout.menu_eatin);
        editMenuIcon.put("takeOut", R.layout.menu_takeout);
        editMenuIcon.put("selfTake", R.layout.menu_selftake);
        editMenuIcon.put("appoint", R.layout.menu_appoint);
        editMenuIcon.put("queue", R.layout.menu_queue);
        editMenuIcon.put("market", R.layout.menu_marketing);
        editMenuIcon.put("finance", R.layout.menu_finance);
        editMenuIcon.put("setting", R.layout.menu_setting);
        editMenuIcon.put("member", R.layout.menu_member);
        editMenuIcon.put("handover", R.layout.menu_handover);
        editMenuIcon.put("lock", R.layout.menu_lock);

        addMenuIcon.put("selfTake", R.layout.menu_add_selftake);
        addMenuIcon.put("appoint", R.layout.menu_add_appoint);
        addMenuIcon.put("queue", R.layout.menu_add_queue);
        addMenuIcon.put("market", R.layout.menu_add_marketing);
        addMenuIcon.put("finance", R.layout.menu_add_finance);
        addMenuIcon.put("setting", R.layout.menu_add_setting);

        cashTypeArray = app.getResources().getStringArray(R.array.cash_type_array);
        orderStatus = app.getResources().getStringArray(R.array.status_array);

        afterSaleStatus = app.getResources().getStringArray(R.array.after_sale_status_array);
    }

    public static ApplicationResources getInstance() {
        return instance;
    }

    public Locale getLocale(){
        return locale;
    }

    /**
     * Returns null for any key other than the seven pay types put in the constructor.
     */
    public String getPayStatus(String payType) {
        return payTypeMap.get(payType);
    }

    public String getMenu(String key) {
        return menuMap.get(key);
    }

    /**
     * The map holds Integer, so a key without an entry, such as "cash_box", gives null and
     * unboxing it to int throws NullPointerException.
     */
    public int getEditMenuIcon(String key) {
        return editMenuIcon.get(key);
    }

    /**
     * Only six keys have add layouts, so "eatIn" or "takeOut" here end in a NullPointerException
     * from unboxing.
     */
    public int getAddMenuIcon(String key) {
        return addMenuIcon.get(key);
    }

    /**
     * The index goes straight into the resource array and must lie from 0 to its length minus one,
     * or ArrayIndexOutOfBoundsException is thrown.
     */
    public String getCashType(int type) {
        return cashTypeArray[type];
    }

    public String getAfterSaleStatus(int type) {
        return afterSaleStatus[type];
    }
}
