/*
 * Serializable value object describing one content item: package name, code, display name and
 * download link, with plain getters and setters.
 */
package info.ishared.erjijzs.bean;

import java.io.Serializable;

public class ContentInfo implements Serializable{

    /**
     * Fixed so that serialized instances stay readable while the field layout stays compatible.
     */
    private static final long serialVersionUID = 5759390815874896116L;

    /**
     * Defaults to a fixed package name until set; the other fields start null.
     */
    private String packageName = "info.ishared.android";//内容包名

    private String contentCode;//内容代码

    private String contentName;//内容名称

    private String downloadURL;//安装包下载链接地址

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    @Override
    public String toString() {
        // Quotes each string field, so a null field prints as 'null' inside quotes.
        return "ContentInfo{" +
                "packageName='" + packageName + '\'' +
                ", contentCode='" + contentCode + '\'' +
                ", contentName='" + contentName + '\'' +
                ", downloadURL='" + downloadURL + '\'' +
                '}';
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }
}
