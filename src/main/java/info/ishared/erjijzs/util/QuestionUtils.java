package info.ishared.erjijzs.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 题型: the stored type value to its display name, in list order.
 */
public class QuestionUtils {

    public static final Map<String, String> testTypeMap = new LinkedHashMap<String, String>();

    static {
        testTypeMap.put("单选", "单项选择题");
        testTypeMap.put("多选", "多项选择题");
    }
}
