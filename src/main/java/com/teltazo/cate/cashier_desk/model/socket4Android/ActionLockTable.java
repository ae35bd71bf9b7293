/*
 * Carries the outcome of a table lock request: the account that acted, the table it concerns,
 * whether the table is locked and a message. Each setter returns the same instance, so a reply can
 * be built in one chained expression.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

public class ActionLockTable
{
    private String account;
    private String message;
    private SubbranchTableData tableData;
    /**
     * Starts false, so a reply built without setLocked reports the table as not locked.
     */
    private boolean locked;

    public String getAccount()
    {
        return account;
    }

    public ActionLockTable setAccount(String account)
    {
        this.account = account;
        return this;
    }

    public boolean isLocked()
    {
        return locked;
    }

    public ActionLockTable setLocked(boolean locked)
    {
        this.locked = locked;
        return this;
    }

    public String getMessage()
    {
        return message;
    }

    public ActionLockTable setMessage(String message)
    {
        this.message = message;
        return this;
    }

    public SubbranchTableData getTableData()
    {
        return tableData;
    }

    public ActionLockTable setTableData(SubbranchTableData tableData)
    {
        this.tableData = tableData;
        return this;
    }
}
