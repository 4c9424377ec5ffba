/*
 * Lists each book that has at least one stored error question, with that count, and a tap opens
 * the book's error chapter list. initViews sets the header and opens the local database, then
 * initListView builds the rows. For each book it counts the MyErrorQuestion rows with that
 * book_id, keeps the book only if the count is positive, and attaches the adapter and click
 * handler.
 */
package info.ishared.erjijzs.fragment.five;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import info.ishared.erjijzs.R;
import info.ishared.erjijzs.adapter.ListAdapter;
import info.ishared.erjijzs.bean.ListDataBean;
import info.ishared.erjijzs.bean.db.Book;
import info.ishared.erjijzs.bean.db.MyErrorQuestion;
import info.ishared.erjijzs.fragment.BaseFragment;
import info.ishared.erjijzs.util.ActivityFactory;
import info.ishared.erjijzs.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class ErrorQuestionFragment extends BaseFragment {

    private View parentView;
    ListView mListView;
    FinalDb db;

    List<ListDataBean> listData = new ArrayList<ListDataBean>();
    ListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_real_question_list, container, false);
        initViews(parentView);
        return parentView;
    }

    private void initViews(View parentView) {
        super.initHeader(parentView);
        header.headLeftIcon.setVisibility(View.GONE);
        header.headRightTv.setVisibility(View.GONE);
        header.headTitleTv.setText("错题库");
        header.headTitleTv.setVisibility(View.VISIBLE);

        mListView = parentView.findViewById(R.id.book_list);
        db = FinalDb.create(getActivity(), "erjijzs.db");

        initListView();
    }

    private void initListView() {
        // Cleared first so that rebuilding replaces the rows instead of appending to them.
        listData.clear();
        List<Book> bookList = db.findAll(Book.class);
        for (Book book : bookList) {
            ListDataBean dataBean = new ListDataBean();
            List<MyErrorQuestion> myErrorQuestions = db.findAllByWhere(MyErrorQuestion.class, "book_id='" + book.getId() + "'");
            LogUtils.debug(myErrorQuestions.toString());
            dataBean.setTitle(book.getName());
            dataBean.setId(book.getId() + "");
            dataBean.setCount(myErrorQuestions.size() + "题");
            // -1 rather than a 0–100 percentage, unlike the practice lists, which store answered
            // progress.
            dataBean.setProgress(-1);
            // Books with no error questions are dropped, so list positions count only the books
            // shown.
            if (myErrorQuestions.size() > 0) {
                listData.add(dataBean);
            }
        }
        adapter = new ListAdapter(listData, getActivity());
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes listData, the adapter's own list, so the tapped book's id is
                // passed on.
                startActivity(ActivityFactory.ActivityType.ACTIVITY_ERROR_CHAPTER_LIST, getActivity(), listData.get(position).getId());
            }
        });
    }

    /**
     * Left empty, as are the hooks below; rows come from the local database only.
     */
    @Override
    protected void initService() {

    }

    @Override
    protected void initController() {

    }


    @Override
    public void onRequestDataSuccess(int type, Object... params) {

    }

    @Override
    public void onRequestDataFailed(int type, Object... params) {

    }
}
