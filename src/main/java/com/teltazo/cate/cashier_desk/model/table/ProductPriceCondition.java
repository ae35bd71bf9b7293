/*
 * Holds lists of table, member level, pay type key and module key ids, all as strings, together
 * with a numeric productPriceSettingId and a list of time windows. Every list starts null, so
 * callers must treat null as absent before iterating.
 */
package com.teltazo.cate.cashier_desk.model.table;

import java.util.List;

public class ProductPriceCondition extends CateTableData {

    private long productPriceSettingId;

    private List<String> tableId;

    private List<String> memberLevelId;

    private List<String> payTypeKey;

    private List<String> moduleKeyList;

    /**
     * Each entry is one window; a null list and an empty list are separate states, and this class
     * does not turn one into the other.
     */
    private List<LimitUseTimeBean> limitUseTime;

    public long getProductPriceSettingId() {
        return productPriceSettingId;
    }

    public void setProductPriceSettingId(long productPriceSettingId) {
        this.productPriceSettingId = productPriceSettingId;
    }

    public List<String> getTableId() {
        return tableId;
    }

    public void setTableId(List<String> tableId) {
        this.tableId = tableId;
    }

    public List<String> getMemberLevelId() {
        return memberLevelId;
    }

    public void setMemberLevelId(List<String> memberLevelId) {
        this.memberLevelId = memberLevelId;
    }

    public List<String> getPayTypeKey() {
        return payTypeKey;
    }

    public void setPayTypeKey(List<String> payTypeKey) {
        this.payTypeKey = payTypeKey;
    }

    public List<String> getModuleKeyList() {
        return moduleKeyList;
    }

    public void setModuleKeyList(List<String> moduleKeyList) {
        this.moduleKeyList = moduleKeyList;
    }

    public List<LimitUseTimeBean> getLimitUseTime() {
        return limitUseTime;
    }

    public void setLimitUseTime(List<LimitUseTimeBean> limitUseTime) {
        this.limitUseTime = limitUseTime;
    }

    /**
     * A single time window made of a date list plus startTime and endTime strings; this class
     * neither parses nor checks the format of these strings.
     */
    public static class LimitUseTimeBean {

        /**
         * All three fields start null because no defaults are set.
         */
        private List<String> date;
        private String endTime;
        private String startTime;

        public List<String> getDate() {
            return date;
        }

        public void setDate(List<String> date) {
            this.date = date;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
