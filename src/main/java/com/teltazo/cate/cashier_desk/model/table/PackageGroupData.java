package com.teltazo.cate.cashier_desk.model.table;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of a package product (kept as JSON in the product's groupList): type 1 is a fixed group
 * whose items all come with the package, type 2 lets the guest choose between min and max items.
 */
public class PackageGroupData {

    private String title = ""; // 组名
    private int type = 1; // 1 固定 2 可选
    private int min; // 最少选择
    private int max; // 最多选择
    private List<PackageDetailData> detailList = new ArrayList<>(); // 组内商品

    public List<PackageDetailData> getDetailList() {
        return detailList;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Each item of the group learns its group here, as the order screens read it back from the item.
     */
    public void setDetailList(List<PackageDetailData> detailList) {
        this.detailList = detailList;
        if (detailList != null) {
            for (PackageDetailData detailData : detailList) {
                detailData.setPackageGroupData(this);
            }
        }
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
