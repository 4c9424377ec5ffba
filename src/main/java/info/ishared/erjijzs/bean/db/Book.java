package info.ishared.erjijzs.bean.db;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Property;

/**
 * 题库(书)实体. type 2 is a 专项练习 book and type 4 the 押密&冲刺 book. The name is stored
 * as plain text.
 */
public class Book implements Serializable {

    private static final long serialVersionUID = -4127096434913845212L;

    private int id;
    private String name;
    private int type;
    @SerializedName("test_count")
    @Property(column = "test_count")
    private int testCount = 0;
    private int sortId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTestCount() {
        return testCount;
    }

    public int getSortId() {
        return sortId;
    }
}
