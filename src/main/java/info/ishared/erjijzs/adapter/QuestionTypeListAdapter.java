/*
 * Reuses ListAdapter's layout and binding unchanged for the question-type list.
 */
package info.ishared.erjijzs.adapter;

import android.content.Context;

import info.ishared.erjijzs.bean.ListDataBean;

import java.util.List;

/**
 * 题型列表: the same rows as ListAdapter.
 */
public class QuestionTypeListAdapter extends ListAdapter {

    public QuestionTypeListAdapter(List<ListDataBean> list, Context context) {
        super(list, context);
    }
}
