/*
 * Holds paging numbers (page size, page count, current page, row count) and works out the page
 * count once, in its constructor.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

public class PageBean {

    private int pageSize;

    private int pageCount;

    /**
     * The constructor does not set it, so it is 0 until setCurPage is called.
     */
    private int curPage;

    private int rowsCount;

    /**
     * pageSize must be nonzero, because the modulo throws ArithmeticException on 0. With 25 rows
     * and size 10, 25%10=5 and 25 is not below 10, so the count is 25/10+1=3. Twenty rows gives 2,
     * 7 rows gives 1, and 0 rows gives 0.
     */
    public PageBean(int allCount, int pageSize) {
        this.setPageSize(pageSize);
        this.setRowsCount(allCount);

        if (rowsCount % pageSize == 0) {
            pageCount = rowsCount / pageSize;
        } else if (rowsCount < pageSize) {
            pageCount = 1;
        } else {
            pageCount = this.rowsCount / this.pageSize + 1;
        }
    }

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * pageCount is computed only in the constructor; setPageSize and setRowsCount do not update
     * it.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getRowsCount() {
        return rowsCount;
    }

    public void setRowsCount(int rowsCount) {
        this.rowsCount = rowsCount;
    }
}
