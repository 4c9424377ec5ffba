package info.ishared.erjijzs.bean;

import java.io.Serializable;

/**
 * 服务器返回实体的公共部分. status "1" means the request succeeded; otherwise message says why.
 */
public class ResponseBean implements Serializable {

    private static final long serialVersionUID = 3518326395468792447L;

    private String status;

    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
