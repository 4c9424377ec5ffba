package info.ishared.erjijzs.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 服务器返回的数字, such as the number of content updates.
 */
public class ResponseIntBean extends ResponseBean implements Serializable {

    private static final long serialVersionUID = -2254873513602581937L;

    @SerializedName("object")
    private int number;

    public int getNumber() {
        return number;
    }
}
