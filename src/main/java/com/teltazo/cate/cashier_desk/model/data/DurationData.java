package com.teltazo.cate.cashier_desk.model.data;

/**
 * A time span offered in the duration chooser, such as 08:00-10:00, and whether it is selected.
 */
public class DurationData {

    private String startTime; // 开始时间
    private String endTime; // 结束时间
    private boolean selected = false; // 是否选中

    public DurationData(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
