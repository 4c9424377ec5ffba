/*
 * Lists the chapters of the first type-4 book in the local "erjijzs.db" database, with how many of
 * each chapter's questions the last logged-in user has answered. onCreateView inflates the shared
 * list layout and calls initViews, which sets the header, opens the database and calls
 * initListView. initListView queries, builds the rows into listData and attaches the adapter and
 * click handler.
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
import info.ishared.erjijzs.bean.db.Chapter;
import info.ishared.erjijzs.bean.db.MyTestQuestion;
import info.ishared.erjijzs.fragment.BaseFragment;
import info.ishared.erjijzs.util.ActivityFactory;
import info.ishared.erjijzs.util.LocalSaveUtils;
import info.ishared.erjijzs.util.SortIdComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class BeforeTestFragment extends BaseFragment {

    private View parentView;
    ListView mListView;
    List<ListDataBean> listData = new ArrayList<ListDataBean>();
    ListAdapter adapter;
    FinalDb db;
    /**
     * Id of the book whose chapters are listed, as a string, taken from the first type-4 book
     * found.
     */
    String bookId;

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
        header.headTitleTv.setText("押密&冲刺");
        header.headTitleTv.setVisibility(View.VISIBLE);

        mListView = parentView.findViewById(R.id.book_list);
        db = FinalDb.create(getActivity(), "erjijzs.db");

        initListView();
    }

    private void initListView() {
        listData.clear();
        // If the unquoted match finds nothing, the same filter is retried with the value quoted.
        // At least one book must come back, because the first element is read without a check.
        List<Book> bookList = db.findAllByWhere(Book.class, "type=4");
        if (bookList == null || bookList.size() == 0) {
            bookList = db.findAllByWhere(Book.class, "type='4'");
        }
        bookId = bookList.get(0).getId() + "";
        Long loginUserId = LocalSaveUtils.getLastUserId();
        List<Chapter> chapterList = db.findAllByWhere(Chapter.class, "content_id=" + bookId + " order by cid desc");
        // SortIdComparator sets the final order. Collections.sort is stable, so chapters it treats
        // as equal keep the cid-descending order from the query.
        Collections.sort(chapterList, new SortIdComparator());

        for (Chapter chapter : chapterList) {
            int testCount = chapter.getTestCount();
            String whereSql = "chapter_id='" + chapter.getId() + "' and user_id=" + loginUserId;
            List<MyTestQuestion> myTestQuestionList = db.findAllByWhere(MyTestQuestion.class, whereSql);
            ListDataBean listDataBean = new ListDataBean();
            listDataBean.setId(chapter.getId() + "");
            listDataBean.setTitle(chapter.getDeName());
            listDataBean.setCount("<font color='#FF8C00'>" + myTestQuestionList.size() + "</font>/" + testCount +  "题");
            // Only chapters with a non-zero test count are added. Chapters without questions never
            // appear, and row positions skip them.
            if (testCount == 0) {
                listDataBean.setProgress(0);
            } else {
                // Truncated integer percentage: 7 answered of 20 gives 700 / 20 = 35, and 1 of 3
                // gives 33.
                listDataBean.setProgress((myTestQuestionList.size() * 100) / testCount);
                listData.add(listDataBean);
            }
        }
        adapter = new ListAdapter(listData, getActivity());
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // pos indexes listData, the list the adapter shows, so it yields the tapped
                // chapter's id.
                startActivity(ActivityFactory.ActivityType.ACTIVITY_TEST_TYPE_LIST_ACTIVITY, getActivity(), listData.get(pos).getId());
            }
        });
    }

    /**
     * Left empty, as are the hooks below, because this screen reads only the local database.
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
