/*
 * Server response listing update entries: Gson maps the JSON "object" array to UpdateQueue items,
 * and the list is null when that key is missing.
 */
package info.ishared.erjijzs.bean;

import com.google.gson.annotations.SerializedName;

import info.ishared.erjijzs.bean.db.UpdateQueue;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 升级信息列表
 */

public class ResponseUpdateQueueListBean extends ResponseBean implements Serializable{
    private static final long serialVersionUID = -6000177363732155594L;

    @SerializedName("object")
    private ArrayList<UpdateQueue> updateQueues;

    public ArrayList<UpdateQueue> getUpdateQueues() {
        return updateQueues;
    }

    public void setUpdateQueues(ArrayList<UpdateQueue> updateQueues) {
        this.updateQueues = updateQueues;
    }
}
