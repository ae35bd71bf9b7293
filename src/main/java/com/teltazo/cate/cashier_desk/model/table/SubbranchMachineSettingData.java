/*
 * Holds a store's machine display settings: a logo, a top banner and a list of slideshow entries.
 */
package com.teltazo.cate.cashier_desk.model.table;

import java.util.List;

/**
 * Table data.class:机器设置
 */

public class SubbranchMachineSettingData extends CateTableData {

    private String logo = "";
    /**
     * slideShow has no initializer, so it is null until set, unlike the two text fields.
     */
    private List<String> slideShow;
    private String topBanner = "";

    public String getLogo() {
        return logo;
    }

    public List<String> getSlideShow() {
        return slideShow;
    }

    public String getTopBanner() {
        return topBanner;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setSlideShow(List<String> slideShow) {
        this.slideShow = slideShow;
    }

    public void setTopBanner(String topBanner) {
        this.topBanner = topBanner;
    }
}
