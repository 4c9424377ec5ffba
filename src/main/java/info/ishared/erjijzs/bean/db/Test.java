/*
 * Question row in table test, mapped by afinal annotations and filled from JSON through Gson
 * names. Text fields are stored encrypted: each raw getter returns the stored text, and each getDe
 * getter runs it through CryptoUtility.decrypt. If that throws, the getDe getter prints the trace
 * and falls back to the stored text. getDeHtmlReference also swaps in a placeholder when the
 * explanation is blank.
 */
package info.ishared.erjijzs.bean.db;

import com.google.gson.annotations.SerializedName;

import info.ishared.erjijzs.util.CryptoUtility;
import info.ishared.erjijzs.util.StringUtility;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.db.sqlite.DbModel;

/**
 * 测试题实体
 */
@Table(name = "test")
public class Test extends DbModel implements Serializable {

    /**
     * tid is the table key used by afinal; id is kept as an ordinary column.
     */
    @Id
    private int tid;
    private int id;//题目主键id
    /**
     * The snake_case name is shared by Gson and the column mapping, so JSON keys and column names
     * match.
     */
    @SerializedName("chapter_id")
    @Property(column = "chapter_id")
    private int chapterId;//题目所属章节id
    @SerializedName("html_qus")
    @Property(column = "html_qus")
    private String htmlQus;//html格式的题目
    @SerializedName("test_type")
    @Property(column = "test_type")
    private String testType;//题目类型：单选，多选
    private String qus;//题目描述
    @SerializedName("reference_test_id")
    @Property(column = "reference_test_id")
    private String referenceTestId;//引用题目id，用 ，分割
    private String summary;//题目辅助信息
    private String pic;//题目对应图片
    @SerializedName("html_reference")
    @Property(column = "html_reference")
    private String htmlReference;//答案解析

    @Override
    public String toString() {
        // Prints stored values without decrypting them.
        return "Test{" +
                "id=" + id +
                ", htmlReference='" + htmlReference + '\'' +
                ", chapterId=" + chapterId +
                ", htmlQus='" + htmlQus + '\'' +
                ", testType='" + testType + '\'' +
                ", qus='" + qus + '\'' +
                ", referenceTestId='" + referenceTestId + '\'' +
                ", summary='" + summary + '\'' +
                ", pic='" + pic + '\'' +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDeHtmlReference() {
        // Starts from the stored text so that a decrypt failure still leaves something to show.
        String returnHtmlReference = htmlReference;
        try {
            returnHtmlReference = CryptoUtility.decrypt(htmlReference);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to 略 when StringUtility.isEmptyOrNull accepts the text. The second check
        // trims first, so whitespace-only text also gets 略; for example, a decrypted "  " becomes
        // 略.
        if (StringUtility.isEmptyOrNull(returnHtmlReference))
            returnHtmlReference = "略";
        else if (StringUtility.isEmptyOrNull(returnHtmlReference.trim()))
            returnHtmlReference = "略";

        return returnHtmlReference;
    }

    public String getHtmlReference() {
        return htmlReference;
    }

    public void setHtmlReference(String htmlReference) {
        this.htmlReference = htmlReference;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getDeHtmlQus() {
        // Decrypted question HTML, or the stored text if decryption throws.
        String desValue = htmlQus;
        try {
            desValue = CryptoUtility.decrypt(htmlQus);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return desValue;
    }

    public String getHtmlQus() {
        return htmlQus;
    }

    public void setHtmlQus(String htmlQus) {
        this.htmlQus = htmlQus;
    }

    public String getDeTestType() {
        // getTestType returns the stored form; this one returns it decrypted, or the stored form
        // on failure.
        String desValue = testType;
        try {
            desValue = CryptoUtility.decrypt(testType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return desValue;
    }

    public String getTestType() {
        return testType;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }

    public String getDeQus() {
        // Decrypted question text, with the same fallback as the other getDe getters.
        String desValue = qus;
        try {
            desValue = CryptoUtility.decrypt(qus);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return desValue;
    }

    public String getQus() {
        return qus;
    }

    public void setQus(String qus) {
        this.qus = qus;
    }

    /**
     * Returned as stored, without decryption; splitting the ids is left to callers.
     */
    public String getReferenceTestId() {
        return referenceTestId;
    }

    public void setReferenceTestId(String referenceTestId) {
        this.referenceTestId = referenceTestId;
    }

    public String getDeSummary() {
        // Decrypted summary. Unlike Chapter.getSummary, getSummary here returns the stored form.
        String desValue = summary;
        try {
            desValue = CryptoUtility.decrypt(summary);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return desValue;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }


    /**
     * pic has no decrypting getter and is returned as stored.
     */
    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }
}
