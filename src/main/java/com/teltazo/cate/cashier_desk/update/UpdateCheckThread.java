/*
 * Posts an update check away from the calling thread. run sends appType, the installed versionCode
 * and the stored subbranch id (empty if unset) to the cloud update endpoint. The listener receives
 * this thread so it can read the manager and the download fields, both to retry and to compare
 * versions.
 */
package com.teltazo.cate.cashier_desk.update;

import com.teltazo.cate.cashier_desk.model.ApplicationConfig;

import info.brilezo.http.BrilezoHttpMain;

import java.util.HashMap;

class UpdateCheckThread extends Thread {
    final UpdateManager manager;
    final String appType;
    final int appVersionCode;
    final int downloadVersion;
    final String downloadName;

    UpdateCheckThread(UpdateManager manager,String appType,int appVersionCode,int downloadVersion,String downloadName){
        this.manager=manager;
        this.appType=appType;
        this.appVersionCode=appVersionCode;
        this.downloadVersion=downloadVersion;
        this.downloadName=downloadName;
    }

    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appType", appType);
        map.put("versionCode", String.valueOf(appVersionCode));
        map.put("subbranchId", manager.app.getFrameUtilSharePreferences().getDataString("subbranch_id", ""));
        BrilezoHttpMain.getInstance().getWebContentByPost(ApplicationConfig.cloudUrl("https://api.example/Front/App/update"),
                new UpdateCheckListener(this), null, map);
    }
}
