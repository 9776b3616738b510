/*
 * Holds a version code and version name as strings; a caller comparing versions has to parse the
 * code itself, since nothing here converts it to a number.
 */
package com.fenribex.healthyplatform.bean;

/**
 * Android 版本信息
 */
public class VersionMsgBean extends BaseBean {

    private static final long serialVersionUID = 513148167942677481L;

    private String versionCode;
    private String versionName;

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
