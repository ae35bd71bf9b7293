/*
 * Holds one update-check reply: version code and name, download URL, file name, description and
 * update type. There are only getters, so the JSON parser fills the private fields directly.
 * Strings default to empty rather than null.
 */
package com.teltazo.cate.cashier_desk.update;

public class UpdateInfo {
    private int updateType;
    private String fileName="";
    private String extraInfo="";
    private String versionName="";
    private String downloadUrl="";
    private int versionCode;
    private String description="";

    public String getFileName() {
        return fileName;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getUpdateType() {
        return updateType;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
