/*
 * One update-queue entry, filled from JSON by Gson and from the execute_id column through afinal's
 * Property mapping. Only executeId is exposed.
 */
package info.ishared.erjijzs.bean.db;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Property;

/**
 * 内容更新队列. execute_id grows with every update the server has sent.
 */
public class UpdateQueue implements Serializable {

    private static final long serialVersionUID = -3016236512262372390L;

    private int id;
    @SerializedName("execute_id")
    @Property(column = "execute_id")
    private long executeId;

    public long getExecuteId() {
        return executeId;
    }
}
