/*
 * Holds paging state: current page, page size, total pages, total records and records shown. No
 * value is derived from another, so setting recordTotal to 23 leaves pageTotal at whatever was
 * last set.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

public class ActionPage
{
    /**
     * pageCurrent starts at 1 and pageNum at 10, while pageTotal, recordTotal and recordShow start
     * at 0.
     */
    private int pageCurrent = 1, pageTotal, recordTotal, recordShow, pageNum = 10;

    public int getPageCurrent()
    {
        return pageCurrent;
    }

    public int getPageNum()
    {
        return pageNum;
    }

    public int getPageTotal()
    {
        return pageTotal;
    }

    public int getRecordShow()
    {
        return recordShow;
    }

    public int getRecordTotal()
    {
        return recordTotal;
    }

    public void setPageCurrent(int pageCurrent)
    {
        this.pageCurrent = pageCurrent;
    }

    public void setPageNum(int pageNum)
    {
        this.pageNum = pageNum;
    }

    public void setPageTotal(int pageTotal)
    {
        this.pageTotal = pageTotal;
    }

    public void setRecordShow(int recordShow)
    {
        this.recordShow = recordShow;
    }

    public void setRecordTotal(int recordTotal)
    {
        this.recordTotal = recordTotal;
    }
}
