/*
 * Holds a branch's secondary-screen display settings: logo, colour and background. Each is a
 * string that defaults to empty. The fields have package-private access, so classes in this
 * package can read or change them without going through the getters.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class EatSubbranchCashRegisterSetting extends CateTableData {
    String viceScreenLogo = ""; // 小屏设置之logo
    String viceScreenColor= ""; // 小屏设置之颜色
    String viceScreenBg= ""; // 小屏设置之背景

    public String getViceScreenBg() {
        return viceScreenBg;
    }

    public String getViceScreenColor() {
        return viceScreenColor;
    }

    public String getViceScreenLogo() {
        return viceScreenLogo;
    }

    public void setViceScreenBg(String viceScreenBg) {
        this.viceScreenBg = viceScreenBg;
    }

    public void setViceScreenColor(String viceScreenColor) {
        this.viceScreenColor = viceScreenColor;
    }

    public void setViceScreenLogo(String viceScreenLogo) {
        this.viceScreenLogo = viceScreenLogo;
    }
}
