/*
 * Wraps one CateDAO as a Runnable whose run calls upLoadData2Server on it, so an executor can run
 * that DAO's upload.
 */
package com.teltazo.cate.cashier_desk.control.upload;

import com.teltazo.cate.cashier_desk.database.dao.CateDAO;

public class UploadTask implements Runnable {

    private CateDAO cateDao;

    public UploadTask(CateDAO cateDao)
    {
        this.cateDao=cateDao;
    }

    @Override
    public void run() {
        cateDao.upLoadData2Server();
    }
}
