package info.ishared.erjijzs.bean.db;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Property;

/**
 * A question that a user has answered, favourited or got wrong; each kind has its own table.
 */
public class UserQuestion implements Serializable {

    private static final long serialVersionUID = 1735512270361934409L;

    private int id;
    @SerializedName("question_id")
    @Property(column = "question_id")
    private int questionId;
    @SerializedName("chapter_id")
    @Property(column = "chapter_id")
    private int chapterId;
    @SerializedName("book_id")
    @Property(column = "book_id")
    private int bookId;
    @SerializedName("user_id")
    @Property(column = "user_id")
    private long userId;
}
