/*
 * Holds one credit customer for a branch, with the running totals owed and repaid kept as decimal
 * strings. The plus and minus methods parse the stored total and the argument with
 * BrilezoUtilsBigDecimal.getBigDecimal, add or subtract them, then store the result via
 * bigDecimal2String_2. The plain setters overwrite a total directly without that conversion. Both
 * totals start at "0.00".
 */
package com.teltazo.cate.cashier_desk.model.table;

import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;

public class CreditUserData extends CateTableData {
    private long subbranchId; // 外键：该用户所属门店id
    private long memberId; // 外键：会员id

    private String username = ""; // 会员名字
    private String cellphone = ""; // 会员联系电话
    private String creditPayAmount = "0.00"; // 赊账金额
    private String creditBackAmount = "0.00"; // 已还款金额
    private String remark = "";


    public String getCellphone() {
        return cellphone;
    }

    public String getCreditBackAmount() {
        return creditBackAmount;
    }

    public String getCreditPayAmount() {
        return creditPayAmount;
    }

    public long getMemberId() {
        return memberId;
    }

    public String getRemark() {
        return remark;
    }

    public long getSubbranchId() {
        return subbranchId;
    }

    public String getUsername() {
        return username;
    }

    /**
     * This subtracts the argument from the repaid total. For example, a stored 50.00 and an
     * argument of 20.50 give 29.50 before the result is turned back into a string. An argument
     * larger than the total leaves a negative value, because no check is made.
     */
    public void minusCreditBackAmount(String creditBackAmount) {
        this.creditBackAmount = BrilezoUtilsBigDecimal.bigDecimal2String_2(
                BrilezoUtilsBigDecimal.getBigDecimal(this.creditBackAmount).subtract(
                        BrilezoUtilsBigDecimal.getBigDecimal(creditBackAmount)
                )
        );
    }

    /**
     * This works like minusCreditBackAmount but on the owed total. For example, 100.00 minus 30.00
     * gives 70.00. No lower bound is applied.
     */
    public void minusCreditPayAmount(String creditPayAmount) {
        this.creditPayAmount = BrilezoUtilsBigDecimal.bigDecimal2String_2(
                BrilezoUtilsBigDecimal.getBigDecimal(this.creditPayAmount).subtract(
                        BrilezoUtilsBigDecimal.getBigDecimal(creditPayAmount)
                )
        );
    }

    /**
     * This adds the argument to the repaid total. The operand order does not change the sum; for
     * example, 29.50 plus 10 gives 39.50 before formatting.
     */
    public void plusCreditBackAmount(String creditBackAmount) {
        this.creditBackAmount = BrilezoUtilsBigDecimal.bigDecimal2String_2(
              BrilezoUtilsBigDecimal.getBigDecimal(creditBackAmount).add(
                      BrilezoUtilsBigDecimal.getBigDecimal(this.creditBackAmount)
              )
        );
    }

    /**
     * This adds the argument to the owed total. For example, 70.00 plus 15.25 gives 85.25.
     */
    public void plusCreditPayAmount(String creditPayAmount) {
        this.creditPayAmount = BrilezoUtilsBigDecimal.bigDecimal2String_2(
                BrilezoUtilsBigDecimal.getBigDecimal(creditPayAmount).add(
                        BrilezoUtilsBigDecimal.getBigDecimal(this.creditPayAmount)
                )
        );
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    /**
     * This stores the string as given, skipping the parse-and-format step used by the plus and
     * minus methods, so later arithmetic depends on it being parseable.
     */
    public void setCreditBackAmount(String creditBackAmount) {
        this.creditBackAmount = creditBackAmount;
    }

    public void setCreditPayAmount(String creditPayAmount) {
        this.creditPayAmount = creditPayAmount;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSubbranchId(long subbranchId) {
        this.subbranchId = subbranchId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
