/*
 * Server response whose JSON "object" array is read by Gson into a list of ContentInfo; the list
 * stays null if the key is absent.
 */
package info.ishared.erjijzs.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 查询子内容情况，从服务器返回实体
 */
public class ResponseContentListBean extends ResponseBean implements Serializable{

    private static final long serialVersionUID = 5113598938907737820L;

    @SerializedName("object")
    private ArrayList<ContentInfo> contentInfoList;

    public ArrayList<ContentInfo> getContentInfoList() {
        return contentInfoList;
    }

    public void setContentInfoList(ArrayList<ContentInfo> contentInfoList) {
        this.contentInfoList = contentInfoList;
    }
}
