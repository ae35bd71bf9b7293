/*
 * Carries one error report as seven string fields with getters and setters; like the other table
 * rows, it extends CateTableData. Each field starts as an empty string, so a report built without
 * setting a field still returns non-null from its getter.
 */
package com.teltazo.cate.cashier_desk.model.table;

/**
 * An error report of the app or of a waiter handset, a row of app_exception; uploaded to the cloud.
 */
public class AppExceptionData extends CateTableData {

    /**
     * The version code is held as a String like the rest, so filling in a report involves no
     * number parsing.
     */
    private String versionCode = "";
    private String versionName = "";
    private String packageName = "";
    private String exceptionDetail = "";
    private String packageInfo = "";
    private String buildData = "";
    private String buildVersion = "";

    public String getBuildData() {
        return buildData;
    }

    public String getBuildVersion() {
        return buildVersion;
    }

    public String getExceptionDetail() {
        return exceptionDetail;
    }

    public String getPackageInfo() {
        return packageInfo;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Setters store any value as given, null included, which replaces the empty default.
     */
    public void setBuildData(String buildData) {
        this.buildData = buildData;
    }

    public void setBuildVersion(String buildVersion) {
        this.buildVersion = buildVersion;
    }

    public void setExceptionDetail(String exceptionDetail) {
        this.exceptionDetail = exceptionDetail;
    }

    public void setPackageInfo(String packageInfo) {
        this.packageInfo = packageInfo;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
