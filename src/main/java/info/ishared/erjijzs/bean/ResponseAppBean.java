/*
 * Server response carrying app version data. Gson fills appPackage from the JSON key "object", and
 * the other response fields come from ResponseBean.
 */
package info.ishared.erjijzs.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 软件版本信息从服务器返回实体
 */
public class ResponseAppBean extends ResponseBean implements Serializable{

    private static final long serialVersionUID = -7850028327108983534L;

    @SerializedName("object")
    private AppPackage appPackage;

    public AppPackage getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(AppPackage appPackage) {
        this.appPackage = appPackage;
    }
}
