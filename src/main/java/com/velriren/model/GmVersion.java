/*
 * A version record: an int versionCode that can be compared numerically with another build's code,
 * a display name and the download address.
 */
package com.velriren.model;

import java.io.Serializable;

/**
 * 版本
 */
public class GmVersion implements Serializable {
    private int versionCode; // 版本号
    private String versionName; // 版本名称
    private String filePath; // 下载地址

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getFilePath() {
        return filePath;
    }
}
