/*
 * Chapter row stored in table t_chapter through afinal annotations and filled from JSON through
 * Gson names. Text fields are kept encrypted; getDeName and getSummary run them through
 * CryptoUtility.decrypt and return the stored text unchanged if decryption throws.
 */
package info.ishared.erjijzs.bean.db;

import com.google.gson.annotations.SerializedName;

import info.ishared.erjijzs.util.CryptoUtility;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 章节实体
 */
@Table(name = "t_chapter")
public class Chapter implements Serializable {

    /**
     * cid is the table key; id is a separate plain column.
     */
    @Id
    private int cid;
    private int id;
    private String name;
    /**
     * The same name content_id is used for the JSON key and the column, so one spelling serves
     * both Gson and afinal.
     */
    @SerializedName("content_id")
    @Property(column = "content_id")
    private int bookId;
    private String sortId;
    @SerializedName("test_count")
    @Property(column = "test_count")
    private int testCount = 0;
    private String summary;//小节说明 辅助信息
    private String pic;//小节图片 辅助信息

    @Override
    public String toString() {
        // Prints stored values without decrypting them; testCount is left out.
        return "Chapter{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", bookId=" + bookId +
                ", sortId=" + sortId +
                ", summary='" + summary + '\'' +
                ", pic='" + pic + '\'' +
                '}';
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSummary() {
        // Unlike getName, this getter decrypts. On failure the stack trace is printed and the
        // stored text is returned.
        String desValue = summary;
        try {
            desValue = CryptoUtility.decrypt(summary);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return desValue;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }


    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getName() {
        return name;
    }

    /**
     * Decrypted form of name; getName returns the stored text as is.
     */
    public String getDeName() {
        String desValue = name;
        try {
            desValue = CryptoUtility.decrypt(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return desValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getTestCount() {
        return testCount;
    }

    public void setTestCount(int testCount) {
        this.testCount = testCount;
    }
}
