package info.ishared.erjijzs.bean.db;

import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 已做的题
 */
@Table(name = "my_test_question")
public class MyTestQuestion extends UserQuestion {
}
