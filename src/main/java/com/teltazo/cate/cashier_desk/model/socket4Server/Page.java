/*
 * Holds paging values: pageCurrent, pageNum, recordTotal and recordShow. pageCurrent starts at 1
 * while the other three start at 0. Setters accept any int, including zero or negatives, without
 * checks, and setting one never recomputes the others.
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

public class Page
{
    private int pageCurrent=1;
    private int pageNum;
    private int recordTotal;
    private int recordShow;

    public int getPageCurrent()
    {
        return pageCurrent;
    }

    public int getPageNum()
    {
        return pageNum;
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

    public void setRecordShow(int recordShow)
    {
        this.recordShow = recordShow;
    }

    public void setRecordTotal(int recordTotal)
    {
        this.recordTotal = recordTotal;
    }

}
