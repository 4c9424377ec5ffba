/*
 * Holds an installable package's version and download link, filled by Gson from the JSON keys
 * app_version and download_url. There are no setters, so the values come only from parsing.
 */
package info.ishared.erjijzs.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 软件安装包信息
 */
public class AppPackage implements Serializable {

    private static final long serialVersionUID = 6902514883306418243L;

    @SerializedName("app_version")
    private double appVersion;

    @SerializedName("download_url")
    private String downloadUrl;

    public double getAppVersion() {
        return appVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
