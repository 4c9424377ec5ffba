package info.ishared.erjijzs.bean.db;

import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 做错的题
 */
@Table(name = "my_error_question")
public class MyErrorQuestion extends UserQuestion {
}
