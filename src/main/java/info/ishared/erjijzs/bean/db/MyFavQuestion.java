package info.ishared.erjijzs.bean.db;

import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 收藏的题
 */
@Table(name = "my_fav_question")
public class MyFavQuestion extends UserQuestion {
}
