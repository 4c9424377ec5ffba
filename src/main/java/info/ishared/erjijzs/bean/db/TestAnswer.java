/*
 * Answer option row in table test_ans, mapped by afinal and filled from JSON through Gson names.
 * ans is stored encrypted and read through getDeAns, which falls back to the stored text if
 * CryptoUtility.decrypt throws. showAnswer and selected are flags kept on the object.
 */
package info.ishared.erjijzs.bean.db;

import com.google.gson.annotations.SerializedName;

import info.ishared.erjijzs.util.CryptoUtility;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 测试题备选答案实体
 */
@Table(name = "test_ans")
public class TestAnswer implements Serializable{

    /**
     * aid is the table key; id and testId are plain columns, with testId in column test_id.
     */
    @Id
    private int aid;
    private int id;
    @SerializedName("test_id")
    @Property(column = "test_id")
    private int testId;
    private String ans;
    /**
     * Stored as a string, not a boolean, and getIsRight returns it without decrypting.
     */
    @SerializedName("is_right")
    @Property(column = "is_right")
    private String isRight;
    /**
     * Both flags start false, carry no column annotations and are left out of toString.
     */
    private boolean showAnswer = false;
    private boolean selected = false;

    @Override
    public String toString() {
        // Prints ans as stored, without decrypting it.
        return "TestAnswer{" +
                "id=" + id +
                ", testId=" + testId +
                ", ans='" + ans + '\'' +
                ", isRight='" + isRight + '\'' +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTestId() {
        return testId;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public String getDeAns() {
        String desValue = ans;
        try {
            desValue = CryptoUtility.decrypt(ans);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return desValue;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }

    public String getAns() {
        return ans;
    }

    public String getIsRight() {
        return isRight;
    }

    public void setIsRight(String isRight) {
        this.isRight = isRight;
    }

    public boolean isShowAnswer() {
        return showAnswer;
    }

    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }
}
